/*
 * Shows the details of one closed trade from the portfolio history as a scrollable bottom sheet,
 * reading every value straight from historyData. The rows from top to bottom are the symbol with a
 * side-colored bar and the quantity, then SL, TP and swap, then trade id, open time and
 * commission, then the open and close prices with the net result. A button at the end hands the
 * symbol to handleDismiss, stores it as the selected symbol in TradeSingleton and navigates to the
 * "Charts" route. No state is held here; each recomposition re-reads historyData.
 */
package com.brilaria.components.bottom_sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.brilaria.R
import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.CustomText
import com.brilaria.models.response.PortfolioHistoryData
import com.brilaria.socket.SocketResponse
import com.brilaria.ui.theme.*
import com.brilaria.utils.Utils

import kotlin.math.abs

@Composable
fun HistoryBottomSheet(
    navController: NavController,
    modal: TradeViewModal,
    historyData: PortfolioHistoryData,
    messages: MutableState<List<SocketResponse>>,
    handleDismiss: (String) -> Unit
) {
    // The bottom inset of the navigation bar is turned into a padding value once here. It is
    // applied only to the button row at the end of the sheet, so the button stays above the system
    // navigation bar.
    val windowInsets = WindowInsets.navigationBars
    val bottomPadding = windowInsets.asPaddingValues().calculateBottomPadding()
    val rightArrowIcon = painterResource(id = R.mipmap.right_arrow)
    // The context is read here because Utils.getTimeZoneFormattedVal needs it when the open time
    // is formatted further down.
    val context = LocalContext.current

    // Read once here for the colored bar only. The quantity row further down reads
    // historyData.side again under its own local name.
    val side = historyData?.side
    val symbol = historyData?.symbol

    // The outer column scrolls vertically, so on a short screen the rows stay reachable instead of
    // being cut off. It also sets the sheet background and the 24dp side margin for every row.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .background(AppColors.Factory.bottomSheetBackground)
            .padding(horizontal = dimen_24dp, vertical = 0.dp)
            .verticalScroll(rememberScrollState())
    ) {
        Column(
            modifier = Modifier
                .wrapContentHeight()

        ) {
            //side symbol qty
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // The left and right Rows each take weight 1f, so the symbol block and the
                // side/quantity text split the width evenly.
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Draws a 3dp by 20dp bar. A side of 0 picks the sell color; any other value,
                    // or a null side, picks the buy color.
                    val border = 3.dp
                    val borderHeight = 20.dp
                    Box(
                        modifier = Modifier
                            .padding(top = 0.dp)
                            .width(border)
                            .height(borderHeight)
                            .background(if (side?.toInt() == 0) colorResource(R.color.sell_background_dark) else colorResource(R.color.buy_background_dark))
                    )

                    Row(
                        modifier = Modifier.padding(start = dimen_5dp),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The symbol is split on "." and shown in two sizes. For "EURUSD.pro" the
                        // large text is "EURUSD"; a symbol without a dot is shown whole.
                        symbol?.let {
                            val symbol = it.split(".")[0]
                            CustomText(
                                text = symbol,
                                fontColor = AppColors.Factory.text_heading,
                                fontSize = dimen_22sp,
                                fontWeight = FontWeight.W600,
                                fontFamily = FontFamily(Font(R.font.inter_semibold)),
                            )
                        }
                        // The smaller suffix is "." plus the second dot-separated part, so
                        // "EURUSD.pro" shows ".pro". A symbol without a dot gives an empty string,
                        // and for "A.B.C" only ".B" is shown.
                        symbol?.let {
                            CustomText(
                                text = if (it.contains(".")) "." + it.split(".")[1] else "",
                                modifier = Modifier.padding(top = dimen_2dp),
                                fontColor = AppColors.Factory.text_heading,
                                fontSize = dimen_12sp,
                                fontWeight = FontWeight.W600,
                                fontFamily = FontFamily(Font(R.font.inter_semibold)),
                            )
                        }
                    }

                }
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.End
                ) {
                    // The quantity is converted to Double and passed with the symbol to
                    // Utils.getLotSize. If either the quantity or the symbol is null, qty stays
                    // null.
                    val qty = historyData?.quantity?.toDouble()?.let {
                        symbol?.let { it1 ->
                            Utils.getLotSize(it, it1)
                        }
                    }
                    // This local shadows the outer side. A side of 0 selects the sell label with
                    // ":" appended; anything else, including null, selects the buy label.
                    val side: String =
                        if (historyData.side?.toInt() == 0) stringResource(R.string.trade_sell) + ":" else stringResource(
                            R.string.trade_buy
                        )
                    // String interpolation prints a null qty as the text "null". For example, the
                    // buy label followed by " 0.5" is shown when getLotSize returns 0.5.
                    val sideText = "$side $qty"
                    CustomText(
                        text = sideText,
                        fontColor = AppColors.Factory.text_heading,
                        fontSize = dimen_20sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                    )
                }
            }
            //sl tp swap
            Spacer(
                modifier = Modifier.height(
                    dimen_24dp
                )
            )
            // The SL and TP pair sits in a Row with weight 1f. The swap Row has no weight, so it
            // keeps its natural width at the right end.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The SL and TP labels use the faded color with ":" appended, and the
                        // value beside each uses the heading color. This matches the other
                        // label/value pairs.
                        CustomText(
                            text = stringResource(R.string.trade_sl) + ":",
                            fontColor = AppColors.Factory.text_faded,
                            fontSize = dimen_16sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                        )
                        CustomText(
                            text = "0.0",
                            fontColor = AppColors.Factory.text_heading,
                            fontSize = dimen_16sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                        )
                    }

                    Spacer(modifier = Modifier.width(dimen_10dp))
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        CustomText(
                            text = stringResource(R.string.trade_tp) + ":",
                            fontColor = AppColors.Factory.text_faded,
                            fontSize = dimen_16sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                        )
                        CustomText(
                            text = "0.0",
                            fontColor = AppColors.Factory.text_heading,
                            fontSize = dimen_16sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                        )
                    }
                }
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.End
                ) {
                    CustomText(
                        text = stringResource(R.string.trade_swap) + ":",
                        fontColor = AppColors.Factory.text_faded,
                        fontSize = dimen_16sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                    )
                    // Interest is interpolated as it is, with no rounding or sign handling. A null
                    // value would show as "null".
                    CustomText(
                        text = "${historyData?.interest}",
                        fontColor = AppColors.Factory.text_heading,
                        fontSize = dimen_16sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                    )
                }
            }

            //Trad_Id  dateTime and Comm
            Spacer(
                modifier = Modifier.height(
                    dimen_24dp
                )
            )
            // SpaceBetween pushes the trade id and time group to the left and the commission to
            // the right edge, without weights.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Row(
                        modifier = Modifier.wrapContentHeight(),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Row(
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            CustomText(
                                text = stringResource(R.string.trade_id),
                                fontColor = AppColors.Factory.text_faded,
                                fontSize = dimen_16sp,
                                fontWeight = FontWeight.W500,
                                fontFamily = FontFamily(Font(R.font.inter_medium)),
                            )
                            // The trailing ", " separates the trade id from the open time that
                            // follows in the same group.
                            CustomText(
                                text = "${historyData?.tradeID}, ",
                                fontColor = AppColors.Factory.text_heading,
                                fontSize = dimen_16sp,
                                fontWeight = FontWeight.W500,
                                fontFamily = FontFamily(Font(R.font.inter_medium)),
                            )
                        }
                    }
                    // This Row has a fixed height of 25dp, so the date text is clipped to that
                    // height rather than growing the row.
                    Row(
                        modifier = Modifier.height(25.dp),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The open time goes through Utils.getTimeZoneFormattedVal with the
                        // pattern "dd/MM/yy  HH:mm:ss", which has two spaces between date and
                        // time. If openTime is null, or the formatter returns null, no text is
                        // drawn here.
                        Row(
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            (historyData.openTime?.let {
                                Utils.getTimeZoneFormattedVal(
                                    context,
                                    it,
                                    "dd/MM/yy  HH:mm:ss"
                                )
                            })?.let {
                                CustomText(
                                    text = it,
                                    fontColor = AppColors.Factory.text_faded,
                                    fontSize = dimen_16sp,
                                    fontWeight = FontWeight.W500,
                                    fontFamily = FontFamily(
                                        Font(R.font.inter_medium)
                                    ),
                                )
                            }
                        }
                    }
                }
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.End
                ) {
                    // The commission value is shown raw, sign included. The net figure in the
                    // badge below uses its absolute value instead.
                    CustomText(
                        text = stringResource(R.string.trade_comm) + ": ",
                        fontColor = AppColors.Factory.text_faded,
                        fontSize = dimen_16sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                    )
                    CustomText(
                        text = "${historyData?.commission}",
                        fontColor = AppColors.Factory.text_heading,
                        fontSize = dimen_16sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                    )
                }
            }
            //openClosePrice profitLoss

            Spacer(
                modifier = Modifier.height(
                    dimen_24dp
                )
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The open price and close price are interpolated directly, with no
                    // formatting, on either side of a tinted arrow.
                    CustomText(
                        text = "${historyData?.openPrice}",
                        fontColor = AppColors.Factory.text_heading,
                        fontSize = dimen_22sp,
                        fontWeight = FontWeight.W600,
                        fontFamily = FontFamily(Font(R.font.inter_semibold)),
                    )
                    Spacer(
                        modifier = Modifier.width(
                            dimen_5dp
                        )
                    )
                    // The arrow image is loaded again here, and ColorFilter.tint recolors it with
                    // the default icon color so it matches the theme.
                    Image(
                        painterResource(id = R.mipmap.right_arrow),
                        contentDescription = stringResource(R.string.trade_content_description),
                        colorFilter = ColorFilter.tint(AppColors.Factory.icons_default)
                    )
                    Spacer(
                        modifier = Modifier.width(
                            dimen_5dp
                        )
                    )
                    CustomText(
                        text = "${historyData?.closePrice}",
                        fontColor = AppColors.Factory.text_heading,
                        fontSize = dimen_22sp,
                        fontWeight = FontWeight.W600,
                        fontFamily = FontFamily(Font(R.font.inter_semibold)),
                    )
                }
                // The badge is fixed at 32dp by 80dp with rounded corners. Its color comes only
                // from the sign of the gross profitLoss: below 0 gives the loss color, and 0 or
                // above gives the profit color.
                Row(
                    modifier = Modifier
                        .height(
                            dimen_32dp
                        )
                        .width(
                            dimen_80dp
                        )
                        .clip(RoundedCornerShape(dimen_8dp))
                        .background(
                            if (historyData.profitLoss < 0f) AppColors.Factory.text_loss else AppColors.Factory.text_profit
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    // Net result after commission and swap
                    val profitLoss =
                        historyData.profitLoss - abs(historyData.commission) - abs(historyData.interest)
                    // The net value is handed to Utils.formatNumber with 2. For example, a
                    // profitLoss of 12.5, a commission of -1.2 and an interest of 0.3 give 12.5 -
                    // 1.2 - 0.3 = 11.0 before formatting.
                    CustomText(
                        text = Utils.formatNumber(profitLoss.toDouble(), 2),
                        fontColor = AppColors.Factory.whites_default,
                        fontSize = dimen_16sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                    )
                }
            }
            //button place New Order
            Spacer(modifier = Modifier.height(dimen_24dp))
            // bottomPadding from the navigation-bar insets is applied here so the button clears
            // the system navigation bar.
            Row(
                modifier = Modifier.padding(bottom = bottomPadding),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // The button fills the row through weight 1f and is 56dp tall. The primary button
                // color is drawn inside a shape with 8dp corners.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .height(dimen_56dp)
                        .background(
                            AppColors.Factory.button_primary_button,
                            shape = RoundedCornerShape(
                                dimen_8dp
                            )
                        )
                        .clickable {
                            // handleDismiss runs first, and only when the symbol is non-null. The
                            // selected symbol is then written to TradeSingleton before navigating
                            // to "Charts". Because the symbol is stored before the navigate call,
                            // it is already set when the navigation to "Charts" starts.
                            historyData.symbol?.let { handleDismiss(it) }
                            TradeSingleton.getInstance()
                                .selectedSymbol = historyData?.symbol!!
                            navController.navigate("Charts")
                        },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    // The label uses the primary-button text color and the semibold font. This
                    // sets it apart from the medium-weight value rows above.
                    CustomText(
                        text = stringResource(R.string.trade_place_new_order),
                        fontColor = AppColors.Factory.text_primary_button,
                        fontSize = dimen_16sp,
                        fontWeight = FontWeight.W600,
                        fontFamily = FontFamily(Font(R.font.inter_semibold)),
                    )
                }
            }
        }
    }

}
