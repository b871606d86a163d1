/*
 * Stores a newly loaded country list and then, if the current user has a profile, asks the posts
 * view model for that user's details. UserDetailsLoaded picks the user's country out of a
 * countries list, so the details request is made only after the list has been set here.
 */
package com.community.view.authorized.social.profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.community.models.response.CountriesData
import com.community.models.response.CountriesResponse
import com.community.models.response.register.User
import com.community.viewModels.SocialPostsViewModel

// Handles when countries are successfully loaded
class CountriesLoaded(
  private val countries: MutableState<List<CountriesData>>,
  private val userData: State<User>,
  private val postsViewModel: SocialPostsViewModel,
) : (CountriesResponse) -> Unit {
  override fun invoke(response: CountriesResponse) {
    countries.value = response.data
    // If the user has no profile, nothing is requested and the country list is the only change.
    userData.value.profile?.let {
      postsViewModel.getUserDetails(it.userId.toString())
    }
  }
}
