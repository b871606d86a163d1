/*
 * Opens the followers screen for the shown account. It copies the account into dataHelper and
 * publishes that helper on SocialSingleton, so code reading the singleton sees this account. It
 * then navigates to a route built from the account id and display name.
 */
package com.community.view.authorized.social.profile

import android.net.Uri
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.community.application.SocialSingleton
import com.community.models.local.DataHelper
import com.community.models.response.Account

class NavigateToFollowers(
    private val dataHelper: DataHelper,
    private val userAccount: MutableState<Account>,
    private val navController: NavController
) : () -> Unit {

    override fun invoke() {
        // This must come first, because the log, the singleton assignment and the route all read
        // dataHelper.userAccount.
        dataHelper.userAccount = userAccount.value
        Log.d("Selected User Account Id : ", dataHelper.userAccount.id)
        SocialSingleton.getInstance().dataHelper = dataHelper
        // Placeholders are replaced, the name URI-encoded, e.g. id "42" and name "Ann" give
        // "followers/42/Ann".
        navController.navigate(
            "followers/{accountId}/{displayName}"
                .replace("{accountId}", dataHelper.userAccount.id)
                .replace("{displayName}", Uri.encode(userAccount.value.displayName))
        )
    }

}
