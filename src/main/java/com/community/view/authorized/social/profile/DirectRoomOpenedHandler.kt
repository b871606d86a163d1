/*
 * Handles a direct room id from the dashboard view model. A non-empty id hides the full-screen
 * loader, stores the id as a one-to-one room in the shared chat model, and opens the chat route.
 */
package com.community.view.authorized.social.profile

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import com.community.application.SocialSingleton
import com.community.viewModels.SocialDashboardViewModel

class DirectRoomOpenedHandler(
    private val showFullScreenLoader: MutableState<Boolean>,
    private val dashboardViewModel: SocialDashboardViewModel,
    private val navController: NavController
) : (String) -> Unit {
    override fun invoke(it: String) {
        if (it.isNotEmpty()) {
            showFullScreenLoader.value = false
            // An empty value is ignored by this handler, so resetting the pending id stops a
            // re-emission from navigating again.
            dashboardViewModel.directRoomLiveData.value = ""
            SocialSingleton.getInstance().dataHelper.chatDataModel.roomID = it
            SocialSingleton.getInstance().dataHelper.chatDataModel.isGroup = false
            navController.navigate("chat_screen")
        }
    }
}
