/*
 * Retrofit callback for the profile update request. A non-null JSON body is posted to the view
 * model's updateProfileLiveData. Transport failures and missing bodies are posted as text to
 * apiError.
 */
package com.community.viewModels

import android.util.Log
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateProfileCallback(
    private val viewModel: SocialPostsViewModel
) : Callback<JsonObject> {

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        Log.i("updateProfile == Exception---", t.toString())
        // The throwable's string carries its class name and message.
        viewModel.apiError.postValue(t.toString())
    }

    override fun onResponse(
        call: Call<JsonObject>,
        response: Response<JsonObject>
    ) {
        val responseModel = response.body()
        // A null body, as Retrofit gives for error statuses, is posted to apiError.
        if (responseModel != null) {
            println("updateProfile --------- $responseModel")
            viewModel.updateProfileLiveData.postValue(responseModel)
        } else {
            // A 404 reply, for example, posts "HTTP 404" followed by the status message.
            viewModel.apiError.postValue("HTTP ${response.code()} ${response.message()}")
        }
    }
}
