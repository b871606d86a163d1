/*
 * Gson type token that keeps the chart Interval as the target type when reading or writing JSON.
 */
package com.brilaria.utils

import com.google.gson.reflect.TypeToken
import com.brilaria.chartiq.ui.chart.interval.model.Interval

internal class TimeFrameIntervalType : TypeToken<Interval>()
