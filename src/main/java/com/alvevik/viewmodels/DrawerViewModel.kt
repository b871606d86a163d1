package com.alvevik.viewmodels

import android.util.Log
import com.alvevik.utils.Utils
import kotlinx.coroutines.delay

suspend fun DrawerViewModel.fetchAccountBalanceForOtherAccount(token:String){
    // Saves the shared token; the catch below swallows every Exception, so the restore at the end
    // still runs after a failed request.
    val temp_token = Utils.ACT_TOKEN
    try {

        // The other account's token is swapped in globally for this request.
        Utils.ACT_TOKEN = token
        val url = com.brilaria.utils.Utils.ACT_API_BASE_URL+"/api/act/user/account/balance"
        accountBalanceResponse = apiService.fetchAccountBalance(url)
        Log.i("Account Balance Response --- ",accountBalanceResponse.toString())
        if(accountBalanceResponse.info=="OK"){
            accountBalanceLiveData.postValue(accountBalanceResponse)
        }
        else{
            apiError.postValue(accountBalanceResponse.message.toString())
        }
    } catch (e: Exception) {
        Log.i("Account Balance == Exception---",e.toString())
        apiError.postValue(e.toString())
    }

    delay(500)
    Utils.ACT_TOKEN = temp_token
}
