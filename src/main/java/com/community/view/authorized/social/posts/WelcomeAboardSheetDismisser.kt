/*
 * Suspending dismiss callback that hides the welcome-aboard sheet by setting its flag to false,
 * without animating the sheet itself.
 */
package com.community.view.authorized.social.posts

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class WelcomeAboardSheetDismisser(private val isWelcomeAboardSheet: MutableState<Boolean>) :suspend (CoroutineScope)->Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        isWelcomeAboardSheet.value = false
    }
}
