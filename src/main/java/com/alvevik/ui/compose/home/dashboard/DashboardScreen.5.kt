package com.alvevik.ui.compose.home.dashboard

import androidx.compose.foundation.background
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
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
import com.brilaria.socket.SocketResponse
import com.brilaria.views.authorise.portfolio.consolidateOrders
import io.ralnevik.common.animation.fadeInAnimation
import io.ralnevik.pie.PieChart
import io.ralnevik.pie.Pies
import io.ralnevik.pie.Slice
import io.ralnevik.pie.renderer.FilledSliceDrawer
import kotlin.random.Random

@Composable
fun PieChartComposable(
    appViewModel: AppViewModel,
    tradeViewModal: TradeViewModal,
    messages: MutableState<List<SocketResponse>>,
    selectedIndex: MutableState<Int>
) {
    // The animation is remembered so that recompositions driven by the collected flows do not
    // rebuild it.
    val slideAnimation = remember {
        fadeInAnimation(4000)
    }
    // Each collectAsState recomposes this chart whenever its flow emits.
    val selectAccountArray = appViewModel.globalSelectedAccount.collectAsState()
    val tradeResData = tradeViewModal.globalTradeResponse.collectAsState()
    val accountDetails = tradeViewModal.globalAccountDetails.collectAsState()
    val amountData = tradeViewModal.globalAmountData.collectAsState()

    // Seeding Random with the hash gives the same colour for the same string on every
    // recomposition, so pie and legend always agree. Two different strings may still get the same
    // or near colours.
    fun getColorForType(type: String): Color {
        // Deterministic color based on the type's hash value
        val random = Random(type.hashCode())
        return Color(random.nextInt(0, 256), random.nextInt(0, 256), random.nextInt(0, 256))
    }

  val instrumentList = TradeSingleton.getInstance().instrumentList
    System.out.println("selectedIndex ---- "+selectedIndex)
    // Map each instrument symbol to its type
    val symbolToTypeMap = instrumentList.data.instruments.associateBy({ it.mn }, { it.type })


    // Both branches yield the same shape: the legend rows, the total with cash included, and the
    // pie slices. Index 0 groups holdings by instrument type. Any other index gives one entry per
    // consolidated order symbol. The total is bound to totalValue, so every legend percentage
    // below is taken against holdings plus cash.
    val (typesWithColor, totalValue, pieList) = if(selectedIndex.value == 0) {
        // Entries whose symbol is not in the instrument list are dropped here and never counted.
        // If there is no trade data at all, the list ends up empty and only the cash slice is
        // drawn.
        val key = tradeResData.value.data?.mapNotNull {
            symbolToTypeMap[it.symbol]
        }
        val uniqueSubTypes = key?.distinct() ?: emptyList()
        val typesWithColor = uniqueSubTypes.map { type ->
            // Get all orders for this type
            val ordersForType = tradeResData.value.data?.filter { symbolToTypeMap[it.symbol] == type }

            // Each type's value is the invested amount summed over all of that type's orders,
            // priced with the live socket messages.
            val investedAmount = getInvestedAmount(ordersForType, messages, selectAccountArray.value)

            // Assign color
            val color = getColorForType(type)

            TypeWithColor(
                typeId = "",
                type = type,
                color = color,
                value = investedAmount
            )
        }
        // Step 1: Calculate total value
        val totalValue = typesWithColor.sumOf { it.value }

        // Step 2: Cash value
        val cashValue = amountData.value.balance?.toDoubleOrNull() ?: 0.0

        // Step 3: New total including cash
        val newTotal = totalValue + cashValue

        // The newTotal guard keeps slices at 0 instead of NaN when there are no holdings and no
        // cash. For example, holdings 300 and cash 100 give newTotal 400, so the slices are 75%
        // and 25%.
        val slices = typesWithColor.map { type ->
            Slice(
                if (newTotal == 0.0) 0f else ((type.value / newTotal )* 100).toFloat(),
                type.color
            )
        }
        // Step 4: Append cash slice
        val pieList = slices + Slice(
            if (newTotal == 0.0) 0f else (cashValue / newTotal * 100).toFloat(),
            AppColors.availableCash
        )
        Triple(typesWithColor, newTotal, pieList)
    }else{
        // Orders are merged with the live messages before sizing, so a symbol shows up as one row.
        val orders = consolidateOrders(tradeResData.value.data , messages.value)
        val typesWithColor = orders.mapNotNull { order ->
            val colorr = symbolToTypeMap[order.symbol]

            // Skip if no matching symbol found
            if (colorr == null) {
                null
            } else {
                val investedAmount = getInvestedAmount(listOf(order), messages, selectAccountArray.value)

                TypeWithColor(
                    typeId = "${order.symbol}",
                    type = "${order.symbol}",
                    color = getColorForType("${order.symbol}"),
                    value = investedAmount
                )
            }
        }
        // Step 1: Calculate total value
        val totalValue = typesWithColor.sumOf { it.value }

        // Step 2: Cash value
        val cashValue = amountData.value.balance?.toDoubleOrNull() ?: 0.0

        // Step 3: New total including cash
        val newTotal = totalValue + cashValue

        val slices = typesWithColor.map { type ->
            Slice(
                if (newTotal == 0.0) 0f else ((type.value / newTotal )* 100).toFloat(),
                type.color
            )
        }
        // Step 4: Append cash slice
        val pieList = slices + Slice(
            if (newTotal == 0.0) 0f else (cashValue / newTotal * 100).toFloat(),
            AppColors.availableCash
        )
        Triple(typesWithColor, newTotal, pieList)
    }
    // Pie chart followed by its legend
    Column {
        PieChart(
            Pies(data = pieList),
            modifier = Modifier
                .height(dimen_200dp),
            animation = slideAnimation, // Animation Configuration
            sliceDrawer = FilledSliceDrawer(50f), // Type Of Pie Chart
        )
        // Legend for the pie chart
        Spacer(modifier = Modifier.height(dimen_16dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimen_40dp)
                .background(AppColors.tab_background)
                .padding(horizontal = dimen_10dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CustomText(
                stringResource(R.string.type),
                Modifier.weight(1f),
                AppColors.text_faded,
                textSizeInSp = dimen_12sp,
                weight = FontWeight.W500,
                fontCustom = FontFamily(Font(R.font.inter_medium))
            )
            CustomText(
                stringResource(R.string.value),
                Modifier.weight(.5f),
                AppColors.text_faded,
                textSizeInSp = dimen_12sp,
                weight = FontWeight.W500,
                fontCustom = FontFamily(Font(R.font.inter_medium)),
                textAlign = TextAlign.Center
            )
            CustomText(
                stringResource(R.string.percentage),
                Modifier.weight(.5f),
                AppColors.text_faded,
                textSizeInSp = dimen_12sp,
                weight = FontWeight.W500,
                fontCustom = FontFamily(Font(R.font.inter_medium)),
                textAlign = TextAlign.End
            )
        }



        // This is parsed the same way as cashValue. A missing or non-numeric balance counts as 0.
        val totalCash = amountData.value.balance?.toDoubleOrNull() ?: 0.00

        // totalValue already includes cash, so it is zero only when both cash and holdings are
        // zero. For example, cash 100 out of a total of 400 shows "25.00".
        val percentageCash =
        // Avoid division by zero
            if (totalValue == 0.0) "0.00" else String.format(
                "%.2f",
                (totalCash / totalValue) * 100
            )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimen_40dp)
                .padding(horizontal = dimen_10dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Available Cash
            Box(
                modifier = Modifier
                    .size(dimen_10dp)
                    .background(
                        color = AppColors.availableCash,
                        shape = RoundedCornerShape(dimen_50dp)
                    )
            )
            Spacer(Modifier.width(dimen_5dp))
            CustomText(
                stringResource(R.string.available_cash),
                Modifier.weight(.8f),
                AppColors.text_heading,
                textSizeInSp = dimen_14sp,
                weight = FontWeight.W600,
                fontCustom = FontFamily(Font(R.font.inter_semibold))
            )

            CustomText(
                amountData.value.balance + " " + Utils.getCurrencySymbol(accountDetails.value.data?.accountCurrency ?: ""),
                Modifier.weight(.8f),
                AppColors.text_heading,
                textSizeInSp = dimen_14sp,
                weight = FontWeight.W400,
                fontCustom = FontFamily(Font(R.font.inter_regular)),
                textAlign = TextAlign.Center
            )

            // Percentage
            CustomText(
                "$percentageCash%",
                Modifier.weight(.4f),
                AppColors.text_heading,
                textSizeInSp = dimen_14sp,
                weight = FontWeight.W400,
                fontCustom = FontFamily(Font(R.font.inter_regular)),
                textAlign = TextAlign.End
            )
        }

        typesWithColor.forEach { type ->
            val typeValue = type.value
            // This divides by the same cash-inclusive total as the pie, so the type rows plus the
            // cash row add up to about 100% once rounded to two decimals.
            val percentage = if (totalValue == 0.0) "0.00" else String.format("%.2f", (typeValue / totalValue) * 100)

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimen_40dp)
                    .padding(horizontal = dimen_10dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Colored Box
                Box(
                    modifier = Modifier
                        .size(dimen_10dp)
                        .background(color = type.color, shape = RoundedCornerShape(dimen_50dp))
                )
                Spacer(Modifier.width(dimen_5dp))

                CustomText(
                    type.type,
                    Modifier.weight(.8f),
                    AppColors.text_heading,
                    textSizeInSp = dimen_14sp,
                    weight = FontWeight.W600,
                    fontCustom = FontFamily(Font(R.font.inter_semibold))
                )

                CustomText(
                    "${type.value}${Utils.getCurrencySymbol(accountDetails.value.data?.accountCurrency ?: "")}",
                    Modifier.weight(.8f),
                    AppColors.text_heading,
                    textSizeInSp = dimen_14sp,
                    weight = FontWeight.W400,
                    fontCustom = FontFamily(Font(R.font.inter_regular)),
                    textAlign = TextAlign.Center
                )

                CustomText(
                    "$percentage%",
                    Modifier.weight(.4f),
                    AppColors.text_heading,
                    textSizeInSp = dimen_14sp,
                    weight = FontWeight.W400,
                    fontCustom = FontFamily(Font(R.font.inter_regular)),
                    textAlign = TextAlign.End
                )
            }
        }

    }
}
