package com.community.viewModels

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.community.api.SocialApiService
import com.community.application.SocialViewModel
import com.community.models.response.CountriesResponse
import com.community.models.response.CreatePostResponse
import com.community.models.response.FollowUnfollowHashtagResponse
import com.community.models.response.FollowUnfollowModelResponse
import com.community.models.response.FollowedHashtagResponse
import com.community.models.response.FollowerFollowingListResponse
import com.community.models.response.MutedBlockedUsersResponse
import com.community.models.response.NewsResponse
import com.community.models.response.PersonalProfilesResponse
import com.community.models.response.PostContextResponse
import com.community.models.response.PostModelResponse
import com.community.models.response.ProfilesResponse
import com.community.models.response.SearchResponse
import com.community.models.response.TimelineResponse
import com.community.models.response.UploadMediaResponse
import com.community.models.response.UserDetailsResponse
import com.community.models.response.UserRelationResponse
import com.community.room.models.CreatePostToUpload
import com.community.room.repository.RoomRepository
import com.community.utils.SocialUtils
import com.community.utils.Utils
import com.google.gson.JsonObject
import javax.inject.Inject

/**
 * Holds the state behind the social screens. Each response is kept twice: as Compose snapshot
 * state and as a LiveData for observers. Timeline loading starts in init, so creating this view
 * model starts a fetch.
 */
@dagger.hilt.android.lifecycle.HiltViewModel
class SocialPostsViewModel @Inject constructor(
    private val repository: RoomRepository,
    private val apiService: SocialApiService
) : ViewModel() {

    /**
     * Every state field starts from an empty response object instead of null, so readers need no
     * null check before the first result arrives.
     */
    private var postContextResponse: PostContextResponse by mutableStateOf(PostContextResponse())
    private var muteUserResponse: FollowUnfollowModelResponse by mutableStateOf(
        FollowUnfollowModelResponse()
    )
    private var followUnfollowHashtagResponse: FollowUnfollowHashtagResponse by mutableStateOf(
        FollowUnfollowHashtagResponse()
    )
    private var followedHashtagResponse: FollowedHashtagResponse by mutableStateOf(
        FollowedHashtagResponse()
    )
    private var userDetailsResponse: UserDetailsResponse by mutableStateOf(UserDetailsResponse())
    private var createPostResponse: CreatePostResponse by mutableStateOf(CreatePostResponse())
    private var createPostFromLocalResponse: String by mutableStateOf("")

    private var uploadMediaResponse: UploadMediaResponse by mutableStateOf(
        UploadMediaResponse()
    )

    private var timelinesResponse: TimelineResponse by mutableStateOf(TimelineResponse())

    private var pinnedUserTimeLineResponse: TimelineResponse by mutableStateOf(
        TimelineResponse()
    )

    private var onlyRepliesUserTimeLineResponse: TimelineResponse by mutableStateOf(
        TimelineResponse()
    )

    private var onlyMediaUserTimeLineResponse: TimelineResponse by mutableStateOf(
        TimelineResponse()
    )

    private var excludeReplyUserTimeLineResponse: TimelineResponse by mutableStateOf(
        TimelineResponse()
    )
    private var profilesResponse: ProfilesResponse by mutableStateOf(
        ProfilesResponse()
    )

    private var hashtagResponse: TimelineResponse by mutableStateOf(TimelineResponse())


    private var trendingHashtagResponse: FollowedHashtagResponse by mutableStateOf(
        FollowedHashtagResponse()
    )
    private var trendingNewsResponse: NewsResponse by mutableStateOf(
        NewsResponse()
    )
    private var postModelResponse: PostModelResponse by mutableStateOf(PostModelResponse())

    private var followUnfollowResponse: FollowUnfollowModelResponse by mutableStateOf(
        FollowUnfollowModelResponse()
    )

    private var userRelationResponse: UserRelationResponse by mutableStateOf(
        UserRelationResponse()
    )
    private var followerFollowingListResponse: FollowerFollowingListResponse by mutableStateOf(
        FollowerFollowingListResponse()
    )
    private var mutedBlockedListResponse: MutedBlockedUsersResponse by mutableStateOf(
        MutedBlockedUsersResponse()
    )
    private var hashtagDetailResponse: FollowUnfollowHashtagResponse by mutableStateOf(
        FollowUnfollowHashtagResponse()
    )
    private var searchHashAccountResponse: SearchResponse by mutableStateOf(SearchResponse())
    private var globalSearchResponse: SearchResponse by mutableStateOf(SearchResponse())

    private var createPostModelResponse: CreatePostResponse by mutableStateOf(
        CreatePostResponse()
    )

    /**
     * Screens observe these public LiveData fields. The private ones further down can only be
     * posted to and read inside this class.
     */
    val publicTimelinesLiveData = MutableLiveData<TimelineResponse>()
    val pinnedTimelinesLiveData = MutableLiveData<TimelineResponse>()
    val onlyRepliesTimelinesLiveData = MutableLiveData<TimelineResponse>()
    val onlyMediaTimelinesLiveData = MutableLiveData<TimelineResponse>()
    val excludedRepliesTimelinesLiveData = MutableLiveData<TimelineResponse>()
    val profilesLiveData = MutableLiveData<ProfilesResponse>()
    val hashtagTimelineLiveData = MutableLiveData<TimelineResponse>()
    val postsFromLocalData = MutableLiveData<List<CreatePostToUpload>>()
    val createPostLiveData = MutableLiveData<CreatePostResponse>()
    val createPostFromLocalLiveData = MutableLiveData<String>()
                                            val userRelationResponseLiveData =
        MutableLiveData<UserRelationResponse>()
    val uploadMediaLiveData = MutableLiveData<UploadMediaResponse>()
    private val reactionsLiveData = MutableLiveData<PostModelResponse>()
    val followUnfollowModelLivedata = MutableLiveData<FollowUnfollowModelResponse>()
    val followerFollowingLiveData =
        MutableLiveData<FollowerFollowingListResponse>()

    private val mutedBlockedLiveData = MutableLiveData<MutedBlockedUsersResponse>()
    private val postModelLiveData = MutableLiveData<PostModelResponse>()
    private val postContextLiveData = MutableLiveData<PostContextResponse>()
    private val trendingHashtagResponseLiveData =
        MutableLiveData<FollowedHashtagResponse>()
    private val trendingNewsResponseLiveData = MutableLiveData<NewsResponse>()

    private val muteUserResponseLiveData =
        MutableLiveData<FollowUnfollowModelResponse>()
    private val hashtagDetailResponseLiveData =
        MutableLiveData<FollowUnfollowHashtagResponse>()
    private val searchResponseLiveData = MutableLiveData<SearchResponse>()
    private val searchHashAccountLiveData = MutableLiveData<SearchResponse>()
    private val followUnfollowHashtagLiveData = MutableLiveData<FollowUnfollowHashtagResponse>()
    private val followedHashtagResponseLiveData = MutableLiveData<FollowedHashtagResponse>()
    private val userDetailsResponseLiveData = MutableLiveData<UserDetailsResponse>()

    /**
     * The loader, error and end-of-list holders start without a value, so their observers are not
     * called until something is posted.
     */
    private val loaderLiveData = MutableLiveData<Boolean>()
    private val apiError = MutableLiveData<String>()
    private val endReached = MutableLiveData<Boolean>()

    /**
     * This is a new instance created here, not injected, so index comes from this instance's own
     * state.
     */
    private val appViewModel: SocialViewModel = SocialViewModel()
    /**
     * This is read once, at construction. The value must already be a non-null Int, or the cast
     * throws and the view model cannot be created. It must stay above init, because Kotlin runs
     * property initializers and init blocks in declaration order, and init reads this value.
     */
    private val index = appViewModel.globalPostTypeIndex.value as Int

    private val updateProfileLiveData = MutableLiveData<JsonObject>()
    private val personalProfileLiveData = MutableLiveData<PersonalProfilesResponse>()

    private var personalProfilesResponse: PersonalProfilesResponse by mutableStateOf(
        PersonalProfilesResponse()
    )

    private var countriesResponse: CountriesResponse by mutableStateOf(
        CountriesResponse()
    )
                                                    val countriesLiveData =
        MutableLiveData<CountriesResponse>()

    init {
        // With a federation set, load its timeline for the selected post type; with an empty one, the public timeline
        val federationName = Utils.getFederationName(SocialUtils.applicationContext)
        // A null federation name loads nothing, so the screens keep the empty initial responses
        // until another call fills them.
        if (federationName != null) {
            if (federationName.length > 0) {
                // The completion callback is empty, so nothing extra runs once this fetch
                // finishes.
                fetchTimelines(index = index) {}
            } else {
                getPublicTimelines()
            }
        }
    }

}
