/*
 * Shared size constants for the Compose UI, each named after its own value and unit. The `dp`
 * values are layout sizes and spacing, and the `sp` values are font sizes, so text scales with the
 * user's font setting. Composables import them directly from this package, so changing a number
 * alters every screen that uses it. A constant's name states its value, so editing a number
 * without renaming the constant leaves the name reporting the wrong size.
 */
package com.brilaria.ui.theme

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Zero-size value, used where an API needs an explicit size or padding but no space is wanted.
 */
val dimen_0dp = 0.dp

val dimen_4dp = 4.dp

val dimen_7dp = 7.dp

val dimen_5dp = 5.dp

val dimen_8dp = 8.dp

val dimen_10dp = 10.dp

val dimen_15dp = 15.dp

val dimen_14dp = 14.dp

val dimen_150dp = 150.dp

val dimen_165dp = 165.dp

val dimen_160dp = 160.dp

val dimen_125dp = 125.dp

val dimen_115dp = 115.dp

val dimen_120dp = 120.dp

val dimen_130dp = 130.dp

val dimen_136dp = 136.dp

val dimen_20dp = 20.dp

val dimen_16dp = 16.dp

val dimen_50dp = 50.dp

val dimen_35dp = 35.dp

val dimen_350dp = 350.dp

val dimen_340dp = 340.dp

val dimen_55dp = 55.dp

val dimen_56dp = 56.dp

val dimen_48dp = 48.dp

val dimen_44dp = 44.dp

val dimen_22dp = 22.dp

/**
 * This one is `sp`, not `dp`, even though it sits among the layout sizes, so it is meant for text.
 */
val dimen_22sp = 22.sp

val dimen_25dp = 25.dp

val dimen_60dp = 60.dp

val dimen_70dp = 70.dp

val dimen_72dp = 72.dp

val dimen_32dp = 32.dp

val dimen_40dp = 40.dp

val dimen_24dp = 24.dp

val dimen_45dp = 45.dp

val dimen_64dp = 64.dp

val dimen_100dp = 100.dp

val dimen_104dp = 104.dp

val dimen_18dp = 18.dp

val dimen_110dp = 110.dp

val dimen_170dp = 170.dp

val dimen_200dp = 200.dp

val dimen_240dp = 240.dp

val dimen_203dp = 203.dp

val dimen_400dp = 400.dp

val dimen_500dp = 500.dp

val dimen_180dp = 180.dp

val dimen_58dp = 58.dp

val dimen_6dp = 6.dp

val dimen_1dp = 1.dp

val dimen_2dp = 2.dp

val dimen_26dp = 26.dp

val dimen_80dp = 80.dp

val dimen_30dp = 30.dp

val dimen_36dp = 36.dp

val dimen_300dp = 300.dp

val dimen_3dp = 3.dp

val dimen_12dp = 12.dp

val dimen_250dp = 250.dp

val dimen_600dp = 600.dp

val dimen_800dp = 800.dp

val dimen_13dp = 13.dp

/**
 * From here down, all values are `sp` text sizes, apart from `dimen_22sp` above.
 */
val dimen_10sp = 10.sp

val dimen_11sp = 11.sp

val dimen_12sp = 12.sp

val dimen_14sp = 14.sp

val dimen_15sp = 15.sp

val dimen_16sp = 16.sp

val dimen_18sp = 18.sp

val dimen_20sp = 20.sp

val dimen_24sp = 24.sp

val dimen_28sp = 28.sp

val dimen_32sp = 32.sp

val dimen_35sp = 35.sp

val dimen_38sp = 38.sp

val dimen_13sp = 13.sp

val dimen_26sp = 26.sp
