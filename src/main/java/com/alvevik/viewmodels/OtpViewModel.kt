/*
 * Drives the OTP signup screen's network calls and resend countdown. signup posts a lead request,
 * verifyOtp checks the entered code and fetchUserProfile loads the profile. Each launches a
 * coroutine in viewModelScope, keeps the reply in Compose state and posts successes to its own
 * LiveData. Any failure message or exception text goes to the shared apiError. A 60-second
 * countdown starts when the view model is built and again on resend, exposing the seconds left and
 * a resend flag as StateFlows.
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
import com.alvevik.application.AppViewModel
import com.alvevik.payload.req.LeadRequest
import com.alvevik.payload.req.OtpVerificationRequest
import com.alvevik.payload.res.MsgType
import com.alvevik.payload.res.OtpVerificationResponse
import com.alvevik.payload.res.SignupResponse
import com.alvevik.payload.res.UserProfileResponse
import com.alvevik.utils.Utils
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Hilt supplies two named DealApiService instances; every request in this class goes through
 * getServer().
 */
@dagger.hilt.android.lifecycle.HiltViewModel
class OtpViewModel @Inject constructor(
    @javax.inject.Named("Global") private val crmApiService: DealApiService,
    @javax.inject.Named("Eu") private val euCrmApiService: DealApiService
) : ViewModel() {
    private var otpVerificationResponse by mutableStateOf(OtpVerificationResponse())
    val otpLiveData = MutableLiveData<OtpVerificationResponse>()

    var userProfileResponse by mutableStateOf(UserProfileResponse())
    val userProfileLiveData = MutableLiveData<UserProfileResponse>()
    /**
     * All three requests post failures here, so an observer cannot tell from the value alone which
     * call failed.
     */
    val apiError = MutableLiveData<String>()
    private val _remainingTime = MutableStateFlow(60)
    val remainingTime: StateFlow<Int> = _remainingTime
    private val _canResend = MutableStateFlow(false)
    val canResend: StateFlow<Boolean> = _canResend

    private var timerJob: Job? = null

    init {
        startTimer()
    }

    /**
     * Returns the "Global" service, so all requests here hit that instance.
     */
    fun getServer(): DealApiService {
        return this.crmApiService
    }

    fun startTimer() {
        // Cancelling the previous job keeps two countdowns from writing to the same flows at once;
        // a restart begins again from 60.
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            // Reset resend button status
            _canResend.value = false
            // Emits 60, then 59 after one second, and so on down to 1; when time reaches 0 the
            // loop exits.
            var time = 60
            while (time > 0) {
                _remainingTime.value = time
                delay(1000L)
                time--
            }
            // Zero is published only after the loop, about 60 seconds after start, together with
            // enabling resend.
            _remainingTime.value = 0
            _canResend.value = true
        }
    }

    private var signupResponse by mutableStateOf(SignupResponse())
    val signupLiveData = MutableLiveData<SignupResponse>()

    // send a signUp request to get otp
    fun signup(leadRequest: LeadRequest) {
        viewModelScope.launch {
            try {
                val url = Utils.Factory.API_CRM_BASE_URL + "v2/api/create/lead"

                signupResponse = getServer().lead(url, leadRequest)

                Log.i("OTP Response --- ", signupResponse.toString())
                // Success requires info to be exactly "OK"; anything else is treated as an error.
                if (signupResponse.info == "OK") {
                    signupLiveData.postValue(signupResponse)
                } else {
                    // msg is either an object wrapping a message or plain text; a missing msg
                    // posts an empty string.
                    val ms = when (val msg = signupResponse.msg) {
                        is MsgType.Obj -> msg.data.msg
                        is MsgType.Text -> msg.message
                        null -> ""
                    }
                    apiError.postValue(ms)
                }
            } catch (e: Exception) {
                Log.i("OTP == Exception---", e.toString())
                // Network and parsing failures reach the UI as the exception's toString text.
                apiError.postValue(e.toString())
            }
        }
    }

    // request a new otp and restart the countdown
    fun resendOtp(leadRequest: LeadRequest) {
        // signup only launches a coroutine and returns, so the timer restarts at once, before the
        // reply arrives and whatever its outcome.
        signup(leadRequest)
        startTimer()
    }

    fun fetchUserProfile(appViewModel: AppViewModel) {
        viewModelScope.launch {
            try {
                val url = Utils.Factory.API_CRM_BASE_URL + "get/fresh/user/data"

                userProfileResponse = getServer().fetchUserProfile(url)
                // Update profile in AppViewModel
                if (userProfileResponse.info == "OK") {
                    // The app-wide view model is updated before this screen's LiveData is
                    // notified.
                    appViewModel.updateUserProfileResponse(userProfileResponse)
                    userProfileLiveData.postValue(userProfileResponse)
                } else {
                    val ms = userProfileResponse.msg
                    // Here msg is a nullable object, so a missing message posts null rather than
                    // an empty string.
                    apiError.postValue(ms?.msg)
                }
                Log.i("User Profile Response --- ", userProfileResponse.toString())
            } catch (e: Exception) {
                Log.i("User Profile == Exception---", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }

    fun verifyOtp(otpVerificationRequest: OtpVerificationRequest) {
        viewModelScope.launch {
            try {
                val url = Utils.Factory.API_CRM_BASE_URL + "api/verify/otp/lead"

                // The reply is also kept in private state; screens observe otpLiveData instead.
                otpVerificationResponse = getServer().otpVerify(url, otpVerificationRequest)

                Log.i("Otp Verification Response --- ", otpVerificationResponse.toString())

                if (otpVerificationResponse.info == "OK") {
                    otpLiveData.postValue(otpVerificationResponse)
                } else {
                    val ms = when (val msg = otpVerificationResponse.msg) {
                        is MsgType.Obj -> msg.data.msg
                        is MsgType.Text -> msg.message
                        null -> ""
                    }
                    apiError.postValue(ms)
                }
            } catch (e: Exception) {
                Log.i("Otp Verification == Exception---", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }
}
