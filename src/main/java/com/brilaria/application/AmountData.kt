/*
 * Holds account money figures as nullable strings. Only unrealizedProfit and dailyPnl default to
 * "0.0".
 */
package com.brilaria.application

data class AmountData(
  val equity:String? = "",
  val balance:String? = "",
  val freeMargin:String? = "",
  val usedMargin:String? = "",
  val realizedProfit:String? = "",
  val unrealizedProfit:String? = "0.0",
  val dailyPnl:String?= "0.0"

)
