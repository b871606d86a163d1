/*
 * Renders one tappable row for a symbol in a selection list: a check image, the symbol, its order
 * count and a formatted profit-or-loss figure. Tapping the row adds or removes the symbol in the
 * caller-owned set held by selectedSymbols. The caller then passes the new isSelected value on the
 * next composition. The row only reads pnl, minusSign and accountDetails, and the number pattern
 * follows the account currency.
 */
package com.brilaria.components.bottom_sheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.brilaria.R
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.CustomText
import com.brilaria.models.response.AccountBalanceResponse
import com.brilaria.models.response.OrderData
import com.brilaria.ui.theme.dimen_16dp
import com.brilaria.ui.theme.dimen_16sp
import com.brilaria.ui.theme.dimen_18sp
import com.brilaria.ui.theme.dimen_24dp
import com.brilaria.ui.theme.dimen_32dp

import java.text.DecimalFormat

import kotlin.jvm.internal.Ref

/**
 * isSelected is fixed for each instance; a selection change only shows once the caller builds the
 * row with the updated flag.
 */
internal class CloseAllProfitableAndLosingItem(
    private val isSelected: Boolean,
    private val symbol: String,
    private val selectedSymbols: MutableState<Set<String>>,
    private val selectedPainter: Painter,
    private val unselectedPainter: Painter,
    private val symbolOrders: List<OrderData>,
    private val pnl: Ref.DoubleRef,
    private val minusSign: String,
    private val accountDetails: State<AccountBalanceResponse>,
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
    ) {
        // The click lambda is remembered with isSelected and symbol as keys, so it is rebuilt when
        // either changes; without those keys it would keep an old isSelected and keep adding, or
        // keep removing, the same symbol.
        Row(
            Modifier.fillMaxWidth().height(dimen_32dp).clickable(
                interactionSource = remember {
                    // Remembered so the same interaction source survives recomposition; with
                    // indication set to null, taps show no ripple.
                    MutableInteractionSource()
                },
                indication = null,
                onClick = remember(isSelected, symbol) {
                    {
                        // Toggles this symbol in the selection
                        selectedSymbols.value =
                            if (isSelected) selectedSymbols.value.minus(symbol) else selectedSymbols.value.plus(
                                symbol
                            )
                    }
                },
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The content description is the same text whether or not the row is selected.
            Image(
                if (isSelected) selectedPainter else unselectedPainter,
                "warning",
                Modifier.size(dimen_24dp),
            )
            CustomText(
                symbol,
                Modifier.padding(start = dimen_16dp),
                AppColors.Factory.text_heading,
                dimen_18sp,
                FontWeight.W400,
                FontFamily(Font(R.font.inter_regular)),
            )
            Spacer(Modifier.width(dimen_24dp))
            // Shows the raw list size, so two orders read "2 Trades" and one reads "1 Trades".
            CustomText(
                "${symbolOrders.size} Trades",
                color = AppColors.Factory.text_faded,
                fontSize = dimen_16sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
            )
            // Weighted spacer takes the leftover width, pushing the figure to the right edge.
            Spacer(Modifier.weight(1.0f))
            // BTC accounts show up to eight decimals
            if (accountDetails.value.data?.accountCurrency == "BTC") {
                "#.########"
            } else {
                "#.##"
            }.let {
                // DecimalFormat drops trailing zeros, so with "#.##" 12.3456 becomes "12.35" and
                // 5.0 becomes "5"; minusSign is placed before the formatted text.
                DecimalFormat(it).format(pnl.element).let {
                    "$minusSign$it".let {
                        // Only a value above zero gets the profit color; zero and negative values
                        // use the loss color.
                        CustomText(
                            it,
                            color = if (pnl.element > 0.0) {
                                AppColors.Factory.text_profit
                            } else {
                                AppColors.Factory.text_loss
                            },
                            fontSize = dimen_16sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                        )
                    }
                }
            }
        }
    }
}
