/*
 * Runs three two-factor requests (enable, disable and verify) against a CRM service and reports
 * each outcome to observers through LiveData. Each public method launches a coroutine in
 * viewModelScope, appends its own path to the base URL from Utils.Factory, stores the reply in a
 * private Compose state field and checks that reply's info field. A reply whose info equals "OK"
 * goes to that operation's own LiveData. Any other reply, and any thrown exception, goes to the
 * single apiError LiveData that all three operations share. Nothing here orders the calls, so
 * apiError shows whichever failure posted last.
 */
package com.alvevik.viewmodels

import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvevik.api.DealApiService
import com.alvevik.payload.req.Verify2FARequest
import com.alvevik.payload.res.AccountSelectionResponse
import com.alvevik.payload.res.Enable2FaResponse
import com.alvevik.payload.res.MsgType
import com.alvevik.payload.res.Verify2FaResponse
import com.alvevik.utils.Utils
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt supplies both services by their Named qualifiers, "Global" and "Eu"; every request in this
 * class goes through the Global one via server.
 */
@dagger.hilt.android.lifecycle.HiltViewModel
class TwoFaViewModel @Inject constructor(
    @javax.inject.Named("Global") private val crmApiService: DealApiService,
    @javax.inject.Named("Eu") private val euCrmApiService: DealApiService

): ViewModel() {

    /**
     * Each field holds the latest reply of its operation; the methods assign it first and then
     * read it back for logging, the status check and the message.
     */
    private var enable2FaResponse by mutableStateOf(Enable2FaResponse())
    private var disable2FaResponse by mutableStateOf(AccountSelectionResponse())
    private var verify2FaResponse by mutableStateOf(Verify2FaResponse())

    /**
     * Each success channel receives a reply only when its info is exactly "OK"; postValue delivers
     * on the main thread, and two posts before delivery can leave observers with only the second.
     */
    val verify2FaResponseLiveData = MutableLiveData<Verify2FaResponse>()
    val enable2FaResponseLiveData = MutableLiveData<Enable2FaResponse>()
    val disable2FaResponseLiveData = MutableLiveData<AccountSelectionResponse>()
    /**
     * Carries the server's message, an empty string when msg is null, or an exception's
     * toString().
     */
    val apiError = MutableLiveData<String>()

    /**
     * Always returns the Global service, so this getter alone picks the target for all three
     * calls.
     */
    val server: DealApiService
        get() {
            return crmApiService
        }

     fun enable2Fa() {
        viewModelScope.launch {
            try {
                val url = Utils.Factory.getAPI_CRM_BASE_URL() + "sa/generate/twofa/qrcode"
                enable2FaResponse = server.enable2Fa(url)
                Log.i("Enable2FA Response --- ", enable2FaResponse.toString())
                // The comparison is exact and case-sensitive, so info "ok" or null takes the error
                // branch.
                if (enable2FaResponse.info == "OK") {
                    enable2FaResponseLiveData.postValue(enable2FaResponse)
                } else {

                    // An Obj reply yields its nested data.msg, a Text reply its message, and a
                    // null msg an empty string; a Text reply carrying "Invalid code" posts
                    // "Invalid code".
                    val msg = when (enable2FaResponse.msg) {
                        is MsgType.Obj -> (enable2FaResponse.msg as MsgType.Obj).data.msg
                        is MsgType.Text -> (enable2FaResponse.msg as MsgType.Text).message
                        null -> ""
                    }
                    apiError.postValue(msg)
                }
            } catch (e: Exception) {
                // Network, parsing and service failures land here, reported as class name plus
                // message rather than a server message.
                Log.i("Enable2FA == Exception---", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }

    /**
     * Judged by the same info and msg rules as enable2Fa, although its reply type is
     * AccountSelectionResponse.
     */
    fun disable2Fa(verify2FARequest: Verify2FARequest) {
        viewModelScope.launch {
            try {
                val url = Utils.Factory.getAPI_CRM_BASE_URL() + "sa/disable/twofa"
                disable2FaResponse = server.disableTwoFa(url, verify2FARequest)
                Log.i("disable2Fa Response --- ", disable2FaResponse.toString())
                if (disable2FaResponse.info == "OK") {
                    disable2FaResponseLiveData.postValue(disable2FaResponse)
                } else {

                    val msg = when (disable2FaResponse.msg) {
                        is MsgType.Obj -> (disable2FaResponse.msg as MsgType.Obj).data.msg
                        is MsgType.Text -> (disable2FaResponse.msg as MsgType.Text).message
                        null -> ""
                    }
                    apiError.postValue(msg)
                }
            } catch (e: Exception) {
                Log.i("disable2Fa == Exception---", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }

    /**
     * Forwards the caller's request to the service and routes the reply like the other two
     * operations.
     */
    fun verify2FA(verify2FARequest: Verify2FARequest) {
        viewModelScope.launch {
            try {
                val url = Utils.Factory.getAPI_CRM_BASE_URL() + "sa/verify/twofa/secret"
                verify2FaResponse = server.verify2FA(url, verify2FARequest)
                Log.i("Verify2FA Response --- ", verify2FaResponse.toString())
                if (verify2FaResponse.info == "OK") {
                    verify2FaResponseLiveData.postValue(verify2FaResponse)
                } else {

                    val msg = when (verify2FaResponse.msg) {
                        is MsgType.Obj -> (verify2FaResponse.msg as MsgType.Obj).data.msg
                        is MsgType.Text -> (verify2FaResponse.msg as MsgType.Text).message
                        null -> ""
                    }
                    apiError.postValue(msg)
                }
            } catch (e: Exception) {
                Log.i("Verify2FA == Exception---", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }
}
