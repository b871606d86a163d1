package io.ralnevik.common.animation

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.TweenSpec

/** Progress 0 -> 1 over durationMillis; charts reveal their content as it runs. */
fun fadeInAnimation(durationMillis: Int = 500): AnimationSpec<Float> =
    TweenSpec(durationMillis = durationMillis, easing = LinearOutSlowInEasing)
