package com.brilaria.views.authorise.portfolio.holding

private class CurrentPriceFinder(
    private val messages: androidx.compose.runtime.MutableState<List<com.brilaria.socket.SocketResponse>>?,
    private val trade: com.brilaria.models.response.OrderData
) : Function0<Double> {
    // The last quote for the trade's symbol wins; side 1 takes the buy price, others the ask.
    override fun invoke(): Double {
        // Returns 0.0 if messages is null or no quote matches. If the loop throws, the last price
        // set before that is returned.
        var price = 0.0
        try {
            val msgList = messages?.value
            if (msgList != null) {
                for (data in msgList) {
                    if (data.symbol == trade.symbol) {
                        price = if (trade.side?.toInt() == 1) data.buy.toDouble() else data.ask.toDouble()
                    }
                }
            }
        } catch (e: Exception) {
        }
        return price
    }
}
