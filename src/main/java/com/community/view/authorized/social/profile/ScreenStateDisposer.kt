/*
 * A DisposableEffect result whose dispose sets the view model's screen state to false.
 */
package com.community.view.authorized.social.profile

import androidx.compose.runtime.DisposableEffectResult

import com.community.application.SocialViewModel

class ScreenStateDisposer(private val appViewModel: SocialViewModel) : DisposableEffectResult {
    override fun dispose() {
        appViewModel.updateScreenState(false)
    }
}
