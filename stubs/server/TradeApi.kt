// Stands in for the trade and config APIs (TradeApiService, ConfigApiService) and the order engine behind the price socket's order messages.
package stubs.server

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class Position(val id: Int, val sym: String, var qty: Double, val price: Double, val side: Int, val time: String, val comment: String)
class Order(val id: Int, val sym: String, var qty: Double, var price: Double, val side: Int, val type: String, val toClose: Int, var trail: Double, val time: String) {
    var sl = 0.0; var tp = 0.0; var slTrail = 0.0
}
class Closed(val id: Int, val sym: String, val qty: Double, val side: Int, val openPrice: Double, val closePrice: Double, val pnl: Double, val openTime: String,
             val closeTime: String, val closeType: String, val openBal: Double, val closeBal: Double)
class Alert(val id: Int, val sym: String, var type: String, var price: Double, var comment: String, var above: Boolean, var time: String = "")
class Watchlist(val id: String, var name: String, val symbols: MutableList<String>)

class Account(val id: Int, val actId: Int, val user: User, val demo: Boolean, var currency: String, var leverage: Int, var balance: Double) {
    val positions = CopyOnWriteArrayList<Position>()
    val orders = CopyOnWriteArrayList<Order>()
    val history = CopyOnWriteArrayList<Closed>()
    val cancelled = CopyOnWriteArrayList<JsonObject>()
    val alerts = CopyOnWriteArrayList<Alert>()
    val triggered = CopyOnWriteArrayList<Alert>()
    val watchlists = CopyOnWriteArrayList<Watchlist>()
    val funds = CopyOnWriteArrayList<JsonObject>()
    val ledger = CopyOnWriteArrayList<JsonObject>()
    var warned = false
    val serverType get() = if (demo) "DEMO" else "LIVE"
    fun json() = jo("account_id" to id.toString(), "act_account_id" to actId.toString(), "demo_live" to (if (demo) 0 else 1), "leverage" to leverage, "currency" to currency,
        "label" to "$serverType $actId", "act_token" to (StubServer.current?.trade?.tokenOf(this) ?: ""), "is_deleted" to 0, "trading_profile" to "CFD", "server_type" to serverType, "platform" to "ACT", "balance" to balance)
}

/** The order engine's time stamps: New York wall time (as convertEstToLocal reads them) with nine fractional digits (the form Utils.formatDateHistory parses). */
fun actTime(): String = java.time.LocalDateTime.now(java.time.ZoneId.of("America/New_York")).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSSS"))

class Trade(val s: StubServer) {
    val accounts = CopyOnWriteArrayList<Account>()
    val tokens = ConcurrentHashMap<String, Account>()
    private var ids = 1000
    private var orderIds = 70000
    private fun r2(v: Double) = Math.round(v * 100) / 100.0

    fun tokenOf(a: Account) = tokens.entries.firstOrNull { it.value === a }?.key
    fun token(a: Account) = tokenOf(a) ?: newToken().also { tokens[it] = a }
    fun acct(r: Req) = r.token?.let { tokens[it] } ?: throw Unauthorized()

    @Synchronized fun newAccount(u: User, demo: Boolean, ccy: String, lev: Int, deposit: Double): Account {
        val a = Account(++ids, ids + 4000, u, demo, ccy, lev, 0.0)
        a.watchlists += Watchlist(newToken().take(24), "Default", mutableListOf("EURUSD", "GBPUSD", "XAUUSD", "BTCUSD", "AAPL", "TSLA"))
        u.accounts += a; accounts += a
        fund(a, deposit, if (demo) "Demo credit" else "Bank transfer")
        return a
    }

    /** A deposit (amount > 0) or withdrawal (< 0) into the account's balance, recorded for the transaction history and the portfolio chart. */
    @Synchronized fun fund(a: Account, amount: Double, method: String = "Bank transfer"): Boolean {
        if (amount < 0 && -amount > free(a)) return false
        a.balance = r2(a.balance + amount)
        a.funds += jo("id" to "TX${++orderIds}", "amount" to amount, "method" to method, "date" to nowIso())
        ledger(a, amount, if (amount > 0) "DEPOSIT" else "WITHDRAWAL", "", 0.0)
        return true
    }

    private fun ledger(a: Account, change: Double, type: String, trade: String, lots: Double) {
        a.ledger += jo("rowid" to a.ledger.size + 1, "acct_id" to a.actId, "transaction_id" to "L${++orderIds}", "balance" to a.balance, "balance_change" to change,
            "transaction_dt" to nowIso(), "transaction_type" to type, "trade_id" to trade, "userid" to a.user.id, "sum_pl" to r2(a.history.sumOf { it.pnl }),
            "used_margin" to r2(used(a)), "usd_balance" to r2(s.market.convert(a.balance, a.currency, "USD")), "usd_balance_change" to r2(s.market.convert(change, a.currency, "USD")),
            "lots" to lots.toInt(), "acct_type" to a.serverType)
    }

    private fun inst(sym: String) = s.market[sym]!!
    /** Trades and orders are placed in lots; the engine reports their quantities, and takes closes, in units (lots × contract size), which the app divides back by Utils.getLotSize. */
    private fun units(sym: String, lots: Double) = lots * inst(sym).contract
    /** A trailing distance as the engine writes it: "0" when there is none (the app tests trail == "0"). */
    private fun trailText(t: Double) = if (t > 0) t.toString() else "0"
    fun pnl(a: Account, p: Position, q: Double = p.qty): Double { val i = inst(p.sym); val close = if (p.side == 1) i.bid else i.ask
        return s.market.convert((close - p.price) * q * i.contract * (if (p.side == 1) 1 else -1), i.quoteCcy, a.currency) }
    private fun margin(a: Account, sym: String, qty: Double, price: Double) = inst(sym).let { s.market.convert(price * qty * it.contract / a.leverage, it.quoteCcy, a.currency) }
    fun used(a: Account) = a.positions.sumOf { margin(a, it.sym, it.qty, it.price) }
    fun equity(a: Account) = a.balance + a.positions.sumOf { pnl(a, it) }
    fun free(a: Account) = equity(a) - used(a)

    private fun send(a: Account, m: JsonObject) = s.prices.toAccount(a, m)
    private fun resp(a: Account, ok: Boolean, text: String, temp: String, extra: Pair<String, Any?>? = null) =
        send(a, jo("message" to jo("resp_msg" to text, "stat" to (if (ok) "OK" else "NOK"), "tempOrderId" to temp, *listOfNotNull(extra).toTypedArray())))
    private fun tradeMsg(a: Account, p: Position, action: String) = send(a, jo("message" to jo("stat" to "OK", "tradeupdate" to jo("Action" to action, "TradeID" to p.id, "Symbol" to p.sym,
        "AccountID" to a.actId, "Quantity" to units(p.sym, p.qty), "Price" to p.price, "Side" to p.side, "OpenTime" to p.time, "Commission" to 0.0, "Commentary" to p.comment))))
    private fun orderMsg(a: Account, o: Order, action: String, reason: String = "") = send(a, jo("message" to jo("stat" to "OK", "orderupdate" to jo("Action" to action, "Reason" to reason,
        "OrderID" to o.id, "Symbol" to o.sym, "AccountID" to a.actId, "Quantity" to units(o.sym, o.qty), "Price" to o.price, "Side" to o.side, "Type" to o.type, "ToClose" to o.toClose,
        "Trail" to trailText(o.trail), "OpenTime" to o.time, "slPrice" to o.sl.takeIf { it > 0 }, "tpPrice" to o.tp.takeIf { it > 0 }))))
    private fun cancelRecord(a: Account, o: Order, by: String) { a.cancelled += jo("OrderID" to o.id, "Symbol" to o.sym, "AccountID" to a.actId, "Quantity" to units(o.sym, o.qty), "Side" to o.side,
        "Type" to o.type, "RemoveTime" to actTime(), "Commentary" to "", "RemovedBy" to by) }

    private fun num(m: JsonObject, k: String) = m.get(k)?.takeIf { !it.isJsonNull }?.asString?.toDoubleOrNull() ?: 0.0
    private fun str(m: JsonObject, k: String) = m.get(k)?.takeIf { !it.isJsonNull }?.asString ?: ""

    /** Checks a stop (isStop) or limit price against the side of a position or order at reference price ref. */
    private fun validExit(side: Int, isStop: Boolean, price: Double, ref: Double) = price > 0 && (if (side == 1) (if (isStop) price < ref else price > ref) else (if (isStop) price > ref else price < ref))

    /** Handles one order message of the price socket for the account it authenticated. */
    @Synchronized fun command(a: Account, m: JsonObject) {
        val key = m.keySet().first(); val b = m.getAsJsonObject(key) ?: return; val temp = str(b, "tempOrderId")
        when (key) {
            "placeOrder" -> { val i = s.market[str(b, "symbol")] ?: return resp(a, false, "Unknown instrument", temp)
                val side = num(b, "side").toInt(); val q = num(b, "quantity"); val ref = if (side == 1) i.bid else i.ask
                if (q <= 0) return resp(a, false, "Invalid quantity", temp)
                val sl = num(b, "stop"); val tp = num(b, "limit"); val tr = num(b, "trail")
                if (sl > 0 && !validExit(side, true, sl, ref) || tp > 0 && !validExit(side, false, tp, ref)) return resp(a, false, "Invalid stop loss or take profit", temp)
                val p = open(a, i.sym, q, side, str(b, "commentary")) ?: return resp(a, false, "Insufficient margin", temp)
                resp(a, true, "${if (side == 1) "Buy" else "Sell"} ${fmtQ(q)} ${i.sym} filled at ${i.fmt(p.price)}", temp)
                tradeMsg(a, p, "I"); exits(a, p, sl, tp, tr) }
            "placePending" -> { val i = s.market[str(b, "symbol")] ?: return resp(a, false, "Unknown instrument", temp)
                val side = num(b, "side").toInt(); val q = num(b, "quantity"); val px = num(b, "price")
                if (q <= 0 || px <= 0) return resp(a, false, "Invalid price or quantity", temp)
                val limit = if (side == 1) px < i.ask else px > i.bid
                val o = Order(++orderIds, i.sym, q, i.r(px), side, if (limit) "EL" else "ES", 0, 0.0, actTime())
                o.sl = num(b, "stop"); o.tp = num(b, "limit"); o.slTrail = num(b, "trail")
                if (o.sl > 0 && !validExit(side, true, o.sl, px) || o.tp > 0 && !validExit(side, false, o.tp, px)) return resp(a, false, "Invalid stop loss or take profit", temp)
                a.orders += o; resp(a, true, "${if (limit) "Limit" else "Stop"} order #${o.id} placed", temp); orderMsg(a, o, "I") }
            "placeLimit", "placeStop", "placeTrail" -> exitCommand(a, key, b, temp)
            "cancelOrder" -> { val o = a.orders.firstOrNull { it.id == num(b, "order_id").toInt() } ?: return resp(a, false, "Order not found", temp)
                removeOrder(a, o, "CANCELLED"); if (o.toClose == 0) cancelRecord(a, o, "Client"); resp(a, true, "Order #${o.id} cancelled", temp) }
            "modifyOrder" -> { val o = a.orders.firstOrNull { it.id == num(b, "order_id").toInt() } ?: return resp(a, false, "Order not found", temp)
                if (num(b, "quantity") > 0) o.qty = num(b, "quantity"); if (num(b, "price") > 0) o.price = inst(o.sym).r(num(b, "price"))
                resp(a, true, "Order #${o.id} modified", temp); orderMsg(a, o, "U") }
            "closeTrade" -> { val p = a.positions.firstOrNull { it.id == num(b, "trade").toInt() } ?: return resp(a, false, "Trade not found", temp)
                val q = (num(b, "quantity") / inst(p.sym).contract).takeIf { it > 0 && it < p.qty } ?: p.qty
                close(a, p, q, "Market"); resp(a, true, "Closed ${fmtQ(q)} ${p.sym} (#${p.id})", temp) }
            "createPriceAlert" -> { val i = s.market[str(b, "symbol")] ?: return resp(a, false, "Unknown instrument", temp)
                val t = str(b, "type").ifEmpty { "BID" }; val px = num(b, "price"); if (px <= 0) return resp(a, false, "Invalid price", temp)
                val al = Alert(++orderIds, i.sym, t, px, str(b, "Commentary"), px > (if (t == "ASK") i.ask else i.bid)); a.alerts += al
                resp(a, true, "Alert #${al.id} created for ${i.sym} at ${i.fmt(px)}", temp, "create_alert" to true) }
            "modifyPriceAlert" -> { val al = a.alerts.firstOrNull { it.id.toString() == str(b, "alert_id") } ?: return resp(a, false, "Alert not found", temp)
                val i = inst(al.sym); if (num(b, "price") > 0) al.price = num(b, "price"); if (str(b, "type").isNotEmpty()) al.type = str(b, "type"); al.comment = str(b, "Commentary")
                al.above = al.price > (if (al.type == "ASK") i.ask else i.bid); resp(a, true, "Alert #${al.id} modified", temp) }
            "removePriceAlert" -> { val al = (a.alerts + a.triggered).firstOrNull { it.id.toString() == str(b, "alert_id") } ?: return resp(a, false, "Alert not found", temp)
                a.alerts.remove(al); a.triggered.remove(al); resp(a, true, "Alert #${al.id} removed", temp) }
        }
    }

    private fun fmtQ(q: Double) = if (q % 1.0 == 0.0) q.toInt().toString() else q.toString()

    private fun open(a: Account, sym: String, q: Double, side: Int, comment: String): Position? {
        val i = inst(sym); val px = if (side == 1) i.ask else i.bid
        if (margin(a, sym, q, px) > free(a)) {
            val o = Order(++orderIds, sym, q, px, side, "I", 0, 0.0, actTime()); cancelRecord(a, o, "System")
            orderMsg(a, o, "D", "INSUFFICIENT_MARGIN"); return null
        }
        return Position(++orderIds, sym, q, px, side, actTime(), comment).also { a.positions += it }
    }

    private fun exits(a: Account, p: Position, sl: Double, tp: Double, trail: Double) {
        if (tp > 0) attach(a, p, "L", tp, 0.0)
        if (trail > 0) attach(a, p, "S", 0.0, trail) else if (sl > 0) attach(a, p, "S", sl, 0.0)
    }

    private fun attach(a: Account, p: Position, type: String, price: Double, trail: Double) {
        val i = inst(p.sym)
        a.orders.filter { it.toClose == p.id && it.type == type }.forEach { removeOrder(a, it, "REPLACED") }
        val px = if (trail > 0) (if (p.side == 1) i.bid - trail * i.pip else i.ask + trail * i.pip) else price
        val o = Order(++orderIds, p.sym, p.qty, i.r(px), 1 - p.side, type, p.id, trail, actTime()); a.orders += o; orderMsg(a, o, "I")
    }

    private fun removeOrder(a: Account, o: Order, reason: String) { a.orders.remove(o); orderMsg(a, o, "D", reason) }

    private fun exitCommand(a: Account, key: String, b: JsonObject, temp: String) {
        val type = if (key == "placeLimit") "L" else "S"
        val trail = if (key == "placeTrail") num(b, "trail") else 0.0
        val price = num(b, "price")
        val target = str(b, "order").toIntOrNull()?.let { id -> a.orders.firstOrNull { it.id == id } }
        if (target != null && target.toClose == 0) {
            val i = inst(target.sym)
            if (type == "L" && !validExit(target.side, false, price, target.price) || type == "S" && trail <= 0 && !validExit(target.side, true, price, target.price))
                return resp(a, false, "Invalid price", temp)
            if (type == "L") target.tp = i.r(price) else { target.sl = if (trail > 0) 0.0 else i.r(price); target.slTrail = trail }
            resp(a, true, "Order #${target.id} updated", temp); return orderMsg(a, target, "U")
        }
        val p = a.positions.firstOrNull { it.id.toString() == str(b, "trade") } ?: target?.let { o -> a.positions.firstOrNull { it.id == o.toClose } } ?: return resp(a, false, "Trade not found", temp)
        val i = inst(p.sym); val ref = if (p.side == 1) i.bid else i.ask
        if (price <= 0 && trail <= 0) { a.orders.filter { it.toClose == p.id && it.type == type }.forEach { removeOrder(a, it, "CANCELLED") }; return resp(a, true, "Removed", temp) }
        if (trail <= 0 && !validExit(p.side, type == "S", price, ref)) return resp(a, false, if (type == "S") "Invalid stop loss" else "Invalid take profit", temp)
        attach(a, p, type, price, trail); resp(a, true, "${if (type == "L") "Take profit" else if (trail > 0) "Trailing stop" else "Stop loss"} set on #${p.id}", temp)
    }

    private fun close(a: Account, p: Position, q: Double, how: String) {
        val i = inst(p.sym); val px = if (p.side == 1) i.bid else i.ask; val pl = r2(pnl(a, p, q)); val before = a.balance
        a.balance = r2(a.balance + pl)
        a.history += Closed(p.id, p.sym, q, p.side, p.price, px, pl, p.time, actTime(), how, before, a.balance)
        ledger(a, pl, "TRADE", p.id.toString(), q)
        if (q >= p.qty) { a.positions.remove(p); a.orders.filter { it.toClose == p.id }.forEach { removeOrder(a, it, "CLOSED") }; tradeMsg(a, p, "D") }
        else { p.qty -= q; a.orders.filter { it.toClose == p.id }.forEach { it.qty = p.qty; orderMsg(a, it, "U") }; tradeMsg(a, p, "U") }
    }

    /** After prices move: fills entry orders, runs stops, limits and trailing stops, fires alerts and margin notices. */
    @Synchronized fun onPrices() {
        for (a in accounts) {
            for (o in a.orders.toList()) { val i = inst(o.sym); val buy = o.side == 1
                if (o.toClose == 0) {
                    val hit = if (o.type == "EL") (if (buy) i.ask <= o.price else i.bid >= o.price) else (if (buy) i.ask >= o.price else i.bid <= o.price)
                    if (!hit) continue
                    a.orders.remove(o)
                    val p = open(a, o.sym, o.qty, o.side, "Order #${o.id}")
                    if (p == null) { orderMsg(a, o, "D", "INSUFFICIENT_MARGIN"); continue }
                    orderMsg(a, o, "D", "EXECUTED"); tradeMsg(a, p, "I"); exits(a, p, o.sl, o.tp, o.slTrail)
                } else {
                    val p = a.positions.firstOrNull { it.id == o.toClose } ?: continue
                    val ref = if (p.side == 1) i.bid else i.ask
                    if (o.trail > 0) { val np = i.r(if (p.side == 1) ref - o.trail * i.pip else ref + o.trail * i.pip)
                        if (if (p.side == 1) np > o.price else np < o.price) { o.price = np; orderMsg(a, o, "D", "MODIFIED"); orderMsg(a, o, "I") } }
                    val hit = if (o.type == "S") (if (p.side == 1) ref <= o.price else ref >= o.price) else (if (p.side == 1) ref >= o.price else ref <= o.price)
                    if (hit) close(a, p, p.qty, if (o.type == "S") "SL" else "TP")
                }
            }
            for (al in a.alerts.toList()) { val i = inst(al.sym); val px = if (al.type == "ASK") i.ask else i.bid
                if (if (al.above) px >= al.price else px <= al.price) { a.alerts.remove(al); al.time = actTime(); a.triggered += al
                    send(a, jo("price_alert" to jo("AlertID" to al.id.toString(), "Symbol" to al.sym, "Price" to i.fmt(al.price), "Type" to al.type, "Commentary" to al.comment, "Time" to al.time))) } }
            val u = used(a); if (u <= 0) { a.warned = false; continue }
            val level = equity(a) / u * 100
            if (level < 50) { val worst = a.positions.minByOrNull { pnl(a, it) }!!; close(a, worst, worst.qty, "MC")
                send(a, jo("message" to jo("stat" to "OK", "minimalequity" to jo("MarginCall" to "MC", "ClosedTrades" to listOf(worst.id), "HedgedTrades" to listOf<Int>())))) }
            else if (level < 100 && !a.warned) { a.warned = true; send(a, jo("message" to jo("stat" to "OK", "equitywarning" to jo("EquityNotificationPercentLevel" to "100")))) }
            else if (level >= 100) a.warned = false
        }
    }

    private fun between(x: String, r: Req) = (r.s("FROM_DATE").isEmpty() || x.take(10) >= r.s("FROM_DATE").take(10)) && (r.s("TO_DATE").isEmpty() || x.take(10) <= r.s("TO_DATE").take(10))
    private fun res(data: Any?, msg: String = "Success") = jo("info" to "OK", "msg" to msg, "data" to data)
    private fun wl(a: Account, r: Req) = a.watchlists.firstOrNull { it.id == r.s("id") }

    fun handle(r: Req): Any? {
        val p = r.path.replace(Regex("^/api/ws-price-feed/config(?=/api/refresh/token)"), "")
        return when (p) {
            "/api/ws-price-feed/config" -> config(r)
            "/api/refresh/token" -> res(jo("priceToken" to token(acct(r))))
            "/api/get/isins/list", "/v2/api/get/isins/list" -> res(jo("instruments" to s.market.instruments.map { it.info() }, "version" to 1))
            "/v2/api/get/shft" -> res(s.market.instruments.map { jo("A" to "0", "B" to "0", "symbol" to it.sym) })
            "/api/user/watchlist/get" -> acct(r).let { a -> res(a.watchlists.map { jo("_id" to it.id, "name" to it.name, "subscribe" to it.symbols) }) }
            "/api/user/watchlist/create" -> acct(r).let { a -> val n = r.s("name").trim()
                when { n.isEmpty() -> fail("Please enter a name"); a.watchlists.size >= 10 -> fail("You can have at most 10 watchlists")
                    a.watchlists.any { it.name.equals(n, true) } -> fail("A watchlist with this name exists")
                    else -> Watchlist(newToken().take(24), n, mutableListOf()).let { w -> a.watchlists += w; res(jo("message" to "Watchlist created", "status" to 1, "watchlistId" to w.id, "watchlistName" to n)) } } }
            "/api/user/watchlist/update" -> acct(r).let { a -> val w = wl(a, r) ?: return fail("Watchlist not found"); val n = r.s("name").trim()
                if (n.isEmpty() || a.watchlists.any { it !== w && it.name.equals(n, true) }) fail("Invalid or duplicate name") else { w.name = n; res(jo("message" to "Watchlist renamed", "status" to 1)) } }
            "/api/user/watchlist/delete" -> acct(r).let { a -> val w = wl(a, r) ?: return fail("Watchlist not found")
                if (a.watchlists.size == 1) fail("You must keep one watchlist") else { a.watchlists.remove(w); res(jo("message" to "Watchlist deleted", "status" to 1)) } }
            "/api/act/user/account/balance" -> acct(r).let { a -> res(jo("AMOUNT" to a.balance, "ACCOUNT_ID" to a.actId.toString(), "TRADER_ID" to a.user.id, "ACCT_TYPE" to (if (a.demo) 0 else 1),
                "STATUS" to true, "ACCOUNT_CURRENCY" to a.currency, "ACCOUNT_EQUITY" to r2(equity(a)), "ACCOUNT_USED_MARGIN" to r2(used(a)), "ACCOUNT_USABLE_MARGIN" to r2(free(a)),
                "ACCOUNT_BONUS" to 0.0, "ADDED_BONUS" to 0.0, "RELEASED_BONUS" to 0.0)) }
            "/api/act/open/trades" -> acct(r).let { a -> res(a.positions.map { t -> val sl = a.orders.firstOrNull { it.toClose == t.id && it.type == "S" }; val tp = a.orders.firstOrNull { it.toClose == t.id && it.type == "L" }
                jo("TradeID" to t.id, "Symbol" to t.sym, "AccountID" to a.actId, "Quantity" to units(t.sym, t.qty), "Price" to t.price, "Commission" to 0.0, "Interest" to 0.0, "OpenCharge" to 0,
                    "Commentary" to t.comment, "Side" to t.side, "OpenTime" to t.time, "pnl" to r2(pnl(a, t)), "type" to "Market", "slOrderId" to sl?.id, "slType" to sl?.type,
                    "slPrice" to sl?.price?.toString(), "trail" to trailText(sl?.trail ?: 0.0), "tpOrderId" to tp?.id, "tpType" to tp?.type, "tpPrice" to tp?.price?.toString()) }) }
            "/api/act/pending/orders" -> acct(r).let { a -> res(a.orders.filter { it.toClose == 0 }.map { o -> jo("AccountID" to a.actId, "ToClose" to 0, "Commentary" to "", "OpenTime" to o.time,
                "OrderID" to o.id, "Price" to o.price, "Quantity" to units(o.sym, o.qty), "Side" to o.side, "Symbol" to o.sym, "Trail" to trailText(o.slTrail), "Type" to o.type,
                "slPrice" to o.sl.takeIf { it > 0 }, "tpPrice" to o.tp.takeIf { it > 0 }, "slType" to (if (o.sl > 0 || o.slTrail > 0) "S" else ""), "tpType" to (if (o.tp > 0) "L" else "")) }) }
            "/api/act/trade/history" -> acct(r).let { a -> res(a.history.filter { between(it.closeTime, r) }.reversed().map { c -> jo("TradeID" to c.id, "Symbol" to c.sym, "AccountID" to a.actId,
                "Quantity" to units(c.sym, c.qty), "OpenPrice" to c.openPrice, "ClosePrice" to c.closePrice, "ProfitLoss" to c.pnl, "Commission" to 0.0, "Interest" to 0.0, "Side" to c.side,
                "OpenTime" to c.openTime, "CloseTime" to c.closeTime, "CloseOrderType" to c.closeType, "Commentary" to "", "OpenBalance" to c.openBal, "CloseBalance" to c.closeBal) }) }
            "/api/act/remove/order" -> acct(r).let { a -> res(a.cancelled.filter { between(it.get("RemoveTime").asString, r) }.reversed()) }
            "/api/act/active/pricealert", "/api/act/triggered/pricealert" -> acct(r).let { a -> res((if (p.contains("active")) a.alerts else a.triggered).map { al ->
                jo("AlertID" to al.id.toString(), "Symbol" to al.sym, "Price" to inst(al.sym).fmt(al.price), "Type" to al.type, "Commentary" to al.comment) }) }
            else -> null
        }
    }

    private fun config(r: Req): Any {
        val a = r.token?.let { tokens[it] }
        val feed = { pid: String, url: String -> jo("pid" to pid, "defaultIsinIds" to s.market.instruments.take(6).map { it.sym }, "ENDPOINT" to url, "reconnectInterval" to 5000, "maxRetries" to 10, "restartDelay" to 5000) }
        return res(jo("TraderTransactionsProvider" to jo("pid" to "ttp", "cacheItemTag" to "trades", "refreshInterval" to 5000),
            "PriceFeedProvider" to jo("pid" to "pfp", "cacheItemTag" to "prices", "seeders" to jo("PriceFeedSeeder" to feed("PriceFeedSeeder", "${s.wsUrl}/ws/price" + if (s.centrifugo) "?raw=1" else ""),
                "PriceFeedSeeder2" to feed("PriceFeedSeeder2", "${s.wsUrl}/connection/websocket")),
                "patchers" to jo("SecurityMasterPatcher" to jo("pid" to "smp", "DW_HOST" to s.url, "CHART_WEBVIEW" to "${s.url}/chart"))),
            "priceToken" to (a?.let { token(it) } ?: ""), "token" to (r.token ?: ""), "websocket_v" to (if (s.centrifugo) 3 else 2)))
    }
}
