/*
 * Animates and paints a pie. The Animatable's progress scales every slice's sweep, and reading
 * progress.value inside the Canvas makes each frame redraw. Each frame fits a centred square,
 * walks the slices and hands each angle range to the SliceDrawer, which does the painting.
 */
package io.ralnevik.pie

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import io.ralnevik.common.animation.fadeInAnimation
import io.ralnevik.pie.renderer.FilledSliceDrawer
import io.ralnevik.pie.renderer.SliceDrawer
import kotlin.math.min

/**
 * Draws the slices clockwise from 12 o'clock, each taking its share of 360 degrees; the sweep grows
 * from 0 to full as the animation runs (restarted whenever the slices change).
 */
@Composable
fun PieChart(
    pies: Pies,
    modifier: Modifier = Modifier,
    animation: AnimationSpec<Float> = fadeInAnimation(),
    sliceDrawer: SliceDrawer = FilledSliceDrawer()
) {
    // Keyed on pies, so a Pies that is not equal to the last one gets a fresh Animatable at 0 and
    // the chart reveals itself again.
    val progress = remember(pies) { Animatable(0f) }
    LaunchedEffect(pies) { progress.animateTo(1f, animationSpec = animation) }
    Canvas(modifier = modifier.fillMaxSize()) {
        val total = pies.totalSize
        // This also keeps the division below from dividing by zero.
        if (total <= 0f) return@Canvas
        val side = min(size.width, size.height)
        // Example: a 400x300 canvas gives side 300 and a square at (50, 0).
        val area = Rect(Offset((size.width - side) / 2f, (size.height - side) / 2f), Size(side, side))
        var startAngle = -90f
        pies.data.forEach { slice ->
            val sweep = 360f * (slice.value / total) * progress.value
            sliceDrawer.drawSlice(this, area, startAngle, sweep, slice)
            // The next slice starts where this one ends, so the slices never overlap.
            startAngle += sweep
        }
    }
}
