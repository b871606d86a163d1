/*
 * Composable lazy-list item that renders HeaderEditContent and picks one of two sheet-option
 * handlers depending on whether any media has been picked. It reads userAccount.value during
 * composition, so an account change recomposes the item, while the progress flags are passed on as
 * state holders. The edited and bottom-sheet flags are shared with whichever handler is built.
 */
package com.community.view.authorized.social.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

import com.community.models.local.UriPostModel
import com.community.models.response.Account

// Header editor item: uses the first picked media as header image when present.
internal class EditProfileItemLambda(
    private val media: SnapshotStateList<UriPostModel>,
    private val navController: NavController,
    private val userAccount: MutableState<Account>,
    private val isHeaderProgress: MutableState<Boolean>,
    private val isProfileProgress: MutableState<Boolean>,
    private val isHeaderEdited: MutableState<Boolean>,
    private val isProfileEdited: MutableState<Boolean>,
    private val isShowBottomSheet: MutableState<Boolean>,
) : @Composable
(LazyItemScope) -> Unit {
  @Composable
  override operator fun invoke(itemScope: LazyItemScope) {
    if (media.size > 0) {
      val uri = media[0].uri
      // When the first item's uri is null, nothing is rendered at all, not even the no-media
      // fallback below.
      if (uri != null) {
        HeaderEditContent(
            navController,
            Modifier,
            userAccount.value,
            isHeaderProgress,
            isProfileProgress,
            uri,
            remember {
              // remember has no keys, so the handler is built once for this slot, and later flag
              // changes reach it only through the shared holders.
              EditSheetOptionHandler(
                  isHeaderEdited = isHeaderEdited,
                  isProfileEdited = isProfileEdited,
                  isShowBottomSheet = isShowBottomSheet,
              )
            }
        )
      }
    } else {
      HeaderEditContent(
          navController,
          Modifier,
          userAccount.value,
          isHeaderProgress,
          isProfileProgress,
          null,
          remember {
            // This is a different handler type for the no-media case, wired to the same three
            // flags.
            EditSheetOptionHandler2(
                isHeaderEdited = isHeaderEdited,
                isProfileEdited = isProfileEdited,
                isShowBottomSheet = isShowBottomSheet,
            )
          },
      )
    }
  }
}
