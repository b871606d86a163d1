/*
 * Keeps one live Centrifugo connection that streams price ticks into the trade view model.
 * Creating a CentrifugoManager builds and connects a client and stores it, along with the view
 * model, in the companion object. Later connection, subscribe and disconnect calls act on
 * whichever client was created most recently. When connected, the client subscribes to the account
 * channel and to each requested symbol channel. Every subscription shares one listener whose data
 * goes through manipulateJSON, which turns the raw fields into a SocketResponse: price shifts are
 * added, buy and ask are rounded to the instrument's tick decimals, and the direction of movement
 * is marked against the earlier entry for the same symbol.
 */
package com.brilaria.socket

import android.util.Log
import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal
import io.github.centrifugal.centrifuge.Client
import io.github.centrifugal.centrifuge.ConnectedEvent
import io.github.centrifugal.centrifuge.ConnectingEvent
import io.github.centrifugal.centrifuge.DisconnectedEvent
import io.github.centrifugal.centrifuge.ErrorEvent
import io.github.centrifugal.centrifuge.EventListener
import io.github.centrifugal.centrifuge.Options
import io.github.centrifugal.centrifuge.PublicationEvent
import io.github.centrifugal.centrifuge.SubscribedEvent
import io.github.centrifugal.centrifuge.SubscribingEvent
import io.github.centrifugal.centrifuge.Subscription
import io.github.centrifugal.centrifuge.SubscriptionErrorEvent
import io.github.centrifugal.centrifuge.SubscriptionEventListener
import io.github.centrifugal.centrifuge.UnsubscribedEvent
import com.brilaria.utils.TradeUtils
import com.brilaria.utils.Utils
import com.brilaria.viewModels.WatchlistViewModel
import java.util.ConcurrentModificationException
import org.json.JSONObject

/**
 * The constructor parameters are used only during init and are not kept as fields;
 * watchlistViewModel stays reachable only through the disconnect handler.
 */
class CentrifugoManager(watchlistViewModel: WatchlistViewModel, modal: TradeViewModal, token: String?, url: String?, subscribersList: MutableList<String>) {




    /**
     * Connecting comes first and storing the modal second, so the lateinit _TradeViewModal must be
     * set before any subscription callback reaches manipulateJSON.
     */
    init {
        connectCentrifugo(watchlistViewModel, modal = modal, token, url, subscribersList)
        applyTradeViewModal(modal = modal)
    }


    private fun connectCentrifugo(watchlistViewModel: WatchlistViewModel, modal: TradeViewModal, token: String?, url: String?, subscribersList: MutableList<String>) {

        // This client-level listener runs all subscribing from onConnected, so channels are
        // requested only once the server has accepted the connection.
        val eventListener: EventListener = object : EventListener() {
            override fun onConnecting(
                client: Client,
                event: ConnectingEvent
            ) {
                Log.i("centrifugo----", String.format("Connecting: %s", event.code))
            }

            override fun onConnected(
                client: Client,
                event: ConnectedEvent
            ) {
                Log.i(
                    "centrifugo----", String.format(
                        "Connected with client ID %s", event.client
                    )
                )


                // The account channel name is "OU" followed by the account id. Its failure is
                // caught here, so the symbol subscriptions below still run.
                try {
                    val sub = client.newSubscription(
                        "OU" + TradeUtils.Factory.getAccountId(),
                        subListener
                    )
                    sub.subscribe()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Each symbol is subscribed on its own; a failure, such as a channel already
                // registered on this client, is silently skipped and does not stop the rest of the
                // list.
                for(symbol in subscribersList){
                    try {
                        println("subscribersList-------- $symbol")
                        client.newSubscription(
                            symbol,
                            subListener
                        ).subscribe()
                    } catch (e: Exception) {

                    }
                }
            }

            override fun onDisconnected(
                client: Client,
                event: DisconnectedEvent
            ) {
                val data = String.format("Disconnected: %s", event.reason)
                Log.i("centrifugo----", data)
                Utils.setSocketConnected(connect = false)
                // The match is on the formatted text, so only a reason containing lowercase
                // "unauthorized" triggers a token refresh through the watchlist view model.
                if(data.contains("unauthorized")){
                    watchlistViewModel.refreshToken()
                }
            }

            override fun onError(client: Client, event: ErrorEvent) {
                Log.i("centrifugo----", String.format("Client error  %s", event.error.toString()))
                Utils.setSocketConnected(connect = false)
            }
        }

        // The token comes straight from the constructor and may be null. Reconnect delay, server
        // ping delay and timeout are all capped at 10000.
        val options = Options()
        options.token = token
        options.maxReconnectDelay = 10000

        options.maxServerPingDelay = 10000
        options.setTimeout(10000);

        // The new client overwrites the companion's client, so disconnect and the subscribe
        // helpers reach only this latest instance.
        client = Client(
            url,
            options,
            eventListener
        )

        client!!.connect()

    }

    /**
     * Holds the state shared by every instance: the current client, the view model that ticks are
     * sent to, and the single subscription listener.
     */
    companion object Factory {

        private lateinit var _TradeViewModal: TradeViewModal
        private var client: Client? =null

        /**
         * One listener object is attached to every channel, so ticks from the account channel and
         * from symbol channels go through the same parsing.
         */
        val subListener = object : SubscriptionEventListener() {

            override fun onSubscribing(sub: Subscription, event: SubscribingEvent) {
                Log.i(
                    "centrifugo----",
                    String.format(
                        "Subscribing to %s, reason: %s",
                        sub.channel,
                        event.reason
                    )
                )
            }

            // The subscribe reply's data is parsed directly as JSON, without the unquoting used
            // for publications, and is passed on only when it carries an "i" field.
            override fun onSubscribed(sub: Subscription, event: SubscribedEvent) {
                val data = event.data
                if (data == null || data.isEmpty()) return
                val jsonString = String(data)

                val subscriberJsonObject = JSONObject(jsonString)


                if(subscriberJsonObject.has("i")){
                    Log.i(
                        "centrifugo---- json", jsonString
                    )
                    manipulateJSON(subscriberJsonObject, _TradeViewModal)
                }
            }

            override fun onUnsubscribed(sub: Subscription, event: UnsubscribedEvent) {
                Log.i(
                    "centrifugo----",
                    String.format(
                        "Unsubscribed from %s, reason: %s",
                        sub.channel,
                        event.reason
                    )
                )
            }

            override fun onError(sub: Subscription, event: SubscriptionErrorEvent) {
                Log.i(
                    "centrifugo----",
                    String.format(
                        "Subscribe error %s: %s",
                        sub.channel,
                        event.error
                    )
                )
            }


            // Any publication that arrives marks the socket as connected, even before it is
            // parsed.
            override fun onPublication(sub: Subscription, event: PublicationEvent) {

                try {

                    Utils.setSocketConnected(connect = true)

                    // The payload arrives as a quoted JSON string with escaped quotes
                    val data = String(event.data)
                    // Dropping the first and last character and unescaping quotes turns
                    // "{\"i\":\"X\"}" into {"i":"X"}.
                    var jsonString = data.substring(1, data.length - 1)
                    jsonString = jsonString.replace("\\\"", "\"")

                    val PublicationJsonObject = JSONObject(jsonString)

                    // Payloads that have a "message" field are ignored; all others are treated as
                    // ticks.
                    if(!PublicationJsonObject.has("message")){
                        manipulateJSON(PublicationJsonObject, _TradeViewModal)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        fun applyTradeViewModal(modal: TradeViewModal) {
            _TradeViewModal = modal
        }

        /**
         * Builds a SocketResponse in stages. A missing field or a failed instrument lookup stops
         * processing with no update, while a formatting failure lets it continue.
         */
        private fun manipulateJSON(jsonObject: JSONObject, modal: TradeViewModal) {

            val symbol: String
            val symbolId: String
            val buy: Double
            val ask: Double
            val time: String
            val high: Double
            val low: Double
            val cb: Int
            val cs: Int

            // All nine fields are required with the right types; if any is missing or of the wrong
            // type, the tick is dropped without reaching the modal.
            try {
                symbol = jsonObject.getString("i")
                symbolId = jsonObject.getString("m")
                buy = jsonObject.getDouble("B")
                ask = jsonObject.getDouble("A")
                time = jsonObject.getString("T")
                high = jsonObject.getDouble("HIGH")
                low =jsonObject.getDouble("LOW")
                cb = jsonObject.getInt("CB")
                cs = jsonObject.getInt("CS")
            }catch (e: Exception){
                e.printStackTrace()
                return
            }

            val socketResponse: SocketResponse

            try {
                socketResponse = SocketResponse()
                socketResponse.symbol = symbol
                socketResponse.cb = cb.toString()
                socketResponse.cs = cs.toString()
                socketResponse.m = symbolId

                val instrumentList =
                    TradeSingleton.getInstance().instrumentList
                val priceFeedShift =
                    TradeSingleton.getInstance().priceFeedShift

                // The tick's "i" value is matched against the instrument's isInId and against the
                // shift entry's symbol; the first match wins in each case.
                val symbolOther = instrumentList.data.instruments.find { it.isInId == symbol }

                priceFeedShift.data.find { it.symbol == symbol}?.let {  socketResponse.pShiftA =
                    it.a.toDouble()  }
                priceFeedShift.data.find {   it.symbol == symbol}?.let {
                    socketResponse.pShiftB =
                        it.b.toDouble() }
                symbolOther?.let {
                    socketResponse.other = it
                }
            }catch (e: Exception){
                e.printStackTrace()
                return
            }

            try {

                // A tick size of "0.001" gives 3 decimals. A value without a dot gives 0.
                val tickSize =  socketResponse.other?.tickSize

                // Two decimals are used when no instrument matched or it has no tickSize.
                var decimal = 2

                tickSize?.let {
                    decimal = if(it.contains(".")){
                        it.split(".")[1].length
                    }else{
                        0
                    }
                }

                // The price shift is added before rounding. For example, buy 1.2345 plus shift
                // 0.0002 at 4 decimals gives "1.2347". With no shift entry for the symbol, no
                // shift is added.
                socketResponse.buy = Utils.formatNumber(
                    (buy + (socketResponse.pShiftB ?: 0.0)),
                    decimal
                )
                socketResponse.ask = Utils.formatNumber(
                    (ask + (socketResponse.pShiftA ?: 0.0)),
                    decimal
                )
            }catch (e: Exception){
                e.printStackTrace()
            }
            try {
                // High and low are kept as plain Double text and are not rounded to the tick
                // decimals.
                socketResponse.high = "" + high
                socketResponse.low = "" + low
                socketResponse.time = time
            }catch (e: Exception){
                e.printStackTrace()
                return
            }

            try {

                // Direction is only worked out when earlier responses exist; with an empty list
                // the statuses keep whatever SocketResponse sets by default.
                if (socketResponseList.size > 0) {

                    val position = socketResponseList.indexOfFirst { it.symbol == socketResponse.symbol }

                    if (position > -1) {

                        // The status is 1 when the new price is higher and 0 when it is equal or
                        // lower, so a price going from 10.5 to 10.5 gives 0.
                        if (socketResponse.ask!!.toDouble() > socketResponseList[position].ask!!.toDouble()) {
                            socketResponse.sellIncreaseStatus = 1
                        } else {
                            socketResponse.sellIncreaseStatus = 0
                        }
                        if (socketResponse.buy!!.toDouble() > socketResponseList[position].buy!!.toDouble()) {
                            socketResponse.buyIncreaseStatus = 1
                        } else {
                            socketResponse.buyIncreaseStatus = 0
                        }

                        // A status that repeats the stored one becomes -1. For example, if the
                        // stored entry has 1 and buy rises again, the result is -1; if the stored
                        // entry has -1 and buy rises, the result stays 1.
                        if (socketResponse.buyIncreaseStatus == socketResponseList[position].buyIncreaseStatus) {
                            socketResponse.buyIncreaseStatus = -1
                        }
                        if (socketResponse.sellIncreaseStatus == socketResponseList[position].sellIncreaseStatus) {
                            socketResponse.sellIncreaseStatus = -1
                        }
                    } else {
                        // A symbol seen for the first time is marked as rising on both sides.
                        socketResponse.buyIncreaseStatus = 1
                        socketResponse.sellIncreaseStatus = 1
                    }
                    socketResponse.time = time
                }
            } catch (e: Exception) {
                // A ConcurrentModificationException raised while the list is being scanned is
                // ignored. Any other error, including a null stored price hitting !!, marks the
                // socket as disconnected.
                if (e !is ConcurrentModificationException){
                    Utils.setSocketConnected(connect = false)
                }
            }
            try {
                // The response is handed on even when the comparison step failed, carrying
                // whatever statuses were set before the failure.
                manipulateSocketList(modal, socketResponse)
            }catch (e: Exception){
                e.printStackTrace()
            }

        }


        fun disconnect() {
            try{
                // The close call is given 5000 to finish; the client reference is kept afterwards.
                client?.close(5000)
            }catch (e: Exception){

            }

        }

        /**
         * An existing subscription for the channel is reused before a new one is created. With no
         * client, nothing happens. Errors are caught per symbol, so one bad channel does not stop
         * the others.
         */
        fun subscribeNewSymbols(subscribersList: List<String?>) {
            try{
                for(symbol in subscribersList){
                    try{
                        (client?.getSubscription(symbol) ?: client?.newSubscription(symbol, subListener))?.subscribe()
                    } catch (e: Exception) {
                        println("DuplicateSubscriptionException $symbol")
                    }
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
        }

        /**
         * Only channels that already have a subscription on the client are touched. The try wraps
         * the whole loop, so the first exception skips every remaining symbol.
         */
        fun unSubscribeSymbols(subscribersList: List<String>) {
            try{
                for(symbol in subscribersList){
                    client?.getSubscription(symbol)?.unsubscribe()
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
        }

    }

}
