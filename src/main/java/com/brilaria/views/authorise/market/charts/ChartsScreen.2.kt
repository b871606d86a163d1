package com.brilaria.views.authorise.market.charts

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.brilaria.R
import com.brilaria.application.TradeViewModal
import com.brilaria.components.bottom_sheet.TradeTextFieldPrice
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.CustomText
import com.brilaria.models.response.SessionInternalData
import com.brilaria.socket.SocketResponse
import com.brilaria.utils.TradeUtils
import com.brilaria.utils.Utils

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Mutates each element in place and returns the same instances, so the caller's list changes too.
 * After one pass, type holds the display title, so a second pass finds an entry only if some title
 * is also a key. Elements with no matching entry pass through unchanged.
 */
private fun decorateWithTypeUI(list: List<SessionInternalData>, marketTypeDisplayInfo: Map<String, Modal>): List<SessionInternalData>{
    return list.map {
        marketTypeDisplayInfo[it.type]?.let { info ->
            it.type = info.title
            it.icon = info.painter
            it.color = info.color
        }
        it
    }
}

/**
 * Converts a UTC "HH:mm" string to local 12-hour time. For example, "14:30" in a zone at UTC+05:30
 * gives "08:00 PM". Any parse failure returns the input unchanged.
 */
fun utcToLocalAmPm(utcTime: String): String {
    return try {
        // SimpleDateFormat is not thread-safe, so fresh instances are built on every call. The
        // default locale decides the AM/PM marker text.
        val utcFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        utcFormat.timeZone = TimeZone.getTimeZone("UTC")

        val localFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
        localFormat.timeZone = TimeZone.getDefault()

        // Only hours and minutes are parsed, so the date falls on the epoch day, and the local
        // offset used is the one in effect on that day.
        val date = utcFormat.parse(utcTime)
        localFormat.format(date!!)
    } catch (e: Exception) {
        utcTime
    }
}

@Composable
fun AlertView(
    item: SocketResponse, TradeViewModal: TradeViewModal,
    bottomInset: Dp, topInset: Dp,
    type: Int, horizontalPadding: Int, alertID: String = "", comments: String = "",
    handleCallback: () -> Unit
) {
    // These labels are rebuilt on every recomposition, so the bid and ask entries always show the
    // latest quote from item.
    val items = mutableListOf<String>("", "")
    val crossAbove = mutableListOf<String>("", "")
    // Index 0 means BID and index 1 means ASK. This drives both the reference price and the type
    // sent to the server.
    val selectedSetting = remember { mutableIntStateOf(0) }
    // Index 0 means crossing above and index 1 means crossing below, following the order of
    // updatedAbove.
    val selectedBidAsk = remember { mutableIntStateOf(0) }
    val context = LocalContext.current
    items[0] = ContextCompat.getString(context, R.string.trade_bid_c) + " ${item.buy}"
    items[1] = ContextCompat.getString(context, R.string.trade_ask_c) + " ${item.ask}"
    val updatedItems = items.toList()
    crossAbove[0] = ContextCompat.getString(context, R.string.trade_crossing_above)
    crossAbove[1] = ContextCompat.getString(context, R.string.trade_crossing_below)
    val updatedAbove = crossAbove.toList()
    // Seeded from item.buy only on first composition. Later quote updates do not move the entered
    // price unless the bid/ask selection changes.
    val price = remember { mutableStateOf(item.buy) }
    val showAlert = remember { mutableStateOf(false) }
    val showAlertComment = remember { mutableStateOf(false) }
    val comment = remember { mutableStateOf(comments) }
    Column(
        modifier = Modifier
            .padding(
                start = horizontalPadding.dp,
                top = topInset,
                end = horizontalPadding.dp,
                bottom = bottomInset
            )
            .background(AppColors.Factory.background)
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        Row(modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.fillMaxWidth(0.5f)) {
                SimpleDropdownMenu(updatedItems, selectedSetting, true, { index ->
                    if (index == 0) {
                        price.value = item.buy
                    } else {
                        price.value = item.ask
                    }
                })
            }
            Spacer(modifier = Modifier.width(10.dp))
            Row(modifier = Modifier.fillMaxWidth()) {
                SimpleDropdownMenu(
                    updatedAbove,
                    selectedBidAsk,
                    handleCallback = {

                    })
            }
        }
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp)) {
            Row(modifier = Modifier
                .padding(horizontal = 10.dp)
                .fillMaxWidth(0.2f)
                .height(50.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically) {
                CustomText(
                    text = "Price",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W500
                )
            }
            Row(modifier = Modifier
                .animateContentSize()
                .let {
                    return@let it.border(
                        0.6.dp, if (showAlert.value) colorResource(com.brilaria.R.color.sell_background_dark) else colorResource(
                        com.brilaria.R.color.secondary_background_dark
                    ), RoundedCornerShape(6.dp)
                    )
                }
                .clip(RoundedCornerShape(6.dp))
                .background(AppColors.Factory.background)) {
                Row(modifier= Modifier.padding(horizontal = 10.dp, vertical = 5.dp)) {
                    // The price field appears only when the symbol carries a tickSize. Without it,
                    // price keeps its last value.
                    item.other?.tickSize?.toDouble()
                        ?.let {
                            TradeTextFieldPrice(field = price, tickSize = it, false, handleCallback = {

                            }, handleOperationCallback = { value ->
                                if (value.isEmpty()) {
                                    price.value = "0"
                                } else {
                                    price.value = value
                                }
                            })
                        }

                }
            }
        }
        // The comment is checked against a 100-character limit only on submit.
        CommentTextField(comment)
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp)) {
            Row(modifier = Modifier
                .weight(1f)
                .height(50.dp)
                .border(1.dp, colorResource(com.brilaria.R.color.border_light), RoundedCornerShape(6.dp))
                .clickable {
                    // Cancel clears both error flags so the field border returns to its normal
                    // colour next time.
                    TradeViewModal.updateShowReminder(false)
                    showAlertComment.value = false
                    showAlert.value = false
                },horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically) {
                CustomText(
                    text = "Cancel", color = colorResource(com.brilaria.R.color.border_light)
                )
            }
            Spacer(modifier = Modifier.width(10.dp))
            Row(modifier = Modifier
                .weight(1f)
                .height(50.dp)
                .border(1.dp, AppColors.Factory.theme, RoundedCornerShape(6.dp))
                .clickable {
                    // Nothing is validated or sent while the socket is down. An error message is
                    // shown instead.
                    if (Utils.Factory.isSocketConnected()) {
                        // When the comment is too long, the price check is skipped, and showAlert
                        // keeps whatever value it had.
                        if (comment.value.length > 100) {
                            showAlertComment.value = true
                        } else {
                            // A crossing-above alert must be at or above the current side's price,
                            // and a crossing-below alert at or below it. Equal prices are
                            // accepted. For example, with bid 1.2000 and crossing above, a price
                            // of 1.1990 sets showAlert and blocks the send.
                            if (selectedBidAsk.intValue == 0) {
                                if (selectedSetting.intValue == 0) {
                                    if (price.value.toDouble() < item.buy.toDouble()) {
                                        showAlert.value = true
                                    } else {
                                        showAlert.value = false
                                    }
                                } else {
                                    if (price.value.toDouble() < item.ask.toDouble()) {
                                        showAlert.value = true
                                    } else {
                                        showAlert.value = false
                                    }
                                }
                            } else {
                                if (selectedSetting.intValue == 0) {
                                    if (price.value.toDouble() > item.buy.toDouble()) {
                                        showAlert.value = true
                                    } else {
                                        showAlert.value = false
                                    }
                                } else {
                                    if (price.value.toDouble() > item.ask.toDouble()) {
                                        showAlert.value = true
                                    } else {
                                        showAlert.value = false
                                    }
                                }
                            }
                            showAlertComment.value = false
                        }
                        // A message goes out only when both the price check and the comment check
                        // passed.
                        if (!showAlert.value && !showAlertComment.value) {
                            // Type 0 creates a new alert and closes the reminder. Any other type
                            // modifies the alert identified by alertID and then calls
                            // handleCallback.
                            if (type == 0) {
                                val createPriceAlertResponse = CreatePriceAlert()
                                val createPriceAlertData = CreatePriceAlertData()
                                createPriceAlertData.price = price.value
                                createPriceAlertData.type = if (selectedSetting.intValue == 0)
                                    "BID"
                                else
                                    "ASK"
                                createPriceAlertData.symbol = item.symbol
                                createPriceAlertData.commentary = comment.value
                                createPriceAlertResponse.createPriceAlert = createPriceAlertData
                                TradeUtils.Factory.sendMessage(
                                    Gson().toJson(createPriceAlertResponse).toString()
                                )
                                TradeViewModal.updateShowReminder(false)
                            } else {
                                val modifyPriceAlertResponse = ModifyPriceAlert()
                                val modifyPriceAlertData = ModifyPriceAlertData()
                                modifyPriceAlertData.price = price.value
                                modifyPriceAlertData.type = if (selectedSetting.intValue == 0)
                                    "BID"
                                else
                                    "ASK"
                                modifyPriceAlertData.alertId = alertID
                                modifyPriceAlertData.commentary = comment.value
                                modifyPriceAlertResponse.modifyPriceAlert = modifyPriceAlertData
                                TradeUtils.Factory.sendMessage(
                                    Gson().toJson(modifyPriceAlertResponse).toString()
                                )
                                handleCallback()
                            }
                        }
                    } else {
                        val message = ContextCompat.getString(TradeUtils.Factory.applicationContext, R.string.trade_internet_error)
                        Utils.Factory.showMessage(context, messages = message)
                    }
                },horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically ) {
                CustomText(
                    text = if (type == 0)
                        stringResource(R.string.trade_create_alert)
                    else
                        stringResource(R.string.trade_modify), color = AppColors.Factory.theme

                )
            }
        }
    }

}
