/*
 * Shows a modal bottom sheet that greets the user by username and offers one button that closes
 * it. The username comes from a LiveData observer registered inside a LaunchedEffect and is stored
 * in local Compose state, so the greeting recomposes when a value arrives. Both closing paths, the
 * onDismiss handed to BottomSheet and the button, run the same coroutine: the caller's onDismiss
 * first, then the animated hide of the sheet state.
 */
package com.community.components.bottom_sheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.launch

import com.community.R
import com.community.components.colors.AppColors
import com.community.components.text.CustomText
import com.community.ui.theme.dimen_15dp
import com.community.ui.theme.dimen_16sp
import com.community.ui.theme.dimen_20dp
import com.community.ui.theme.dimen_20sp
import com.community.ui.theme.dimen_30dp
import com.community.ui.theme.dimen_40dp
import com.community.ui.theme.dimen_50dp
import com.community.ui.theme.dimen_80dp
import com.community.ui.theme.dimen_8dp
import com.community.viewModels.SocialCommunityViewModel

/**
 * The opt-in is needed for rememberModalBottomSheetState, an experimental Material 3 API. The
 * caller's onDismiss is invoked from both closing paths, so the caller can stop showing the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WelcomeAboardBottomSheet(
    communityViewModel: SocialCommunityViewModel,
    onDismiss: () -> Unit
) {
    val aboardIcon = painterResource(R.mipmap.aboard_icon)
    // With skipPartiallyExpanded set to true, the sheet has no half-open state and shows at full
    // height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()
    // This runs on every recomposition of this function, not only the first, because it sits
    // directly in the composable body.
    loadEmojis(LocalContext.current)
    val owner = LocalLifecycleOwner.current
    // This starts empty, so until the observer fires the greeting shows only the resource text
    // followed by a trailing space.
    var username by remember { mutableStateOf("") }

    // The observer is registered once per key value. It is tied to the lifecycle of the current
    // LocalLifecycleOwner, so LiveData only delivers values while that owner is at least started.
    LaunchedEffect(communityViewModel.usernameLiveData) {
        communityViewModel.createUsernameLiveData.observe(owner) {
            // The safe-call chain yields a nullable String. Calling toString on it turns a missing
            // data, user or username into the literal text "null" rather than an empty string.
            username = it.data?.user?.username.toString()
        }
    }

    BottomSheet(
        sheetState = sheetState,
        onDismiss = {
            coroutineScope.launch {
                onDismiss()
                sheetState.hide()
            }
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(AppColors.background),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimen_15dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(
                    modifier = Modifier.height(dimen_40dp)
                )
                Image(
                    painter = aboardIcon,
                    contentDescription = "",
                    modifier = Modifier
                        .width(dimen_80dp)
                        .height(dimen_80dp),
                )
                Spacer(
                    modifier = Modifier.height(dimen_20dp)
                )

                // The greeting is limited to one line with an ellipsis, so a long username is cut
                // off at the end instead of wrapping the text.
                CustomText(
                    stringResource(R.string.welcome_aboard) + " $username",
                    color = AppColors.white,
                    fontSize = dimen_20sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                Spacer(
                    modifier = Modifier.height(dimen_20dp)
                )

                // This text allows up to 20 lines, so it wraps inside the 15dp horizontal padding
                // and only ends in an ellipsis beyond that.
                CustomText(
                    stringResource(R.string.ready_to_join_conversation),
                    color = AppColors.white,
                    fontSize = dimen_16sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 20
                )
                Spacer(
                    modifier = Modifier.height(dimen_30dp)
                )
                // This Column works as the button. The shaped background is drawn over the full
                // width and the fixed 50dp height, and clickable is applied after those sizes, so
                // the whole rounded box responds to taps.
                Column(
                    modifier = Modifier
                        .background(AppColors.theme, RoundedCornerShape(dimen_8dp))
                        .fillMaxWidth()
                        .height(dimen_50dp)
                        .clickable {
                            // This matches the sheet's own dismissal, so tapping the button and
                            // dismissing the sheet have the same effect.
                            coroutineScope.launch {
                                onDismiss()
                                sheetState.hide()
                            }
                        },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    CustomText(
                        stringResource(R.string.explore_community),
                        color = AppColors.white,
                        fontSize = dimen_16sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }

                Spacer(
                    modifier = Modifier.height(dimen_30dp)
                )
            }
        }

    }
}
