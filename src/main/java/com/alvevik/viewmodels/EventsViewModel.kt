/*
 * Loads countries, event details, news and upcoming calendar entries from remote services and
 * exposes the results to the UI. Each fetch launches a coroutine in viewModelScope and stores the
 * decoded response in a Compose state property. When the response's info field equals "OK", the
 * fetch also posts it to a matching LiveData. Any other info value is turned into a message string
 * posted to the shared apiError LiveData, and any thrown exception is posted there as its
 * toString(). Every fetch except the country list, which runs once on construction, toggles the
 * single isLoading flag.
 */
package com.alvevik.viewmodels

import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvevik.api.ConfigApiService
import com.alvevik.api.DealApiService
import com.alvevik.application.AppViewModel
import com.alvevik.payload.req.EventDetailRequest
import com.alvevik.payload.req.UpcomingEventRequest
import com.alvevik.payload.res.CountriesData
import com.alvevik.payload.res.CountriesResponse
import com.alvevik.payload.res.EventDetailResponse
import com.alvevik.payload.res.MsgType
import com.alvevik.payload.res.NewsResponse
import com.alvevik.payload.res.UpcomingEventResponse
import com.alvevik.utils.Utils
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt supplies two DealApiService instances told apart by the Global and Eu qualifiers, plus the
 * ConfigApiService that every request in this class goes through.
 */
@dagger.hilt.android.lifecycle.HiltViewModel
class EventsViewModel @Inject constructor(
    @javax.inject.Named("Global") private val crmApiService: DealApiService,
    @javax.inject.Named("Eu") private val euCrmApiService: DealApiService,
    private val actApiService: ConfigApiService,
) : ViewModel() {

    /**
     * Compose state read directly by the UI for the event detail screen; it starts as an empty
     * response and clearData resets it to one.
     */
    var eventDetailData by mutableStateOf(EventDetailResponse())
    /**
     * One flag shared by every fetch except the country list; each fetch sets it true before
     * launching and false once its coroutine ends, whether by a reply or an exception.
     */
    var isLoading by mutableStateOf(false)
    var isSuccess by mutableStateOf(false)
    private var upcomingEventResponse  by mutableStateOf(UpcomingEventResponse())
    /**
     * Kept apart from upcomingEventResponse so that a filtered query does not overwrite the
     * unfiltered result.
     */
    private var upcomingEventFilteredResponse  by mutableStateOf(UpcomingEventResponse())
    private var newsResponse by mutableStateOf(NewsResponse())
    val upcomingEventLiveData = MutableLiveData<UpcomingEventResponse>()
    val upcomingEventFilteredLiveData = MutableLiveData<UpcomingEventResponse>()
    private val eventDetailLiveData = MutableLiveData<EventDetailResponse>()
    val newsLiveData = MutableLiveData<NewsResponse>()
    /**
     * Receives the msg text of any non-OK reply, an empty string when msg is null, or the
     * toString() of a thrown exception.
     */
    val apiError = MutableLiveData<String>()
    private var countriesResponse by mutableStateOf(CountriesResponse())
    val countriesLiveData = MutableLiveData<CountriesResponse>()

    /**
     * The country list is requested once per ViewModel instance, as soon as it is created.
     */
    init {
        getCountriesList()
    }

    val server : DealApiService get() = crmApiService
    /**
     * Countries are fetched from a fixed absolute URL rather than a base URL from Utils; success
     * posts the whole response to countriesLiveData.
     */
    private fun getCountriesList() {
        val countries = mutableStateListOf<CountriesData>()
        viewModelScope.launch {
            try {

                countriesResponse = actApiService.getCountriesList(
                    "https://cpapi.tradehub.example/v2/get/country/list"
                )
                Log.i("Countries Response --- ", countriesResponse.toString())

                if (countriesResponse.info.equals("OK")) {
                    println("Countries  ---- $countries")
                    countriesLiveData.postValue(countriesResponse)
                } else {
                    val getMsgError = countriesResponse.msg

                    // The when covers both MsgType forms and null: Text yields its message, Obj
                    // yields data.msg, and null yields "". So a reply with info "FAIL" and msg
                    // Text("Invalid") posts "Invalid".
                    val getError = when (getMsgError) {
                        is MsgType.Text -> getMsgError.message
                        is MsgType.Obj -> getMsgError.data.msg
                        null -> ""
                    }
                    apiError.postValue(getError)
                }

            } catch (e: Exception) {
                Log.i("Countries == Exception---", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }
    /**
     * Requests the ticker history endpoint for the given request; the result always lands in
     * eventDetailData, which the UI observes, while eventDetailLiveData only receives it on
     * success.
     */
    fun fetchEventsDetails(eventDetailRequest: EventDetailRequest){
        println("eventDetailRequest$eventDetailRequest")
        isLoading = true
        viewModelScope.launch {
            try {

                eventDetailData = actApiService.fetchEventDetails(
                    Utils.Factory.getACT_API_BASE_URL() + "/get/ticker/history",
                    eventDetailRequest
                )

                Log.i("EventDetails Response --- ", eventDetailData.toString())

                if (eventDetailData.info.equals("OK")) {
                    eventDetailLiveData.postValue(eventDetailData)
                } else {
                    val getMsgError = eventDetailData.msg

                    val getError = when (getMsgError) {
                        is MsgType.Text -> getMsgError.message
                        is MsgType.Obj -> getMsgError.data.msg
                        null -> ""
                    }
                    apiError.postValue(getError)
                }
                // Reached on both the OK and non-OK branches; the catch block clears the flag
                // separately for thrown errors.
                isLoading = false
            } catch (e: Exception) {
                isLoading = false
                Log.i("EventDetails == Exception---", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }
    /**
     * On success the news is posted to newsLiveData and also handed to the given AppViewModel
     * through updateNewsResponse, so both holders receive the same response object.
     */
    fun fetchNews(appViewModel: AppViewModel){
        isLoading = true
        viewModelScope.launch {
            try {

                newsResponse = actApiService.fetchNews(
                    Utils.Factory.getACT_API_BASE_URL() + "/api/news/list",
                )

                Log.i("News Response --- ", newsResponse.toString())

                if (newsResponse.info.equals("OK")) {
                    newsLiveData.postValue(newsResponse)
                    appViewModel.updateNewsResponse(newsResponse)
                } else {
                    val getMsgError = newsResponse.msg

                    val getError = when (getMsgError) {
                        is MsgType.Text -> getMsgError.message
                        is MsgType.Obj -> getMsgError.data.msg
                        null -> ""
                    }
                    apiError.postValue(getError)
                }
                isLoading = false
            } catch (e: Exception) {
                isLoading = false
                Log.i("News == Exception---", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }

    /**
     * Calls the calendar endpoint on the CRM base URL, with the path appended as is and no slash
     * added; results go to upcomingEventLiveData.
     */
    fun fetchUpcomingEvents(upcomingEventRequest: UpcomingEventRequest){
        isLoading = true
        viewModelScope.launch {
            try {

                upcomingEventResponse = actApiService.fetchUpcomingEvents(
                    Utils.Factory.getAPI_CRM_BASE_URL() + "get/calendar",
                    upcomingEventRequest
                )

                Log.i("upcomingEvent Response --- ", upcomingEventResponse.toString())

                if (upcomingEventResponse.info.equals("OK")) {
                    upcomingEventLiveData.postValue(upcomingEventResponse)
                } else {
                    val getMsgError = upcomingEventResponse.msg

                    val getError = when (getMsgError) {
                        is MsgType.Text -> getMsgError.message
                        is MsgType.Obj -> getMsgError.data.msg
                        null -> ""
                    }
                    apiError.postValue(getError)
                }
                isLoading = false
            } catch (e: Exception) {
                isLoading = false
                Log.i("upcomingEvent == Exception---", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }

    /**
     * Uses the same request and error handling as fetchUpcomingEvents; only the state property and
     * LiveData that receive the result differ.
     */
    fun fetchUpcomingFilteredEvents(upcomingEventRequest: UpcomingEventRequest){
        isLoading = true
        viewModelScope.launch {
            try {

                upcomingEventFilteredResponse = actApiService.fetchUpcomingEvents(
                    Utils.Factory.getAPI_CRM_BASE_URL() + "get/calendar",
                    upcomingEventRequest
                )

                Log.i("upcomingEventFilteredResponse Response --- ", upcomingEventFilteredResponse.toString())

                if (upcomingEventFilteredResponse.info.equals("OK")) {
                    upcomingEventFilteredLiveData.postValue(upcomingEventFilteredResponse)
                } else {
                    val getMsgError = upcomingEventFilteredResponse.msg

                    val getError = when (getMsgError) {
                        is MsgType.Text -> getMsgError.message
                        is MsgType.Obj -> getMsgError.data.msg
                        null -> ""
                    }
                    apiError.postValue(getError)
                }
                isLoading = false
            } catch (e: Exception) {
                isLoading = false
                Log.i("upcomingEventFilteredResponse == Exception---", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }

    /**
     * Clears only the event detail state; LiveData values, the other responses and isLoading keep
     * their current values.
     */
    fun clearData(){
        eventDetailData = EventDetailResponse()
    }
}
