// Stands in for the CRM / deal API (DealApiService) and the content calls of ConfigApiService: accounts, leads, OTP mails, 2FA, tokens, funds, calendar, news.
package stubs.server

import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.random.Random

class Mail(val to: String, val subject: String, val body: String, val code: String)

class User(val id: Int, val email: String, var password: String, var fname: String, var lname: String, val country: String, val mobile: String) {
    var totp: String? = null
    var pendingTotp: String? = null
    val accounts = CopyOnWriteArrayList<Account>()
    var fedUsername = ""
    val created = nowIso()
}

class Lead(val id: Int, val body: JsonObject, var otp: String, var sentAt: Long)
class Session(val user: User, val expires: Long)
class Country(val id: Int, val name: String, val iso2: String, val eu: Boolean, val dial: String) {
    /** A country as both country lists (CRM sign-up, social profile) answer it. */
    fun json() = jo("id" to id.toString(), "name" to name, "iso2" to iso2, "is_eu" to (if (eu) 1 else 0), "dialCode" to dial, "flagIcon" to "")
}
class Event(val id: String, val date: String, val country: String, val category: String, val event: String, val importance: Int,
            val actual: String, val previous: String, val forecast: String, val currency: String, val ticker: String)

class Crm(val s: StubServer) {
    val users = ConcurrentHashMap<String, User>()
    val leads = ConcurrentHashMap<Int, Lead>()
    /** Every mail the CRM sent (OTPs, reset links, leverage codes), newest last: the tests' mailbox. */
    val outbox = CopyOnWriteArrayList<Mail>()
    val sessions = ConcurrentHashMap<String, Session>()
    val refresh = ConcurrentHashMap<String, User>()
    val resets = ConcurrentHashMap<String, String>()
    val leverageOps = ConcurrentHashMap<String, Triple<Account, Int, String>>()
    @Volatile var tokenTtlMs = 30 * 60_000L
    private val rnd = Random(7)
    private var ids = 100
    val countries = listOf(Country(1, "India", "IN", false, "+91"), Country(2, "United States", "US", false, "+1"), Country(3, "United Kingdom", "GB", false, "+44"),
        Country(4, "Germany", "DE", true, "+49"), Country(5, "France", "FR", true, "+33"), Country(6, "Greece", "GR", true, "+30"), Country(7, "Cyprus", "CY", true, "+357"),
        Country(8, "United Arab Emirates", "AE", false, "+971"))
    val events = CopyOnWriteArrayList<Event>()
    val news = CopyOnWriteArrayList<JsonObject>()

    init {
        addUser("trader@example.com", "Trader#123", "Alex", "Trader", "IN").also { s.trade.newAccount(it, false, "USD", 100, 25000.0); s.trade.newAccount(it, true, "USD", 100, 10000.0) }
        addUser("secure@example.com", "Secure#123", "Sam", "Secure", "GR").also { it.totp = Totp.newSecret(); s.trade.newAccount(it, true, "EUR", 30, 5000.0) }
        val d = LocalDate.now(ZoneOffset.UTC)
        listOf(Triple("US", "Non Farm Payrolls", "NFP"), Triple("US", "CPI YoY", "CPI"), Triple("DE", "Ifo Business Climate", "IFO"), Triple("GB", "GDP Growth Rate QoQ", "GDP"),
            Triple("IN", "RBI Interest Rate Decision", "RBI"), Triple("FR", "Unemployment Rate", "UNEMP")).forEachIndexed { n, (c, e, t) ->
            for (k in -3..3) events += Event("ev${n}_$k", "${d.plusDays(k * 7L + n)}T${12 + n}:30:00", c, if (n % 2 == 0) "Labour" else "Prices", e, 1 + n % 3,
                if (k < 0) "%.1f".format(java.util.Locale.ROOT, 2.0 + n + k * 0.1) else "", "%.1f".format(java.util.Locale.ROOT, 2.0 + n + (k - 1) * 0.1),
                "%.1f".format(java.util.Locale.ROOT, 2.1 + n + k * 0.1), if (c == "US") "USD" else if (c == "GB") "GBP" else if (c == "IN") "INR" else "EUR", "$c$t")
        }
        listOf("Stocks" to "Tech shares lead the market higher", "Forex" to "Euro steadies ahead of central bank meeting", "Commodities" to "Gold holds near record high",
            "Crypto" to "Bitcoin volatility eases", "Stocks" to "Retailers report mixed quarterly earnings").forEachIndexed { n, (c, t) ->
            news += jo("title" to t, "description" to "$t. Analysts watch the next data releases for direction.", "category" to c, "image" to "", "published" to d.minusDays(n.toLong()).toString() + " 08:00:00")
        }
    }

    fun addUser(email: String, password: String, fname: String, lname: String, country: String, mobile: String = "") =
        User(++ids, email.lowercase(), password, fname, lname, country, mobile).also { users[it.email] = it }

    private fun mail(to: String, subject: String, code: String, body: String) { outbox += Mail(to, subject, body, code) }
    fun lastMail(to: String) = outbox.lastOrNull { it.to.equals(to, true) }
    private fun otp() = (100000 + rnd.nextInt(900000)).toString()

    fun session(u: User): Pair<String, String> {
        val t = newToken(); sessions[t] = Session(u, System.currentTimeMillis() + tokenTtlMs)
        val r = newToken(); refresh[r] = u
        u.accounts.forEach { s.trade.token(it) }
        return t to r
    }
    /** Ends a token now (tests of the 401 refresh path). */
    fun expire(token: String) { sessions[token]?.let { sessions[token] = Session(it.user, 0) } }
    fun user(r: Req): User = r.token?.let { sessions[it] }?.takeIf { it.expires > System.currentTimeMillis() }?.user ?: throw Unauthorized()
    fun isEu(u: User) = countries.any { it.iso2 == u.country && it.eu }

    fun userJson(u: User, token: String = "", refreshToken: String = "") = jo("email" to u.email, "username" to "${u.fname} ${u.lname}", "currency" to (u.accounts.firstOrNull()?.currency ?: "USD"),
        "country" to u.country, "mobile_no" to u.mobile, "active" to "1", "created" to u.created, "is_email_verified" to 1, "token" to token, "refreshToken" to refreshToken,
        "profile" to jo("user_id" to u.id.toString(), "firstname" to u.fname, "lastname" to u.lname, "address1" to "", "city" to "", "residence_country" to u.country, "gAuthenticatorEnabled" to (if (u.totp != null) 1 else 0), "user2fa" to (if (u.totp != null) 1 else 0), "IS_FROM_EU" to (if (isEu(u)) 1 else 0),
            "account" to (if (token.isEmpty()) listOf() else u.accounts.map { it.json() }),
            "federations" to (if (u.fedUsername.isEmpty()) listOf() else listOf(jo("id" to u.id, "federation_server" to "SOCIAL", "federation_user_id" to u.id.toString(), "federation_username" to u.fedUsername, "user_id" to u.id)))))

    private fun login(u: User) = session(u).let { (t, r) -> ok(jo("user" to userJson(u, t, r))) }
    private fun creds(r: Req): User? = users[r.s("email").lowercase()]?.takeIf { it.password == r.s("password") }
    private fun acc(u: User, id: String) = u.accounts.firstOrNull { it.id.toString() == id || it.actId.toString() == id } ?: u.accounts.first()
    private fun day(x: String) = x.take(10)

    fun handle(r: Req): Any? = when (r.path) {
        "/v2/api/login" -> creds(r)?.let { u -> if (u.totp != null) ok(jo("user" to userJson(u)), "Enter your authenticator code") else login(u) } ?: fail("Invalid email or password")
        "/api/login/twofa" -> creds(r)?.let { u -> if (u.totp == null || Totp.check(u.totp!!, r.s("google_token"))) login(u) else fail("Invalid authenticator code") } ?: fail("Invalid email or password")
        "/v2/get/country/list" -> ok(countries.map { it.json() })
        "/v2/api/create/lead" -> lead(r)
        "/api/verify/otp/lead" -> verifyOtp(r)
        "/create/default/account/token" -> user(r).let { u -> ok((u.accounts.firstOrNull { it.demo } ?: s.trade.newAccount(u, true, "USD", 100, 10000.0)).json()) }
        "/v2/forgot/password" -> users[r.s("email").lowercase()]?.let { u ->
            val h = newToken(); resets[h] = u.email
            mail(u.email, "Reset your password", h, "Open https://crm.example/reset-password/$h to choose a new password."); ok(null, "A reset link has been sent to your e-mail")
        } ?: fail("No account is registered with this e-mail")
        "/v2/change/via/forgot/password" -> resets[r.s("hash")]?.let { e ->
            when { r.s("password").length < 8 -> fail("Password must have at least 8 characters"); r.s("password") != r.s("cpassword") -> fail("Passwords do not match")
                else -> { users[e]!!.password = r.s("password"); resets.remove(r.s("hash")); ok(null, "Password changed") } }
        } ?: fail("The reset link is invalid or has expired")
        "/change/password" -> user(r).let { u -> when { u.password != r.s("oldpassword") -> fail("Current password is incorrect"); r.s("password").length < 8 -> fail("Password must have at least 8 characters")
            else -> { u.password = r.s("password"); ok(null, "Password changed") } } }
        "/sa/generate/twofa/qrcode" -> user(r).let { u -> val k = Totp.newReadableSecret(u.email); u.pendingTotp = k; ok(Totp.qrPng(Totp.uri(u.email, k))) }
        "/sa/verify/twofa/secret" -> user(r).let { u -> val k = u.pendingTotp
            if (k != null && Totp.check(k, r.s("google_token"))) { u.totp = k; u.pendingTotp = null; ok("enabled", "Two-factor authentication enabled") } else fail("Invalid authenticator code") }
        "/sa/disable/twofa" -> user(r).let { u -> val k = u.totp
            if (k != null && Totp.check(k, r.s("google_token"))) { u.totp = null; ok(null, "Two-factor authentication disabled") } else fail("Invalid authenticator code") }
        "/get/fresh/user/data" -> user(r).let { u -> jo("info" to "OK", "message" to jo("code" to "200", "msg" to "Success"), "data" to jo("user" to userJson(u, r.token.orEmpty()).apply { addProperty("verified_status", 1); addProperty("step", 3) })) }
        "/get/trading/token" -> user(r).let { u -> val a = u.accounts.firstOrNull { it.id.toString() == r.s("account_id") } ?: return fail("Unknown trading account")
            ok(jo("account_id" to a.id.toString(), "act_account_id" to a.actId.toString(), "server_type" to a.serverType, "token" to s.trade.token(a))) }
        "/get/deposit/list", "/get/withdrawal/list" -> user(r).let { u -> val dep = r.path.contains("deposit")
            val all = u.accounts.flatMap { a -> a.funds.filter { (it.get("amount").asDouble > 0) == dep }.map { f -> f to a } }.sortedByDescending { it.first.get("date").asString }
                .filter { r.s("search").isEmpty() || it.second.id.toString().contains(r.s("search")) }
            val page = r.s("page").toIntOrNull() ?: 1; val per = r.body.get("perPage")?.asInt ?: 15
            ok(jo("records" to all.drop((page - 1) * per).take(per).map { (f, a) -> val amt = "%.2f".format(java.util.Locale.ROOT, Math.abs(f.get("amount").asDouble))
                if (dep) jo("user_id" to u.id.toString(), "account_id" to a.id.toString(), "amount" to amt, "currency" to a.currency, "dep_curr" to a.currency, "platform" to "ACT", "deposit_type" to "Deposit",
                    "deposit_method" to f.get("method").asString, "method_label" to f.get("method").asString, "transaction_id" to f.get("id").asString, "payment_status" to "Approved", "payment_date" to f.get("date").asString, "created" to f.get("date").asString)
                else jo("id" to f.get("id").asString, "user_id" to u.id.toString(), "account_id" to a.id.toString(), "amount" to amt, "currency" to a.currency, "withdrawal_type" to "Withdrawal",
                    "withdrawal_method" to f.get("method").asString, "method_label" to f.get("method").asString, "withdrawal_status" to "1", "ticket" to f.get("id").asString, "withdrawal_date" to f.get("date").asString, "created" to f.get("date").asString) }, "total" to all.size))
        }
        "/fundamentals/closed-pnl" -> user(r).let { u -> val a = acc(u, r.s("account_id")); val today = actTime().take(10)
            fun sum(f: (Closed) -> Boolean) = Math.round(a.history.filter(f).sumOf { it.pnl } * 100) / 100.0
            val inv = { c: Closed -> s.market[c.sym]?.type in setOf("Stock", "ETF") }
            ok(jo("overall_realised_pnl" to sum { true }, "overall_investment_realised_pnl" to sum(inv), "overall_derivative_realised_pnl" to sum { !inv(it) },
                "todays_released_pnl" to sum { it.closeTime.startsWith(today) }, "todays_investment_released_pnl" to sum { it.closeTime.startsWith(today) && inv(it) },
                "todays_derivative_released_pnl" to sum { it.closeTime.startsWith(today) && !inv(it) })) }
        "/fundamentals/end-of-day-margin" -> user(r).let { u -> val a = acc(u, r.s("account_id")); val f = day(r.s("from_date")); val t = day(r.s("to_date"))
            ok(a.ledger.filter { (f.isEmpty() || day(it.get("transaction_dt").asString) >= f) && (t.isEmpty() || day(it.get("transaction_dt").asString) <= t) }.reversed()) }
        "/fundamentals/order-journal" -> user(r).let { u -> val a = acc(u, r.s("account_id"))
            val rows = a.history.reversed().flatMap { c -> listOf("Open" to c.openPrice, "Close" to c.closePrice).map { (k, p) -> jo("trade_id" to c.id, "acct_id" to a.actId, "acct_type" to a.serverType,
                "acct_crncy" to a.currency, "lot_size" to (s.market[c.sym]?.contract ?: 1.0), "sellbuy_ind" to (if (c.side == 1) "B" else "S"), "lots" to c.qty, "rate" to p,
                "trade_date" to (if (k == "Open") c.openTime else c.closeTime), "instrument_name" to c.sym, "action_side" to (if ((c.side == 1) == (k == "Open")) "BUY" else "SELL"),
                "action_type" to k, "description" to "$k ${c.sym}", "profit_loss" to (if (k == "Close") c.pnl else 0.0)) } }
            jo("info" to "OK", "data" to rows.drop(r.s("offset").toIntOrNull() ?: 0).take(r.s("limit").toIntOrNull() ?: 50)) }
        "/analytics/market-data/leaderboards/gainers" -> ok(s.market.gainers(r.s("type"), r.query["typeexchange"], r.s("topN").toIntOrNull() ?: 20))
        // Its msg is an object (code, msg), as MarketSessionResponse reads it.
        "/get/market/sessions" -> jo("info" to "OK", "msg" to jo("code" to "200", "msg" to "Success"), "data" to s.market.instruments.map { it.exchange }.distinct().map { ex -> val fx = ex == "FOREX" || ex == "CRYPTO"
            val block = { t: String, a: String, b: String -> jo("type" to t, "blocks" to listOf(jo("start" to a, "end" to b)), "breaks" to listOf<Any>()) }
            jo("exchange" to ex, "sessions" to if (fx) listOf(block("main", "00:00", "23:59"))
                else listOf(block("pre-market", "08:00", "13:30"), block("main", "13:30", "20:00"), block("after-market", "20:00", "24:00"))) })
        "/get/calendar" -> calendar(r)
        "/get/ticker/history" -> { val t = r.s("Symbol"); val ev = events.filter { it.ticker == t }.sortedBy { it.date }
            ok(jo("chartdata" to ev.filter { it.actual.isNotEmpty() }.map { jo("date" to it.date, "value" to it.actual.toDouble()) },
                "forecast" to ev.map { jo("Actual" to it.actual.ifEmpty { "-" }, "Previous" to it.previous, "Forecast" to it.forecast, "Date" to it.date) })) }
        "/api/news/list" -> ok(jo("records" to news.sortedByDescending { it.get("published").asString }))
        "/account/operations" -> user(r).let { u -> val a = u.accounts.firstOrNull { it.id.toString() == r.s("account_id") || it.actId.toString() == r.s("act_account_id") } ?: return fail("Unknown trading account")
            val lev = r.s("leverage").removePrefix("1:").toIntOrNull()
            if (lev == null || lev !in listOf(1, 2, 5, 10, 20, 30, 50, 100, 200, 300, 400, 500)) return fail("Leverage not allowed")
            if (lev == a.leverage) return fail("The account already has leverage 1:$lev")
            val tx = newToken().take(12); val code = otp(); leverageOps[tx] = Triple(a, lev, code)
            mail(u.email, "Confirm leverage change", code, "Your code to change leverage of account ${a.id} to 1:$lev is $code")
            jo("info" to "OK", "msg" to "A confirmation code has been sent", "data" to jo("trans_id" to tx)) }
        "/change/leverage" -> user(r).let { u -> val tx = r.s("trans_id"); val op = leverageOps[tx] ?: return fail("Unknown or expired request")
            val g = r.s("google_token")
            if (g != op.third && (u.totp == null || !Totp.check(u.totp!!, g))) return fail("Invalid code")
            op.first.leverage = op.second; leverageOps.remove(tx); ok(null, "Leverage changed to 1:${op.second}") }
        "/v2/api/refresh-token" -> refresh.remove(r.s("refreshToken"))?.let { u -> val (t, rt) = session(u); val a = acc(u, r.s("account_id"))
            ok(jo("token" to t, "refreshToken" to rt, "actToken" to s.trade.token(a), "priceToken" to s.trade.token(a))) } ?: fail("Invalid refresh token")
        else -> null
    }

    private fun lead(r: Req): Any {
        val email = r.s("email").lowercase().trim()
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[a-z]{2,}").matches(email)) return fail("Please enter a valid e-mail")
        if (users.containsKey(email)) return fail("An account with this e-mail already exists")
        if (r.s("password").length < 8) return fail("Password must have at least 8 characters")
        if (countries.none { it.iso2.equals(r.s("residence_country"), true) || it.name.equals(r.s("residence_country"), true) || it.id.toString() == r.s("residence_country") }) return fail("Please choose your country of residence")
        val l = leads.values.firstOrNull { it.body.get("email").asString.equals(email, true) }?.also { it.otp = otp(); it.sentAt = System.currentTimeMillis() }
            ?: Lead(++ids, r.body, otp(), System.currentTimeMillis()).also { leads[it.id] = it }
        mail(email, "Verify your e-mail", l.otp, "Your verification code is ${l.otp}")
        return jo("info" to "OK", "msg" to "An OTP has been sent to $email", "data" to jo("insertId" to l.id))
    }

    private fun verifyOtp(r: Req): Any {
        val l = leads[r.body.get("ID")?.asInt ?: 0] ?: leads.values.firstOrNull { it.body.get("email").asString.equals(r.s("email"), true) } ?: return fail("Unknown sign-up request")
        if (System.currentTimeMillis() - l.sentAt > 10 * 60_000) return fail("The OTP has expired, please resend")
        if (r.s("OTP").trim() != l.otp) return fail("Invalid OTP")
        val b = l.body; fun g(k: String) = b.get(k)?.asString ?: ""
        val c = countries.first { it.iso2.equals(g("residence_country"), true) || it.name.equals(g("residence_country"), true) || it.id.toString() == g("residence_country") }
        val u = addUser(g("email"), g("password"), g("fname"), g("lname"), c.iso2, g("mobile"))
        leads.remove(l.id)
        val (t, rt) = session(u)
        return jo("info" to "OK", "msg" to "E-mail verified", "data" to jo("user" to userJson(u, t, rt)))
    }

    private fun calendar(r: Req): Any {
        val f = r.body.getAsJsonObject("filter")
        val cs = f?.getAsJsonArray("country")?.map { it.asString.uppercase() }.orEmpty()
        val from = f?.get("from")?.takeIf { !it.isJsonNull }?.asString?.let(::day) ?: LocalDate.now(ZoneOffset.UTC).toString()
        val to = f?.get("to")?.takeIf { !it.isJsonNull }?.asString?.let(::day) ?: "9999"
        val imp = f?.get("priority")?.asInt ?: 1
        val q = r.s("search").lowercase()
        val page = r.body.get("page")?.asInt ?: 1; val per = r.body.get("perPage")?.asInt ?: 15
        val list = events.filter { (cs.isEmpty() || it.country in cs || countries.any { c -> c.iso2 == it.country && c.name.uppercase() in cs }) && day(it.date) in from..to && it.importance >= imp && (q.isEmpty() || it.event.lowercase().contains(q)) }
            .sortedBy { it.date }.drop((page - 1) * per).take(per)
        return ok(list.map { jo("_id" to it.id, "date" to it.date, "country" to it.country, "category" to it.category, "event" to it.event, "actual" to it.actual, "previous" to it.previous,
            "forecast" to it.forecast, "teForecast" to it.forecast, "importance" to it.importance, "currency" to it.currency, "ticker" to it.ticker, "symbol" to it.ticker, "lastUpdate" to it.date) })
    }
}
