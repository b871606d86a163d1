package com.community.view.authorized.social.posts

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.community.components.colors.AppColors
import com.community.ui.theme.dimen_130dp
import com.community.ui.theme.dimen_150dp
import com.community.ui.theme.dimen_165dp
import com.community.ui.theme.dimen_200dp

@Composable
fun BoxWithTriangle() {
    Box(
        modifier = Modifier
            .wrapContentSize()
            .background(Color.Blue)
    ) {

        Box(
            modifier = Modifier
                .size(200.dp, 100.dp)
                .background(Color.Blue)
        )
        // The outer box takes the 200x100 size, so this canvas sits inside the rectangle's bottom
        // edge rather than below it.
        Canvas(
            modifier = Modifier
                .background(Color.Blue)
                .size(40.dp, 20.dp)
                .align(Alignment.BottomCenter), onDraw = {
                // Downward-pointing triangle filling the canvas
                val trianglePath = Path().apply {
                    moveTo(0f, 0f)
                    lineTo(size.width, 0f)
                    lineTo(size.width / 2, size.height)
                    close()
                }
                drawPath(trianglePath, Color.Blue)
            }
        )
    }
}

// Rounded box whose bottom edge has a pointer, placed near the left or the right corner.
@Composable
fun BoxWithPointedEdge(isLeft: Boolean) = Canvas(
    modifier = Modifier
        .height(if (isLeft) dimen_130dp else dimen_150dp)
        .width(if (isLeft) dimen_200dp else dimen_165dp)
) {
    // The path offsets below are raw pixels while the stroke is 1dp, so corners and pointer get
    // smaller on denser screens but the outline does not get thinner.
    val strokeWidth = 1.dp.toPx()
    if (isLeft) {
        // The bottom 20px is kept for the pointer, so the body ends at height - 20. Curves need
        // height of at least 60px and width of at least 100px.
        val topEdgePath = Path().apply {
            moveTo(20f, 0f)
            quadraticTo(0f, 0f, 0f, 0f + 20)
            lineTo(0f, size.height - 20 - 20f)
            quadraticTo(0f, size.height - 20f, 0f + 20, size.height - 20f)
            // The pointer's base runs from x=40 to x=80, with its tip at x=60 on the canvas
            // bottom.
            lineTo(80f - 40, size.height - 20f)
            lineTo(80f - 20, size.height)
            lineTo(80f, size.height - 20f)
            lineTo(size.width - 20, size.height - 20f)
            quadraticTo(size.width, size.height - 20f, size.width, size.height - 20 - 20f)
            lineTo(size.width, 20f)
            quadraticTo(size.width, 0f, size.width - 20, 0f)
            lineTo(20f, 0f)
            close()
        }

        // Fill first, then stroke, so the grey outline is drawn on top of the fill.
        drawPath(topEdgePath, AppColors.background)
        drawPath(topEdgePath, AppColors.txt_grey, style = Stroke(strokeWidth))
    } else {
        val topEdgePath = Path().apply {
            moveTo(20f, 0f)
            quadraticTo(0f, 0f, 0f, 0f + 20)
            lineTo(0f, size.height - 20 - 20f)
            quadraticTo(0f, size.height - 20f, 0f + 20, size.height - 20f)
            // This mirrors the left pointer from the right edge. For a 300px width, the base spans
            // 220–260 and the tip is at 240.
            lineTo(size.width - 80f - 20, size.height - 20f)
            lineTo(size.width - 80f, size.height - 20f)
            lineTo(size.width - 80f + 20, size.height)
            lineTo(size.width - 80f + 40, size.height - 20f)
            lineTo(size.width - 20, size.height - 20f)

            quadraticTo(size.width, size.height - 20f, size.width, size.height - 20 - 20f)
            lineTo(size.width, 20f)
            quadraticTo(size.width, 0f, size.width - 20, 0f)
            lineTo(20f, 0f)
            close()
        }
        drawPath(topEdgePath, AppColors.background)
        drawPath(topEdgePath, AppColors.txt_grey, style = Stroke(strokeWidth))
    }
}
