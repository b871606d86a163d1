package com.community.viewModels

import android.util.Log
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.community.api.SocialApiService
import com.community.application.SocialSingleton
import com.community.application.SocialViewModel
import com.community.models.response.InternalData
import com.community.models.response.CountriesData
import com.community.room.models.CreatePostToUpload
import com.community.room.entities.PostsEntity
import com.community.room.repository.RoomRepository
import com.community.utils.Utils
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

// Background work of the view model: fetching profiles and countries,
// saving and deleting posts, and queueing uploads.
class SocialPostsViewModel(private val repository: RoomRepository, private val apiService: SocialApiService) : ViewModel() {

    private fun getUserProfiles() {
        viewModelScope.launch {
            try {
                setProfilesResponse(apiService.getUserProfiles())
                Log.i("Profiles Response --- ", getProfilesResponse().toString())
                // Only an info of exactly "OK" counts as success; any other value posts the server
                // message as an error.
                if (getProfilesResponse().info == "OK") {
                    val dataHelper = SocialSingleton.getInstance().getDataHelper()
                    val aliases = getProfilesResponse()
                    dataHelper.setProfiles(aliases)
                    // The helper is updated with the profiles and then stored back, so later
                    // readers of the singleton see the new profiles.
                    SocialSingleton.getInstance().setDataHelper(dataHelper)
                } else {
                    getApiError().postValue(getProfilesResponse().message.msg)
                }
            } catch (e: Exception) {
                Log.i("Profiles == Exception---", e.toString())
                // Network or parsing failures reach the UI through the same error channel as
                // server-reported errors.
                getApiError().postValue(e.toString())
            }
        }
    }

    fun insertPosts(internalData: InternalData) {
        viewModelScope.launch {
            // A post whose id is already stored is left unchanged, so re-inserting the same id
            // neither duplicates nor refreshes it.
            val existingPost = repository.checkIfPostExists(internalData.id)
            println("internalData--------$internalData")
            // The whole item is stored as JSON text along with the time it was saved.
            val value: String = Gson().toJson(internalData)
            if (existingPost == null) {
                repository.insertPosts(
                    PostsEntity(
                        internalData.id,
                        value,
                        System.currentTimeMillis(),
                    ),
                )
            }
        }
    }

    private fun getSavedPosts() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getSavedPosts().collectLatest {
            }
        }
    }

    fun deleteAllPost() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteAllPosts()
        }
    }

    fun deletePostAfterUpload(postId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deletePostAfterUpload(postId)
        }
    }

    fun createPostToUpload(createPostToUpload: CreatePostToUpload) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.insertAllPostsToUpload(entity = createPostToUpload)
        }
    }

    private fun getSavedPostToUpload() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getAllPostsToUpload().collectLatest {
            }
        }
    }

    fun triggerApiWithLocalData(apiCall: suspend () -> Unit) {
        // The caller's block runs on the IO dispatcher and is cancelled when the view model is
        // cleared.
        viewModelScope.launch(Dispatchers.IO) {
            apiCall()
        }
    }

    fun getCountriesList(appViewModel: SocialViewModel) {
        // One list instance is filled inside the coroutine and then shared with both the singleton
        // and appViewModel, so later edits to it show in both.
        val filteredCountries = mutableStateListOf<CountriesData>()
        viewModelScope.launch {
            try {
                setCountriesResponse(apiService.getCountriesList())
                Log.i("Countries Response --- ", getCountriesResponse().toString())
                if (getCountriesResponse().info == "OK") {
                    val iterator = getCountriesResponse().data.iterator()
                    while (iterator.hasNext()) {
                        val countriesData = iterator.next()
                        // This sets flagIcon on the response items themselves, so the values
                        // posted below also carry the flag derived from iso2.
                        countriesData.flagIcon = Utils.Factory.getFlagEmoji(countriesData.iso2)
                        filteredCountries.add(countriesData)
                    }
                    println("filteredCountries ---- $filteredCountries")
                    SocialSingleton.getInstance().setFilteredCountries(filteredCountries)
                    appViewModel.updateCountriesResponse(filteredCountries)
                    getCountriesLiveData().postValue(getCountriesResponse())
                } else {
                    getApiError().postValue(getCountriesResponse().message.msg)
                }
            } catch (e: Exception) {
                Log.i("Countries == Exception---", e.toString())
                getApiError().postValue(e.toString())
            }
        }
    }
}
