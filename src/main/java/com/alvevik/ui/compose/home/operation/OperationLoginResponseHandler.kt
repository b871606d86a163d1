/*
 * Applies a login response by choosing the CRM base URL from the EU flag, storing the response,
 * picking the first usable account, and saving the user id, CRM token and username. It then sets
 * up SocialUtils, sets the trade token and API URLs in Utils and persists them, and only after
 * that calls fetchConfig. The later config handler reads these Utils values. Any exception hides
 * the loader and re-enables input. Steps that finished before the exception stay applied.
 */
package com.alvevik.ui.compose.home.operation

import android.content.Context
import androidx.compose.runtime.MutableState
import com.community.utils.SocialUtils
import com.alvevik.application.AppSingleton
import com.alvevik.application.AppViewModel
import com.alvevik.application.DealApp
import com.alvevik.payload.LoginResponse
import com.alvevik.utils.Utils
import com.alvevik.viewmodels.OperationsViewModel
import com.brilaria.application.TradeViewModal

class OperationLoginResponseHandler(
    private val context: Context,
    private val appViewModel: AppViewModel,
    private val tradeViewModal: TradeViewModal,
    private val operationViewModel: OperationsViewModel,
    private val enable: MutableState<Boolean>,
    private val isShowLoader: MutableState<Boolean>
) : (LoginResponse?) -> Unit {

    override fun invoke(response: LoginResponse?) {
        // A null response does nothing, so the loader and enable states stay as they were.
        response?.let {
            try {
                val isFromEu = it.data?.user?.profile?.isFromEu
                // Only the value 1 selects EU, while null, 0 or any other value takes the default
                // branch. Each branch sets the base URL, the singleton flag and the stored flag
                // together so that all three agree.
                if (isFromEu == 1) {
                    Utils.API_CRM_BASE_URL = "https://cpapi.broker.example/eu/"
                    AppSingleton.getInstance().isEu = true
                    Utils.setEU(DealApp.getInstance().applicationContext, true)
                } else {
                    Utils.API_CRM_BASE_URL = "https://cpapi.broker.example/"
                    AppSingleton.getInstance().isEu = false
                    Utils.setEU(DealApp.getInstance().applicationContext, false)
                }
                Utils.setLoginResponse(context, it)
                // Accounts with the "---" token are placeholders and are skipped
                val accounts = it.data?.user?.profile?.account?.filter { a ->
                    a.actToken != "---"
                }
                // An empty list after filtering leaves accountData null, and login goes on without
                // an account.
                val accountData = accounts?.firstOrNull()
                // The same account goes to both view models and to storage, so they all point at
                // one selection.
                accountData?.let { account ->
                    appViewModel.updateGlobalAccountID(account)
                    tradeViewModal.updateGlobalAccountID(account)
                    Utils.setSelectedAccountDetails(context, account)
                }

                // A missing userId is saved as an empty string and passed in that form to
                // SocialUtils.
                val userId = it.data?.user?.profile?.userId ?: ""
                Utils.saveData(context, "userId", userId)
                val actToken = accountData?.actToken
                val username = it.data?.user?.userName
                val crmToken = it.data?.user?.crmToken
                // A null crmToken is stored and saved as an empty string.
                Utils.CRM_TOKEN = crmToken ?: ""
                Utils.saveData(context, "crmToken", Utils.CRM_TOKEN)
                if (username != null) Utils.saveData(context, "user_name", username)
                // A null federations list takes the else branch. When the SOCIAL filter comes back
                // empty, the federation setup is skipped.
                if (it.data?.user?.profile?.federations?.isNotEmpty() == true) {
                    val socialFederations = it.data?.user?.profile?.federations?.filter { a ->
                        a.federationServer == "SOCIAL"
                    }
                    // A null crmToken skips social setup completely, even when SOCIAL federations
                    // exist.
                    if (crmToken != null && socialFederations != null) {
                        // The first SOCIAL entry wins; for federations [OTHER, SOCIAL a, SOCIAL
                        // b], a is used.
                        val accountData2 = socialFederations.firstOrNull()
                        accountData2?.let { fe ->
                            Utils.setFederationName(context, fe.federationUsername)
                            Utils.setFederationUserId(context, fe.federationUserId)
                            SocialUtils.create(
                                DealApp.getInstance().applicationContext,
                                crmToken,
                                "https://cpapi.broker.example/",
                                fe.federationUsername,
                                fe.federationUserId,
                                userId
                            )
                        }
                    }
                } else {
                    // Without federations, SocialUtils is still created, with a blank federation
                    // name and id, as long as a crmToken exists.
                    if (crmToken != null) {
                        SocialUtils.create(
                            DealApp.getInstance().applicationContext,
                            crmToken,
                            "https://cpapi.broker.example/",
                            "",
                            "",
                            userId
                        )
                    }
                }

                // A null actToken clears ACT_TOKEN, and that value is saved as the user token below.
                if (actToken != null) {
                    Utils.ACT_TOKEN = actToken
                } else {
                    Utils.ACT_TOKEN = ""
                }

                // These URLs are assigned before ACT_API_BASE_URL is persisted and before
                // fetchConfig, because the config handler passes it to TradeUtils.
                Utils.API_BASE_CONFIG_URL = "https://livefeed.broker.example/api/ws-price-feed/config"
                Utils.ACT_API_BASE_URL = "https://tradeapi.broker.example"
                Utils.setUserToken(context, Utils.ACT_TOKEN)
                Utils.setBaseApiUrl(context, Utils.ACT_API_BASE_URL)
                Utils.setUsername(context, it.data?.user?.userName)
                // fetchConfig runs only after every Utils token and URL above has been set.
                operationViewModel.fetchConfig()
                // Posting null clears the stored login response, and a null value delivered to
                // this handler is ignored by the let at the top.
                operationViewModel.loginResponseLiveData.postValue(null)

            } catch (e: Exception) {
                e.printStackTrace()
                // Resetting these states lets the user try again after a failure partway through.
                isShowLoader.value = false
                enable.value = true
            }
        }
    }
}
