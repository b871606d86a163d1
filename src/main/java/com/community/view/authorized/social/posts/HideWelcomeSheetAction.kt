/*
 * A suspend action that hides the welcome aboard sheet by setting its shared Compose state to
 * false.
 */
package com.community.view.authorized.social.posts

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

internal class HideWelcomeSheetAction(
    private val isWelcomeAboardSheet: MutableState<Boolean>
): suspend (CoroutineScope) -> Unit{

    /**
     * The coroutine scope argument is not used here.
     */
    override suspend fun invoke(scope: CoroutineScope){
        isWelcomeAboardSheet.value = false
    }
}
