/*
 * Sends account requests for a password change, a leverage change and a two-factor login, plus one
 * config fetch, each in its own coroutine in viewModelScope. Each call builds a URL, awaits the
 * service, and keeps the reply in a Compose state field. A reply whose info is "OK" goes to that
 * call's own LiveData. Any other reply, and any thrown exception, goes as text to the single
 * apiError stream. Observers must therefore watch apiError for failures of all four calls, and it
 * carries nothing to say which call failed.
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
import com.alvevik.payload.LoginResponse
import com.alvevik.payload.req.ChangeLeverageTwoFaRequest
import com.alvevik.payload.req.ChangePasswordCrmRequest
import com.alvevik.payload.req.LoginTwoFaRequest
import com.alvevik.payload.res.CommonResponse
import com.alvevik.payload.res.ConfigResponse
import com.alvevik.payload.res.MsgType
import com.alvevik.utils.Utils
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt supplies both DealApiService instances, told apart only by their Named qualifiers, along
 * with the config service.
 */
@dagger.hilt.android.lifecycle.HiltViewModel
class OperationsViewModel @Inject constructor(
    @javax.inject.Named("Global") private val crmApiService: DealApiService,
    @javax.inject.Named("Eu") private val euCrmApiService: DealApiService,
    private val configApiService: ConfigApiService
) : ViewModel() {
    /**
     * Holds the latest reply, written inside the coroutine; screens read the LiveData fields
     * instead.
     */
    private var changeCrmPasswordResponse: CommonResponse by mutableStateOf(CommonResponse())
    private var changeLeverageResponseTwoFa: CommonResponse by mutableStateOf(CommonResponse())

    /**
     * postValue hands values to the main thread, so if several calls fail close together only the
     * last message posted before dispatch may reach observers.
     */
    val apiError: MutableLiveData<String> = MutableLiveData()
    val changeCrmPasswordLiveData: MutableLiveData<CommonResponse> = MutableLiveData<CommonResponse>()
    val changeLeverageLiveData: MutableLiveData<CommonResponse> =
        MutableLiveData<CommonResponse>()
    private var loginResponse: LoginResponse by mutableStateOf(LoginResponse())
    val loginResponseLiveData: MutableLiveData<LoginResponse> = MutableLiveData()

    private var configResponse: ConfigResponse by mutableStateOf(ConfigResponse())
    val configLiveData: MutableLiveData<ConfigResponse> = MutableLiveData()






    /**
     * The password, leverage and login calls all reach the server through this method, so they all
     * use the "Global" service.
     */
    fun getServer(): DealApiService {
        return crmApiService
    }

    fun changeCrmPassword(changePasswordCrmRequest: ChangePasswordCrmRequest) {
        viewModelScope.launch {
            try {
                // The path is joined to the base URL with no separator, so the base must already
                // end where "change/password" can follow directly.
                var url = Utils.getAPI_CRM_BASE_URL()+"change/password"
                changeCrmPasswordResponse = getServer().changePasswordCRM(url, changePasswordCrmRequest)
                Log.i("changeCrmPassword Response --- ", changeCrmPasswordResponse.toString())
                // Success is exact string equality, so a null info, or "ok" in another case, takes
                // the error branch.
                if (changeCrmPasswordResponse.info == "OK") {
                    changeCrmPasswordLiveData.postValue(changeCrmPasswordResponse)
                } else {
                    // An Obj message gives its nested data.msg and a Text message gives its text;
                    // a null msg posts an empty string, so observers can get "" as an error.
                    val message = when(changeCrmPasswordResponse.msg) {
                        is MsgType.Obj -> {
                            (changeCrmPasswordResponse.msg as MsgType.Obj).data.msg
                        }
                        is MsgType.Text -> {
                            (changeCrmPasswordResponse.msg as MsgType.Text).message
                        }

                        null -> {""}
                    }

                    apiError.postValue(message)
                }
            } catch (e: Exception) {
                // Network and parse failures land here, and the exception's toString text, not a
                // server message, is posted.
                Log.i("changeCrmPassword == Exception---", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }

    fun changeLeverageTwoFa(changeLeverageTwoFaRequest: ChangeLeverageTwoFaRequest) {
        viewModelScope.launch {
            try {
                var url = Utils.getAPI_CRM_BASE_URL()+"change/leverage"
                // Follows the same URL, success test and error routing as the password change.
                changeLeverageResponseTwoFa = getServer().changeLeverageTwoFA(url, changeLeverageTwoFaRequest)
                Log.i("ChangeLeverage Response --- ", changeLeverageResponseTwoFa.toString())
                if (changeLeverageResponseTwoFa.info == "OK") {
                    changeLeverageLiveData.postValue(changeLeverageResponseTwoFa)
                } else {
                    val message = when(changeLeverageResponseTwoFa.msg) {
                        is MsgType.Obj -> {
                            (changeLeverageResponseTwoFa.msg as MsgType.Obj).data.msg
                        }
                        is MsgType.Text -> {
                            (changeLeverageResponseTwoFa.msg as MsgType.Text).message
                        }

                        // As with the password change, a missing message becomes an empty error
                        // string.
                        null -> {""}
                    }

                    apiError.postValue(message)
                }
            } catch (e: Exception) {
                Log.i("ChangeLeverage == Exception---", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }

    fun loginTwoFa(loginTwoFaRequest: LoginTwoFaRequest) {
        viewModelScope.launch {
            try {
                // The reply is a LoginResponse, not a CommonResponse, so it is kept in its own
                // state field and LiveData.
                var url = Utils.getAPI_CRM_BASE_URL()+"api/login/twofa"
                loginResponse = getServer().login2FA(url, loginTwoFaRequest)
                Log.i("loginTwoFa Response --- ", loginResponse.toString())
                if (loginResponse.info == "OK") {
                    loginResponseLiveData.postValue(loginResponse)
                } else {
                    // Unlike the other calls, msg is not unwrapped: the string template turns null
                    // into "null" and any other value into its toString.
                    apiError.postValue("${loginResponse.msg}")
                }
            } catch (e: Exception) {
                Log.i("loginTwoFa == Exception---", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }

    fun fetchConfig() {
        viewModelScope.launch {
            try {
                // The config URL is used as-is, with no path appended, and the call goes through
                // configApiService rather than getServer.
                var url = Utils.getAPI_BASE_CONFIG_URL()
                configResponse = configApiService.fetchConfig(url)
                if (configResponse.info == "OK") {
                    configLiveData.postValue(configResponse)
                } else {
                    val message = when(configResponse.msg) {
                        is MsgType.Text -> {
                            (configResponse.msg as MsgType.Text).message
                        }
                        is MsgType.Obj -> {
                            (configResponse.msg as MsgType.Obj).data.msg
                        }

                        null -> {""}
                    }

                    apiError.postValue(message)
                }
            } catch (e: Exception) {
                Log.i("CONFIG == Exception---", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }



}
