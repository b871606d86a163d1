/*
 * Every Dimen_ property here is a getter with no backing field, and every getDimen_ function is a
 * plain call. Both read the theme value on each access and hold nothing of their own.
 */
package com.community.ui.theme

// Callers also name the dimen_x values Dimen_x and getDimen_x(); these read the same values.
val Dimen_10dp get() = dimen_10dp
val Dimen_14sp get() = dimen_14sp
val Dimen_16dp get() = dimen_16dp
val Dimen_16sp get() = dimen_16sp
val Dimen_200dp get() = dimen_200dp
val Dimen_20dp get() = dimen_20dp
val Dimen_20sp get() = dimen_20sp
val Dimen_24dp get() = dimen_24dp
val Dimen_28sp get() = dimen_28sp
val Dimen_2dp get() = dimen_2dp
val Dimen_30dp get() = dimen_30dp
val Dimen_40dp get() = dimen_40dp
val Dimen_50dp get() = dimen_50dp
val Dimen_60dp get() = dimen_60dp
val Dimen_80dp get() = dimen_80dp
val Dimen_8dp get() = dimen_8dp
fun getDimen_100dp() = dimen_100dp
fun getDimen_14dp() = dimen_14dp
/**
 * A top-level property Dimen_14sp compiles to a JVM getter named getDimen_14sp, which would clash
 * with this function. Each getDimen_ function that has a Dimen_ property of the same size
 * therefore carries a JvmName; the ones without such a property keep their name.
 */
@JvmName("dimen14spOf") fun getDimen_14sp() = dimen_14sp
fun getDimen_150dp() = dimen_150dp
@JvmName("dimen16dpOf") fun getDimen_16dp() = dimen_16dp
fun getDimen_18sp() = dimen_18sp
@JvmName("dimen200dpOf") fun getDimen_200dp() = dimen_200dp
@JvmName("dimen20dpOf") fun getDimen_20dp() = dimen_20dp
@JvmName("dimen20spOf") fun getDimen_20sp() = dimen_20sp
@JvmName("dimen24dpOf") fun getDimen_24dp() = dimen_24dp
@JvmName("dimen30dpOf") fun getDimen_30dp() = dimen_30dp
fun getDimen_35dp() = dimen_35dp
fun getDimen_400dp() = dimen_400dp
fun getDimen_64dp() = dimen_64dp
@JvmName("dimen8dpOf") fun getDimen_8dp() = dimen_8dp
