/*
 * Shows an animated logo and, after a pause, restores the saved session and picks the first
 * screen. With a stored token it sets the regional CRM base URL and copies stored account, chart,
 * socket and token values into singletons and static fields. It then sets up the trade and social
 * modules, loads instruments in the background and goes to "main". Without a token it goes to
 * "action" or "onboarding". Every route pops "splash" inclusively, so Back never returns to it.
 */
package com.alvevik.ui.compose.auth.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavController
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.request.ImageRequest
import com.community.utils.SocialUtils
import com.alvevik.R
import com.alvevik.application.AppSingleton
import com.alvevik.application.AppViewModel
import com.alvevik.application.DealApp
import com.alvevik.components.color.AppColors
import com.alvevik.ui.compose.home.news.NewsScreen
import com.alvevik.ui.theme.dimen_152dp
import com.alvevik.ui.theme.dimen_220dp
import com.alvevik.ui.theme.dimen_47dp
import com.alvevik.ui.theme.dimen_68dp
import com.alvevik.utils.Utils
import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal
import com.brilaria.models.response.InstrumentResponse
import com.brilaria.utils.TradeUtils
import kotlinx.coroutines.launch

@Composable
fun SplashScreen(navController: NavController, appViewModel: AppViewModel, tradeViewModal: TradeViewModal) {
    // Tied to this composition, so jobs launched here are cancelled once SplashScreen leaves the
    // composition.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val dataHelper = AppSingleton.getInstance().dataHelper

    Utils.getTheme(context)
    // Runs on every recomposition, so the singleton always holds the controller from the latest
    // composition.
    AppSingleton.getInstance().globalNavController = navController


    // On start, try to get the saved token
    LaunchedEffect(Unit) {
        kotlinx.coroutines.delay(1800) // show logo for 1.8 seconds
        // The effect's own coroutine ends after this launch, and the session work continues in the
        // remembered scope.
        scope.launch {

            val filters = Utils.getFilters(context)
            // Saved filters replace the current ones only when present, and filterUpdate marks
            // them as newly loaded.
            if (filters != null) {
                dataHelper.filters = filters
                dataHelper.filterUpdate = true
            }

            val token = Utils.getUserToken(context)
            // A null or empty token counts as no session and takes the else branch.
            if(!token.isNullOrEmpty()) {
                Utils.ACT_TOKEN = token
                val login = Utils.getLoginResponse(context)

                // Through the safe-call chain, a missing login response or any null field compares
                // unequal to 1, so it takes the non-EU branch.
                if(login?.data?.user?.profile?.isFromEu == 1) {
                    Utils.API_CRM_BASE_URL = "https://crm-api.broker.example/eu/"
                    AppSingleton.getInstance().eu = true
                    Utils.setEU(DealApp.getInstance().getApplicationContext(), true)
                } else {
                    Utils.API_CRM_BASE_URL = "https://crm-api.broker.example/"
                    AppSingleton.getInstance().eu = false
                    Utils.setEU(DealApp.getInstance().getApplicationContext(), false)
                }

                val crmToken = Utils.getData(context, "crmToken")
                val refreshToken = Utils.getData(context, "refreshToken")
                // The static refresh token is only overwritten when a value was stored; otherwise
                // it keeps its prior value.
                if(refreshToken != null) Utils.REFRESH_TOKEN_401 = refreshToken

                val baseApiUrl = Utils.getBaseApiUrl(context)
                val webSocketUrl = Utils.getWebSocketUrl(context)
                val acc = Utils.getSelectedAccountDetails(context)
                // Both view models receive the account only when one was saved. Without it they
                // keep their current IDs and TradeUtils below is skipped.
                if (acc != null) {
                    appViewModel.updateGlobalAccountID(acc)
                    tradeViewModal.updateGlobalAccountID(acc)
                    appViewModel.updateGlobalAccountID(acc)
                }

                val chartUrl = Utils.getData(DealApp.getInstance().getApplicationContext(), "chartUrl")
                // A stored base such as "host" becomes "host/api/provider/charting/", while the
                // unsuffixed value is what TradeUtils.create receives.
                if (chartUrl != null) TradeSingleton.getInstance().chartUrl = chartUrl + "/api/provider/charting/"

                if(crmToken != null) Utils.CRM_TOKEN = crmToken
                // toString() is called on nullable values, so a missing URL is stored as the text
                // "null".
                Utils.ACT_API_BASE_URL = baseApiUrl.toString()
                Utils.WEB_SOCKET_URL = webSocketUrl.toString()

                println("TOKENNNNN --- ***")

                // Trade setup needs both a chart URL and a selected account. The trailing lambda
                // passes NewsScreen as composable content into the trade module.
                if (chartUrl != null && acc != null) {
                    TradeUtils.create(context, acc, Utils.ACT_TOKEN, Utils.CRM_TOKEN,
                        chartUrl, Utils.ACT_API_BASE_URL, "https://crm-api.broker.example/", webSocketUrl.toString(),"",
                        "", Utils.getUsername(context) ?: "", false,
                        "file:///android_asset/loader.gif", "Broker", "") {
                        NewsScreen(appViewModel, navController)
                    }
                }

                val federationName = Utils.getFederationName(context)
                val federationUserID = Utils.getFederationUserId(context)
                val federationUserIDUserID = Utils.getData(context, "userId")

                // Runs whenever a token exists, even if the trade setup was skipped. Null
                // federation values are passed as empty strings.
                SocialUtils.create(
                    DealApp.getInstance().applicationContext,
                    Utils.CRM_TOKEN,
                    "https://crm-api.broker.example/",
                    federationName ?: "",
                    federationUserID ?: "",
                    federationUserIDUserID ?: ""
                )

                // Launched as a separate job, so the navigation below does not wait for
                // instruments. A null result becomes an empty InstrumentResponse.
                scope.launch {
                    val instrumentData = Utils.getInstruments(context)
                    println("instrumentData ---Version ---  " + instrumentData?.data?.version.toString())
                    TradeSingleton.getInstance().instrumentList = instrumentData ?: InstrumentResponse()
                }

                // Inclusive popUpTo removes the splash entry itself from the back stack.
                navController.navigate("main") {
                    popUpTo("splash") { inclusive = true }
                }
            }

            else {
                Utils.setEU(DealApp.getInstance().getApplicationContext(), false)
                // Only the exact stored value "YES" leads to "action". Null or any other value
                // goes to onboarding.
                if(Utils.getData(context, "onboard_setup") == "YES") {
                    navController.navigate("action") {
                        popUpTo("splash") { inclusive = true }
                    }
                } else {
                    Utils.setEU(DealApp.getInstance().getApplicationContext(), false)
                    navController.navigate("onboarding") {
                        popUpTo("splash") { inclusive = true }
                    }
                }
            }
        }
    }

    // UI: Only logo centered
    Column(
        modifier = Modifier
            .background(AppColors.background)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {


        // The GifDecoder component lets Coil animate the GIF. A new loader is built on each
        // recomposition of this block.
        val imageLoader = ImageLoader.Builder(context)
            .components {
                add(GifDecoder.Factory())
            }
            .build()

        // With a null contentDescription, accessibility services treat the logo as decorative.
        Image(
            painter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(context)
                    .data("file:///android_asset/dealing_logo.gif") // GIF in assets
                    .build(),
                imageLoader = imageLoader
            ),
            contentDescription = null
        )
    }
}

/**
 * Static logo from resources inside a start-aligned row; isSmall picks the smaller width and
 * height pair from the theme dimensions.
 */
@Composable
fun Logo(isSmall: Boolean = false) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(id = R.mipmap.logo_d),
            contentDescription = "",
            modifier = Modifier
                .width(if(isSmall) dimen_152dp else dimen_220dp)
                .height(if(isSmall) dimen_47dp else dimen_68dp)
        )
    }
}
