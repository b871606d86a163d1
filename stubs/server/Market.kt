// Stands in for the broker's market data: instruments, prices moving on a ticking clock, top gainers.
package stubs.server

import java.math.BigDecimal
import java.math.RoundingMode
import java.time.LocalDateTime
import java.time.ZoneOffset
import kotlin.random.Random

fun nowIso(): String = LocalDateTime.now(ZoneOffset.UTC).withNano(0).toString()

class Instrument(val id: Int, val sym: String, val desc: String, val type: String, val exchange: String, val tick: Double, val contract: Double, var mid: Double, val spread: Double) {
    val prevClose = mid
    var high = mid; var low = mid
    var bid = 0.0; var ask = 0.0; var cb = 0; var cs = 0
    var volume = 0L
    val decimals get() = BigDecimal(tick.toString()).stripTrailingZeros().scale()
    val pip get() = if (type == "Forex") tick * 10 else tick
    val quoteCcy get() = if (type == "Stock" || type == "ETF") "USD" else sym.takeLast(3)
    fun r(v: Double) = BigDecimal(v).setScale(decimals, RoundingMode.HALF_UP).toDouble()
    fun reprice(m: Double) {
        val ob = bid; val oa = ask
        mid = m; bid = r(m - spread / 2); ask = r(m + spread / 2)
        high = maxOf(high, bid); low = minOf(low, bid); volume += 1
        cb = if (bid >= ob) 1 else 0; cs = if (ask >= oa) 1 else 0
    }
    init { reprice(mid); high = bid; low = bid }

    fun fmt(v: Double) = "%.${decimals}f".format(java.util.Locale.ROOT, v)
    fun quote() = jo("i" to sym, "m" to id.toString(), "B" to fmt(bid), "A" to fmt(ask), "T" to System.currentTimeMillis().toString(),
        "HIGH" to fmt(high), "LOW" to fmt(low), "VOLUME" to volume.toString(), "CB" to cb, "CS" to cs, "PSHFTA" to 0.0, "PSHFTB" to 0.0)
    fun info() = jo("id" to id, "provider" to "STUB", "mn" to sym, "isinid" to sym, "Description" to desc, "Spread" to fmt(spread), "type" to type,
        "Tick_Size" to fmt(tick), "Tick_Value" to fmt(tick * contract), "Contract_Size" to contract.toString(), "market_ContractSize" to contract.toString(),
        "Min_Trade_Size" to "0.01", "Max_Trade_Size" to "100", "trade_by" to "lots", "condition_distance" to 0.0, "Limit_Stop_levels" to "0",
        "Trading_Hours" to "00:00-24:00", "short_selling" to "true", "closepx" to prevClose, "levRT" to "1", "pip_size" to fmt(pip), "active" to 1,
        "base_currency" to quoteCcy, "exchange" to exchange, "info_symbol" to sym, "previous_close" to prevClose)
}

class Market(val s: StubServer) {
    /**
     * The fixed seed gives the same sequence of random price steps on every run, given the same
     * calls and volatility, unlike live market data, whose moves cannot be replayed.
     */
    private val rnd = Random(42)
    val instruments = listOf(
        Instrument(1, "EURUSD", "Euro vs US Dollar", "Forex", "FOREX", 0.00001, 100000.0, 1.08500, 0.00010),
        Instrument(2, "GBPUSD", "British Pound vs US Dollar", "Forex", "FOREX", 0.00001, 100000.0, 1.27000, 0.00014),
        Instrument(3, "USDJPY", "US Dollar vs Japanese Yen", "Forex", "FOREX", 0.001, 100000.0, 151.200, 0.012),
        Instrument(4, "XAUUSD", "Gold vs US Dollar", "Metal", "COMEX", 0.01, 100.0, 2350.00, 0.30),
        Instrument(5, "BTCUSD", "Bitcoin vs US Dollar", "Crypto", "CRYPTO", 0.01, 1.0, 65000.00, 20.0),
        Instrument(6, "AAPL", "Apple Inc.", "Stock", "NASDAQ", 0.01, 1.0, 190.00, 0.04),
        Instrument(7, "MSFT", "Microsoft Corp.", "Stock", "NASDAQ", 0.01, 1.0, 420.00, 0.06),
        Instrument(8, "NVDA", "NVIDIA Corp.", "Stock", "NASDAQ", 0.01, 1.0, 900.00, 0.10),
        Instrument(9, "TSLA", "Tesla Inc.", "Stock", "NASDAQ", 0.01, 1.0, 175.00, 0.04),
        Instrument(10, "AMZN", "Amazon.com Inc.", "Stock", "NASDAQ", 0.01, 1.0, 180.00, 0.04),
        Instrument(11, "KO", "Coca-Cola Co.", "Stock", "NYSE", 0.01, 1.0, 60.00, 0.02),
        Instrument(12, "SPY", "SPDR S&P 500 ETF", "ETF", "NYSE", 0.01, 1.0, 520.00, 0.04),
        Instrument(13, "QQQ", "Invesco QQQ Trust", "ETF", "NASDAQ", 0.01, 1.0, 440.00, 0.04),
        Instrument(14, "GLD", "SPDR Gold Shares", "ETF", "NYSE", 0.01, 1.0, 215.00, 0.04),
    )
    val bySym = instruments.associateBy { it.sym }
    operator fun get(sym: String?) = bySym[sym]
    @Volatile var volatility = 0.0008

    /** One clock step: every price takes a random step, then orders, stops and alerts are checked and the sockets told. */
    @Synchronized fun tick() {
        for (i in instruments) i.reprice(maxOf(i.tick, i.mid * (1 + rnd.nextDouble(-1.0, 1.0) * volatility)))
        moved(instruments)
    }

    /** Sets a mid price (tests), then runs the same checks as a tick. */
    @Synchronized fun setPrice(sym: String, mid: Double) { val i = bySym.getValue(sym); i.reprice(mid); moved(listOf(i)) }

    private fun moved(list: List<Instrument>) { s.trade.onPrices(); s.prices.publish(list) }

    /** Converts an amount in currency `from` to `to` through USD pairs. */
    fun convert(v: Double, from: String, to: String): Double {
        fun usd(c: String): Double = if (c == "USD") 1.0 else bySym["${c}USD"]?.mid ?: bySym["USD$c"]?.mid?.let { 1 / it } ?: 1.0
        return if (from == to) v else v * usd(from) / usd(to)
    }

    fun gainers(type: String, exchange: String?, n: Int) = instruments.filter { it.type.equals(type, true) && (exchange.isNullOrEmpty() || it.exchange.equals(exchange, true)) }
        .sortedByDescending { (it.bid - it.prevClose) / it.prevClose }.take(n)
        .map { jo("symbol" to it.sym, "exchange" to it.exchange, "type" to it.type, "price" to it.bid, "ask" to it.ask,
            "change" to it.r(it.bid - it.prevClose), "percentChange" to Math.round((it.bid - it.prevClose) / it.prevClose * 10000) / 100.0, "closepx" to it.prevClose) }
}
