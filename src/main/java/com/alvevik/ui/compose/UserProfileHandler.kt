/*
 * Applies a fetched user profile by storing the response in the app view model, saving the CRM
 * token and username, recording the first SOCIAL federation's name and id, and handing the full
 * account list to the singleton. The first account whose act token is not the placeholder becomes
 * the selected account in both view models and in storage, and its token becomes the shared act
 * token.
 */
package com.alvevik.ui.compose

import android.content.Context
import com.alvevik.application.AppSingleton
import com.alvevik.application.AppViewModel
import com.alvevik.payload.res.UserProfileResponse
import com.alvevik.utils.Utils
import com.alvevik.utils.Utils.Factory.ACT_TOKEN
import com.alvevik.utils.Utils.Factory.CRM_TOKEN
import com.brilaria.application.TradeViewModal

internal class UserProfileHandler(
    private val appViewModel: AppViewModel,
    private val context: Context,
    private val tradeAppViewModel: TradeViewModal
) : (UserProfileResponse) -> Unit {
    override fun invoke(it: UserProfileResponse) {
        appViewModel.updateUserProfileResponse(it)
        val userName = it.data?.user?.username
        // The token and the username are saved separately, so a null in either one only skips its
        // own save.
        it.data?.user?.token.let {
            if (it != null) {
                CRM_TOKEN = it.toString()
                Utils.Factory.saveData(context, "crmToken", CRM_TOKEN)
            }
            if (userName != null) {
                Utils.Factory.saveData(context, "user_name", userName)
            }
        }
        val federationList = it.data?.user?.profile?.federations
        // Only the first entry whose server is SOCIAL is used; for example, [X, SOCIAL a, SOCIAL
        // b] gives a.
        if (!federationList.isNullOrEmpty() && federationList.any { item -> item.federationServer == "SOCIAL" }) {
            Utils.Factory.setFederationName(context,
                federationList.filter {
                        item -> item.federationServer == "SOCIAL"}[0].federationUsername)
            Utils.Factory.setFederationUserId(context,
                federationList.filter {
                        item->item.federationServer == "SOCIAL"}[0].federationUserId)
        }
        // The singleton gets the full unfiltered list; only the selection step skips accounts that
        // carry the placeholder token.
        val filteredAccounts = it.data?.user?.profile?.accounts?.filter { item -> item.actToken!="---" }
        it.data?.user?.profile?.accounts?.let { item -> AppSingleton.getInstance().setAccountList(item) }
        if (!filteredAccounts.isNullOrEmpty()) {
            val accountId = filteredAccounts[0]
            appViewModel.updateGlobalAccountID(accountId)
            tradeAppViewModel.updateGlobalAccountID(accountId)
            Utils.Factory.setSelectedAccountDetails(context, accountId)
            accountId.actToken?.let { actToken ->
                ACT_TOKEN = actToken
            }
        }
    }
}
