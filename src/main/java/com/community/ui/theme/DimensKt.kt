/*
 * Defines top-level Compose size constants, each named after the value it holds: Dp values for
 * spacing and layout sizes, then TextUnit values in sp for font sizes. The declarations are not in
 * numeric order, so search by name before adding a size to avoid two names for one value.
 */
package com.community.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A zero Dp, for places where a padding, spacer or offset parameter needs an explicit value of
 * nothing.
 */
val dimen_0dp: Dp = 0.dp

val dimen_1dp: Dp = 1.dp

val dimen_2dp: Dp = 2.dp

val dimen_3dp: Dp = 3.dp

val dimen_4dp: Dp = 4.dp

val dimen_5dp: Dp = 5.dp

val dimen_6dp: Dp = 6.dp

val dimen_7dp: Dp = 7.dp

val dimen_8dp: Dp = 8.dp

val dimen_10dp: Dp = 10.dp

val dimen_12dp: Dp = 12.dp

val dimen_13dp: Dp = 13.dp

val dimen_15dp: Dp = 15.dp

/**
 * Declared after 15dp, out of numeric order; the name, not the position, gives the value.
 */
val dimen_14dp: Dp = 14.dp

val dimen_26dp: Dp = 26.dp

val dimen_150dp: Dp = 150.dp

val dimen_20dp: Dp = 20.dp

val dimen_16dp: Dp = 16.dp

val dimen_50dp: Dp = 50.dp

val dimen_35dp: Dp = 35.dp

val dimen_25dp: Dp = 25.dp

val dimen_60dp: Dp = 60.dp

val dimen_70dp: Dp = 70.dp

val dimen_32dp: Dp = 32.dp

val dimen_40dp: Dp = 40.dp

val dimen_45dp: Dp = 45.dp

val dimen_24dp: Dp = 24.dp

val dimen_64dp: Dp = 64.dp

val dimen_100dp: Dp = 100.dp

val dimen_90dp: Dp = 90.dp

val dimen_104dp: Dp = 104.dp

val dimen_18dp: Dp = 18.dp

val dimen_55dp: Dp = 55.dp

val dimen_48dp: Dp = 48.dp

val dimen_22dp: Dp = 22.dp

val dimen_165dp: Dp = 165.dp

val dimen_160dp: Dp = 160.dp

val dimen_125dp: Dp = 125.dp

val dimen_115dp: Dp = 115.dp

val dimen_120dp: Dp = 120.dp

val dimen_130dp: Dp = 130.dp

val dimen_350dp: Dp = 350.dp

val dimen_340dp: Dp = 340.dp

val dimen_220dp: Dp = 220.dp

val dimen_110dp: Dp = 110.dp

val dimen_170dp: Dp = 170.dp

val dimen_200dp: Dp = 200.dp

val dimen_230dp: Dp = 230.dp

val dimen_203dp: Dp = 203.dp

val dimen_400dp: Dp = 400.dp

val dimen_500dp: Dp = 500.dp

val dimen_180dp: Dp = 180.dp

val dimen_58dp: Dp = 58.dp

val dimen_80dp: Dp = 80.dp

val dimen_30dp: Dp = 30.dp

val dimen_300dp: Dp = 300.dp

val dimen_250dp: Dp = 250.dp

val dimen_600dp: Dp = 600.dp

/**
 * Largest Dp constant here; the Dp list jumps from 600dp to 800dp with nothing between.
 */
val dimen_800dp: Dp = 800.dp

/**
 * From here on values are TextUnit in sp, which Compose scales by the user's font-size setting,
 * unlike the Dp values above, which scale only with screen density.
 */
val dimen_10sp: TextUnit = 10.sp

val dimen_12sp: TextUnit = 12.sp

val dimen_14sp: TextUnit = 14.sp

val dimen_15sp: TextUnit = 15.sp

val dimen_16sp: TextUnit = 16.sp

val dimen_18sp: TextUnit = 18.sp

val dimen_20sp: TextUnit = 20.sp

val dimen_22sp: TextUnit = 22.sp

val dimen_24sp: TextUnit = 24.sp

val dimen_28sp: TextUnit = 28.sp

val dimen_32sp: TextUnit = 32.sp

val dimen_35sp: TextUnit = 35.sp

val dimen_38sp: TextUnit = 38.sp

/**
 * 13sp and 26sp come after 38sp, so the sp list is not sorted either.
 */
val dimen_13sp: TextUnit = 13.sp

val dimen_26sp: TextUnit = 26.sp
