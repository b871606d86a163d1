package com.alvevik.ui.compose.home.dashboard

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.alvevik.payload.res.RealisedPNLResponse
import com.alvevik.payload.res.TopGainerResponse
import com.brilaria.models.response.AccountBalanceResponse
import com.brilaria.models.response.AccountData
import com.brilaria.models.response.HistoryOrdersResponse
import com.brilaria.models.response.InstrumentResponse
import com.brilaria.models.response.OpenTradesResponse
import com.brilaria.models.response.OrderData
import com.brilaria.models.response.OrderJournalResponse
import com.brilaria.models.response.PendingTradeResponse
import com.brilaria.socket.SocketResponse
import java.time.LocalDate
import java.time.ZoneId
import java.util.LinkedHashMap
import kotlin.math.roundToInt

// Top-level helpers of the dashboard screen: date range start
// calculation, invested-amount totals, and small state accessors used by the dashboard sections.
fun getStartDate(range: DateRange): LocalDate {
    // Only the date matters here, so today is taken in the device's default time zone, and ONE_DAY
    // goes back one calendar day.
    val today = LocalDate.now(ZoneId.systemDefault())
    return when (range) {
        DateRange.ONE_DAY -> today.minusDays(1)
        DateRange.FIVE_DAYS -> today.minusDays(5)
        DateRange.ONE_MONTH -> today.minusMonths(1)
        DateRange.ONE_YEAR -> today.minusYears(1)
        DateRange.FIVE_YEARS -> today.minusYears(5)
    }
}

fun getTotalInvestedAmount(
    openTrades: OpenTradesResponse,
    messages: MutableState<List<SocketResponse>>,
    globalSelectedAccount: AccountData

): Double {

    // Keyed by symbol: if two messages share a symbol, the later one wins.
    val tradeMap = LinkedHashMap<String, SocketResponse>(messages.value.size)
    messages.value.forEach { response -> tradeMap[response.symbol] = response }

    var cfdInvestedUsd = 0.0
    var nonCfdInvestedUsd = 0.0

    openTrades.data?.let { trades ->
        trades.forEach { info ->
            val trade = tradeMap[info.symbol] ?: return@forEach
            val requiredPriceUsd = (info.price ?: 0.0) * com.brilaria.utils.Utils.convertCurrencyNew(globalSelectedAccount.currency,trade, messages.value)
            // A missing account leverage falls back to 100.
            val leverage = globalSelectedAccount.leverage?.toDouble() ?: 100.0

            // CFD positions count only margin (price × quantity / leverage), while other exchanges
            // count the full price × quantity. For example, price 1.1, rate 1, quantity 1000 and
            // leverage 100 give 11.0.
            if (trade.other.exchange == "CFD") {
                cfdInvestedUsd += requiredPriceUsd * (info.quantity?.toDouble() ?: 0.0) / leverage
            } else {
                nonCfdInvestedUsd += requiredPriceUsd * (info.quantity ?: 0.0).toDouble()
            }
        }
    }

    val totalInvestedUsd = cfdInvestedUsd + nonCfdInvestedUsd
    // Rounds to cents: 1234.567 becomes 123456.7, then 123457, then 1234.57. roundToInt throws on
    // NaN and caps at Int.MAX_VALUE, so totals above about 21,474,836.47 are clamped.
    return (totalInvestedUsd * 100).roundToInt() / 100.0
}

fun getInvestedAmount(
    openTrades: List<OrderData>?,
    messages: MutableState<List<SocketResponse>>,
    globalSelectedAccount: AccountData
): Double {
    val tradeMap = LinkedHashMap<String, SocketResponse>(messages.value.size)
    messages.value.forEach { tradeMap[it.symbol] = it }

    var totalCFDInvested = 0.0
    var totalNonCFDInvested = 0.0

    openTrades?.forEach { trade ->
        val openTradeSocket = tradeMap[trade.symbol] ?: return@forEach

        val ltpUSD = (trade.price?.toDouble() ?: 0.0) * com.brilaria.utils.Utils.convertCurrencyNew(globalSelectedAccount.currency,openTradeSocket, messages.value)
        // A missing contract size counts as 1.
        val contractSize = openTradeSocket.other.marketContractSize?.toDouble() ?: 1.0
        val lots = com.brilaria.utils.Utils.getLotSize(trade.quantity.toDouble(), trade.symbol ?: "")

        if (openTradeSocket.other.exchange == "CFD") {
            // Here CFD margin uses lots × contract size instead of raw quantity. For example, 50 ×
            // 2 lots × 100 / leverage 100 gives 100.0.
            val marginRequirementUSD = (ltpUSD * lots * contractSize) / globalSelectedAccount.leverage.toDouble()
            totalCFDInvested += marginRequirementUSD
        } else {
            val investedUSD = ltpUSD * (trade.quantity ?: 0.0).toDouble()
            totalNonCFDInvested += investedUSD
        }
    }

    val totalInvestedUSD = totalCFDInvested + totalNonCFDInvested
    return (totalInvestedUSD * 100).roundToInt() / 100.0
}

private val State<AccountBalanceResponse>.accountStatisticBalance: AccountBalanceResponse
    get() = value

private val State<RealisedPNLResponse>.accountStatisticRealised: RealisedPNLResponse
    get() = value

private val State<TopGainerResponse>.popularFundsTopGainer: TopGainerResponse
    get() = value

private val State<InstrumentResponse>.popularFundsInstrument: InstrumentResponse
    get() = value

private val State<TopGainerResponse>.trendingStocksTopGainer: TopGainerResponse
    get() = value

private val State<InstrumentResponse>.trendingStocksInstrument: InstrumentResponse
    get() = value

private val State<AccountBalanceResponse>.currentHoldingsBalance: AccountBalanceResponse
    get() = value

private val State<PendingTradeResponse>.currentHoldingsPending: PendingTradeResponse
    get() = value

private val State<OpenTradesResponse>.currentHoldingsOpenTrades: OpenTradesResponse
    get() = value

private val State<HistoryOrdersResponse>.currentHoldingsHistory: HistoryOrdersResponse
    get() = value

private val State<OrderJournalResponse>.currentHoldingsJournal: OrderJournalResponse
    get() = value

private val State<OpenTradesResponse>.pieChartSectionOpenTrades: OpenTradesResponse
    get() = value

private val State<AccountBalanceResponse>.pieChartSectionBalance: AccountBalanceResponse
    get() = value

private val State<OpenTradesResponse>.pieChartComposableOpenTrades: OpenTradesResponse
    get() = value

private val State<AccountBalanceResponse>.pieChartComposableBalance: AccountBalanceResponse
    get() = value
