/*
 * Reacts to a create-post result by hiding the loader, clearing the shared reply target, flagging
 * the timeline for refresh and popping back.
 */
package com.community.view.authorized.social.posts

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.community.application.SocialSingleton
import com.community.models.response.CreatePostResponse

class CreatePostResponseHandler(
	private val showLoader: MutableState<Boolean>,
	private val navController: NavController
) : (CreatePostResponse?) -> Unit {
	override fun invoke(createPostResponse: CreatePostResponse?) {
		// A null result changes nothing, so the loader stays visible.
		if (createPostResponse != null) {
			showLoader.value = false
			SocialSingleton.instance.inReplyToId = ""
			SocialSingleton.instance.timelineNeedsToBeUpdated = true
			navController.popBackStack()
		}
	}
}
