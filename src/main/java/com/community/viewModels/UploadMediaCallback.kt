/*
 * Retrofit callback for media uploads. A parsed body is stored in the view model's
 * uploadMediaResponse. It is posted to uploadMediaLiveData when info is "OK"; otherwise its
 * message text goes to apiError. Transport failures post the throwable's text to apiError.
 */
package com.community.viewModels

import android.util.Log
import com.community.models.response.UploadMediaResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UploadMediaCallback(
    private val viewModel: SocialPostsViewModel
) : Callback<UploadMediaResponse> {

    override fun onFailure(call: Call<UploadMediaResponse>, t: Throwable) {
        Log.i("uploadMedia == Exception---", t.toString())
        viewModel.apiError.postValue(t.toString())
    }

    override fun onResponse(
        call: Call<UploadMediaResponse>,
        response: Response<UploadMediaResponse>
    ) {
        val responseModel = response.body()
        // A null body, as Retrofit gives for error statuses, posts nothing at all.
        if (responseModel != null) {
            // The stored response is what the following lines read back.
            viewModel.uploadMediaResponse = responseModel
            Log.i("uploadMedia Response --- ", viewModel.uploadMediaResponse.toString())
            if (viewModel.uploadMediaResponse.info == "OK") {
                viewModel.uploadMediaLiveData.postValue(viewModel.uploadMediaResponse)
            } else {
                viewModel.apiError.postValue(viewModel.uploadMediaResponse.message.msg)
            }
        }
    }
}
