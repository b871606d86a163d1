package com.community.view.authorized.social.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.community.R
import com.community.components.colors.AppColors
import com.community.models.local.DataHelper
import com.community.models.response.Account
import com.community.models.response.UserRelationResponse
import com.community.ui.theme.dimen_1dp
import com.community.ui.theme.dimen_100dp
import com.community.ui.theme.dimen_14dp
import com.community.ui.theme.dimen_14sp
import com.community.ui.theme.dimen_150dp
import com.community.ui.theme.dimen_16dp
import com.community.ui.theme.dimen_20dp
import com.community.ui.theme.dimen_20sp
import com.community.ui.theme.dimen_200dp
import com.community.ui.theme.dimen_2dp
import com.community.ui.theme.dimen_30dp
import com.community.ui.theme.dimen_35dp
import com.community.ui.theme.dimen_55dp
import com.community.ui.theme.dimen_8dp
import com.community.viewModels.SocialPostsViewModel

val toolbarHeight = 70.dp

// Profile header: the avatar, the display name and username, and the follow control for other users.
@Composable
fun LeaderBanner(
    userAccount: Account,
    dataHelper: DataHelper,
    userRelationResponse: UserRelationResponse,
    postsViewModel: SocialPostsViewModel,
    isUpdated: MutableState<Boolean>
) {
    val profileStatus = painterResource(id = R.mipmap.profile_status)
    val plus = painterResource(id = R.mipmap.plus)

    Box(
        Modifier
            .fillMaxWidth()
            .height(dimen_100dp)
    ) {
        // The row is 70dp tall plus 20dp of bottom padding, 90dp in all, pinned to the bottom of
        // the 100dp box, so 10dp is left free above it.
        Row(
            modifier = Modifier
                .padding(bottom = dimen_20dp)
                .fillMaxWidth()
                .height(toolbarHeight)
                .padding(horizontal = dimen_16dp)
                .align(Alignment.BottomStart),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                Modifier
            ) {
                // A 30dp corner radius is more than half of the 55dp side, so the border and the
                // clip both come out as a circle.
                AsyncImage(
                    model = userAccount.avatar,
                    contentDescription = null,
                    modifier = Modifier
                        .border(
                            dimen_2dp,
                            AppColors.border_default,
                            shape = RoundedCornerShape(dimen_30dp)
                        )
                        .size(dimen_55dp)
                        .clip(shape = RoundedCornerShape(dimen_30dp)),
                    contentScale = ContentScale.Crop
                )
                // Drawn after the avatar in the same Box, so the status badge sits on top of its
                // bottom-end corner.
                Image(
                    painter = profileStatus,
                    modifier = Modifier
                        .size(dimen_20dp)
                        .align(Alignment.BottomEnd),
                    contentDescription = ""
                )
            }
            Spacer(Modifier.width(dimen_16dp))
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(
                    text = userAccount.displayName,
                    color = AppColors.text_headings_default,
                    fontSize = dimen_20sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = FontFamily(Font(R.font.inter_semibold))
                )
                Text(
                    text = userAccount.username,
                    color = AppColors.text_headings_default,
                    fontSize = dimen_14sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.inter_medium))
                )
            }
            // The weighted spacer takes up the leftover width and pushes the follow control to the
            // end of the row.
            Spacer(Modifier.weight(1F))

            // Viewing your own profile shows no follow control.
            if (!dataHelper.isCurrentUser) {
                // The border is red when there is no relation entry or when the entry says
                // following. The click has no ripple because indication is null.
                Row(
                    modifier = Modifier
                        .height(dimen_35dp)
                        .width(dimen_150dp)
                        .background(
                            AppColors.text_White, shape = RoundedCornerShape(dimen_200dp)
                        )
                        .border(
                            dimen_1dp,
                            if (userRelationResponse.data.data.isEmpty() || userRelationResponse.data.data[0].following) AppColors.system_loss_red_60 else AppColors.border_2,
                            shape = RoundedCornerShape(dimen_200dp)
                        )
                        .clickable(indication = null,
                            interactionSource = remember { MutableInteractionSource() },
                            onClick = {
                                if (userRelationResponse.data.data[0].following) {
                                    // The local flag changes before the network call, so the label
                                    // updates at once without waiting for the view model.
                                    userRelationResponse.data.data[0].following = false
                                    // Only the change of this shared state matters, not its value.
                                    // Flipping it makes anything that reads it recompose, while
                                    // the plain field write above does not on its own.
                                    isUpdated.value = !isUpdated.value
                                    postsViewModel.unfollowUser(userAccount.id)
                                } else {
                                    // This mirrors the unfollow branch: set the flag, flip the
                                    // shared state, then ask the view model to follow.
                                    userRelationResponse.data.data[0].following = true
                                    isUpdated.value = !isUpdated.value
                                    postsViewModel.followUser(userAccount.id)
                                }
                            }),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    // The plus icon appears only when a relation entry exists and says not
                    // following. An empty list shows the Follow label with no icon.
                    if (userRelationResponse.data.data.isNotEmpty() && !userRelationResponse.data.data[0].following ) {
                        Image(
                            painter = plus,
                            modifier = Modifier
                                .size(dimen_14dp),
                            contentDescription = "",
                            colorFilter = ColorFilter.tint(AppColors.oxford_blue_100_option)
                        )
                    }
                    Text(
                        modifier = Modifier.padding(start = dimen_8dp),
                        text = stringResource(
                            if (userRelationResponse.data.data.isNotEmpty() && userRelationResponse.data.data[0].following ) {
                                R.string.unfollow
                            } else {
                                R.string.follow
                            }
                        ),
                        color = if (userRelationResponse.data.data.isNotEmpty() && userRelationResponse.data.data[0].following ) AppColors.system_loss_red_100 else AppColors.oxford_blue_100_option,
                        fontSize = dimen_14sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium))
                    )

                }
            }
        }
    }
}
