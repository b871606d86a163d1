/*
 * Runs the login, remote config, forgot-password and change-password requests in `viewModelScope`
 * coroutines and publishes their outcomes through LiveData. Each call stores its reply in a
 * Compose state property and checks whether `info` equals "OK". On success the reply goes to that
 * call's own LiveData; otherwise the server's message text goes to `apiError`. Thrown exceptions
 * are logged and their text also goes to `apiError`, so observers read one shared error stream for
 * all four calls and cannot tell which request failed.
 */
package com.alvevik.viewmodels

import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvevik.api.ConfigApiService
import com.alvevik.api.DealApiService
import com.alvevik.application.DealApp
import com.alvevik.payload.LoginRequest
import com.alvevik.payload.LoginResponse
import com.alvevik.payload.req.ChangePasswordViaForgotRequest
import com.alvevik.payload.req.ForgotPasswordRequest
import com.alvevik.payload.res.ChangePasswordViaForgotResponse
import com.alvevik.payload.res.ConfigResponse
import com.alvevik.payload.res.ForgotPasswordResponse
import com.alvevik.payload.res.MsgType
import com.alvevik.utils.Utils
import javax.inject.Inject
import kotlinx.coroutines.launch

@dagger.hilt.android.lifecycle.HiltViewModel
class LoginViewModel @Inject constructor(
    @javax.inject.Named("Global") private val crmApiService: DealApiService,
    @javax.inject.Named("Eu") private val euCrmApiService: DealApiService,
    private val configApiService: ConfigApiService
) : ViewModel() {
    /**
     * Recomputed on every read, so a change in what `Utils.isEu` reports for the application
     * context takes effect without recreating the view model; it returns the "Eu" instance when
     * that check is true and the "Global" one otherwise.
     */
    val server: DealApiService
        get() = if (Utils.isEu(DealApp.instance.applicationContext)) euCrmApiService else crmApiService
    /**
     * Holds the latest login reply, including failed ones, and starts as a default
     * `LoginResponse()` before any call completes.
     */
    private var loginResponse by mutableStateOf(LoginResponse())
    /**
     * Set with `postValue`, so observers receive the value on the main thread, and two posts in
     * quick succession may reach them as only the last value.
     */
    val loginLiveData: MutableLiveData<LoginResponse> = MutableLiveData()
    private var configResponse by mutableStateOf(ConfigResponse())
    val configLiveData: MutableLiveData<ConfigResponse> = MutableLiveData()
    private var forgotPasswordResponse by mutableStateOf(ForgotPasswordResponse())
    val forgotPasswordLiveData: MutableLiveData<ForgotPasswordResponse> = MutableLiveData()
    private var changePasswordViaForgotResponse by mutableStateOf(ChangePasswordViaForgotResponse())
    val changePasswordViaForgotLiveData: MutableLiveData<ChangePasswordViaForgotResponse> = MutableLiveData()
    /**
     * Receives one of three kinds of text: the server's message, an empty string when `msg` is
     * neither known variant, or an exception's `toString()`.
     */
    val apiError: MutableLiveData<String> = MutableLiveData()

    /**
     * Sends the request to `Utils.API_CRM_BASE_URL` followed by "v2/api/login"; the suspending
     * call is cancelled along with `viewModelScope` when the view model is cleared.
     */
    fun login(loginRequest: LoginRequest) {
        viewModelScope.launch {
            try {
                loginResponse = crmApiService.login(Utils.API_CRM_BASE_URL +"v2/api/login", loginRequest)
                Log.i("Login Response --- ", loginResponse.toString())
                // The comparison is exact, so any other `info` value, including null or "ok",
                // takes the error branch.
                if (loginResponse.info == "OK") {
                    loginLiveData.postValue(loginResponse)
                } else {
                    // `MsgType.Obj` yields its nested `data.msg`, and `MsgType.Text` yields
                    // `message`; anything else, such as a null `msg`, posts "".
                    apiError.postValue(
                        when (loginResponse.msg) {
                            is MsgType.Obj -> (loginResponse.msg as MsgType.Obj).data.msg
                            is MsgType.Text -> (loginResponse.msg as MsgType.Text).message
                            else -> ""
                        }
                    )
                }
            } catch (e: Exception) {
                Log.i("Login == Exception---", e.toString())
                // Network, HTTP and parsing failures all arrive here as text, for example the
                // exception class name followed by its message.
                apiError.postValue(e.toString())

            }
        }
    }
    /**
     * The whole address is `Utils.API_BASE_CONFIG_URL` with no path appended and no request body,
     * and the call goes through `configApiService` rather than a CRM service.
     */
    fun fetchConfig() {
        viewModelScope.launch {
            try {
                configResponse = configApiService.fetchConfig(Utils.API_BASE_CONFIG_URL)
                if (configResponse.info == "OK") {
                    configLiveData.postValue(configResponse)
                } else {
                    apiError.postValue(
                        when (configResponse.msg) {
                            is MsgType.Obj -> (configResponse.msg as MsgType.Obj).data.msg
                            is MsgType.Text -> (configResponse.msg as MsgType.Text).message
                            else -> ""
                        }
                    )
                }
            } catch (e: Exception) {
                Log.i("CONFIG == Exception---", e.toString())
                apiError.postValue(e.toString())

            }
        }
    }

    /**
     * Posts the request to the "v2/forgot/password" path and follows the same OK check, error
     * mapping and exception handling as `login`.
     */
    fun forgotPassword(forgotPasswordRequest: ForgotPasswordRequest) {
        viewModelScope.launch {
            try {
                forgotPasswordResponse = crmApiService.forgotPassword(Utils.API_CRM_BASE_URL +"v2/forgot/password", forgotPasswordRequest)
                Log.i("forgotPassword Response --- ", forgotPasswordResponse.toString())
                if (forgotPasswordResponse.info == "OK") {
                    forgotPasswordLiveData.postValue(forgotPasswordResponse)
                } else {
                    apiError.postValue(
                        when (forgotPasswordResponse.msg) {
                            is MsgType.Obj -> (forgotPasswordResponse.msg as MsgType.Obj).data.msg
                            is MsgType.Text -> (forgotPasswordResponse.msg as MsgType.Text).message
                            else -> ""
                        }
                    )
                }
            } catch (e: Exception) {
                Log.i("forgotPassword == Exception---", e.toString())
                apiError.postValue(e.toString())

            }
        }
    }

    /**
     * Posts the request to the "v2/change/via/forgot/password" path; a success reply goes to
     * `changePasswordViaForgotLiveData`, and failures share `apiError` with the other three calls.
     */
    fun changePasswordViaForgot(changePasswordViaForgotRequest: ChangePasswordViaForgotRequest) {
        viewModelScope.launch {
            try {
                changePasswordViaForgotResponse = crmApiService.changePasswordViaForgot(Utils.API_CRM_BASE_URL +"v2/change/via/forgot/password", changePasswordViaForgotRequest)
                Log.i("changePasswordViaForgot Response --- ", changePasswordViaForgotResponse.toString())
                if (changePasswordViaForgotResponse.info == "OK") {
                    changePasswordViaForgotLiveData.postValue(changePasswordViaForgotResponse)
                } else {
                    apiError.postValue(
                        when (changePasswordViaForgotResponse.msg) {
                            is MsgType.Obj -> (changePasswordViaForgotResponse.msg as MsgType.Obj).data.msg
                            is MsgType.Text -> (changePasswordViaForgotResponse.msg as MsgType.Text).message
                            else -> ""
                        }
                    )
                }
            } catch (e: Exception) {
                Log.i("changePasswordViaForgot == Exception---", e.toString())
                apiError.postValue(e.toString())

            }
        }
    }

}
