/*
 * Suspending dismiss callback that hides the username bottom sheet by setting its visibility flag
 * to false.
 */
package com.community.view.authorized.social.posts

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class UsernameBottomSheetDismisser(private val isUsernameBottomSheet: MutableState<Boolean>):suspend (CoroutineScope)->Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        isUsernameBottomSheet.value = false
    }
}
