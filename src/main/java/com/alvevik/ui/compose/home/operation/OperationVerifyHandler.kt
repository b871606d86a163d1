/*
 * Callback for a 2FA verification result. It always hides the loader, and only for a non-null
 * response does it store the value in the shared state and launch navigateToSuccessOperation in
 * the given scope.
 */
package com.alvevik.ui.compose.home.operation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.alvevik.payload.res.Verify2FaResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OperationVerifyHandler(
    private val isShowLoader: MutableState<Boolean>,
    private val verify2FaResponse: MutableState<Verify2FaResponse>,
    private val scope: CoroutineScope,
    private val navController: NavController
) : (Verify2FaResponse?) -> Unit {
    override fun invoke(response: Verify2FaResponse?) {
        isShowLoader.value = false
        // On null, the stored response keeps its previous value and no navigation happens.
        response?.let { verify2faResp ->
            verify2FaResponse.value = verify2faResp
            scope.launch {
                navigateToSuccessOperation(navController)
            }
        }
    }
}
