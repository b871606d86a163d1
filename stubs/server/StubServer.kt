// Stands in for the app's servers (CRM, config, trade, social, price sockets, connectivity check): start, TLS and JVM trust, routing by path, tokens.
// The app reaches it by its own https/wss URLs: surefire's -Djdk.net.hosts.file=stubs/server/hosts maps each host to 127.0.0.1:443, whose certificate names them all.
package stubs.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import java.io.File
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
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
    private fun base(scheme: String, host: String) = "$scheme://$host" + if (port == 443) "" else ":$port"
    /** The base of the https URLs it hands out (posts, media, charts); any host of the hosts file reaches the same server. */
    val url get() = base("https", "invest.broker.example")
    /** The base of the price-feed and Centrifugo socket URLs in the config response. */
    val wsUrl get() = base("wss", "livefeed.broker.example")
    val clock = Executors.newSingleThreadScheduledExecutor { Thread(it, "stub-clock").apply { isDaemon = true } }
    val market = Market(this)
    val prices = PriceSocket(this)
    val trade = Trade(this)
    val crm = Crm(this)
    val social = Social(this)
    /** When true the config response turns Centrifugo on (websocket_v 3). */
    @Volatile var centrifugo = false
    val log = java.util.concurrent.CopyOnWriteArrayList<String>()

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
        val out = try { crm.handle(req) ?: trade.handle(req) ?: social.handle(req) } catch (e: Unauthorized) { log += "401 $path"; return MockResponse().setResponseCode(401).setBody("{\"message\":\"Unauthorized\"}") }
        return if (out == null) MockResponse().setResponseCode(404).setBody("{\"info\":\"ERROR\",\"msg\":\"Not found: $path\"}")
        else if (out is Pair<*, *>) MockResponse().setHeader("Content-Type", out.first as String).setBody(okio.Buffer().write(out.second as ByteArray))
        else MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(out))
    }

    fun stop() { clock.shutdownNow(); prices.close(); mws.shutdown(); if (current === this) current = null }

    companion object {
        @Volatile var current: StubServer? = null
        /** Every host name of the hosts file, all named by the server's certificate. */
        val hosts by lazy { File(System.getProperty("jdk.net.hosts.file") ?: "stubs/server/hosts").readLines().filter { !it.startsWith("#") }.flatMap { it.trim().split(Regex("\\s+")).drop(1) } }
        private val ca by lazy { HeldCertificate.Builder().certificateAuthority(0).commonName("Stub CA").build() }
        private val tls by lazy { HandshakeCertificates.Builder().heldCertificate(HeldCertificate.Builder().commonName("stub").signedBy(ca)
            .apply { (hosts + "127.0.0.1").forEach { addSubjectAlternativeName(it) } }.build()).build() }

        /** Makes the whole JVM trust only the stub CA: a PKCS12 trust store in javax.net.ssl.trustStore*, and the default SSLContext and HttpsURLConnection factory rebuilt from it. */
        private val trust by lazy {
            val f = File.createTempFile("stub-ca", ".p12").apply { deleteOnExit() }
            f.outputStream().use { KeyStore.getInstance("PKCS12").apply { load(null, null); setCertificateEntry("stub-ca", ca.certificate) }.store(it, "changeit".toCharArray()) }
            mapOf("" to f.path, "Type" to "PKCS12", "Password" to "changeit").forEach { (k, v) -> System.setProperty("javax.net.ssl.trustStore$k", v) }
            HandshakeCertificates.Builder().addTrustedCertificate(ca.certificate).build().sslContext().let { SSLContext.setDefault(it); HttpsURLConnection.setDefaultSSLSocketFactory(it.socketFactory) }
        }

        /** Starts the replacement with TLS on 127.0.0.1:port (443: the app's https/wss URLs, needs root) with its price clock ticking every tickMs (0 = only by tick()). */
        @JvmStatic @JvmOverloads fun start(port: Int = 443, tickMs: Long = 1000): StubServer {
            trust
            val mws = MockWebServer()
            mws.useHttps(tls.sslSocketFactory(), false)
            val s = StubServer(mws)
            mws.dispatcher = object : Dispatcher() { override fun dispatch(request: RecordedRequest) = s.dispatch(request) }
            mws.start(InetAddress.getByName("127.0.0.1"), port)
            if (tickMs > 0) s.clock.scheduleAtFixedRate({ runCatching { s.market.tick() }.onFailure { it.printStackTrace() } }, tickMs, tickMs, TimeUnit.MILLISECONDS)
            current = s
            return s
        }

        @JvmStatic fun main(args: Array<String>) {
            val s = start(args.firstOrNull()?.toInt() ?: 443)
            println("stub server on ${s.url}")
            Thread.currentThread().join()
        }
    }
}

class Unauthorized : RuntimeException()

fun ok(data: Any? = null, msg: String = "Success") = jo("info" to "OK", "msg" to msg, "data" to data)
fun fail(msg: String) = jo("info" to "ERROR", "msg" to msg, "data" to null)
