/*
 * Renders the appearance settings page, where the user picks a light or dark theme or toggles
 * following the device setting. Each tap writes the chosen theme string to two stores through
 * setTheme and to Utils.Factory.changeTheme, updates both view models and the system bar colors,
 * and ends by setting the AppCompat night mode. The light and dark choices also push a palette
 * into TradeUtils and SocialUtils. The selection marks are not set by the tap itself: each handler
 * flips isChange, and the relaunched effect reads the stored theme back into indexOfTheme and
 * systemDefault, which drive every mark and the switch image.
 */
package com.alvevik.ui.compose.home.settings

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import com.community.application.SocialViewModel
import com.community.utils.SocialUtils
import com.alvevik.R
import com.alvevik.application.AppViewModel
import com.alvevik.application.DealApp
import com.alvevik.components.color.AppColors
import com.alvevik.components.text.CustomText
import com.alvevik.ui.theme.dimen_10dp
import com.alvevik.ui.theme.dimen_12dp
import com.alvevik.ui.theme.dimen_14sp
import com.alvevik.ui.theme.dimen_16sp
import com.alvevik.ui.theme.dimen_200dp
import com.alvevik.ui.theme.dimen_20dp
import com.alvevik.ui.theme.dimen_24dp
import com.alvevik.ui.theme.dimen_250dp
import com.alvevik.ui.theme.dimen_28sp
import com.alvevik.ui.theme.dimen_32dp
import com.alvevik.ui.theme.dimen_40dp
import com.alvevik.ui.theme.dimen_56dp
import com.alvevik.ui.theme.dimen_5dp
import com.alvevik.ui.theme.dimen_8dp
import com.alvevik.utils.Utils
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.brilaria.application.TradeViewModal
import com.brilaria.utils.TradeUtils

/**
 * Entry point for this settings route; it forwards all four arguments unchanged to AppearanceView.
 */
@Composable
fun AppearanceScreen(
    navController: NavController,
    appViewModel: AppViewModel,
    tradeAppViewModel: TradeViewModal,
    socialViewModel: SocialViewModel
) {
    AppearanceView(navController, appViewModel, tradeAppViewModel, socialViewModel)
}

/**
 * Builds the page and owns its selection state; the three click handlers are the only places that
 * write the theme, and the LaunchedEffect is the only place that sets the selection state.
 */
@Composable
fun AppearanceView(
    navController: NavController,
    appViewModel: AppViewModel,
    tradeAppViewModel: TradeViewModal,
    socialViewModel: SocialViewModel
) {
    val context = LocalContext.current
    val globalTheme = appViewModel.globalTheme.collectAsState(null).value
    val co = rememberCoroutineScope()
    val systemUiController = rememberSystemUiController()
    // True only after the effect has read "system" from storage; it picks the switch image and
    // decides which branch a tap on the switch row takes.
    val systemDefault = remember {
        mutableStateOf(false)
    }
    var isChange by remember {
        mutableStateOf(false)
    }
    // Encodes the selection as 0 for light, 1 for dark and 2 for system. It starts at 0, so until
    // the effect's first read completes, the light option shows as selected.
    var indexOfTheme by remember {
        mutableIntStateOf(0)
    }

    // The key's value carries no meaning. Flipping isChange in a click handler relaunches this
    // effect, which reads the stored theme back so the selection marks follow what was saved, not
    // only what was tapped.
    LaunchedEffect(key1 = isChange) {
        val theme = Utils.getTheme(context)
        // There is no else branch, so a stored value other than these three strings leaves
        // indexOfTheme and systemDefault as they were.
        when (theme) {
            "light" -> {
                indexOfTheme = 0
                systemDefault.value = false
            }

            "dark" -> {
                indexOfTheme = 1
                systemDefault.value = false
            }

            "system" -> {
                // With index 2, neither the light check (index 0) nor the dark check (index 1)
                // matches, so both show the empty mark and only the switch shows as on.
                indexOfTheme = 2
                systemDefault.value = true
            }
        }
    }

    // The ime insets padding keeps the content above the on-screen keyboard when one is open.
    Column(
        modifier = Modifier
            .background(AppColors.background)
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.ime)
            .padding(horizontal = dimen_24dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        CustomText(
            stringResource(R.string.appearance),
            Modifier.padding(top = dimen_8dp),
            AppColors.text_heading,
            dimen_28sp,
            FontWeight.W600,
            FontFamily(Font(R.font.inter_semibold)),
            TextAlign.Center,
        )
        Spacer(Modifier.height(dimen_32dp))
        // The light and dark columns each use weight(1f), so they split the row's width evenly.
        Row(
            modifier = Modifier.padding(vertical = dimen_20dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Each clickable gets its own remembered interaction source; with indication set to
            // null, taps draw no ripple.
            val eventSingle = remember { MutableInteractionSource() }
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clickable(indication = null, interactionSource = eventSingle) {
                        // The theme is written to both stores before isChange flips, so the effect
                        // relaunched after this handler returns reads "light" back.
                        Utils.setTheme(DealApp.instance.applicationContext, "light")
                        com.brilaria.utils.Utils.setTheme(
                            context = DealApp.instance.applicationContext,
                            theme = "light"
                        )
                        Utils.Factory.changeTheme("light")

                        // TradeUtils and SocialUtils each get their own light palette, both taken
                        // from Utils.Factory.
                        TradeUtils.Factory.applyTheme(colors = Utils.Factory.lightTheme)
                        SocialUtils.Factory.applyTheme(colors = Utils.Factory.lightThemeForSocial)

                        // darkIcons true draws dark status and navigation icons, which stay
                        // readable on a light bar color.
                        systemUiController.setSystemBarsColor(
                            color = AppColors.background,
                            darkIcons = true,
                        )
                        appViewModel.updateTheme("light")
                        socialViewModel.updateTheme("light")

                        // Any flip works, whether true to false or false to true; the change of
                        // key is what relaunches the effect.
                        isChange = !isChange
                        // MODE_NIGHT_NO forces light resources whatever the device setting is;
                        // AppCompat may recreate running activities when the mode changes, so this
                        // call comes last.
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.light_mode),
                    contentDescription = "",
                    modifier = Modifier
                        .height(dimen_250dp)
                        .width(dimen_200dp)
                )
                Spacer(Modifier.height(dimen_10dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The check reads indexOfTheme. For example, stored "light" gives index 0, so
                    // this mark shows the filled image tinted text_brand, while the dark option
                    // shows the empty image tinted text_faded.
                    Image(
                        painter = painterResource(
                            id = if (indexOfTheme == 0) R.mipmap.filled
                            else
                                R.mipmap.empty
                        ),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(if (indexOfTheme == 0) AppColors.text_brand else AppColors.text_faded)
                    )
                    Spacer(Modifier.width(dimen_5dp))
                    CustomText(
                        stringResource(R.string.light_mode),
                        Modifier,
                        AppColors.text_heading,
                        dimen_14sp,
                        FontWeight.W500,
                        FontFamily(Font(R.font.inter_regular)),
                        TextAlign.Center
                    )
                }
            }

            val eventSingle1 = remember { MutableInteractionSource() }
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clickable(indication = null, interactionSource = eventSingle1) {
                        // Same sequence as the light handler with "dark" values; here isChange
                        // flips before the view model updates, which still works because the
                        // effect runs only after the handler returns.
                        Utils.setTheme(DealApp.instance.applicationContext, "dark")
                        com.brilaria.utils.Utils.setTheme(
                            context = DealApp.instance.applicationContext,
                            theme = "dark"
                        )
                        Utils.Factory.changeTheme("dark")
                        TradeUtils.Factory.applyTheme(colors = Utils.Factory.darkTheme)
                        SocialUtils.Factory.applyTheme(colors = Utils.Factory.darkThemeForSocial)
                        // darkIcons false draws light icons over the dark bar color.
                        systemUiController.setSystemBarsColor(
                            color = AppColors.background,
                            darkIcons = false,
                        )

                        isChange = !isChange
                        appViewModel.updateTheme("dark")
                        socialViewModel.updateTheme("dark")

                        // MODE_NIGHT_YES forces night resources regardless of the device setting.
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)

                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.dark_mode),
                    contentDescription = "",
                    modifier = Modifier
                        .height(dimen_250dp)
                        .width(dimen_200dp)
                )
                Spacer(Modifier.height(dimen_10dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Filled only when indexOfTheme is 1, which happens when the effect has read
                    // "dark".
                    Image(
                        painter = painterResource(
                            id = if (indexOfTheme == 1) R.mipmap.filled else R.mipmap.empty
                        ),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(if (indexOfTheme == 1) AppColors.text_brand else AppColors.text_faded)
                    )
                    Spacer(Modifier.width(dimen_5dp))
                    CustomText(
                        stringResource(R.string.dark_mode),
                        Modifier,
                        AppColors.text_heading,
                        dimen_14sp,
                        FontWeight.W500,
                        FontFamily(Font(R.font.inter_regular)),
                        TextAlign.Center
                    )
                }
            }
        }
        Spacer(Modifier.height(dimen_40dp))
        val interactionSource = remember { MutableInteractionSource() }
        // The whole row is the tap target, not just the switch image, and its rounded
        // tab_dropdowns background marks that area.
        Row(
            modifier = Modifier
                .background(AppColors.tab_dropdowns, RoundedCornerShape(dimen_12dp))
                .height(
                    dimen_56dp
                )
                .padding(horizontal = dimen_20dp)
                .clickable(indication = null, interactionSource = interactionSource) {

                    // Acts as a toggle on systemDefault. Turning it off falls back to dark, not
                    // light; for example, stored "system" becomes "dark" after a tap, and the
                    // effect then sets index 1 and systemDefault to false.
                    if (systemDefault.value) {
                        appViewModel.updateTheme("dark")
                        socialViewModel.updateTheme("dark")
                        Utils.setTheme(DealApp.instance.applicationContext, "dark")
                        com.brilaria.utils.Utils.setTheme(
                            context = DealApp.instance.applicationContext,
                            theme = "dark"
                        )
                        Utils.Factory.changeTheme("dark")
                        TradeUtils.Factory.applyTheme(colors = Utils.Factory.darkTheme)
                        SocialUtils.Factory.applyTheme(colors = Utils.Factory.darkThemeForSocial)
                        systemUiController.setSystemBarsColor(
                            color = AppColors.background,
                            darkIcons = false,
                        )
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    } else {
                        // Turning it on stores "system" in both stores and the view models. Unlike
                        // the light and dark handlers, this branch passes no palette to TradeUtils
                        // or SocialUtils.
                        appViewModel.updateTheme("system")
                        socialViewModel.updateTheme("system")
                        Utils.setTheme(DealApp.instance.applicationContext, "system")
                        com.brilaria.utils.Utils.setTheme(
                            context = DealApp.instance.applicationContext,
                            theme = "system"
                        )
                        Utils.Factory.changeTheme("system")
                        systemUiController.setSystemBarsColor(
                            color = AppColors.background,
                            darkIcons = systemDefault.value,
                        )
                        // FOLLOW_SYSTEM hands the light and dark decision to the device's night
                        // setting.
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                    }
                    // Flipped after either branch, so the switch image and the checks update only
                    // once the effect has read the new stored value.
                    isChange = !isChange
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) makes the label take the leftover width, which pushes the switch
                // image to the row's end.
                CustomText(
                    stringResource(R.string.system_default),
                    Modifier.weight(1f), AppColors.text_heading,
                    dimen_16sp,
                    FontWeight.W500,
                    FontFamily(Font(R.font.inter_medium))
                )
                // The image shows switch_on only while systemDefault is true, and that state comes
                // from storage, not directly from the tap.
                Image(
                    painter = painterResource(
                        if (systemDefault.value) R.mipmap.switch_on else R.mipmap.switch_off
                    ),
                    contentDescription = ""
                )
            }
        }
        Spacer(Modifier.height(dimen_20dp))
        // Joins the app name and the description with a single space; inside the Column,
        // weight(1f) makes this text take the remaining height.
        CustomText(
            stringResource(R.string.app_name) + " " + stringResource(R.string.system_default_desc),
            Modifier.weight(1f), AppColors.text_subheading,
            dimen_14sp,
            FontWeight.W400,
            FontFamily(Font(R.font.inter_regular)),
            TextAlign.Center
        )
    }
}
