/*
 * Exposes the theme's dimen_x values under two more naming styles, as Dimen_x properties and
 * getDimen_x() functions, each returning the same value as its dimen_x.
 */
package com.brilaria.ui.theme

// Callers also name the dimen_x values Dimen_x and getDimen_x(); these read the same values.
val Dimen_10dp get() = dimen_10dp
val Dimen_12sp get() = dimen_12sp
val Dimen_16sp get() = dimen_16sp
val Dimen_20sp get() = dimen_20sp
val Dimen_22sp get() = dimen_22sp
val Dimen_24dp get() = dimen_24dp
val Dimen_2dp get() = dimen_2dp
val Dimen_32dp get() = dimen_32dp
val Dimen_44dp get() = dimen_44dp
val Dimen_56dp get() = dimen_56dp
val Dimen_5dp get() = dimen_5dp
val Dimen_80dp get() = dimen_80dp
val Dimen_8dp get() = dimen_8dp
/**
 * The property Dimen_10dp already compiles to a JVM getter named getDimen_10dp. The function with
 * that Kotlin name therefore needs another JVM name to avoid a clash, and the same holds for every
 * function here that has a matching Dimen_ property.
 */
@JvmName("dimen10dpOf") fun getDimen_10dp() = dimen_10dp
fun getDimen_10sp() = dimen_10sp
fun getDimen_12dp() = dimen_12dp
fun getDimen_14sp() = dimen_14sp
fun getDimen_16dp() = dimen_16dp
@JvmName("dimen16spOf") fun getDimen_16sp() = dimen_16sp
fun getDimen_170dp() = dimen_170dp
fun getDimen_18sp() = dimen_18sp
fun getDimen_1dp() = dimen_1dp
fun getDimen_200dp() = dimen_200dp
@JvmName("dimen24dpOf") fun getDimen_24dp() = dimen_24dp
@JvmName("dimen2dpOf") fun getDimen_2dp() = dimen_2dp
fun getDimen_40dp() = dimen_40dp
fun getDimen_48dp() = dimen_48dp
fun getDimen_4dp() = dimen_4dp
@JvmName("dimen56dpOf") fun getDimen_56dp() = dimen_56dp
@JvmName("dimen5dpOf") fun getDimen_5dp() = dimen_5dp
@JvmName("dimen8dpOf") fun getDimen_8dp() = dimen_8dp
