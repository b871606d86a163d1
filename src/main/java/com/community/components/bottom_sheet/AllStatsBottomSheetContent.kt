/*
 * Builds the fixed body of a bottom sheet that lists trading statistics as label and value rows
 * inside a scrolling column. Every label and figure is a string literal, so the composable takes
 * no parameters and keeps no state except its remembered scroll position. Nearly every row follows
 * one pattern: a medium-weight label at the start, a Spacer weighted 1f that takes all leftover
 * width, and a bold value pushed to the far end. Three 1dp divider lines split the list into a
 * two-column profit summary with performance figures, account amounts, and trade activity. Each
 * ZuluText call passes its full styling itself, so a style change has to be repeated at every
 * call.
 */
package com.community.components.bottom_sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.community.R
import com.community.components.colors.AppColors
import com.community.components.text.ZuluText
import com.community.ui.theme.dimen_13sp
import com.community.ui.theme.dimen_14dp
import com.community.ui.theme.dimen_14sp
import com.community.ui.theme.dimen_15sp
import com.community.ui.theme.dimen_16dp
import com.community.ui.theme.dimen_18dp
import com.community.ui.theme.dimen_18sp
import com.community.ui.theme.dimen_1dp
import com.community.ui.theme.dimen_20dp
import com.community.ui.theme.dimen_20sp
import com.community.ui.theme.dimen_24dp
import com.community.ui.theme.dimen_30dp

/**
 * Emits the whole sheet body in one call and reads no observable state besides the scroll state.
 * Every recomposition therefore draws the same text. The internal modifier limits callers to this
 * module.
 */
@Composable
internal fun AllStatsBottomSheetContent() {
    // Modifier order matters here. height(700.dp) comes before verticalScroll, so the visible area
    // is fixed at 700dp and any taller content scrolls instead of growing. padding(dimen_16dp)
    // follows the scroll modifier, so the inset belongs to the scrolled content and moves with it.
    // background comes last, so it fills only the area inside that inset. rememberScrollState
    // starts at offset 0 and keeps the offset across recompositions.
    Column(
        Modifier
            .fillMaxWidth()
            .height(700.dp)
            .verticalScroll(rememberScrollState())
            .padding(dimen_16dp)
            .background(color = AppColors.Factory.background)
    ) {
        // Sheet title. It uses dimen_18sp with inter_medium at W600, and maxLines = 1 keeps it to
        // one line.
        ZuluText(
            text = "All Stats",
            color = AppColors.Factory.primary_dark,
            fontSize = dimen_18sp,
            fontFamily = FontFamily(font = Font(R.font.inter_medium)),
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.W600,
            maxLines = 1
        )
        // The timestamp is a fixed literal, not read from a clock or passed in, so it shows the
        // same text every time the sheet is drawn.
        ZuluText(
            text = "Last Updated: 2024-04-26 06:13:53",
            color = AppColors.Factory.oxford_blue_80,
            fontSize = dimen_13sp,
            fontFamily = FontFamily(font = Font(R.font.inter_medium)),
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.W500,
            maxLines = 1
        )
        // Builds a divider from a Spacer. padding wraps the modifiers after it, so
        // height(dimen_1dp) and background apply only to the inner strip. The result is a
        // dimen_1dp colored line with dimen_14dp of empty space above and below it, for a total
        // height of 2 × dimen_14dp + dimen_1dp. Putting background before padding would color the
        // whole gap instead.
        Spacer(
            modifier = Modifier
                .padding(vertical = dimen_14dp)
                .fillMaxWidth()
                .height(dimen_1dp)
                .background(AppColors.Factory.spaceColor)
        )
        // First of two stacked rows that form the two-column summary. This row holds the figures
        // and the next row holds their labels, so each figure sits directly above its label.
        // Arrangement.Start has no visible effect because the weighted spacer takes all free
        // space.
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Summary figures are larger than the later values: dimen_20sp with inter_bold at
            // W700, colored with system_profit_green_100.
            ZuluText(
                text = "45.26%",
                color = AppColors.Factory.system_profit_green_100,
                fontSize = dimen_20sp,
                fontFamily = FontFamily(font = Font(R.font.inter_bold)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W700,
                maxLines = 1
            )
            // This Spacer is the only weighted child. Row first measures the two texts at their
            // own width, then gives the spacer whatever is left, which pushes the second text to
            // the right edge. For example, a 328dp-wide row with texts 60dp and 70dp wide gives
            // the spacer 198dp. If the texts together fill the row, the spacer gets 0.
            Spacer(Modifier.weight(1f))
            // The right column lines up by its right edge, not its centre. This figure and the
            // wider "Monthly Profit (%)" label below both end at the row's end but start at
            // different points.
            ZuluText(
                text = "152.36%",
                color = AppColors.Factory.system_profit_green_100,
                fontSize = dimen_20sp,
                fontFamily = FontFamily(font = Font(R.font.inter_bold)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W700,
                maxLines = 1
            )
        }

        // Label row for the figures above. It has no top padding, so it sits directly under them,
        // and its identical weighted spacer keeps each label under its own figure.
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Summary labels use oxford_blue_90, one step darker than the oxford_blue_80 used by
            // the single-row labels further down.
            ZuluText(
                text = "Daily Profit (%)",
                color = AppColors.Factory.oxford_blue_90,
                fontSize = dimen_14sp,
                fontFamily = FontFamily(font = Font(R.font.inter_medium)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W500,
                maxLines = 1
            )
            // Same role as the spacer in the figure row. Because both rows use this layout, the
            // left texts share a start edge and the right texts share an end edge.
            Spacer(Modifier.weight(1f))
            ZuluText(
                text = "Monthly Profit (%)",
                color = AppColors.Factory.oxford_blue_90,
                fontSize = dimen_14sp,
                fontFamily = FontFamily(font = Font(R.font.inter_medium)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W500,
                maxLines = 1
            )
        }

        // Additional statistics
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = dimen_30dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // From here each row shows a single label and value. Labels use dimen_14sp at W500 and
            // values use dimen_15sp at W600. This row's dimen_30dp top padding separates the
            // single rows from the two-column summary.
            ZuluText(
                text = "Growth(%)",
                color = AppColors.Factory.oxford_blue_80,
                fontSize = dimen_14sp,
                fontFamily = FontFamily(font = Font(R.font.inter_medium)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W500,
                maxLines = 1
            )
            // Takes all width between label and value. Every later row repeats this three-child
            // layout.
            Spacer(Modifier.weight(1f))
            // Neutral values use oxford_blue_100, while their labels use the lighter
            // oxford_blue_80.
            ZuluText(
                text = "312.56%",
                color = AppColors.Factory.oxford_blue_100,
                fontSize = dimen_15sp,
                fontFamily = FontFamily(font = Font(R.font.inter_bold)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W600,
                maxLines = 1
            )
        }
        // The gap is top padding on the Row itself. Each row therefore controls its own distance
        // from the element above it, and the last row of a group adds nothing below.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = dimen_20dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The label text, including the "(%)" unit marker, is passed exactly as written. No
            // unit is added elsewhere.
            ZuluText(
                text = "Avg Profit(%)",
                color = AppColors.Factory.oxford_blue_80,
                fontSize = dimen_14sp,
                fontFamily = FontFamily(font = Font(R.font.inter_medium)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W500,
                maxLines = 1
            )
            // Pushes the value to the end, the same as the other rows.
            Spacer(Modifier.weight(1f))
            // The value already includes its percent sign and two decimals, because this
            // composable does no number formatting.
            ZuluText(
                text = "1.17%",
                color = AppColors.Factory.oxford_blue_100,
                fontSize = dimen_15sp,
                fontFamily = FontFamily(font = Font(R.font.inter_bold)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W600,
                maxLines = 1
            )
        }
        // Uses dimen_20dp spacing like the row above, which keeps the performance rows evenly
        // spaced.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = dimen_20dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Label for the longest value in this group.
            ZuluText(
                text = "Max Drawdown(%)",
                color = AppColors.Factory.oxford_blue_80,
                fontSize = dimen_14sp,
                fontFamily = FontFamily(font = Font(R.font.inter_medium)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W500,
                maxLines = 1
            )
            // Row measures unweighted children in order. The label gets its width first, the value
            // gets what remains, and this spacer gets the rest.
            Spacer(Modifier.weight(1f))
            // Combines a dollar amount in parentheses and a percentage in one string. With
            // maxLines = 1 it stays on a single line within whatever width the label leaves.
            ZuluText(
                text = "($6465.90) 37.70%",
                color = AppColors.Factory.oxford_blue_100,
                fontSize = dimen_15sp,
                fontFamily = FontFamily(font = Font(R.font.inter_bold)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W600,
                maxLines = 1
            )
        }

        // A larger dimen_30dp top gap sets this row apart from the three rows above it, even
        // though it comes before the next divider.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = dimen_30dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Label for the last row before the second divider.
            ZuluText(
                text = "Win Rate(%)",
                color = AppColors.Factory.oxford_blue_80,
                fontSize = dimen_14sp,
                fontFamily = FontFamily(font = Font(R.font.inter_medium)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W500,
                maxLines = 1
            )
            // Weighted spacer that pushes the value to the end.
            Spacer(Modifier.weight(1f))
            // The color token is written into each call, not computed from the value. Here it is
            // system_profit_green_100.
            ZuluText(
                text = "76%",
                color = AppColors.Factory.system_profit_green_100,
                fontSize = dimen_15sp,
                fontFamily = FontFamily(font = Font(R.font.inter_bold)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W600,
                maxLines = 1
            )
        }

        // Unlike the first divider, padding is on top only, so the line has dimen_14dp above it
        // and nothing below. The next row's dimen_24dp top padding supplies the space beneath the
        // line.
        Spacer(
            modifier = Modifier
                .padding(top = dimen_14dp)
                .fillMaxWidth()
                .height(dimen_1dp)
                .background(AppColors.Factory.spaceColor)
        )
        // Additional statistics
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = dimen_24dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Starts the account-amount group. From this row onward, rows sit dimen_18dp apart,
            // except where a divider's own padding provides the gap.
            ZuluText(
                text = "Balance ($)",
                color = AppColors.Factory.oxford_blue_80,
                fontSize = dimen_14sp,
                fontFamily = FontFamily(font = Font(R.font.inter_medium)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W500,
                maxLines = 1
            )
            // Pushes the value to the end, the same as the other rows.
            Spacer(Modifier.weight(1f))
            // Balance and Equity show the same literal but as separate strings, so editing one
            // leaves the other unchanged.
            ZuluText(
                text = "$3183.00",
                color = AppColors.Factory.oxford_blue_100,
                fontSize = dimen_15sp,
                fontFamily = FontFamily(font = Font(R.font.inter_bold)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W600,
                maxLines = 1
            )
        }
        // dimen_18dp top padding, the spacing used by all remaining rows except the first one
        // after the last divider.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = dimen_18dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Label for the second row of the account group.
            ZuluText(
                text = "Equity ($)",
                color = AppColors.Factory.oxford_blue_80,
                fontSize = dimen_14sp,
                fontFamily = FontFamily(font = Font(R.font.inter_medium)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W500,
                maxLines = 1
            )
            // Weighted spacer that pushes the value to the end.
            Spacer(Modifier.weight(1f))
            // This value is a separate literal from the Balance value, even though the text is the
            // same.
            ZuluText(
                text = "$3183.00",
                color = AppColors.Factory.oxford_blue_100,
                fontSize = dimen_15sp,
                fontFamily = FontFamily(font = Font(R.font.inter_bold)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W600,
                maxLines = 1
            )
        }

        // Row for the deposit amount.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = dimen_18dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Label text with its "($)" unit marker, shown as written.
            ZuluText(
                text = "Deposit ($)",
                color = AppColors.Factory.oxford_blue_80,
                fontSize = dimen_14sp,
                fontFamily = FontFamily(font = Font(R.font.inter_medium)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W500,
                maxLines = 1
            )
            // Weighted spacer that pushes the value to the end.
            Spacer(Modifier.weight(1f))
            // Colored with system_profit_green_100, while the withdrawal value below uses
            // oxford_blue_100. Color is chosen per call, not from the sign or size of the amount.
            ZuluText(
                text = "$15000.00",
                color = AppColors.Factory.system_profit_green_100,
                fontSize = dimen_15sp,
                fontFamily = FontFamily(font = Font(R.font.inter_bold)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W600,
                maxLines = 1
            )
        }

        // Row for the withdrawal amount.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = dimen_18dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Label text with its "($)" unit marker, shown as written.
            ZuluText(
                text = "Withdrawal ($)",
                color = AppColors.Factory.oxford_blue_80,
                fontSize = dimen_14sp,
                fontFamily = FontFamily(font = Font(R.font.inter_medium)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W500,
                maxLines = 1
            )
            // Weighted spacer that pushes the value to the end.
            Spacer(Modifier.weight(1f))
            // Dollar sign and two decimals are part of the literal.
            ZuluText(
                text = "$10000.00",
                color = AppColors.Factory.oxford_blue_100,
                fontSize = dimen_15sp,
                fontFamily = FontFamily(font = Font(R.font.inter_bold)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W600,
                maxLines = 1
            )
        }

        // Row for the AUM figure.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = dimen_18dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A short label, so this row's value has more width available than most.
            ZuluText(
                text = "AUM",
                color = AppColors.Factory.oxford_blue_80,
                fontSize = dimen_14sp,
                fontFamily = FontFamily(font = Font(R.font.inter_medium)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W500,
                maxLines = 1
            )
            // Weighted spacer that pushes the value to the end.
            Spacer(Modifier.weight(1f))
            // The "K" abbreviation is already in the string. Nothing here scales or rounds
            // numbers.
            ZuluText(
                text = "$192.4K",
                color = AppColors.Factory.oxford_blue_100,
                fontSize = dimen_15sp,
                fontFamily = FontFamily(font = Font(R.font.inter_bold)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W600,
                maxLines = 1
            )
        }

        // Last row before the third divider, so nothing in this row adds space below it.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = dimen_18dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Label for the leverage figure.
            ZuluText(
                text = "Leverage",
                color = AppColors.Factory.oxford_blue_80,
                fontSize = dimen_14sp,
                fontFamily = FontFamily(font = Font(R.font.inter_medium)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W500,
                maxLines = 1
            )
            // Weighted spacer that pushes the value to the end.
            Spacer(Modifier.weight(1f))
            // Shown exactly as written, with three decimal places.
            ZuluText(
                text = "1.500",
                color = AppColors.Factory.oxford_blue_100,
                fontSize = dimen_15sp,
                fontFamily = FontFamily(font = Font(R.font.inter_bold)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W600,
                maxLines = 1
            )
        }

        // The third divider uses vertical padding, so dimen_24dp sits above and below the line,
        // for a height of 2 × dimen_24dp + dimen_1dp. That is why the next row has no top padding
        // of its own.
        Spacer(
            modifier = Modifier
                .padding(vertical = dimen_24dp)
                .fillMaxWidth()
                .height(dimen_1dp)
                .background(AppColors.Factory.spaceColor)
        )
        // Additional statistics
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // First row of the trade-activity group, placed directly under the divider's lower
            // padding.
            ZuluText(
                text = "Trades",
                color = AppColors.Factory.oxford_blue_80,
                fontSize = dimen_14sp,
                fontFamily = FontFamily(font = Font(R.font.inter_medium)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W500,
                maxLines = 1
            )
            // Weighted spacer that pushes the value to the end.
            Spacer(Modifier.weight(1f))
            // Counts are plain strings with no grouping separator, unlike some later amounts that
            // include commas.
            ZuluText(
                text = "2402",
                color = AppColors.Factory.oxford_blue_100,
                fontSize = dimen_15sp,
                fontFamily = FontFamily(font = Font(R.font.inter_bold)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W600,
                maxLines = 1
            )
        }


        // Rows in this group return to dimen_18dp top spacing.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = dimen_18dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Label for the maximum number of open trades.
            ZuluText(
                text = "Max Open Trades",
                color = AppColors.Factory.oxford_blue_80,
                fontSize = dimen_14sp,
                fontFamily = FontFamily(font = Font(R.font.inter_medium)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W500,
                maxLines = 1
            )
            // Weighted spacer that pushes the value to the end.
            Spacer(Modifier.weight(1f))
            // Neutral color, like the other counts in this group.
            ZuluText(
                text = "20",
                color = AppColors.Factory.oxford_blue_100,
                fontSize = dimen_15sp,
                fontFamily = FontFamily(font = Font(R.font.inter_bold)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W600,
                maxLines = 1
            )
        }

        // Row for the average number of trades per week.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = dimen_18dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Label for the weekly average.
            ZuluText(
                text = "Avg Trades/Week",
                color = AppColors.Factory.oxford_blue_80,
                fontSize = dimen_14sp,
                fontFamily = FontFamily(font = Font(R.font.inter_medium)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W500,
                maxLines = 1
            )
            // Weighted spacer that pushes the value to the end.
            Spacer(Modifier.weight(1f))
            // Single-digit value. The spacer grows to fill the extra width.
            ZuluText(
                text = "2",
                color = AppColors.Factory.oxford_blue_100,
                fontSize = dimen_15sp,
                fontFamily = FontFamily(font = Font(R.font.inter_bold)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W600,
                maxLines = 1
            )
        }

        // Row for the time since the last trade.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = dimen_18dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Label for the last-trade row.
            ZuluText(
                text = "Last Trade",
                color = AppColors.Factory.oxford_blue_80,
                fontSize = dimen_14sp,
                fontFamily = FontFamily(font = Font(R.font.inter_medium)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W500,
                maxLines = 1
            )
            // Weighted spacer that pushes the value to the end.
            Spacer(Modifier.weight(1f))
            // Relative time is a fixed phrase in the string and is never recomputed from a
            // timestamp.
            ZuluText(
                text = "2 Days ago",
                color = AppColors.Factory.oxford_blue_100,
                fontSize = dimen_15sp,
                fontFamily = FontFamily(font = Font(R.font.inter_bold)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W600,
                maxLines = 1
            )
        }

        // Row for the open position amount.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = dimen_18dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Label for the open position amount.
            ZuluText(
                text = "Open position ($)",
                color = AppColors.Factory.oxford_blue_80,
                fontSize = dimen_14sp,
                fontFamily = FontFamily(font = Font(R.font.inter_medium)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W500,
                maxLines = 1
            )
            // Weighted spacer that pushes the value to the end.
            Spacer(Modifier.weight(1f))
            // The only value colored with system_loss_red_100. The minus sign comes before the
            // dollar sign as part of the literal.
            ZuluText(
                text = "-$200.00",
                color = AppColors.Factory.system_loss_red_100,
                fontSize = dimen_15sp,
                fontFamily = FontFamily(font = Font(R.font.inter_bold)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W600,
                maxLines = 1
            )
        }

        // Row for the live copier count.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = dimen_18dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Label for the live copier count.
            ZuluText(
                text = "Live Copiers",
                color = AppColors.Factory.oxford_blue_80,
                fontSize = dimen_14sp,
                fontFamily = FontFamily(font = Font(R.font.inter_medium)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W500,
                maxLines = 1
            )
            // Weighted spacer that pushes the value to the end.
            Spacer(Modifier.weight(1f))
            // Plain count in the neutral value style.
            ZuluText(
                text = "500",
                color = AppColors.Factory.oxford_blue_100,
                fontSize = dimen_15sp,
                fontFamily = FontFamily(font = Font(R.font.inter_bold)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W600,
                maxLines = 1
            )
        }

        // Row for the best trade.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = dimen_18dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Label for the best trade.
            ZuluText(
                text = "Best Trade ($)",
                color = AppColors.Factory.oxford_blue_80,
                fontSize = dimen_14sp,
                fontFamily = FontFamily(font = Font(R.font.inter_medium)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W500,
                maxLines = 1
            )
            // Weighted spacer that pushes the value to the end.
            Spacer(Modifier.weight(1f))
            // A parenthesized prefix and a comma-grouped amount share one string, so they cannot
            // be styled separately.
            ZuluText(
                text = "(Mar 14) 1,919.98",
                color = AppColors.Factory.oxford_blue_100,
                fontSize = dimen_15sp,
                fontFamily = FontFamily(font = Font(R.font.inter_bold)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W600,
                maxLines = 1
            )
        }

        // Row for the worst trade.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = dimen_18dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Label for the worst trade.
            ZuluText(
                text = "Worst Trade ($)",
                color = AppColors.Factory.oxford_blue_80,
                fontSize = dimen_14sp,
                fontFamily = FontFamily(font = Font(R.font.inter_medium)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W500,
                maxLines = 1
            )
            // Weighted spacer that pushes the value to the end.
            Spacer(Modifier.weight(1f))
            // Uses oxford_blue_100 even though the text starts with a minus sign, because color
            // here never depends on content.
            ZuluText(
                text = "(Jun 17) -1,759.88",
                color = AppColors.Factory.oxford_blue_100,
                fontSize = dimen_15sp,
                fontFamily = FontFamily(font = Font(R.font.inter_bold)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W600,
                maxLines = 1
            )
        }

        // Row for the timezone.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = dimen_18dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The only label that ends with a colon. It is shown exactly as written.
            ZuluText(
                text = "Timezone:",
                color = AppColors.Factory.oxford_blue_80,
                fontSize = dimen_14sp,
                fontFamily = FontFamily(font = Font(R.font.inter_medium)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W500,
                maxLines = 1
            )
            // Weighted spacer that pushes the value to the end.
            Spacer(Modifier.weight(1f))
            // Fixed offset text. It is not derived from the device's timezone.
            ZuluText(
                text = "GMT +3",
                color = AppColors.Factory.oxford_blue_100,
                fontSize = dimen_15sp,
                fontFamily = FontFamily(font = Font(R.font.inter_bold)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W600,
                maxLines = 1
            )
        }


        // Row for the amount following.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = dimen_18dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Label for the amount following.
            ZuluText(
                text = "Amount Following",
                color = AppColors.Factory.oxford_blue_80,
                fontSize = dimen_14sp,
                fontFamily = FontFamily(font = Font(R.font.inter_medium)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W500,
                maxLines = 1
            )
            // Weighted spacer that pushes the value to the end.
            Spacer(Modifier.weight(1f))
            // Comma grouping and the dollar sign are written into the literal, and the amount is
            // shown with no decimals.
            ZuluText(
                text = "$245,934",
                color = AppColors.Factory.system_profit_green_100,
                fontSize = dimen_15sp,
                fontFamily = FontFamily(font = Font(R.font.inter_bold)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W600,
                maxLines = 1
            )
        }

        // Row for live investors' profit.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = dimen_18dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // One of the longest labels, so it takes its width before the value is measured.
            ZuluText(
                text = "Live Investors Profit (1M)",
                color = AppColors.Factory.oxford_blue_80,
                fontSize = dimen_14sp,
                fontFamily = FontFamily(font = Font(R.font.inter_medium)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W500,
                maxLines = 1
            )
            // Weighted spacer that pushes the value to the end.
            Spacer(Modifier.weight(1f))
            // Colored with system_profit_green_100, chosen in this call.
            ZuluText(
                text = "$2000.00",
                color = AppColors.Factory.system_profit_green_100,
                fontSize = dimen_15sp,
                fontFamily = FontFamily(font = Font(R.font.inter_bold)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W600,
                maxLines = 1
            )
        }

        // Last row. Its dimen_18dp top padding is the final gap, and the Column's dimen_16dp
        // padding inside the scroll is the only space below it.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = dimen_18dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The longest label in the sheet, measured first, so the value gets what is left of
            // the row.
            ZuluText(
                text = "Recommended Min Investment",
                color = AppColors.Factory.oxford_blue_80,
                fontSize = dimen_14sp,
                fontFamily = FontFamily(font = Font(R.font.inter_medium)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W500,
                maxLines = 1
            )
            // Weighted spacer that pushes the value to the end.
            Spacer(Modifier.weight(1f))
            // Whole-dollar value with no decimals, shown as written.
            ZuluText(
                text = "$1667",
                color = AppColors.Factory.oxford_blue_100,
                fontSize = dimen_15sp,
                fontFamily = FontFamily(font = Font(R.font.inter_bold)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W600,
                maxLines = 1
            )
        }
    }
}

/** The callers name the single font; FontFamily(vararg fonts) builds the family. */
private fun FontFamily(font: Font): FontFamily = androidx.compose.ui.text.font.FontFamily(font)
