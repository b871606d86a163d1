// Stands in for the app's servers (CRM, config, trade, social, price sockets, connectivity check): start, port, routing, tokens.
package stubs.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Interceptor
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.net.URL
import java.net.URLStreamHandler
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
fun jo(vararg p: Pair<String, Any?>): JsonObject = gson.toJsonTree(linkedMapOf(*p)).asJsonObject
fun newToken(): String = UUID.randomUUID().toString().replace("-", "")

class Req(val method: String, val path: String, val query: Map<String, String>, val raw: ByteArray, val contentType: String, val token: String?) {
    val body: JsonObject by lazy { runCatching { JsonParser.parseString(String(raw)).asJsonObject }.getOrElse { JsonObject() } }
    fun s(k: String): String = body.get(k)?.takeIf { !it.isJsonNull }?.asString ?: query[k] ?: ""
    /** Segments after a prefix, for paths like social/status/{id}/like. */
    fun seg(i: Int): String = path.trim('/').split('/').getOrElse(i) { "" }
}

class StubServer private constructor(val mws: MockWebServer) {
    val port get() = mws.port
    val url get() = "http://127.0.0.1:$port"
    val wsUrl get() = "ws://127.0.0.1:$port"
    val clock = Executors.newSingleThreadScheduledExecutor { Thread(it, "stub-clock").apply { isDaemon = true } }
    val market = Market(this)
    val prices = PriceSocket(this)
    val trade = Trade(this)
    val crm = Crm(this)
    val social = Social(this)
    /** When true the config response turns Centrifugo on (websocket_v 3). */
    @Volatile var centrifugo = false
    val log = java.util.concurrent.CopyOnWriteArrayList<String>()

    /** The OkHttp-level redirect the tests install: any https URL of the app goes to this server, path and query kept. */
    val redirect = Interceptor { ch ->
        val r = ch.request()
        if (r.url.host == "127.0.0.1") ch.proceed(r)
        else ch.proceed(r.newBuilder().url(r.url.newBuilder().scheme("http").host("127.0.0.1").port(port).build()).build())
    }

    fun dispatch(rr: RecordedRequest): MockResponse {
        val u = rr.requestUrl!!
        var path = u.encodedPath.replace(Regex("/+"), "/")
        if (path.startsWith("/eu/")) path = path.substring(3)
        if (path == "/generate_204") return MockResponse().setResponseCode(204)
        if (path == "/ws/price") return prices.upgrade(u.queryParameter("raw") == "1")
        if (path == "/connection/websocket") return prices.centrifugo.upgrade()
        val auth = rr.getHeader("Authorization") ?: rr.getHeader("token")
        val q = u.queryParameterNames.associateWith { u.queryParameter(it) ?: "" }
        val req = Req(rr.method ?: "GET", path, q, rr.body.readByteArray(), rr.getHeader("Content-Type") ?: "", auth?.removePrefix("Bearer ")?.trim())
        log += "${req.method} $path"
        val out = try { crm.handle(req) ?: trade.handle(req) ?: social.handle(req) } catch (e: Unauthorized) { return MockResponse().setResponseCode(401).setBody("{\"message\":\"Unauthorized\"}") }
        return if (out == null) MockResponse().setResponseCode(404).setBody("{\"info\":\"ERROR\",\"msg\":\"Not found: $path\"}")
        else if (out is Pair<*, *>) MockResponse().setHeader("Content-Type", out.first as String).setBody(okio.Buffer().write(out.second as ByteArray))
        else MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(out))
    }

    fun stop() { clock.shutdownNow(); prices.close(); mws.shutdown(); if (current === this) current = null }

    companion object {
        @Volatile var current: StubServer? = null
        private var handlerSet = false

        /** Starts the replacement on 127.0.0.1 (port 0 = any free port) with its price clock ticking every tickMs (0 = only by tick()). */
        @JvmStatic @JvmOverloads fun start(port: Int = 0, tickMs: Long = 1000): StubServer {
            val mws = MockWebServer()
            val s = StubServer(mws)
            mws.dispatcher = object : Dispatcher() { override fun dispatch(request: RecordedRequest) = s.dispatch(request) }
            mws.start(InetAddress.getByName("127.0.0.1"), port)
            if (tickMs > 0) s.clock.scheduleAtFixedRate({ runCatching { s.market.tick() }.onFailure { it.printStackTrace() } }, tickMs, tickMs, TimeUnit.MILLISECONDS)
            current = s
            return s
        }

        /** Points java.net.URL https (the connectivity check's HttpURLConnection) at the running server; once per JVM. */
        @JvmStatic @Synchronized fun installUrlRedirect() {
            if (handlerSet) return
            URL.setURLStreamHandlerFactory { p ->
                if (p != "https") null else object : URLStreamHandler() {
                    override fun openConnection(u: URL) = URL("http", "127.0.0.1", current?.port ?: 9, u.file).openConnection()
                }
            }
            handlerSet = true
        }

        @JvmStatic fun main(args: Array<String>) {
            val s = start(args.firstOrNull()?.toInt() ?: 8787)
            println("stub server on ${s.url}")
            Thread.currentThread().join()
        }
    }
}

class Unauthorized : RuntimeException()

fun ok(data: Any? = null, msg: String = "Success") = jo("info" to "OK", "msg" to msg, "data" to data)
fun fail(msg: String) = jo("info" to "ERROR", "msg" to msg, "data" to null)
