/*
 * Copies a loaded user-details response into the screen's form state: the whole record, the
 * username, first and last names, phone code, phone number and email. It also sets the country,
 * chosen from the countries list already held in state.
 */
package com.community.view.authorized.social.profile

import androidx.compose.runtime.MutableState
import com.community.models.response.CountriesData
import com.community.models.response.UserDetails
import com.community.models.response.UserDetailsResponse

// Handles when user details are successfully loaded
class UserDetailsLoaded(
  private val profileData: MutableState<UserDetails?>,
  private val userName: MutableState<String>,
  private val firstName: MutableState<String>,
  private val lastName: MutableState<String>,
  private val country: MutableState<CountriesData>,
  private val countries: MutableState<List<CountriesData>>,
  private val phoneCode: MutableState<String>,
  private val phoneNumber: MutableState<String>,
  private val email: MutableState<String>,
) : (UserDetailsResponse) -> Unit {
  override fun invoke(response: UserDetailsResponse) {
    profileData.value = response.data
    userName.value = response.data.username
    firstName.value = response.data.firstName
    lastName.value = response.data.lastName
    // Selects the first country whose iso2 equals the user's iso2Country; if two entries match,
    // the earlier one wins. The list must contain a match, because [0] on an empty filter result
    // throws IndexOutOfBoundsException. An empty list, for example when countries have not loaded
    // yet, also throws.
    country.value = countries.value.filter { it.iso2 == response.data.iso2Country }[0]
    phoneCode.value = response.data.phoneCode
    phoneNumber.value = response.data.phoneNumber
    email.value = response.data.email
  }
}
