// Stands in for the price feed: the plain WebSocket SocketListener opens (Base64 + zlib frames) and the Centrifugo server CentrifugoManager joins (centrifuge-java 0.4.1 protobuf protocol).
package stubs.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.protobuf.ByteString as PbBytes
import io.github.centrifugal.centrifuge.internal.protocol.Protocol
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.DeflaterOutputStream

class PriceSocket(val s: StubServer) {
    class Conn(val ws: WebSocket, val raw: Boolean) { @Volatile var acct: Account? = null; val syms: MutableSet<String> = ConcurrentHashMap.newKeySet() }
    val conns = CopyOnWriteArrayList<Conn>()
    val centrifugo = Centrifugo(s)
    /** Every message the sockets received, for tests. */
    val received = CopyOnWriteArrayList<String>()

    /** The frame encoding handleSocketData decodes: zlib-deflated UTF-8 JSON in Base64 (raw JSON when Centrifugo carries the prices). */
    fun encode(c: Conn, m: JsonObject): String = gson.toJson(m).let { j -> if (c.raw) j else {
        val bos = ByteArrayOutputStream(); DeflaterOutputStream(bos).use { it.write(j.toByteArray()) }; Base64.getEncoder().encodeToString(bos.toByteArray()) } }
    private fun send(c: Conn, m: JsonObject) { c.ws.send(encode(c, m)) }

    fun upgrade(raw: Boolean): MockResponse = MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
        lateinit var c: Conn
        override fun onOpen(webSocket: WebSocket, response: Response) { c = Conn(webSocket, raw); conns += c }
        override fun onMessage(webSocket: WebSocket, text: String) { received += text; runCatching { message(c, text) }.onFailure { it.printStackTrace() } }
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { conns.remove(c); webSocket.close(1000, "Success") }
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) { conns.remove(c) }
    })

    private fun message(c: Conn, text: String) {
        val m = JsonParser.parseString(text).asJsonObject
        val key = m.keySet().firstOrNull() ?: return
        when (key) {
            "auth" -> { c.acct = s.trade.tokens[m.get(key).asString] ?: return run { c.ws.close(4001, "Unauthorized") } }
            "watchlist" -> { c.syms.clear(); m.getAsJsonArray(key).mapNotNull { if (it.isJsonNull) null else it.asString }.filter { s.market[it] != null }.forEach { c.syms += it; quote(c, it) } }
            "subscribe", "unsubscribe" -> { val b = m.getAsJsonObject(key); val isins = b.getAsJsonArray("isins")?.map { it.asString }.orEmpty().filter { s.market[it] != null }
                val w = c.acct?.watchlists?.firstOrNull { it.id == b.get("id")?.takeIf { x -> !x.isJsonNull }?.asString }
                if (key == "subscribe") {
                    if (w != null && (w.symbols + isins).distinct().size > 50) return send(c, jo("type" to "WATCHLIST_VALIDATION_MSG", "message" to "A watchlist holds at most 50 instruments", "id" to w.id))
                    isins.forEach { if (w != null && it !in w.symbols) w.symbols += it; c.syms += it; quote(c, it) }
                } else { w?.symbols?.removeAll(isins); c.syms.removeAll(isins.toSet()) }
                send(c, jo("type" to if (key == "subscribe") "SYMBOL_SUBSCRIBED" else "SYMBOL_UNSUBSCRIBED", "isins" to isins, "id" to w?.id))
            }
            else -> c.acct?.let { s.trade.command(it, m) } ?: c.ws.close(4001, "Unauthorized")
        }
    }

    private fun quote(c: Conn, sym: String) { if (!c.raw) send(c, jo(sym to s.market[sym]!!.quote())) }

    /** Pushes the moved prices to every plain socket watching them and to their Centrifugo channels. */
    fun publish(list: List<Instrument>) {
        for (i in list) {
            val q = i.quote()
            conns.filter { !it.raw && i.sym in it.syms }.forEach { send(it, jo(i.sym to q)) }
            centrifugo.publish(i.sym, q)
        }
    }

    fun toAccount(a: Account, m: JsonObject) {
        conns.filter { it.acct === a }.forEach { send(it, m) }
        centrifugo.publish("OU${a.id}", m); centrifugo.publish("OU${a.actId}", m)
    }

    fun close() { (conns.map { it.ws } + centrifugo.conns.keys).forEach { runCatching { it.close(1001, "Server stopped") } } }
}

class Centrifugo(val s: StubServer) {
    /** Open client connections with their subscribed channels. */
    val conns = ConcurrentHashMap<WebSocket, MutableSet<String>>()

    fun upgrade(): MockResponse = MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            val input = bytes.toByteArray().inputStream()
            while (input.available() > 0) command(webSocket, Protocol.Command.parseDelimitedFrom(input) ?: break)
        }
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { conns.remove(webSocket); webSocket.close(1000, null) }
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) { conns.remove(webSocket) }
    })

    private fun write(ws: WebSocket, r: Protocol.Reply) { val o = ByteArrayOutputStream(); r.writeDelimitedTo(o); ws.send(o.toByteArray().toByteString()) }

    private fun command(ws: WebSocket, c: Protocol.Command) {
        val r = Protocol.Reply.newBuilder().setId(c.id)
        when {
            // Any token found in the trade token map is accepted here, and an unknown one closes
            // the socket with 3500. A real Centrifugo server checks the connection token as a
            // signed JWT, or through a connect proxy.
            c.hasConnect() -> { if (s.trade.tokens[c.connect.token] == null) { ws.close(3500, "unauthorized"); return }
                // The connect result always reports the fixed version "stub", where a real
                // Centrifugo server reports its own version.
                conns[ws] = ConcurrentHashMap.newKeySet(); r.setConnect(Protocol.ConnectResult.newBuilder().setClient(newToken()).setVersion("stub")) }
            conns[ws] == null -> { ws.close(3500, "unauthorized"); return }
            c.hasSubscribe() -> { val ch = c.subscribe.channel; conns[ws]!! += ch
                r.setSubscribe(Protocol.SubscribeResult.newBuilder().apply { s.market[ch]?.let { setData(PbBytes.copyFromUtf8(gson.toJson(it.quote()))) } }) }
            c.hasUnsubscribe() -> { conns[ws]!! -= c.unsubscribe.channel; r.setUnsubscribe(Protocol.UnsubscribeResult.getDefaultInstance()) }
            // A command with id 0 gets no reply. Any other command besides connect, subscribe and
            // unsubscribe gets error 108 "not available" in this stub, where a real Centrifugo
            // server carries out the commands it supports.
            c.id == 0 -> return
            else -> r.setError(Protocol.Error.newBuilder().setCode(108).setMessage("not available"))
        }
        write(ws, r.build())
    }

    /** A publication whose data is the JSON text as a JSON string, the form CentrifugoManager unwraps. */
    fun publish(channel: String, m: JsonObject) {
        val targets = conns.filterValues { channel in it }.keys; if (targets.isEmpty()) return
        val push = Protocol.Reply.newBuilder().setPush(Protocol.Push.newBuilder().setChannel(channel)
            .setPub(Protocol.Publication.newBuilder().setData(PbBytes.copyFromUtf8(gson.toJson(gson.toJson(m)))))).build()
        targets.forEach { write(it, push) }
    }
}
