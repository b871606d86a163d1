/*
 * Applies a loaded profile and ignores a null response. Otherwise it hides the full-screen loader,
 * stores the account, and asks the posts view model for that account's timeline. The account must
 * be stored first, since the request reads its id back from userAccount.
 */
package com.community.view.authorized.social.profile

import android.content.Context

import androidx.compose.runtime.MutableState

import com.community.models.response.Account
import com.community.models.response.PersonalProfilesResponse
import com.community.utils.Utils
import com.community.viewModels.SocialPostsViewModel

class PersonalProfileLoadedHandler(
    private val showFullScreenLoader: MutableState<Boolean>,
    private val context: Context,
    private val isCurrentUser: MutableState<Boolean>,
    private val userAccount: MutableState<Account>,
    private val postsViewModel: SocialPostsViewModel
) :
    (PersonalProfilesResponse?) -> Unit {
    override fun invoke(response: PersonalProfilesResponse?) {
        if (response != null) {
            showFullScreenLoader.value = false
            // True only when the profile username exactly equals the federation name from Utils,
            // e.g. equal strings give true and any difference gives false.
            isCurrentUser.value = Utils.Factory.getFederationName(context) == response.data.data.username
            userAccount.value = response.data.data
            postsViewModel.getExcludeRepliesTimelines(userAccount.value.id)
        }
    }
}
