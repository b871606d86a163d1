/*
 * Shows a modal bottom sheet that welcomes the user to the community, with an icon, a heading, a
 * fixed introductory paragraph and a Continue button. Every close path ends in the same coroutine,
 * which calls onDismiss and then suspends on hiding the sheet. The button path first calls
 * onContinue synchronously, so the order there is onContinue, onDismiss, hide. The remembered
 * sheet state and the coroutine scope are shared by both close paths, and loadEmojis runs with the
 * current context each time this function composes.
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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.community.R
import com.community.components.colors.AppColors
import com.community.components.text.CustomText
import com.community.ui.theme.dimen_100dp
import com.community.ui.theme.dimen_16sp
import com.community.ui.theme.dimen_20dp
import com.community.ui.theme.dimen_20sp
import com.community.ui.theme.dimen_24dp
import com.community.ui.theme.dimen_30dp
import com.community.ui.theme.dimen_40dp
import com.community.ui.theme.dimen_50dp
import com.community.ui.theme.dimen_80dp
import com.community.ui.theme.dimen_8dp
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CommunityBottomSheet(
    onDismiss: () -> Unit,
    onContinue: () -> Unit,
) {

    val icon = painterResource(id = R.mipmap.community_icon)


    // skipPartiallyExpanded = true leaves the sheet with no half-height stop, so it only moves
    // between fully expanded and hidden. Remembering the state keeps it across recompositions, so
    // hide() acts on the sheet that is actually shown.
    val openSheet = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // hide() is a suspend function and can't be called from the plain click or dismiss lambdas, so
    // it runs in this scope. The scope is tied to this composition and is cancelled when the
    // composition leaves.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    // The composable body runs again on every recomposition, so this call is not limited to the
    // first display.
    loadEmojis(context)

    BottomSheet(
        sheetState = openSheet,
        onDismiss = {
            coroutineScope.launch {
                // onDismiss is called before hide() suspends for the closing animation, so the
                // caller hears of the dismissal before the sheet has finished hiding.
                onDismiss()
                openSheet.hide()
            }
        }
    ) {
        // The outer column paints the background across the full width. The inner column adds the
        // 24dp side padding, so the content is inset while the background still reaches both
        // edges.
        Column(
            modifier = Modifier.fillMaxWidth()
                .wrapContentHeight()
                .background(AppColors.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = dimen_24dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                Spacer(Modifier.height(dimen_40dp))
                Image(
                    painter = icon,
                    contentDescription = "",
                    modifier = Modifier.width(dimen_100dp)
                        .height(dimen_80dp)
                )
                Spacer(Modifier.height(dimen_20dp))

                CustomText(
                    text = stringResource(R.string.welcome_community),
                    color = AppColors.text_heading,
                    size = dimen_20sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )

                Spacer(Modifier.height(dimen_20dp))

                // The text is a literal rather than a string resource. maxLines = 20 cuts off
                // anything past the twentieth rendered line with an ellipsis, and wrapped lines
                // count toward that limit as well as explicit breaks.
                CustomText(
                    text = "Connect with fellow traders, share insights, discuss strategies, and stay ahead of the market—all in one place.\nTo join the conversation, create your unique username and start building your trading network.\n\nWhether you're a beginner or a pro, there's a place for you here.\n\nHere are a few things you can do:\n🗨️ Join a conversation\n🌟 Follow topics you love\n📣 Introduce yourself in the welcome thread\n\nWe're excited to have you here!",
                    color = AppColors.white,
                    size = dimen_16sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                    maxLines = 20,
                    overflow = TextOverflow.Ellipsis
                )

                Spacer(Modifier.height(dimen_30dp))

                // This column serves as the button. Because clickable comes after height, the
                // whole rounded 50dp-high, full-width area responds to taps.
                Column(
                    modifier = Modifier
                        .background(AppColors.theme, RoundedCornerShape(dimen_8dp))
                        .fillMaxWidth()
                        .height(dimen_50dp)
                        .clickable {
                            // onContinue is called outside the coroutine, so it finishes before
                            // onDismiss and hide() are even scheduled.
                            onContinue()
                            coroutineScope.launch {
                                onDismiss()
                                openSheet.hide()
                            }
                        },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CustomText(
                        text = stringResource(R.string._continue),
                        size = dimen_16sp,
                        color = AppColors.white,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }

                Spacer(Modifier.height(dimen_30dp))
            }
        }
    }
}
