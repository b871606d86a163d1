/*
 * A no-argument callback that switches the shared loader state on.
 */
package com.community.view.authorized.social.posts

import androidx.compose.runtime.MutableState

internal class ShowLoaderAction(
    private val showLoader: MutableState<Boolean>
): Function0<Unit>{

    override fun invoke() {
        showLoader.value = true
    }
}
