/*
 * Maps a settings row index to its action and runs it in the supplied coroutine scope. Rows 0, 1,
 * 3 and 4 navigate, row 2 passes user2Fa to TwoFaToggleAction, row 5 raises the language-sheet
 * flag, row 6 marks logout selected and row 7 raises the account-delete flag.
 */
package com.alvevik.ui.compose.home.settings

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.alvevik.application.AppViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SettingsItemAction(
  private val index: Int, private val scope: CoroutineScope,
  private val navController: NavController, private val user2Fa: Int?,
  private val appViewModel: AppViewModel,
  private val showLanguageChangeSheet: MutableState<Boolean>,
  private val showAccountDelete: MutableState<Boolean>,
) : () -> Unit {
  override fun invoke() {
    // Indexes outside 0–7 match no branch and do nothing.
    when (index) {
      0 -> {
          scope.launch { NavigatePersonalDetailsAction(navController)() }
      }
      1 -> {
          scope.launch { NavigateChangePasswordAction(navController)() }
      }
      2 -> {
          scope.launch { TwoFaToggleAction(user2Fa, appViewModel, navController)() }
      }
      3 -> {
          // These route names must match destinations registered in the NavController graph.
          scope.launch { navController.navigate("tradeSettings") }
      }
      4 -> {
          scope.launch { navController.navigate("appearance") }
      }

      5 -> {
          scope.launch { showLanguageChangeSheet.value = true }
      }
      6 -> {
          scope.launch { appViewModel.updateLogoutSelected(true) }
      }
      7 -> {
          scope.launch { showAccountDelete.value = true }
      }
    }
  }
}
