/*
 * Draws a timeline post as a card and turns its taps into actions. SocialPostsCard only reports
 * each tap to a UserActionClickListener, as one of the ACTION_ codes. handleClick is the matching
 * receiver: it navigates, or it flips the like, boost or bookmark state in place and calls the
 * view model. The listener always receives the outer item, so both sides unwrap a boost to the
 * original post in the same way. After a state flip, handleClick toggles the screen's flags so the
 * changed object is drawn again.
 */
package com.community.view.authorized.social

import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.core.text.HtmlCompat
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.community.R
import com.community.application.SocialSingleton
import com.community.application.SocialViewModel
import com.community.components.colors.AppColors
import com.community.components.text.ZuluText
import com.community.models.local.LocalDataPassing
import com.community.models.response.InternalData
import com.community.ui.theme.dimen_10dp
import com.community.ui.theme.dimen_14sp
import com.community.ui.theme.dimen_16dp
import com.community.ui.theme.dimen_16sp
import com.community.ui.theme.dimen_20dp
import com.community.ui.theme.dimen_40dp
import com.community.ui.theme.dimen_4dp
import com.community.utils.Utils
import com.community.viewModels.SocialPostsViewModel

/** Kinds of tap a [SocialPostsCard] reports to its [UserActionClickListener]. */
const val ACTION_OPEN_POST = 0
/**
 * handleClick compares these by value, and every code other than ACTION_OPEN_POST and
 * ACTION_OPEN_PROFILE also toggles the screen's redraw flags.
 */
const val ACTION_LIKE = 1
const val ACTION_BOOST = 2
const val ACTION_BOOKMARK = 3
const val ACTION_OPEN_PROFILE = 4

/** Receives the taps on a post card: its position, the kind of tap and the post. */
interface UserActionClickListener {
    /**
     * From SocialPostsCard, view is always null. item is the outer timeline entry, so a boost
     * arrives as the wrapper, not as the boosted post.
     */
    fun onClick(position: Int, type: Int, item: InternalData, view: View?)
}

/**
 * A post of a timeline (hashtag timeline): author, time, text and the like / boost / bookmark
 * counters; every tap goes to [listener] with [position] (0 when null).
 */
@Composable
fun SocialPostsCard(item: InternalData, position: Int?, appViewModel: SocialViewModel, listener: UserActionClickListener) {
    // A reblog with a blank id counts as absent, and the card falls back to the item. For example,
    // a boost of post 42 shows post 42's author, text and counters.
    val post = item.reblog?.takeIf { it.id.isNotBlank() } ?: item
    val index = position ?: 0
    // Taps on the whole card open the post. The avatar's own clickable below takes the taps on the
    // avatar first and reports a profile open instead.
    Column(
        modifier = Modifier.fillMaxWidth().background(AppColors.background)
            .clickable { listener.onClick(index, ACTION_OPEN_POST, item, null) }.padding(dimen_16dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            AsyncImage(
                model = post.account.avatar, contentDescription = post.account.username, contentScale = ContentScale.Crop,
                modifier = Modifier.size(dimen_40dp).clip(CircleShape)
                    .clickable { listener.onClick(index, ACTION_OPEN_PROFILE, item, null) }
            )
            Spacer(modifier = Modifier.width(dimen_10dp))
            Column(modifier = Modifier.weight(1f)) {
                // An empty display name falls back to the username.
                ZuluText(text = post.account.displayName.ifEmpty { post.account.username }, fontSize = dimen_16sp, fontWeight = FontWeight.W600)
                ZuluText(
                    text = "@${post.account.username} · ${Utils.getRelationTime(post.createdAt)}",
                    color = AppColors.txt_grey, fontSize = dimen_14sp, fontWeight = FontWeight.W400
                )
            }
        }
        // The content is HTML. fromHtml followed by toString keeps only the text, so link targets
        // are dropped, and trim removes surrounding whitespace.
        ZuluText(
            text = HtmlCompat.fromHtml(post.content, HtmlCompat.FROM_HTML_MODE_COMPACT).toString().trim(),
            modifier = Modifier.padding(top = dimen_10dp), fontSize = dimen_16sp, fontWeight = FontWeight.W400
        )
        Row(modifier = Modifier.fillMaxWidth().padding(top = dimen_10dp), horizontalArrangement = Arrangement.SpaceBetween) {
            // The count strings are built from the post's fields at composition. handleClick
            // changes those fields in place, so a new number appears only when something makes the
            // card recompose.
            CardAction(R.mipmap.liked_post, "${post.favouritesCount}", post.favourited) { listener.onClick(index, ACTION_LIKE, item, null) }
            CardAction(R.mipmap.repost, "${post.reBlogsCount}", post.reBlogged) { listener.onClick(index, ACTION_BOOST, item, null) }
            // The empty count hides the number, so bookmark shows only its icon.
            CardAction(R.mipmap.bookmark, "", post.bookmarked) { listener.onClick(index, ACTION_BOOKMARK, item, null) }
        }
    }
}

@Composable
private fun CardAction(icon: Int, count: String, active: Boolean, onClick: () -> Unit) {
    // The padding sits inside the clickable, which widens the touch area around the icon and its
    // number.
    Row(modifier = Modifier.clickable { onClick() }.padding(dimen_4dp), verticalAlignment = Alignment.CenterVertically) {
        Image(
            painterResource(icon), null, modifier = Modifier.size(dimen_20dp),
            colorFilter = ColorFilter.tint(if (active) AppColors.icons_brand else AppColors.icons_default)
        )
        // An empty count skips both the spacer and the label, so the icon stands without a gap.
        if (count.isNotEmpty()) {
            Spacer(modifier = Modifier.width(dimen_4dp))
            ZuluText(text = count, color = AppColors.txt_grey, fontSize = dimen_14sp, fontWeight = FontWeight.W400)
        }
    }
}

/**
 * Carries out a tap reported by a [SocialPostsCard]: opens the post or the author's profile, or
 * flips like / boost / bookmark on the post and sends the matching request. [singlePost] is
 * flipped so that the screen draws the changed post again.
 */
fun handleClick(
    position: Int,
    type: Int,
    item: InternalData,
    view: View?,
    navController: NavController,
    postsViewModel: SocialPostsViewModel,
    progressBarState: MutableState<Boolean>,
    refreshList: MutableState<Boolean>,
    resetView: MutableState<Boolean>,
    singlePost: MutableState<Boolean>
) {
    // The listener delivers the outer item, so the same unwrapping is done here. That way the
    // flags change on the post the card actually shows.
    val post = item.reblog?.takeIf { it.id.isNotBlank() } ?: item
    when (type) {
        ACTION_OPEN_POST -> {
            // The detail screen's input is placed in the singleton before navigate: the outer
            // item, its position and the loader's current value.
            SocialSingleton.instance.localDataPassing = listOf(LocalDataPassing(position, item, progressBarState.value))
            SocialSingleton.instance.tapCount = 0
            navController.navigate("post_details")
        }
        ACTION_OPEN_PROFILE -> {
            // dataHelper is read, changed and written back, so its other fields keep their values.
            val dataHelper = SocialSingleton.instance.dataHelper
            dataHelper.federationId = post.account.id
            // The profile is flagged as the user's own when the author's id equals the stored
            // federation user id.
            dataHelper.isCurrentUser = post.account.id == Utils.getFederationUserId(navController.context)
            SocialSingleton.instance.dataHelper = dataHelper
            // The id is substituted into the route pattern; for example, account 7 gives
            // profile/7.
            navController.navigate("profile/{federationId}".replace("{federationId}", post.account.id))
        }
        ACTION_LIKE -> {
            // The counter changes first, based on the old flag: a liked post with 10 likes drops
            // to 9 and becomes unliked. The request is then chosen from the new flag.
            post.favouritesCount += if (post.favourited) -1 else 1
            post.favourited = !post.favourited
            if (post.favourited) postsViewModel.likePost(post.id) else postsViewModel.unLikePost(post.id)
        }
        ACTION_BOOST -> {
            // Boost follows the same order: the count moves by the old flag, then the flag flips
            // and picks boostPost or unBoostPost.
            post.reBlogsCount += if (post.reBlogged) -1 else 1
            post.reBlogged = !post.reBlogged
            if (post.reBlogged) postsViewModel.boostPost(post.id) else postsViewModel.unBoostPost(post.id)
        }
        ACTION_BOOKMARK -> {
            // Bookmark has no counter; only the flag flips and picks the request.
            post.bookmarked = !post.bookmarked
            if (post.bookmarked) postsViewModel.bookmarkPost(post.id) else postsViewModel.unBookmarkPost(post.id)
        }
    }
    // Only the in-place changes need a redraw; the two navigating actions leave the flags alone.
    if (type != ACTION_OPEN_POST && type != ACTION_OPEN_PROFILE) {
        // The flags are toggled rather than set, so every tap produces a value different from the
        // last one, and readers of the state see a change.
        refreshList.value = !refreshList.value
        resetView.value = false
        singlePost.value = !singlePost.value
    }
}
