/*
 * Holds app-wide UI and session state for the community screens as state flows that composables
 * can observe. Each value lives in a private MutableStateFlow and is exposed through a read-only
 * StateFlow view of that same flow, so readers see every update but the public type cannot be
 * assigned. Writers go through the update methods, and each one sets its flow from a coroutine on
 * viewModelScope. A StateFlow keeps only its latest value and compares by equality, so setting a
 * value equal to the current one emits nothing.
 */
package com.community.application

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.community.models.response.CountriesData
import com.community.models.response.CrmProfileResponse
import com.community.models.response.PersonalProfilesResponse
import com.community.models.response.UserProfileResponse
import com.community.models.response.register.User
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.matrix.android.sdk.api.session.room.model.RoomSummary

/**
 * Hilt supplies this view model with no dependencies, so all state starts from the initial values
 * below and lasts as long as the owning ViewModelStore.
 */
@dagger.hilt.android.lifecycle.HiltViewModel
class SocialViewModel @Inject constructor() : ViewModel() {

    // Private mutable state flows
    private val _globalPostTypeIndex = MutableStateFlow(0)
    private val _globalHashTagSelected = MutableStateFlow(false)
    private val _globalComingFrom = MutableStateFlow("")
    private val _globalSearchTurnOn = MutableStateFlow(false)
    private val _globalSearchText = MutableStateFlow("")
    private val _globalHeaderText = MutableStateFlow("")
    private val _globalShowLogout = MutableStateFlow(false)
    private val _globalEdgeToEdge = MutableStateFlow(false)

    // Public immutable state flows
    val globalPostTypeIndex: StateFlow<Int> = _globalPostTypeIndex
    val globalHashTagSelected: StateFlow<Boolean> = _globalHashTagSelected
    val globalComingFrom: StateFlow<String> = _globalComingFrom
    val globalSearchTurnOn: StateFlow<Boolean> = _globalSearchTurnOn
    val globalSearchText: StateFlow<String> = _globalSearchText
    val globalHeaderText: StateFlow<String> = _globalHeaderText
    val globalShowLogout: StateFlow<Boolean> = _globalShowLogout
    val globalEdgeToEdge: StateFlow<Boolean> = _globalEdgeToEdge

    /**
     * Unlike the flows, this is Compose snapshot state, so composables reading selectCount.value
     * recompose on change without collecting a flow.
     */
    var selectCount = mutableStateOf(0)

    //global theme
    private val _globalTheme = MutableStateFlow("system")
    /**
     * Starts as "system" until updateTheme sets another string.
     */
    val globalTheme: StateFlow<String> = _globalTheme

    //global step
    private val _globalStep = MutableStateFlow("-1")
    /**
     * The step is kept as a string and begins at "-1".
     */
    val globalStep: StateFlow<String> = _globalStep

    private val _roomsList = MutableStateFlow<List<RoomSummary>>(emptyList())
    val roomsList: StateFlow<List<RoomSummary>> = _roomsList

    private val _globalBottomDistance = MutableStateFlow(0.0)
    val globalBottomDistance: StateFlow<Double> = _globalBottomDistance

    // deep link
    private val _deepLink = MutableStateFlow("")
    val deepLink: StateFlow<String> = _deepLink

    //user profile data
    private val _globalUserProfileResponse = MutableStateFlow(UserProfileResponse())
    val globalUserProfileResponse: StateFlow<UserProfileResponse> = _globalUserProfileResponse

    private val _globalOperation = MutableStateFlow("")
    val globalOperation: StateFlow<String> = _globalOperation

    private val _globalCrmUserProfileResponse = MutableStateFlow(CrmProfileResponse())
    val globalCrmUserProfileResponse: StateFlow<CrmProfileResponse> = _globalCrmUserProfileResponse

    private val _globalSocialProfile = MutableStateFlow(PersonalProfilesResponse())
    val globalSocialProfile: StateFlow<PersonalProfilesResponse> = _globalSocialProfile

    // Countries data
    private val _globalCountriesData = MutableStateFlow<List<CountriesData>>(emptyList())
    val globalCountriesData: StateFlow<List<CountriesData>> = _globalCountriesData

    //logged in user data
    private val _globalLoggedInUserData = MutableStateFlow(User())
    val globalLoggedInUserData: StateFlow<User> = _globalLoggedInUserData

    // Method to update the theme
    fun updateTheme(theme: String) {
        // viewModelScope runs on the main dispatcher, so a call from the main thread sets the
        // value at once, while a call from another thread queues the assignment on the main
        // thread; once the view model is cleared the scope is cancelled and the launch does not
        // run.
        viewModelScope.launch {
            _globalTheme.value = theme
        }
    }

    //update global step
    fun updateGlobalStep(step: String) {
        viewModelScope.launch {
            _globalStep.value = step
        }
    }

    //update user social response data
    fun updateSocialProfile(personalProfilesResponse: PersonalProfilesResponse) {
        viewModelScope.launch {
            _globalSocialProfile.value = personalProfilesResponse
        }
    }

    //user profile data
    fun updateUserProfileResponse(userProfileResponse: UserProfileResponse) {
        viewModelScope.launch {
            _globalUserProfileResponse.value = userProfileResponse
        }
    }

    // Method to update the rooms list
    fun updateRoomsList(roomsList: List<RoomSummary>) {
        // The list replaces the previous one as a whole; an equal list emits nothing, so
        // collectors react only to a changed room set.
        viewModelScope.launch {
            _roomsList.value = roomsList
        }
    }

    // Method to update the distance
    fun updateGlobalDistance(distance: Double) {
        viewModelScope.launch {
            // The distance is stored as given, with no range check, and starts at 0.0.
            _globalBottomDistance.value = distance
        }
    }

    // Method to update the Post Type Index
    fun updatePostTypeIndex(postIndex: Int) {
        viewModelScope.launch {
            // Any Int is accepted, negatives included; the index starts at 0.
            _globalPostTypeIndex.value = postIndex
        }
    }

    // Method to update the Hash Tag Select
    fun updateHashTagSelected(isSelected: Boolean) {
        viewModelScope.launch {
            _globalHashTagSelected.value = isSelected
        }
    }

    // Method to update the Search Turn On
    fun updateSearchTurnOn(isTurnOn: Boolean) {
        viewModelScope.launch {
            // The search flag and the search text are separate flows, so turning search off leaves
            // the text as it was until updateSearchData("") is called.
            _globalSearchTurnOn.value = isTurnOn
        }
    }

    // Method to update the Search
    fun updateSearchData(searchText: String) {
        viewModelScope.launch {
            _globalSearchText.value = searchText
        }
    }

    // Method to update the header title
    fun updateHeaderTitle(title: String) {
        viewModelScope.launch {
            _globalHeaderText.value = title
        }
    }

    // Method to update the countries response
    fun updateCountriesResponse(countriesData: List<CountriesData>) {
        // Replaces the whole countries list; passing emptyList() returns it to its initial state.
        viewModelScope.launch {
            _globalCountriesData.value = countriesData
        }
    }

    // Method to update the edge-to-edge screen state
    fun updateScreenState(isEdgeToEdge: Boolean) {
        // Sets the edge-to-edge flag, which starts false; as with the other setters, the new value
        // is visible only after its coroutine has run.
        viewModelScope.launch {
            _globalEdgeToEdge.value = isEdgeToEdge
        }
    }
}
