package com.brilaria.chartiq

import android.content.Context

/**
 * Preferences kept for the given context (the application, in DealApp).
 */
class DefaultApplicationPrefs(private val context: Context) : ApplicationPrefs
