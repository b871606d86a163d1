/*
 * Draws an animated ring chart with percentage labels, plus a legend that lists each entry of a
 * map beside a color swatch. PieChart turns each map value into a sweep angle proportional to its
 * share of the total. Its container grows from zero to full diameter on first display. Each arc is
 * drawn in turn with a text label placed at that arc's midpoint angle. DetailsPieChart walks a map
 * in iteration order and emits one DetailsPieChartItem per entry, pairing entry i with colors[i].
 * The two composables share no state, so callers keep the map order and colors aligned.
 */
package com.brilaria.components.pie_charts

import android.graphics.Paint
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brilaria.R
import com.brilaria.utils.Utils
import kotlin.math.cos
import kotlin.math.sin

@Composable
fun PieChart(
    data: Map<String, Int>,
    radiusOuter: Dp = 40.dp,
    chartBarWidth: Dp = 45.dp,
    animDuration: Int = 2000,
    usedMargin: Int = 0,
    freeMargin: Int = 0,
) {
    // A total of zero is replaced by 1 so the angle and percentage divisions stay finite; with
    // all-zero values every angle is then 0 and nothing visible is drawn.
    var sum = data.values.sum()
    if (sum == 0) {
        sum = 1
    }
    // Running start angle in degrees: each arc begins where the previous one ended, and the value
    // is advanced after each label is drawn.
    var lastValue = 0f

    // Each value's share of 360 degrees, e.g. {a=30, b=10} gives sum 40 and angles 270 and 90.
    val angleList = data.values.map {
        360f * it / sum
    }

    // Arc i is painted with colorList[i], so entries are colored strictly by position in the map.
    val colorList = listOf(
        colorResource(R.color.primary_background_dark),
        colorResource(R.color.buy_background_dark)
    )

    // Remembered, so it flips from false to true once and is not reset by later recompositions;
    // both animations read it as their target switch.
    var animationPlayed by remember {
        mutableStateOf(false)
    }

    // Animates from 0 to the full diameter, in dp units, over animDuration ms; the value sizes the
    // Box below so the chart appears to grow.
    val radiusAnim = animateFloatAsState(
        targetValue = if (animationPlayed) radiusOuter.value * 2f else 0f,
        animationSpec = tween(
            durationMillis = animDuration,
            delayMillis = 0,
            easing = LinearOutSlowInEasing
        )
    )

    animateFloatAsState(
        targetValue = if (animationPlayed) 990f else 0f,
        animationSpec = tween(
            durationMillis = animDuration,
            delayMillis = 0,
            easing = LinearOutSlowInEasing
        )
    )

    // start animation when pie chart is displayed
    LaunchedEffect(key1 = true) {
        animationPlayed = true
    }

    Column(
        Modifier
            .width(180.dp)
            .height(180.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only the Box is animated; the Canvas keeps the full diameter and is centered inside the
        // Box.
        Box(
            modifier = Modifier.size(radiusAnim.value.dp),
            contentAlignment = Alignment.Center
        ) {
            Canvas(
                Modifier
                    .size((radiusOuter.value * 2f).dp)
            ) {
                // drawArc measures angles clockwise from the positive x axis, so the first arc
                // starts at 3 o'clock.
                angleList.forEachIndexed { index, value ->
                    drawArc(
                        color = colorList[index],
                        startAngle = lastValue,
                        sweepAngle = value,
                        useCenter = false,
                        style = Stroke(
                            cap = StrokeCap.Butt,
                            width = chartBarWidth.toPx()
                        )
                    )

                    // Label distance from the center in pixels: e.g. a 160 px canvas gives 160 /
                    // 2.5 + 40 = 104 px, which is past the arc's 80 px radius.
                    val offset = size.minDimension / 2.5f + 40f
                    val pointerOffset = offset.let {
                        val halfSize = size / 2.0f
                        // Label sits on the arc's mid angle; for a first arc of 270 degrees that
                        // is 135, and since y grows downward it lands lower-left of center.
                        val angleInRadian = Math.toRadians((lastValue + value / 2f).toDouble())
                        Offset(
                            x = halfSize.width + cos(angleInRadian).times(offset).toFloat(),
                            y = halfSize.height + sin(angleInRadian).times(offset).toFloat()
                        )
                    }
                    val toDraw = drawContext.canvas

                    // Percentages come from usedMargin (index 0) and freeMargin (every other
                    // index) over sum, not from the arc values themselves. The label matches the
                    // arc only when those margins equal the map values.
                    toDraw.nativeCanvas.drawText(
                        "${
                            Utils.Factory.formatNumber(
                                when (index) {
                                    0 -> {
                                        usedMargin.toDouble() / sum.toDouble() * 100
                                    }
                                    else -> {
                                        100 * (freeMargin.toDouble() / sum.toDouble())
                                    }
                                }, 2
                            )
                        }%",
                        pointerOffset.x,
                        pointerOffset.y,
                        Paint().apply {
                            color = 0xFF000000.toInt()
                            // Right alignment for the first label makes the text extend toward the
                            // left of its anchor point, and left alignment for the others makes it
                            // extend to the right.
                            textAlign = when (index) {
                                0 -> Paint.Align.RIGHT
                                else -> Paint.Align.LEFT
                            }
                            // Paint text size is in raw pixels, so this label does not scale with
                            // screen density.
                            textSize = 20F
                        }
                    )

                    lastValue += value
                }
            }
        }
    }
}

@Composable
fun DetailsPieChart(
    data: Map<String, Int>,
    colors: List<Color>
) {
    Column(
        modifier = Modifier
            .padding(top = 100.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Map keys and values iterate in the same order, so elementAt(index) recovers the key for
        // each value. colors needs at least as many entries as data.
        data.values.forEachIndexed { index, value ->
            DetailsPieChartItem(data = Pair(data.keys.elementAt(index), value), color = colors[index])
        }
    }
}

@Composable
fun DetailsPieChartItem(
    data: Pair<String, Int>,
    height: Dp = 45.dp,
    color: Color
) {
    Surface(
        modifier = Modifier
            .padding(vertical = 10.dp, horizontal = 40.dp),
        color = Color.Transparent
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Square swatch whose side is height, rounded by 10 dp, filled with the entry's color.
            Box(
                modifier = Modifier
                    .background(color, RoundedCornerShape(10.dp))
                    .size(height)
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Entry name above its numeric value, both indented 15 dp from the swatch.
                Text(
                    text = data.first,
                    modifier = Modifier
                        .padding(start = 15.dp),
                    color = Color.Black,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Medium
                )
                Text(
                    text = data.second.toString(),
                    modifier = Modifier
                        .padding(start = 15.dp),
                    color = Color.Gray,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Medium
                )
            }

        }
    }
}
