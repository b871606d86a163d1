/*
 * Shows the outcome of a trade order: an image, a heading and a message driven by order socket
 * events, plus a card of the order's fields taken from the shared TradeSingleton data helper.
 * SuccessView registers a listener on orderEventEmitter while it is on screen, and each event is
 * passed with the screen's state holders to OrderEventHandler in a coroutine. The screen reads
 * imageType, textFromSocket and messageFromSocket on each recomposition to pick the animation,
 * heading and subtitle. Once imageType leaves 0, a button appears that clears the shared order
 * details and navigates away.
 */
package com.brilaria.views.authorise

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.request.ImageRequest
import com.brilaria.R
import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.CustomText
import com.brilaria.models.local.OrderDetails
import com.brilaria.socket.orderEventEmitter
import com.brilaria.ui.theme.*
import com.brilaria.utils.TradeUtils
import com.brilaria.utils.Utils
import com.brilaria.viewModels.PortfolioViewModel
import com.brilaria.viewModels.WatchlistViewModel
import com.brilaria.views.authorise.market.PendingOrder
import com.brilaria.views.authorise.market.PlaceOrder
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Thin entry point that forwards both arguments unchanged to SuccessView.
 */
@Composable
fun SuccessScreen(navController: NavController, tradeViewModal: TradeViewModal) {
    SuccessView(navController, tradeViewModal)
}

/**
 * Builds the whole screen; locals are recomputed on every recomposition from the singleton and the
 * remembered socket state, so any change to those states redraws the card and heading.
 */
@Composable
fun SuccessView(navController: NavController, tradeViewModal: TradeViewModal) {
    val context = LocalContext.current
    // Read once per composition and handed to OrderEventHandler with every socket event.
    var selectedAccount = Utils.getSelectedAccountDetails(context)

    // Trade type and order details are read from the process-wide TradeSingleton, so the screen
    // shows whatever order the previous screen stored there before navigating here.
    val tradeType = TradeSingleton.instance.tradeType
    val dataHelper = TradeSingleton.instance.dataHelper
    val orderDetails = dataHelper.orderDetails

    // Display values start as empty strings or "0.0" and are filled by the orderType branch below;
    // stop and limit default to "0.0" so the stop-loss and take-profit rows stay hidden unless a
    // branch sets a real value.
    var title = ""
    var subtitle = ""
    var orderId = ""
    var side = 0
    var quantity = ""
    var price = ""
    var status = ""
    var stop = "0.0"
    var limit = "0.0"
    var symbol = ""

    val scope = rememberCoroutineScope()

    // Selects the animation: 0 and any value other than 1 or 2 show the loader, 1 shows
    // operation_success.gif, 2 shows delete_warning.gif. It also gates the bottom button and
    // decides where that button navigates.
    val imageType = remember { mutableIntStateOf(0) }
    // Subtitle text for the placed-order branches; it starts empty, so the subtitle is blank until
    // it changes.
    val messageFromSocket = remember { mutableStateOf("") }

    val watchlistViewModel: WatchlistViewModel = hiltViewModel()
    val portfolioViewModel: PortfolioViewModel = hiltViewModel()
    // Heading text for every branch; it starts empty, so no heading is shown until it is set.
    val textFromSocket = remember { mutableStateOf("") }

    // A new lambda is created on every recomposition, but only the one captured by the
    // DisposableEffect below is registered and later removed.
    val listener: (JSONObject) -> Unit = { jsonObject ->
        scope.launch {
            // Receives the mutable state holders themselves, not their values, so changes made
            // through them trigger recomposition here.
            OrderEventHandler(
                tradeViewModal,
                jsonObject,
                imageType,
                tradeType,
                textFromSocket,
                context,
                messageFromSocket,
                watchlistViewModel,
                portfolioViewModel,
                selectedAccount
            ).handle()
        }
    }


    BackHandler(enabled = false) {
        if (imageType.intValue == 1) {
            navController.popBackStack()
            navController.navigate("deal_portfolio", SuccessViewNavigateOptions(navController))
        } else {
            navController.popBackStack()
        }
    }


    // Keyed on Unit, so the listener is added once when the screen enters composition and removed
    // on dispose. Add and remove receive the same lambda instance, so removal matches the
    // registration.
    DisposableEffect(Unit) {
        orderEventEmitter.addListener(listener)

        onDispose {
            orderEventEmitter.removeListener(listener)
        }
    }



    // orderType picks which sub-object holds the order. Every value is turned into text with "" +
    // value, so a null field becomes the text "null", which the stop and limit checks further down
    // reject.
    if (orderDetails.orderType == 1) {
        symbol = "" + orderDetails.marketOrder.symbol
        title = textFromSocket.value
        subtitle = messageFromSocket.value
        orderId = "" + orderDetails.marketOrder.tempOrderId
        side = orderDetails.marketOrder.side
        quantity = "" + orderDetails.marketOrder.quantity
        price = "" + orderDetails.marketOrder.price
        stop = "" + orderDetails.marketOrder.stop
        limit = "" + orderDetails.marketOrder.limit
        status = "Market"
    } else if (orderDetails.orderType == 0) {
        symbol = "" + orderDetails.pendingOrder.symbol
        title = textFromSocket.value
        subtitle = messageFromSocket.value
        orderId = "" + orderDetails.pendingOrder.tempOrderId
        side = orderDetails.pendingOrder.side
        quantity = "" + orderDetails.pendingOrder.quantity
        price = "" + orderDetails.pendingOrder.price
        stop = "" + orderDetails.pendingOrder.stop
        limit = "" + orderDetails.pendingOrder.limit
        status = "Pending"
    } else if (orderDetails.orderType == 2) {
        symbol = "" + orderDetails.pendingOrderData.symbol
        title = textFromSocket.value
        subtitle = messageFromSocket.value
        orderId = "" + orderDetails.pendingOrderData.orderID
        side = orderDetails.pendingOrderData.side
        quantity = "" + orderDetails.pendingOrderData.quantity
        price = "" + orderDetails.pendingOrderData.price
        stop = "" + orderDetails.pendingOrderData.slPrice
        limit = "" + orderDetails.pendingOrderData.tpPrice
        status = "Pending"
    } else {
        status = "Modify"
        title = textFromSocket.value
        subtitle = dataHelper.orderMessage
    }


    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.Factory.background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Takes all height left over by the optional bottom button and centers the image, texts
        // and card vertically in it.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = dimen_24dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {


            // GifDecoder is registered so the asset GIFs play as animations rather than showing a
            // single frame.
            val imageLoader = ImageLoader.Builder(context)
                .components {
                    add(GifDecoder.Factory())
                }.build()


            // Each branch calls rememberAsyncImagePainter at its own call site, so switching
            // imageType swaps to that branch's painter and request.
            val imagePainter = when (imageType.intValue) {
                0 -> {
                    rememberAsyncImagePainter(
                        ImageRequest.Builder(context)
                            .data(TradeUtils.getLoader()).build(),
                        imageLoader
                    )
                }

                1 -> {
                    rememberAsyncImagePainter(
                        ImageRequest.Builder(context).data("file:///android_asset/operation_success.gif")
                            .build(),
                        imageLoader
                    )
                }

                2 -> {
                    rememberAsyncImagePainter(
                        ImageRequest.Builder(context).data("file:///android_asset/delete_warning.gif")
                            .build(),
                        imageLoader
                    )
                }

                else -> {
                    rememberAsyncImagePainter(
                        ImageRequest.Builder(context)
                            .data(TradeUtils.getLoader()).build(),
                        imageLoader
                    )
                }

            }

            Image(
                painter = imagePainter,
                contentDescription = "success",
                modifier = Modifier
                    .size(dimen_136dp)
            )

            CustomText(
                title = title,
                modifier = Modifier.padding(top = dimen_60dp),
                color = AppColors.Factory.text_heading,
                textSize = dimen_28sp,
                fontWeight = FontWeight.W700,
                fontFamily = FontFamily(Font(R.font.inter_bold)),
                textAlign = TextAlign.Center
            )
            CustomText(
                title = subtitle,
                modifier = Modifier.padding(top = dimen_8dp),
                color = AppColors.Factory.text_subheading,
                textSize = dimen_18sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                textAlign = TextAlign.Center
            )

            // Same three order types that filled the fields above; the modify case shows only
            // image, heading and subtitle.
            if (orderDetails.orderType == 0 || orderDetails.orderType == 1 || orderDetails.orderType == 2) {
                Row(
                    modifier = Modifier
                        .padding(top = dimen_24dp)
                        .fillMaxWidth()
                        .height(dimen_64dp)
                        .border(
                            dimen_1dp,
                            AppColors.Factory.border_default,
                            RoundedCornerShape(dimen_12dp)
                        )
                        .padding(horizontal = dimen_16dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CustomText(
                        title = symbol,
                        modifier = Modifier,
                        color = AppColors.Factory.text_heading,
                        textSize = dimen_16sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                        textAlign = TextAlign.Center
                    )

                    Spacer(modifier = Modifier.weight(1f))

                    // Only side == 1 is labelled Buy; every other value, including the default 0,
                    // is labelled Sell.
                    CustomText(
                        title = stringResource(if (side == 1) R.string.trade_buy else R.string.trade_sell),
                        modifier = Modifier,
                        color = AppColors.Factory.text_heading,
                        textSize = dimen_16sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                        textAlign = TextAlign.Center
                    )
                }

                // Detail block listing price, quantity, order type and, when present, stop loss
                // and take profit.
                Column(
                    modifier = Modifier
                        .padding(top = dimen_24dp)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(
                            AppColors.Factory.highlight_with_icon,
                            RoundedCornerShape(dimen_12dp)
                        )
                        .padding(horizontal = dimen_24dp, vertical = dimen_16dp),
                    horizontalAlignment = Alignment.Start
                ) {

                    Row(verticalAlignment = Alignment.Top) {
                        CustomText(
                            title = stringResource(R.string.trade_average_price),
                            modifier = Modifier,
                            color = AppColors.Factory.text_subheading,
                            textSize = dimen_14sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            textAlign = TextAlign.Center
                        )

                        Spacer(modifier = Modifier.weight(1f))

                        CustomText(
                            title = price,
                            modifier = Modifier,
                            color = AppColors.Factory.text_heading,
                            textSize = dimen_14sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                            textAlign = TextAlign.Center
                        )
                    }

                    Row(
                        modifier = Modifier.padding(top = dimen_16dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        CustomText(
                            title = stringResource(R.string.trade_quantity),
                            modifier = Modifier,
                            color = AppColors.Factory.text_subheading,
                            textSize = dimen_14sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            textAlign = TextAlign.Center
                        )

                        Spacer(modifier = Modifier.weight(1f))

                        CustomText(
                            title = quantity,
                            modifier = Modifier,
                            color = AppColors.Factory.text_heading,
                            textSize = dimen_14sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                            textAlign = TextAlign.Center
                        )
                    }

                    Row(
                        modifier = Modifier.padding(top = dimen_16dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        CustomText(
                            title = "Type",
                            modifier = Modifier,
                            color = AppColors.Factory.text_subheading,
                            textSize = dimen_14sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            textAlign = TextAlign.Center
                        )

                        Spacer(modifier = Modifier.weight(1f))

                        // "Market" for orderType 1, "Pending" for 0 and 2.
                        CustomText(
                            title = status,
                            modifier = Modifier,
                            color = AppColors.Factory.text_heading,
                            textSize = dimen_14sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                            textAlign = TextAlign.Center
                        )
                    }

                    // Treats the stop as absent when its text is "0.0", "0", "null" or empty. For
                    // example, a Double 0.0 becomes "0.0" and is hidden, an Int 0 becomes "0" and
                    // is hidden, and 1.2345 becomes "1.2345" and gets a row.
                    if (stop != "0.0" && stop != "0" && stop != "null" && stop.length > 0) {
                        Row(
                            modifier = Modifier.padding(top = dimen_16dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            CustomText(
                                title = stringResource(R.string.trade_stop_loss),
                                modifier = Modifier,
                                color = AppColors.Factory.text_subheading,
                                textSize = dimen_14sp,
                                fontWeight = FontWeight.W400,
                                fontFamily = FontFamily(Font(R.font.inter_regular)),
                                textAlign = TextAlign.Center
                            )

                            Spacer(modifier = Modifier.weight(1f))

                            CustomText(
                                title = stop,
                                modifier = Modifier,
                                color = AppColors.Factory.text_heading,
                                textSize = dimen_14sp,
                                fontWeight = FontWeight.W500,
                                fontFamily = FontFamily(Font(R.font.inter_medium)),
                                textAlign = TextAlign.Center
                            )
                        }
                    }

                    // Same absence rules as the stop row, applied to the take-profit text.
                    if (limit != "0.0" && limit != "0" && limit != "null" && limit.length > 0) {
                        Row(
                            modifier = Modifier.padding(top = dimen_16dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            CustomText(
                                title = stringResource(R.string.trade_take_profit),
                                modifier = Modifier,
                                color = AppColors.Factory.text_subheading,
                                textSize = dimen_14sp,
                                fontWeight = FontWeight.W400,
                                fontFamily = FontFamily(Font(R.font.inter_regular)),
                                textAlign = TextAlign.Center
                            )

                            Spacer(modifier = Modifier.weight(1f))

                            CustomText(
                                title = limit,
                                modifier = Modifier,
                                color = AppColors.Factory.text_heading,
                                textSize = dimen_14sp,
                                fontWeight = FontWeight.W500,
                                fontFamily = FontFamily(Font(R.font.inter_medium)),
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }

            }
        }
        // The dismiss button exists only after imageType leaves 0, so while the loader is spinning
        // there is no on-screen way to leave.
        if (imageType.intValue != 0) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimen_100dp)
                    .padding(horizontal = dimen_24dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // Remembered so the same interaction source survives recomposition; together with
                // indication = null the button shows no ripple on tap.
                val interactionSource = remember { MutableInteractionSource() }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dimen_56dp)
                        .background(
                            AppColors.Factory.button_primary_button,
                            RoundedCornerShape(dimen_12dp)
                        )
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = {
                                val helper = TradeSingleton.instance.dataHelper


                                helper.orderDetails = OrderDetails(
                                    0,
                                    PlaceOrder(),
                                    PendingOrder()
                                )
                                TradeSingleton.instance.dataHelper = helper

                                if (imageType.intValue == 1) {
                                    // On the success image (1), this screen is popped and the
                                    // portfolio route is opened with
                                    // SuccessViewNavigateOptionsAlt. Popping first keeps this
                                    // screen out of the back stack under the portfolio.
                                    navController.popBackStack()
                                    navController.navigate(
                                        "deal_portfolio",
                                        SuccessViewNavigateOptionsAlt(navController)
                                    )
                                } else {
                                    // For the warning image (2) and any other non-zero state, the
                                    // user just returns to the previous screen.
                                    navController.popBackStack()
                                }


                            }
                        ),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CustomText(
                        title = stringResource(R.string.trade_okay_got_it),
                        modifier = Modifier,
                        color = AppColors.Factory.text_primary_button,
                        textSize = dimen_16sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                        textAlign = TextAlign.Center
                    )
                }

            }
        }
    }


}
