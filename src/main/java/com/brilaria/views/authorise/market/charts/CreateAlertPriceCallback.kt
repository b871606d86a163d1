/*
 * A price callback that takes a string and does nothing with it.
 */
package com.brilaria.views.authorise.market.charts

internal object CreateAlertPriceCallback : Function1<String, Unit> {
  override fun invoke(price: String) = Unit
}
