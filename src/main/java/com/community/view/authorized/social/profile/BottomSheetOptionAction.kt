/*
 * Runs when an option in the bottom sheet is tapped. It starts hiding the sheet in the given
 * coroutine scope. Without waiting for that, it passes the option's index to
 * onBottomSheetOptionPressed, along with the context, the captured-URI state and both activity
 * launchers.
 */
package com.community.view.authorized.social.profile

import androidx.compose.material3.ExperimentalMaterial3Api
import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class BottomSheetOptionAction(
    private val scope: CoroutineScope,
    private val index: Int,
    private val isShowBottomSheet: MutableState<Boolean>,
    private val bottomSheet: SheetState,
    private val context: Context,
    private val capturedUri: MutableState<String>,
    private val takePictureLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    private val imageLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
) : () -> Unit {
  /**
   * scope.launch returns at once, so onBottomSheetOptionPressed is called while the sheet is still
   * closing rather than after it has gone.
   */
  override fun invoke() {
    scope.launch {
      hideSheet(isShowBottomSheet, bottomSheet)
    }
    // The index is passed as the action. Which behaviour each index selects is decided inside
    // onBottomSheetOptionPressed.
    onBottomSheetOptionPressed(
      context = context,
      capturedUri = capturedUri,
      takePictureLauncher = takePictureLauncher,
      imageLauncher = imageLauncher,
      action = index
    )
  }
}
