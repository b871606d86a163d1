/*
 * Loads the deposit and withdrawal lists from a CRM endpoint as soon as the ViewModel is created
 * and exposes them to the UI through LiveData. Each fetch runs in viewModelScope, calls the
 * service returned by getServer with a URL built from a shared base URL plus a path, keeps the
 * reply in Compose state, then posts either the reply or an error text. Both fetches report
 * failures through the same apiError.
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
import com.alvevik.payload.req.DepositRequest
import com.alvevik.payload.req.WithdrawalRequest
import com.alvevik.payload.res.DepositListResponse
import com.alvevik.payload.res.MsgType
import com.alvevik.payload.res.WithdrawalListResponse
import com.alvevik.utils.Utils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class TransactionsViewModel @Inject constructor(
    @javax.inject.Named("Global") private val crmApiService: DealApiService,
    @javax.inject.Named("Eu") private val euCrmApiService: DealApiService
) : ViewModel() {

    /**
     * Holds the latest deposit reply, starting from a default DepositListResponse, and is replaced
     * on every completed call, whether or not it reports success.
     */
    private var depositListResponse by mutableStateOf(DepositListResponse())

    private var withdrawalListResponse by mutableStateOf(WithdrawalListResponse())

    /**
     * Shared by both fetches and by their exception handlers, so a later failure overwrites an
     * earlier message. postValue lets the coroutines set it without switching threads.
     */
    val apiError = MutableLiveData<String>()
    val depositListLiveData = MutableLiveData<DepositListResponse>()
    val withdrawalListLiveData = MutableLiveData<WithdrawalListResponse>()

    /**
     * Both requests start at once with default request objects, and neither waits for the other to
     * finish.
     */
    init {
        getDepositList(DepositRequest())
        getWithdrawalList(WithdrawalRequest())

    }

    /**
     * Every request in this class goes through this method, which currently returns the "Global"
     * service.
     */
    fun getServer(): DealApiService {
        return crmApiService
    }

    fun getDepositList(depositRequest: DepositRequest) {
        viewModelScope.launch {
            try {
                depositListResponse = getServer().getDepositList(
                    Utils.Factory.API_CRM_BASE_URL + "get/deposit/list",
                    depositRequest
                )

                Log.i("depositList Response --- ", depositListResponse.toString())

                // Only the exact string "OK" counts as success. Any other info value goes to the
                // error branch.
                if (depositListResponse.info == "OK") {

                    depositListLiveData.postValue(depositListResponse)

                } else {
                    // A Text msg yields its message and an Obj yields its nested data.msg, while a
                    // null msg posts an empty string.
                    apiError.postValue(
                        when (depositListResponse.msg) {
                            is MsgType.Text -> {
                                (depositListResponse.msg as MsgType.Text).message
                            }

                            is MsgType.Obj -> {
                                (depositListResponse.msg as MsgType.Obj).data.msg
                            }

                            null -> {
                                ""
                            }
                        }
                    )

                }
            } catch (e: Exception) {
                // Network or parsing failures end up here. The exception text becomes the error
                // message, and depositListLiveData keeps its previous value.
                Log.i("depositList == Exception---", e.toString())
                apiError.postValue(e.toString())

            }

        }
    }


    fun getWithdrawalList(withdrawalRequest: WithdrawalRequest) {
        viewModelScope.launch {
            try {
                withdrawalListResponse = getServer().getWithdrawalList(
                    Utils.Factory.API_CRM_BASE_URL + "get/withdrawal/list",
                    withdrawalRequest
                )

                Log.i("withdrawalList Response --- ", withdrawalListResponse.toString())

                // Applies the same "OK" rule as the deposit fetch.
                if (withdrawalListResponse.info == "OK") {

                    withdrawalListLiveData.postValue(withdrawalListResponse)

                } else {
                    apiError.postValue(
                        when (withdrawalListResponse.msg) {
                            is MsgType.Text -> {
                                (withdrawalListResponse.msg as MsgType.Text).message
                            }

                            is MsgType.Obj -> {
                                (withdrawalListResponse.msg as MsgType.Obj).data.msg
                            }

                            null -> {
                                ""
                            }
                        }
                    )

                }
            } catch (e: Exception) {
                Log.i("withdrawalList == Exception---", e.toString())
                apiError.postValue(e.toString())

            }

        }
    }

}
