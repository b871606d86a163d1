/*
 * Holds realised profit-and-loss figures decoded by Gson. There are overall and today's figures,
 * each as a total plus investment and derivative parts.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so any key missing from the JSON leaves that figure at 0.0.
 */
data class RealisedPNLData(
    @SerializedName("overall_realised_pnl")
    var overallRealisedPnl: Double = 0.0,

    @SerializedName("overall_investment_realised_pnl")
    var overallInvestmentRealisedPnl: Double = 0.0,

    @SerializedName("overall_derivative_realised_pnl")
    var overallDerivativeRealisedPnl: Double = 0.0,

    @SerializedName("todays_released_pnl")
    var todayReleasedPnl: Double = 0.0,

    @SerializedName("todays_investment_released_pnl")
    var todayInvestmentReleasedPnl: Double = 0.0,

    @SerializedName("todays_derivative_released_pnl")
    var todayDerivativeReleasedPnl: Double = 0.0
)
