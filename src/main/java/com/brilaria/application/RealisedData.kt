/*
 * Holds the daily and total realised figures as text, each starting at "0.0".
 */
package com.brilaria.application

data class RealisedData(
    var daily: String = "0.0",
    var total: String = "0.0"
)
