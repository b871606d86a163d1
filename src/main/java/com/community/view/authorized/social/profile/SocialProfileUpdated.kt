/*
 * Forwards a received personal profile response to the app view model's updateSocialProfile.
 */
package com.community.view.authorized.social.profile

import com.community.application.SocialViewModel
import com.community.models.response.PersonalProfilesResponse

class SocialProfileUpdated(
  private val appViewModel: SocialViewModel
): (PersonalProfilesResponse?) -> Unit {
  override fun invoke(it: PersonalProfilesResponse?) {
    // A null response throws NullPointerException here instead of being skipped.
    appViewModel.updateSocialProfile(it!!)
  }

}
