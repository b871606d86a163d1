package com.alvevik.ui.compose.home.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alvevik.R
import com.alvevik.application.AppViewModel
import com.alvevik.components.color.AppColors
import com.alvevik.components.text.CustomText
import com.alvevik.ui.theme.dimen_10dp
import com.alvevik.ui.theme.dimen_12sp
import com.alvevik.ui.theme.dimen_14sp
import com.alvevik.ui.theme.dimen_16dp
import com.alvevik.ui.theme.dimen_200dp
import com.alvevik.ui.theme.dimen_40dp
import com.alvevik.ui.theme.dimen_50dp
import com.alvevik.ui.theme.dimen_5dp
import com.alvevik.utils.Utils
import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal
import com.brilaria.models.response.AccountData
import com.brilaria.socket.SocketResponse
import io.ralnevik.common.animation.fadeInAnimation
import io.ralnevik.pie.PieChart
import io.ralnevik.pie.Pies
import io.ralnevik.pie.Slice
import io.ralnevik.pie.renderer.FilledSliceDrawer
import java.util.Locale
import kotlin.random.Random

@Composable
fun PieChartComposable_(
    appViewModel: AppViewModel,
    tradeViewModal: TradeViewModal,
    messages: MutableState<List<SocketResponse>>,
    selectedIndex: Int
) {
    // Remembered so the fade-in spec is created once and not rebuilt on every recomposition.
    val animationSpec = remember {
        fadeInAnimation(4000)
    }
    // The collected states make this composable recompose when the account, open trades, account
    // details or amounts change.
    val globalSelectedAccount = appViewModel.globalSelectedAccount.collectAsState()
    val tradeResponse by appViewModel.globalTradeResponse.collectAsState()

    // instrument name -> instrument type
    val typeMap = TradeSingleton.getInstance().instrumentList.data.instruments.associate { it.mn to it.type }

    val accountDetails by tradeViewModal.globalAccountDetails.collectAsState()
    val amountDetails = tradeViewModal.globalAmountData.collectAsState()

    // Stable colour per type, seeded by the type name
    fun colorForType(type: String): Color {
        // Seeding Random with the type's hash gives the same colour for a type on every
        // recomposition. This keeps the slice and its legend dot the same colour. Different types
        // can still get equal or similar colours.
        val random = Random(type.hashCode())
        return Color(
            random.nextInt(256),
            random.nextInt(256),
            random.nextInt(256)
        )
    }

    // Each instrument type appears once, in the order its first open trade appears. Trades whose
    // symbol is not in the instrument list are dropped. Null trade data gives an empty list, so
    // only the cash slice is drawn.
    val openTypes = tradeResponse.data
        ?.mapNotNull { typeMap[it.symbol] }
        ?.distinct()
        ?: emptyList()


    // The cast requires the selected account to be an AccountData. A null or any other value
    // throws here.
    val typeList: List<TypeWithColor> = openTypes.map { type ->
        TypeWithColor(
            id = "",
            type = type,
            color = colorForType(type),
            value = getInvestedAmount(
                openTrades = tradeResponse.data?.filter { typeMap[it.symbol] == type },
                messages = messages,
                globalSelectedAccount = globalSelectedAccount.value as AccountData
            )
        )
    }

    val totalInvested = typeList.sumOf { it.value }
    val balance = amountDetails.value.balance?.toDoubleOrNull() ?: 0.0
    // The total is the invested amount plus the cash balance. Example: 300 invested and a balance
    // of 700 give 1000, so the type slices total 30% and cash takes 70%. A balance that fails to
    // parse counts as 0.
    val startingBalance = totalInvested + balance

    val updatedSlices = typeList.map { typeItem ->
        val percent = ((typeItem.value / startingBalance) * 100).toFloat()
        Slice(percent, typeItem.color)
    }


    // Balance is trimmed before parsing. A zero total gives a 0% cash slice instead of a division
    // by zero. An unparseable or null balance also gives 0%.
    val balancePercent = amountDetails.value.balance?.trim()?.toString()?.toDoubleOrNull()
        ?.takeIf { startingBalance != 0.0 }
        ?.let { (it / startingBalance * 100).toFloat() } ?: 0.0f

    // The cash slice always comes after the type slices, so it is drawn last.
    val sliceList = updatedSlices + Slice(balancePercent, AppColors.availableCash)



    //Pie chart
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Slices are given as percentages of the total, and the cash slice fills the remainder.
        PieChart(
            pies = Pies(data = sliceList),
            modifier = Modifier
                .height(dimen_200dp),
            animation = animationSpec,
            sliceDrawer = FilledSliceDrawer(sliceThickness = 50f)
        )

        Spacer(modifier = Modifier.height(dimen_16dp))


        //Pie Table title row
        Row(
            modifier = Modifier
                .height(dimen_40dp)
                .fillMaxWidth()
                .background(AppColors.tab_background)
                .padding(horizontal = dimen_10dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CustomText(
                text = stringResource(R.string.type),
                modifier = Modifier.Companion.weight(1f),
                textColor = AppColors.text_faded,
                textSize = dimen_12sp,
                textWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.inter_medium))
            )
            CustomText(
                text = stringResource(R.string.value),
                modifier = Modifier.weight(0.5f),
                textColor = AppColors.text_faded,
                textSize = dimen_12sp,
                textWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                textAlign = TextAlign.Center
            )
            CustomText(
                text = stringResource(R.string.percentage),
                modifier = Modifier.weight(0.5f),
                textColor = AppColors.text_faded,
                textSize = dimen_12sp,
                textWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                textAlign = TextAlign.End
            )

        }

        //Pie Table  Available Cash Row
        Row(
            modifier = Modifier
                .height(dimen_40dp)
                .fillMaxWidth()

                .padding(horizontal = dimen_10dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // An empty-text CustomText serves as a 10dp legend dot. The 50dp corner radius is
            // larger than half its size, which rounds it into a circle.
            CustomText(
                text = "",
                modifier = Modifier
                    .background(
                        AppColors.availableCash,
                        shape = RoundedCornerShape(dimen_50dp)
                    )
                    .size(dimen_10dp),
                textSize = dimen_14sp,
                textWeight = FontWeight.W600,
                fontFamily = FontFamily(Font(R.font.inter_semibold))
            )
            Spacer(modifier = Modifier.width(dimen_5dp))
            CustomText(
                text = stringResource(R.string.available_cash),
                modifier = Modifier.weight(0.8f),
                textColor = AppColors.text_heading,
                textSize = dimen_14sp,
                textWeight = FontWeight.W600,
                fontFamily = FontFamily(Font(R.font.inter_semibold))
            )
            // Shows the balance string as received, followed by the symbol for the account
            // currency. The currency code is empty when the account details have no data.
            CustomText(
                text = "${amountDetails.value.balance} ${
                    Utils.getCurrencySymbol(
                        accountDetails.data?.accountCurrency ?: ""
                    )
                }",
                modifier = Modifier.Companion.weight(0.8f),
                textColor = AppColors.text_heading,
                textSize = dimen_14sp,
                textWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                textAlign = TextAlign.Center
            )
            val balanceValue = amountDetails.value.balance
            // The percentage is formatted with Locale.US so the decimal separator is always a dot.
            // The result is parsed back with toFloat, which would throw on a comma from other
            // locales. Example: 700 / 1000 * 100 gives "70.00", which becomes 70.0 and shows as
            // "70.0%". A null balance shows "0.0%".
            CustomText(
                text = "${
                    if (balanceValue == null) {
                        0.0f
                    } else {
                        balanceValue.trim()
                            .toString()
                            .toDoubleOrNull()
                            ?.takeIf { startingBalance != 0.0 }
                            ?.let { "%.2f".format(Locale.US, it / startingBalance * 100).toFloat() }
                            ?: 0.0f
                    }
                }%",
                modifier = Modifier.Companion
                    .weight(0.4f),
                textColor = AppColors.text_heading,
                textSize = dimen_14sp,
                textWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                textAlign = TextAlign.End
            )

        }

        //Pie Table Open Trades type wise Row
        openTypes.forEach { typeItem ->

            val investedAmount = getInvestedAmount(
                openTrades = tradeResponse.data?.filter { typeMap[it.symbol] == typeItem },
                messages = messages,
                globalSelectedAccount = globalSelectedAccount.value as AccountData
            )

            println("result ---  $investedAmount")

            // Uses the same seeded colour as this type's pie slice, so the row matches the chart.
            val orderDataSliceColor = colorForType(typeItem)

            Row(
                modifier = Modifier
                    .height(dimen_40dp)
                    .fillMaxWidth()
                    .padding(horizontal = dimen_10dp, vertical = 0.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Legend dot for this type, drawn the same way as the cash dot.
                CustomText(
                    text = "",
                    modifier = Modifier
                        .background(orderDataSliceColor, shape = RoundedCornerShape(dimen_50dp))
                        .size(dimen_10dp),
                    textColor = AppColors.text_heading,
                    textSize = dimen_14sp,
                    textWeight = FontWeight.W600,
                    fontFamily = FontFamily(Font(R.font.inter_semibold))
                )
                Spacer(modifier = Modifier.width(dimen_5dp))
                CustomText(
                    text = typeItem,
                    modifier = Modifier.weight(0.8f),
                    textColor = AppColors.text_heading,
                    textSize = dimen_14sp,
                    textWeight = FontWeight.W600,
                    fontFamily = FontFamily(Font(R.font.inter_semibold)),
                )
                CustomText(
                //for type, open trade amount.
                text = "$investedAmount ${"USD"}",
                modifier = Modifier.weight(0.8f),
                textColor = AppColors.text_heading,
                textSize = dimen_14sp,
                textWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                textAlign = TextAlign.Center
                )

                //share of this type in the total, as a percentage
                CustomText(
                    text = "${"%.2f".format(Locale.US, (investedAmount / startingBalance) * 100).toFloat()}%",
                    modifier = Modifier.weight(0.4f),
                    textColor = AppColors.text_heading,
                    textSize = dimen_14sp,
                    textWeight = FontWeight.W400,
                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                    textAlign = TextAlign.End
                )
            }

        }

    }
}
