package com.community.view.authorized.social.posts

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Fills an isosceles triangle spanning the whole draw area: apex at top centre, base along the
 * bottom edge. On a 100x60 area the vertices are (50,0), (100,60), (0,60).
 */
object BoxTriangleDraw : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        val trianglePath = Path().apply {

            // Move to the top vertex
            moveTo(canvas.size.width / 2f, 0f) // Start at the top middle

            // Draw a line to the bottom-right vertex
            lineTo(canvas.size.width, canvas.size.height) // Bottom-right

            // Draw a line to the bottom-left vertex
            lineTo(0f, canvas.size.height) // Bottom-left

            // Close the path (connects back to the starting point)
            close()
        }

        // Set the triangle color
        val triangleColor = Color.Blue

        // Draw the triangle on the canvas
        canvas.drawPath(
            path = trianglePath,
            color = triangleColor
        )
    }
}
