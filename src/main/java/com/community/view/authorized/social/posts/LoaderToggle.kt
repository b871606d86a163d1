/*
 * Copies each non-null loading flag into the loader state, and a null emission leaves the loader
 * as it is.
 */
package com.community.view.authorized.social.posts

import androidx.compose.runtime.MutableState

internal class LoaderToggle(
    private val showLoader: MutableState<Boolean>
) : (Boolean?) -> Unit {

    override operator fun invoke(loading: Boolean?) {
        if (loading != null) {
            showLoader.value = loading
        }
    }
}
