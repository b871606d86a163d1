/*
 * Common shape of a bottom tab: a route path, a title and a drawable resource id.
 */
package com.alvevik.ui.compose.main.bottom_tabs

import androidx.annotation.DrawableRes

open class Item(val path: String, val title: String, @DrawableRes val icon: Int)
