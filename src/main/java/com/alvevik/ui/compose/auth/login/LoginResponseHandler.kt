/*
 * Turns a non-null login response into either a two-factor hand-off or a stored session. The EU
 * flag is settled first on both paths. Without two-factor, the code fills the static fields and
 * saved values in Utils, selects an account, and sets up the social profile. It then calls
 * fetchConfig, and only after all of that. ConfigResponseHandler later reads Utils.ACT_TOKEN,
 * Utils.CRM_TOKEN, Utils.ACT_API_BASE_URL and the selected account details stored here when it
 * creates TradeUtils.
 */
package com.alvevik.ui.compose.auth.login

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.community.utils.SocialUtils
import com.alvevik.application.AppSingleton
import com.alvevik.application.AppViewModel
import com.alvevik.application.DealApp
import com.alvevik.payload.LoginResponse
import com.alvevik.utils.Utils
import com.alvevik.viewmodels.LoginViewModel
import com.brilaria.application.TradeViewModal

/**
 * Handles a [LoginResponse].
 *
 * Users with two-factor authentication are sent to the operation screen. Everyone else gets
 * their session stored (EU flag, account, tokens, social profile) before the config is fetched.
 * Any failure re-enables the form and hides the loader.
 */
internal class LoginResponseHandler(
    private val appViewModel: AppViewModel,
    private val navController: NavController,
    private val loginViewModel: LoginViewModel,
    private val context: Context,
    private val tradeViewModal: TradeViewModal,
    private val enable: MutableState<Boolean>,
    private val showLoader: MutableState<Boolean>
) : (LoginResponse?) -> Unit {

    /**
     * A null response is ignored completely, so the loader and enable flags keep whatever values
     * they had.
     */
    override fun invoke(it: LoginResponse?) {
        if (it != null) {
            try {
                // Only the value 1 counts as EU; 0, any other number or a missing profile all take
                // the non-EU branch. The EU branch also switches the CRM base URL to its EU path.
                if (it.data?.user?.profile?.isFromEu == 1) {
                    Utils.API_CRM_BASE_URL = "https://cpapi.brokerage.example/eu/"
                    AppSingleton.getInstance().isEu = true
                    Utils.setEU(DealApp.getInstance().applicationContext, true)
                } else {
                    // Outside the EU, isEu is stored as false on either path, and
                    // Utils.API_CRM_BASE_URL keeps its current value.
                    if (Utils.API_CRM_BASE_URL == "https://cpapi.brokerage.example/") {
                        AppSingleton.getInstance().isEu = false
                        Utils.setEU(DealApp.getInstance().applicationContext, false)
                    } else {
                        AppSingleton.getInstance().isEu = false
                        Utils.setEU(DealApp.getInstance().applicationContext, false)
                    }
                }

                // The two-factor path stores no tokens, account or user data. Posting null
                // afterwards means the next delivery is null, which this handler ignores.
                if (it.data?.user?.profile?.gAuthenticatorEnabled == 1) {
                    appViewModel.updateGlobalOperation("LOGIN_TWO_FA")
                    navController.navigate("operationScreen")
                    loginViewModel.loginLiveData.postValue(null)
                } else {
                    Utils.setLoginResponse(context, it)

                    // Accounts whose actToken is "---" are dropped. The first remaining one
                    // becomes the selected account; an empty list leaves no account selected.
                    val account = it.data?.user?.profile?.account?.filter { acc -> acc.actToken != "---" }

                    // Example: actTokens ["---", "a1", "b2"] give the account with "a1". It is
                    // pushed to both view models and then saved, in that order.
                    val accountDetails = account?.firstOrNull()
                    accountDetails?.let { account ->
                        appViewModel.updateGlobalAccountID(account)
                        tradeViewModal.updateGlobalAccountID(account)
                        Utils.setSelectedAccountDetails(context, account)
                    }
                    val userId = it.data?.user?.profile?.userId ?: ""
                    Utils.saveData(context, "userId", userId)

                    // This is null when no account survived the filter.
                    val ACTTOKEN = accountDetails?.actToken
                    val crmToken = it.data?.user?.crmToken

                    val USER_NAME = it.data?.user?.userName

                    // A missing token is stored as an empty string.
                    Utils.CRM_TOKEN = crmToken ?: ""
                    // The token is saved even when it is empty.
                    Utils.saveData(context, "crmToken", Utils.CRM_TOKEN)


                    USER_NAME?.let { username ->
                        Utils.saveData(context, "user_name", username)
                    }
                    // A null or empty federations list still creates the social profile, with an
                    // empty name and id.
                    (it.data?.user?.profile?.federations ?: emptyList()).let { federations ->
                        if (federations.isEmpty()) {
                            // The social profile needs a crmToken; on either branch a missing
                            // crmToken means SocialUtils is never created.
                            it.data?.user?.crmToken?.let { crmToken ->
                                SocialUtils.Factory.create(
                                    DealApp.getInstance().applicationContext,
                                    crmToken,
                                    "https://cpapi.brokerage.example/",
                                    "",
                                    "",
                                    it.data?.user?.profile?.userId ?: "",
                                )
                            }
                        } else {
                            // Only "SOCIAL" federations are used. If none match, no social
                            // profile is created.
                            val socialAccounts = it.data?.user?.profile?.federations?.filter { acc -> acc.federationServer == "SOCIAL" }
                            it.data?.user?.crmToken?.let { crmToken ->
                                socialAccounts?.takeIf { list -> list.isNotEmpty() }?.let { userdata ->
                                    Utils.setFederationName(context, userdata[0].federationUsername)
                                    // Only the first SOCIAL federation is used. Its name and id
                                    // are saved before SocialUtils is created with the same
                                    // values.
                                    Utils.setFederationUserId(context, userdata[0].federationUserId)

                                    SocialUtils.Factory.create(
                                        DealApp.getInstance().applicationContext,
                                        crmToken,
                                        "https://cpapi.brokerage.example/",
                                        userdata[0].federationUsername,
                                        userdata[0].federationUserId,
                                        it.data?.user?.profile?.userId ?: ""
                                    )
                                }
                            }
                        }
                    }

                    // A login without an account token clears the one an earlier session set.
                    Utils.ACT_TOKEN = ACTTOKEN ?: ""
                    // toString turns a missing refresh token into the text "null". That text is
                    // saved under "refreshToken" below.
                    Utils.REFRESH_TOKEN_401 = it.data?.user?.refreshToken.toString()
                    println("TOKENNNNN --- " + if (ACTTOKEN != null) "[hidden]" else "null")

                    // These assignments overwrite any earlier values every time a non-two-factor
                    // login completes.
                    Utils.API_BASE_CONFIG_URL = "https://livefeed.brokerage.example/api/ws-price-feed/config"
                    Utils.ACT_API_BASE_URL = "https://tradeapi.brokerage.example"

                    // This reads Utils.ACT_TOKEN only after the assignment above, so an empty
                    // string is saved when there is no account token.
                    Utils.setUserToken(context, Utils.ACT_TOKEN)
                    Utils.saveData(
                        context,
                        "refreshToken",
                        Utils.REFRESH_TOKEN_401
                    )
                    Utils.setBaseApiUrl(context, Utils.ACT_API_BASE_URL)

                    Utils.setUsername(context, it.data?.user?.userName)

                    // fetchConfig runs only after every value above has been stored and saved.
                    loginViewModel.fetchConfig()
                    loginViewModel.loginLiveData.postValue(null)
                }
            } catch (e: Exception) {
                // Any exception skips the remaining steps, including fetchConfig, while the steps
                // that already ran keep their effects. Only the form flags are restored.
                e.printStackTrace()
                showLoader.value = false
                enable.value = true
            }
        }
    }
}
