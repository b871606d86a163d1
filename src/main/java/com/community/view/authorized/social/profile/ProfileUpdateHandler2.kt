/*
 * Handles a profile update result. A null result is ignored. A non-null one reloads the personal
 * profile by federation id and then either applies pending media to the account or shows a
 * "Profile Updated" message. Applying media sets the first picked URI as the avatar when the
 * profile upload is in progress, or as the header when the header upload is. After that it resets
 * all four progress and edit flags and empties the list.
 */
package com.community.view.authorized.social.profile

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.community.models.local.DataHelper
import com.community.models.local.UriPostModel
import com.community.models.response.Account
import com.community.utils.Utils
import com.community.viewModels.SocialPostsViewModel
import com.google.gson.JsonObject

/**
 * Handles the result when the user profile is updated successfully
 */
class ProfileUpdateHandler2(
  private val postsViewModel: SocialPostsViewModel,
  private val dataHelper: DataHelper,
  private val media: SnapshotStateList<UriPostModel>,
  private val isProfileProgress: MutableState<Boolean>,
  private val userAccount: MutableState<Account>,
  private val isHeaderProgress: MutableState<Boolean>,
  private val isProfileEdited: MutableState<Boolean>,
  private val isHeaderEdited: MutableState<Boolean>,
  private val context: Context
): (JsonObject?) -> Unit {
  override fun invoke(it: JsonObject?) {
    it?.let {
      /** Update View of the avatar and header of Profile **/
      postsViewModel.getPersonalProfile(dataHelper.federationId)
      if (media.size > 0) {
        // The avatar and header checks are independent, so both can receive media[0] when both
        // progress flags are set.
        if (isProfileProgress.value) userAccount.value.avatar = media[0].uri.toString()
        if (isHeaderProgress.value) userAccount.value.header = media[0].uri.toString()
        isProfileProgress.value = false
        isHeaderProgress.value = false
        isProfileEdited.value = false
        isHeaderEdited.value = false
        // With media cleared, the next non-null result shows the message unless new media has been
        // added.
        media.clear()
      } else Utils.Factory.showMessage(context, "Profile Updated")
    }
  }
}
