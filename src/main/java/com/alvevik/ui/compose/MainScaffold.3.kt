package com.alvevik.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import com.alvevik.R
import com.alvevik.application.AppViewModel
import com.alvevik.components.color.AppColors
import com.alvevik.ui.theme.dimen_16dp
import com.alvevik.ui.theme.dimen_18sp
import com.alvevik.ui.theme.dimen_22sp
import com.alvevik.ui.theme.dimen_24dp
import com.alvevik.ui.theme.dimen_28sp
import com.alvevik.ui.theme.dimen_32dp
import com.alvevik.ui.theme.dimen_50dp
import com.alvevik.ui.theme.dimen_56dp
import com.alvevik.ui.theme.dimen_64dp
import com.alvevik.ui.theme.dimen_8dp
import com.alvevik.utils.Utils
import com.brilaria.components.text.CustomText
import kotlinx.coroutines.launch

// Drawer header: back and settings icons, the user's avatar, name and federation line,
// and the menu title.

@Composable
fun NavHeader(
    drawerState: DrawerState,
    navController: NavController,
    appViewModel: AppViewModel,

    ) {
    // Clicks launch here because drawerState.close() suspends. The scope is cancelled when the
    // header leaves composition.
    val scope = rememberCoroutineScope()

    // Collecting as State recomposes the header whenever the profile response changes. data, user
    // and username may each be null.
    val state =
        appViewModel.globalUserProfileResponse.collectAsState()

    val context = LocalContext.current
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier.height(dimen_64dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // Each clickable icon gets a remembered interaction source with a null indication, so
            // taps show no ripple.
            val inter7 = remember { MutableInteractionSource() }

            Image(

                painter = painterResource(id = R.mipmap.back),
                contentDescription = stringResource(id = R.string.content_description),
                modifier = Modifier
                    .size(dimen_32dp)
                    .clickable(
                        interactionSource = inter7,
                        indication = null
                    ) {
                        scope.launch { drawerState.close() }
                    },
                colorFilter = ColorFilter.tint(AppColors.Factory.icons_default)
            )

            // The weighted spacer takes the free width, pushing the settings icon to the far end
            // of the row.
            Spacer(modifier = Modifier.weight(1f))

            val inter5 = remember { MutableInteractionSource() }

            Image(
                painter = painterResource(id = R.mipmap.settings),
                contentDescription = stringResource(id = R.string.content_description),
                modifier = Modifier
                    .size(dimen_32dp)
                    .clickable(
                        interactionSource = inter5,
                        indication = null
                    ) {
                        scope.launch {
                            // close() suspends until the drawer has finished closing, so
                            // navigation starts only after that. If the scope is cancelled first,
                            // navigation never runs.
                            drawerState.close()
                            navController.navigate(Constants.Navigation.SETTING)
                        }
                    },
                colorFilter = ColorFilter.tint(AppColors.Factory.icons_default)
            )
        }

        CustomText(
            text = stringResource(id = R.string.profile), modifier = Modifier.padding(top = dimen_8dp),
            color = AppColors.Factory.text_heading,
            fontSize = dimen_28sp,
            fontWeight = FontWeight.W600,
            fontFamily = FontFamily(Font(R.font.inter_semibold)),
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(dimen_24dp))

        Row(
            modifier = Modifier.height(dimen_64dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // This is the avatar initial, e.g. "alice" becomes "A" once uppercased. An empty
            // username gives "", not null, so the circle stays blank.
            val name =
                state.value.data?.user?.username?.take(1)

            // Clipping comes before the background so the brand colour fills only the rounded
            // shape. The 50dp radius is more than half of 56dp, so the avatar draws as a circle.
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(dimen_50dp))
                    .background(AppColors.Factory.text_brand)
                    .size(dimen_56dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center

            ) {
                if (name != null)
                    CustomText(
                        text = name.uppercase(),
                        color = AppColors.Factory.text_heading,
                        fontSize = dimen_18sp,
                        fontWeight = FontWeight.W600,
                        fontFamily = FontFamily(Font(R.font.inter_semibold)),
                        textAlign = TextAlign.Center,
                    )


            }

            Spacer(modifier = Modifier.width(dimen_16dp))
            val inter3 = remember { MutableInteractionSource() }
            // Weight 1 lets the name column fill the space between the avatar and the trailing
            // arrow, and makes that whole area tappable.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .weight(1f)
                    .clickable(
                        interactionSource = inter3,
                        indication = null
                    ) {
                        scope.launch {
                            drawerState.close()
                            // The federation name is read again at tap time, so the destination
                            // follows the stored value then, not the one shown.
                            val fedName =
                                Utils.getFederationName(context)

                            when {
                                // An empty federation name leads to username creation. Other
                                // values go to account settings.
                                fedName?.isEmpty() == true -> {
                                    navController.navigate(Constants.Navigation.CREATE_USERNAME)
                                }

                                else -> {
                                    navController.navigate(Constants.Navigation.ACCOUNT_SETTING)
                                }
                            }
                        }

                    }
            ) {

                // "NA" stands in while the profile, its user or the username is absent.
                CustomText(
                    text = state.value.data?.user?.username ?: "NA",
                    color = AppColors.Factory.text_heading,
                    fontSize = dimen_18sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = FontFamily(Font(R.font.inter_semibold)),
                    textAlign = TextAlign.Center,
                )

                val fedName = Utils.getFederationName(context)
                System.out
                    .println("fedName ---- ${fedName}")

                CustomText(
                    text = when (fedName) {
                        // Both a missing and an empty federation name show the create-username
                        // prompt in place of the name.
                        null, "" -> {
                            stringResource(id = R.string.create_username)
                        }

                        else -> {
                            fedName
                        }
                    },
                    color = AppColors.Factory
                        .text_faded,
                    fontSize = dimen_18sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.inter_medium)),
                    textAlign = TextAlign.Center,
                )
            }

            val inter = remember { MutableInteractionSource() }

            Image(
                painter = painterResource(id = R.mipmap.right_arrow),
                contentDescription = stringResource(id = R.string.content_description),
                modifier = Modifier
                    .size(dimen_24dp)
                    .clickable(
                        interactionSource = inter,
                        indication = null
                    ) {
                    },
                colorFilter = ColorFilter.tint(
                    AppColors
                        .Factory.icons_faded
                )
            )
        }

        Spacer(modifier = Modifier.height(dimen_32dp))

        CustomText(
            text = stringResource(id = R.string.menu), modifier = Modifier.padding(top = dimen_8dp),
            color = AppColors.Factory.text_heading,
            fontSize = dimen_22sp,
            fontWeight = FontWeight.W600,
            fontFamily = FontFamily(Font(R.font.inter_semibold)),
            textAlign = TextAlign.Center
        )
    }
}
