/*
 * Reacts to a profile update failure and ignores a null message. A non-null message stops the
 * profile and header progress indicators and clears both edited flags. It then discards the picked
 * media and shows the message.
 */
package com.community.view.authorized.social.profile

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.community.models.local.UriPostModel
import com.community.utils.Utils

/**
 * Handles errors when updating the user profile
 */
class ProfileErrorHandler(
  private val isProfileProgress: MutableState<Boolean>,
  private val isHeaderProgress: MutableState<Boolean>,
  private val isProfileEdited: MutableState<Boolean>,
  private val isHeaderEdited: MutableState<Boolean>,
  private val media: SnapshotStateList<UriPostModel>,
  private val context: Context
): (String?) -> Unit {
  override fun invoke(it: String?) {
    it?.let {
      isProfileProgress.value = false
      isHeaderProgress.value = false
      isProfileEdited.value = false
      isHeaderEdited.value = false
      // Every selected media item is removed, so a retry needs the images picked again.
      media.clear()
      Utils.Factory.showMessage(context, it)
    }
  }
}
