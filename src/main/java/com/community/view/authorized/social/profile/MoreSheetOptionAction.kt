/*
 * Runs when an entry of the profile options sheet is picked. It closes the sheet in the given
 * coroutine scope and at once passes the shared screen state and this entry's index to
 * onBottomSheetOptionPressed.
 */
package com.community.view.authorized.social.profile

import androidx.compose.material3.ExperimentalMaterial3Api
import android.content.Context

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import com.community.modals.local_models.DeleteRequestModal
import com.community.models.local.DataHelper
import com.community.models.response.Account

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class MoreSheetOptionAction(
    private val scope: CoroutineScope,
    private val index: Int,
    private val isShowMoreSheet: MutableState<Boolean>,
    private val bottomSheet: SheetState,
    private val isFromTopMoreTap: MutableState<Boolean>,
    private val dataHelper: DataHelper,
    private val userAccount: MutableState<Account>,
    private val context: Context,
    private val navController: NavController,
    private val isMute: MutableState<Boolean>,
    private val deleteRequestModel: MutableState<DeleteRequestModal>,
    private val isShowDialog: MutableState<Boolean>,
    private val isBlock: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // invoke does not suspend, so the suspending hide runs in a launched coroutine. The option
        // handling below starts without waiting for the sheet to finish hiding.
        scope.launch {
            isShowMoreSheet.value = false
            bottomSheet.hide()
        }
        // The index comes last here, unlike in the constructor, so check the order when adding
        // parameters.
        onBottomSheetOptionPressed(
            isFromTopMoreTap, dataHelper, userAccount, context, navController, isMute,
            deleteRequestModel,
            isShowDialog, isBlock, index
        )
    }
}
