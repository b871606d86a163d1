/*
 * Applies a refresh token response by copying the new act, CRM and refresh tokens into the shared
 * fields and saving them for the context. It then clears the view model's token-refresh flag.
 */
package com.alvevik.ui.compose

import android.content.Context
import com.alvevik.application.AppViewModel
import com.alvevik.payload.res.RefreshTokenResponse
import com.alvevik.utils.Utils
import com.alvevik.utils.Utils.Factory.ACT_TOKEN
import com.alvevik.utils.Utils.Factory.CRM_TOKEN
import com.alvevik.utils.Utils.Factory.REFRESH_TOKEN_401

internal class RefreshTokenHandler(val context: Context, val appViewModel: AppViewModel) :
    (RefreshTokenResponse?) -> Unit {
    override fun invoke(it: RefreshTokenResponse?) {
        // A null response changes nothing: the old tokens and the refresh flag stay as they were.
        if (it != null) {
            ACT_TOKEN = it.data.actToken
            CRM_TOKEN = it.data.token
            REFRESH_TOKEN_401 = it.data.refreshToken
            Utils.Factory.setUserToken(context, ACT_TOKEN)
            Utils.Factory.saveData(context, "crmToken", CRM_TOKEN)
            Utils.Factory.saveData(context, "refreshToken", REFRESH_TOKEN_401)
            appViewModel.updateTokenRefresh(false)
        }
    }
}
