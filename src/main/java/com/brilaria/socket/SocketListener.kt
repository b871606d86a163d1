/*
 * Keeps a WebSocket price and order feed wired into the trading view models. createWebSocket opens
 * an OkHttp socket with a SocketListener, whose constructor copies its arguments into companion
 * state that reconnect later reuses, so the most recently built listener decides how every
 * reconnect is made. Each text frame is base64-decoded and zlib-inflated by handleSocketData
 * unless isCentrifugoEnable returns true, and is then routed by manipulateSocketData. Watchlist
 * events and order replies go to their emitters, margin, trade and order updates are applied in
 * place to the lists held by TradeViewModal, and bare quote objects go through getPriceList into
 * the shared socketResponseList. manipulateSocketList then republishes that list and recomputes
 * equity, available funds, balance and unrealized profit. Closing with any reason but "Success",
 * or any failure, schedules a reconnect on the main thread after five seconds.
 */
package com.brilaria.socket

import android.os.Handler
import android.os.Looper
import androidx.navigation.NavController
import com.brilaria.application.TradeViewModal
import com.brilaria.utils.TradeUtils
import com.brilaria.utils.Utils
import com.brilaria.viewModels.WatchlistViewModel
import java.util.ConcurrentModificationException
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import androidx.core.content.ContextCompat.getString
import com.google.gson.Gson
import com.brilaria.R
import com.brilaria.application.AmountData
import com.brilaria.application.GlobalDialog
import com.brilaria.application.MarginCall
import com.brilaria.application.TradeSingleton
import com.brilaria.emitter.EventEmitter
import com.brilaria.models.response.OpenTradesResponse
import com.brilaria.models.response.OrderData
import com.brilaria.models.response.PendingOrderData
import com.brilaria.models.response.PendingTradeResponse
import com.brilaria.utils.TradeUtils.Factory.applicationContext
import com.brilaria.utils.Utils.Factory.formatNumber
import com.brilaria.utils.Utils.Factory.getCurrencyDecimal
import com.brilaria.utils.Utils.Factory.grossPnlNew
import com.brilaria.utils.Utils.Factory.grossPnlNewUnreleasedProfit
import com.brilaria.utils.Utils.Factory.isCentrifugoEnable
import com.brilaria.utils.WATCHLIST_EVENTS
import com.brilaria.views.authorise.portfolio.consolidateOrders
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.zip.InflaterInputStream
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * Top-level getter, so each read calls TradeUtils.getOpenTrades() again rather than caching, and
 * every use in manipulateSocketList sees the open trades current at that moment.
 */
private val openTrades get() = TradeUtils.getOpenTrades()

/**
 * OkHttp calls these callbacks on its own thread, not the main thread; construction only stores
 * the arguments into the companion, replacing whatever an earlier instance stored.
 */
class SocketListener(watchlistViewModel: WatchlistViewModel, tradeViewModal: TradeViewModal, token: String, navController: NavController, isSwitch: Boolean, subscribersList: List<String>) : WebSocketListener() {

    init {
        _navController = navController
        _token = token

        _subscribersList = subscribersList

        _tradeViewModel = tradeViewModal

        _watchlistViewModel = watchlistViewModel

        _isSwitch = isSwitch
    }




    // Companion state is shared by every instance and by reconnect; the lateinit fields throw if
    // reconnect runs before any SocketListener has been constructed.
    companion object Factory {
        private lateinit var _token: String

        private lateinit var _navController: NavController

        private lateinit var _subscribersList: List<String>

        private lateinit var _tradeViewModel: TradeViewModal

        private lateinit var _watchlistViewModel: WatchlistViewModel

        private var _isSwitch = false


        /**
         * Opens a new connection through TradeUtils.connect with the last stored view models,
         * navigation controller and subscriber list, passing true as the final argument instead of
         * the stored _isSwitch.
         */
        fun reconnect() {
            TradeUtils.connect(_watchlistViewModel, _tradeViewModel, _navController, _subscribersList, true)
        }

    }


    private var counter = 0

    // Marks the socket connected before asking Utils to set up the default watchlist; the callee
    // receives a new mutable copy of the stored subscriber list, not the stored list itself.
    @Override override fun onOpen(webSocket: WebSocket, response: Response) {
        try {
            println("SOCKET_OPEN ---- " )
            Utils.setSocketConnected(true)

          Utils.triggerDefaultWatchlist(_watchlistViewModel, _tradeViewModel, _isSwitch, _subscribersList.toMutableList())

        } catch (error: Exception) {
        }
    }

    @Override override fun onMessage(webSocket: WebSocket, text: String) {

        try {

            // Every received frame re-asserts the connected flag and notifies
            // socketConnectionEmitter subscribers, so one frame is enough to restore the state
            // after a reconnect.
            Utils.setSocketConnected(true)

            socketConnectionEmitter.emit(true)

            // When isCentrifugoEnable returns false, frames are base64 text of zlib-compressed
            // JSON, and a frame that fails to decode gives null and is dropped; otherwise the
            // frame text is parsed as JSON directly.
            val isNewSdkEnabled = Utils.isCentrifugoEnable(TradeUtils.applicationContext)

                if (!isNewSdkEnabled) {

                    val socketData = handleSocketData(text)

                    if(socketData != null){

                        manipulateSocketData(_tradeViewModel, socketData, _navController)

                    }

                } else {

                    manipulateSocketData(_tradeViewModel, text, _navController)

                }


        } catch (error: Exception) {

            // Any exception from parsing or routing, including a key missing where getString or
            // getJSONObject is used, ends handling of this frame here and is only printed.
            println("SOCKET_MESSAGE_ERROR ---- " + error.message)

            if (error is ConcurrentModificationException) {

             }

        }

    }

    @Override override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {

        println("SOCKET_CLOSE ---- 1-- $reason")

        // Answers the peer's close with code 1000, the WebSocket normal-closure code, then clears
        // the connected state.
        webSocket.close(1000, null)

        Utils.setSocketConnected(false)

        socketConnectionEmitter.emit(false)

        // Only a close whose reason is exactly "Success" is treated as final; any other reason
        // schedules reconnect on the main looper after 5000 ms.
        if(reason != "Success") {
            Handler(Looper.getMainLooper()).postDelayed({

                reconnect()
            }, 5000)
        }

    }


    @Override override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {

        Utils.setSocketConnected(false)

        socketConnectionEmitter.emit(false)

        println("SOCKET_CLOSE ---- 2-- " + t.message)

        // Unlike onClosing, a failure schedules a reconnect after 5000 ms whatever the error was.
        Handler(Looper.getMainLooper()).postDelayed({

            reconnect()
        }, 5000)

    }

}

/**
 * Process-wide emitters: socketEventEmitter carries the whole quote list, socketConnectionEmitter
 * the connected flag, orderEventEmitter the full frame of each applied order or trade event, and
 * watchlistEventEmitter watchlist frames.
 */
val socketEventEmitter = EventEmitter<MutableList<SocketResponse>>()
val socketConnectionEmitter = EventEmitter<Boolean>()
val orderEventEmitter = EventEmitter<JSONObject>()
val watchlistEventEmitter = EventEmitter<JSONObject>()
/**
 * These getter functions get distinct JVM names because the properties' own generated getters
 * already use getSocketEventEmitter and getOrderEventEmitter, which would clash on the JVM.
 */
@JvmName("socketEventEmitterOf") fun getSocketEventEmitter() = socketEventEmitter
@JvmName("orderEventEmitterOf") fun getOrderEventEmitter() = orderEventEmitter
/**
 * Latest quote per symbol, in first-seen order; shared by getPriceList, which compares against the
 * previous tick, and manipulateSocketList, which upserts and publishes it, with no synchronization
 * in this file.
 */
val socketResponseList = mutableListOf<SocketResponse>()
fun createWebSocket(
  watchlistViewModel: WatchlistViewModel,
  tradeViewModal: TradeViewModal,
  url: String, token: String, navController: NavController,
  isSwitch: Boolean,
  subscribersList: List<String>

):

    WebSocket {
  // A new OkHttpClient is built per call; the SocketListener argument is constructed first, so its
  // companion state is in place before OkHttp starts connecting to url.
  return OkHttpClient().newWebSocket(
    request = Request.Builder().url(url).build(),
    listener = SocketListener(
      watchlistViewModel,
      tradeViewModal,
      token,
      navController,
      isSwitch,
      subscribersList
    )
  )
}

/**
 * Uses the standard base64 alphabet; input with other characters throws IllegalArgumentException,
 * which handleSocketData catches.
 */
fun decodeBase64(base64Data: String): ByteArray {
  return Base64.getDecoder().decode(base64Data)
}

/**
 * Inflates zlib data in reads of up to 1024 bytes until read returns no bytes; if inflating throws
 * partway, the bytes produced so far are still returned.
 */
fun decompressZlib(data: ByteArray): ByteArray {
  val decompressedStream = InflaterInputStream(ByteArrayInputStream(data))
  val outputStream = ByteArrayOutputStream()
  try {
    val buffer = ByteArray(1024)
    var len: Int
    while (decompressedStream.read(buffer).also { len = it } > 0) {
      outputStream.write(buffer, 0, len)
    }
  } catch (e: Exception) {
  } finally {

    // Both streams are closed whether or not inflating failed; closing a ByteArrayOutputStream has
    // no effect, so toByteArray still works afterwards.
    decompressedStream.close()
    outputStream.close()
  }
  return outputStream.toByteArray()
}

/**
 * Returns the inflated frame as UTF-8 text, or null if decoding or conversion throws.
 */
fun handleSocketData(base64Data: String): String? {
  var result: String? = null
  try {
    val decodedByteArray = decodeBase64(base64Data)
    val decompressedByteArray = decompressZlib(decodedByteArray)
    result = String(decompressedByteArray, Charsets.UTF_8)
  } catch (e: Exception) {
  }
  return result
}

// Function to handle margin calls and equity warnings
fun handleMarginCall(data: JSONObject, TradeViewModal: TradeViewModal) {
  // One MarginCall is filled by whichever blocks below match and is always passed to
  // updateMarginCallMessage, even when the object has neither key; when both keys match, the
  // minimalequity block runs last and its fields replace the equity warning's.
  val marginCall = MarginCall()

  // Handle "equitywarning" if present
  if (data.has("equitywarning")) {
    val equityWarning = data.getJSONObject("equitywarning")
    val title = getString(applicationContext, R.string.trade_equity_warning)
    // The three strings are joined with no added spaces, with EquityNotificationPercentLevel read
    // as text in the middle.
    val message = getString(applicationContext, R.string.trade_equity_has_reached) +
            equityWarning.getString("EquityNotificationPercentLevel") +
            getString(applicationContext, R.string.trade_of_used_margin)

    marginCall.messageType = "EW"
    marginCall.message = message
    marginCall.title = title
    marginCall.isShow = true
  }

  // Handle "minimalequity" if present
  if (data.has("minimalequity")) {
    val minimalEquity = data.getJSONObject("minimalequity")

    // A MarginCall key takes precedence: MinEquity is looked at only when MarginCall is absent,
    // and a MarginCall value other than MC, MC2 or MC3 leaves marginCall untouched.
    if (minimalEquity.has("MarginCall")) {
      val marginCallStatus = minimalEquity.getString("MarginCall")

      // Handle margin call cases (MC, MC2, MC3)
      val marginCallStatusList = listOf("MC", "MC2", "MC3")
      if (marginCallStatusList.contains(marginCallStatus)) {
        val closedTrades = minimalEquity.getJSONArray("ClosedTrades")
        val hedgedTrades = minimalEquity.getJSONArray("HedgedTrades")
        var message = ""

        val marginCallTitle = applicationContext.getString(R.string.trade_margin_call)
        // MC and MC3 count ClosedTrades and MC2 counts HedgedTrades; with 2 closed trades under MC
        // the text is "2 " followed by the closed-positions string. A status whose counted array
        // is empty keeps the empty message, except MC with both arrays empty, which gets the
        // will-be-closed text.
        if (marginCallStatus == "MC" && closedTrades.length() > 0) {
          message = closedTrades.length()
            .toString() + " " + applicationContext.getString(R.string.trade_positions_have_been_closed_due_to_margin_call)
        }
        if (marginCallStatus == "MC2" && hedgedTrades.length() > 0) {
          message = hedgedTrades.length()
            .toString() + " " + applicationContext.getString(R.string.trade_positions_have_been_closed_due_to_margin_call)
        }
        if (marginCallStatus == "MC3" && closedTrades.length() > 0) {
          message = closedTrades.length()
            .toString() + " " + applicationContext.getString(R.string.trade_positions_have_been_closed_due_to_margin_call)
        }
        if (marginCallStatus == "MC" && closedTrades.length() == 0 && hedgedTrades.length() == 0) {
          message =
            applicationContext.getString(R.string.trade_some_positions_will_be_closed)
        }

        marginCall.messageType = "MC"
        marginCall.message = message
        marginCall.title = marginCallTitle
        marginCall.isShow = true
      }
    } else if (minimalEquity.has("MinEquity")) {
      val closedTrades = minimalEquity.getJSONArray("ClosedTrades")
      val equityWarningTitle = applicationContext.getString(R.string.trade_equity_warning)
      // Built as the minimal-equity string, a space, the ClosedTrades count, a space and the
      // closing text; with 3 closed trades the middle part reads " 3 ".
      val equityMessage = applicationContext.getString(R.string.trade_account_reached_minimal_equity_level) + " " + closedTrades.length() + " " +
              applicationContext.getString(R.string.trade_positions_closed_minimal_equity)

      marginCall.messageType = "ME"
      marginCall.message = equityMessage
      marginCall.title = equityWarningTitle
      marginCall.isShow = true
    }
  }

  // Update the view model with the margin call data
  TradeViewModal.updateMarginCallMessage(marginCall)
}


fun manipulateSocketData(
  TradeViewModal: TradeViewModal,
  data: String,
  navController: NavController,

  ) {
  // The checks below are independent ifs, so one frame can reach several branches; JSONObject
  // throws on text that is not a JSON object, and onMessage catches that.
  val jsonObject = JSONObject(data)
  // Frames carrying isins, or a type naming a subscribe, unsubscribe or validation event, are
  // forwarded whole to watchlist listeners.
  if (jsonObject.has("isins")) {
    watchlistEventEmitter.emit(jsonObject)

  }
  if (jsonObject.has("type")) {
    val type = jsonObject.getString("type")
    if (type == WATCHLIST_EVENTS.SYMBOL_SUBSCRIBED.toString() || type == WATCHLIST_EVENTS.SYMBOL_UNSUBSCRIBED.toString() || type == WATCHLIST_EVENTS.WATCHLIST_VALIDATION_MSG.toString()) {
      watchlistEventEmitter.emit(jsonObject)
    }
  }
  if (jsonObject.has("orderbook")) {

  }

  //**ORDER//
  if (jsonObject.has("message")) {
    // message must be a JSON object; margin handling runs for every such frame before the reply,
    // trade and order parts.
    val message = jsonObject.getJSONObject("message")
    handleMarginCall(message, TradeViewModal)

    if (message.has("resp_msg")) {

      // An order reply is forwarded unless stat is exactly "NOK"; a resp_msg without stat throws
      // and ends handling of the rest of this frame.
      val result = message.getString("stat")
      if (result != "NOK") {
        orderEventEmitter.emit(jsonObject)
      }

    }
    if (message.has("tradeupdate")) {
      //manipulate trade updates
      val tradeupdate = message.getJSONObject("tradeupdate")
      // Each Action branch mutates the OpenTradesResponse already held in openTradeResponse and
      // posts that same object back through openTrade; the cast throws if value is null.
      if (tradeupdate.has("Action")) {
        val action = tradeupdate.getString("Action")
        if (action == "I") {
          // when insert open trade
          val responseTradeAdd =
            TradeViewModal.openTradeResponse.value as OpenTradesResponse
          // This local openTrades shadows the file-level getter inside this block.
          val openTrades = Gson().fromJson(tradeupdate.toString(), OrderData::class.java)
          responseTradeAdd.data?.add(openTrades)
          TradeViewModal.openTrade(responseTradeAdd)
          orderEventEmitter.emit(jsonObject)
        }
      }
      if (tradeupdate.has("Action")) {
        val action = tradeupdate.getString("Action")
        if (action == "D") {
          //when delete open trade
          val responseTradeDelete =
            TradeViewModal.openTradeResponse.value as OpenTradesResponse
          // D removes the first open trade whose tradeID equals TradeID; an unknown id leaves the
          // list unchanged but still posts it and emits the frame.
          val tradeId = tradeupdate.getInt("TradeID")
          val deleteIndex = responseTradeDelete.data?.indexOfFirst { it.tradeID == tradeId }
          if (deleteIndex != null) {
            if (deleteIndex > -1) {
              responseTradeDelete.data?.removeAt(deleteIndex)
            }
          }
          TradeViewModal.openTrade(responseTradeDelete)
          orderEventEmitter.emit(jsonObject)

        }
      }
      if (tradeupdate.has("Action")) {
        val action = tradeupdate.getString("Action")
        if (action == "U") {
          //when update open trade
          val responseTradeUpdate =
            TradeViewModal.openTradeResponse.value as OpenTradesResponse
          // U changes only quantity, and only when Quantity is present; other fields of the update
          // are ignored.
          val tradeId = tradeupdate.getInt("TradeID")
          val updateIndex = responseTradeUpdate.data?.indexOfFirst { it.tradeID == tradeId }
          if (updateIndex != null) {
            if (updateIndex > -1) {
              if (tradeupdate.has("Quantity")) {
                responseTradeUpdate.data?.get(updateIndex)?.quantity =
                  tradeupdate.getDouble("Quantity")
              }

            }
          }
          TradeViewModal.openTrade(responseTradeUpdate)

          orderEventEmitter.emit(jsonObject)
        }
      }
    }


    if (message.has("orderupdate")) {
      TradeSingleton.instance.dataHelper
      //manipulate order updates
      val orderUpdate = message.getJSONObject("orderupdate")
      if (orderUpdate.has("Action")) {
        val action = orderUpdate.getString("Action")
        // A pending order whose ToClose equals an open trade's tradeID fills that trade's sl
        // fields when its type is S and its tp fields when L. Without a matching trade, or when
        // the open list is null, it is appended to the pending list instead.
        if (action == "I") {
          // when insert pending trade
          val responsePendingAdd =
            TradeViewModal.openTradeResponse.value as OpenTradesResponse
          val pendingResponse = Gson().fromJson(orderUpdate.toString(), PendingOrderData::class.java)
          val updateIndex =
            responsePendingAdd.data?.indexOfFirst { it.tradeID == pendingResponse.toClose }
          var openTrade: OrderData? = OrderData()

          if (updateIndex != null) {
            if (updateIndex != -1) {
              if (pendingResponse.type == "S") {
                responsePendingAdd.data?.get(updateIndex)?.slOrderId = pendingResponse.orderID
                responsePendingAdd.data?.get(updateIndex)?.slType = pendingResponse.type
                // Open trades keep prices as text, so the Double price goes through toString;
                // 1.2345 becomes "1.2345".
                responsePendingAdd.data?.get(updateIndex)?.slPrice =
                  pendingResponse.price.toString()
                responsePendingAdd.data?.get(updateIndex)?.trail = pendingResponse.trail
              } else if (pendingResponse.type == "L") {
                responsePendingAdd.data?.get(updateIndex)?.tpOrderId = pendingResponse.orderID
                responsePendingAdd.data?.get(updateIndex)?.tpType = pendingResponse.type
                responsePendingAdd.data?.get(updateIndex)?.tpPrice =
                  pendingResponse.price.toString()


              }

            } else {
              val responsePending =
                TradeViewModal.pendingResponse.value as PendingTradeResponse
              responsePending.data?.add(pendingResponse)
            }
          } else {
            val responsePending =
              TradeViewModal.pendingResponse.value as PendingTradeResponse
            responsePending.data?.add(pendingResponse)
          }
          TradeViewModal.openTrade(responsePendingAdd)
          orderEventEmitter.emit(jsonObject)
        }

      }
      if (orderUpdate.has("Action")) {
        val action = orderUpdate.getString("Action")
        if (action == "D") {
          // With reason INSUFFICIENT_MARGIN or MIN_EQUITY, D only shows a dialog and changes no
          // list; Side 1 reads as Buy and any other value as Sell, and the text joins the
          // your-order string, OrderID, two spaces, the to string, the side, Symbol and the
          // shortfall string.
          val reason = orderUpdate.getString("Reason")
          val buyOrSell = orderUpdate.getInt("Side")
          val buyOrSellText = if (buyOrSell == 1) "Buy" else "Sell"
          if (reason == "INSUFFICIENT_MARGIN") {
            //insufficient margin
            val message = getString(
              applicationContext,
              R.string.trade_your_order
            ) + " " + orderUpdate.getString("OrderID") + " " + " " + getString(
              applicationContext,
              R.string.trade_to
            ) + " " + buyOrSellText + " " + orderUpdate.getString("Symbol") + " " + getString(
              applicationContext,
              R.string.trade_insufficient_usable_margin
            )
            val title = getString(
              applicationContext,
              R.string.trade_insufficient_margin
            )
            TradeViewModal.showGlobalDialog(GlobalDialog(title, message, true))
          } else if (reason == "MIN_EQUITY") {
            //insufficient equity
            val message = getString(
              applicationContext,
              R.string.trade_your_order
            ) + " " + orderUpdate.getString("OrderID") + " " + " " + getString(
              applicationContext,
              R.string.trade_to
            ) + " " + buyOrSellText + " " + orderUpdate.getString("Symbol") + " " + getString(
              applicationContext,
              R.string.trade_insufficient_usable_equity
            )
            val title = getString(
              applicationContext,
              R.string.trade_insufficient_equity
            )
            TradeViewModal.showGlobalDialog(GlobalDialog(title, message, true))
          } else {
            // Any other reason clears the deleted order from the sl or tp slot it fills, on open
            // trades and pending orders alike, but only when its type matches the slot: S for sl,
            // L for tp. Open trades reset prices to the text "0", pending orders to 0.0.
            val responeId = orderUpdate.getInt("OrderID")
            //get current responses from the view model
            val responsePending = TradeViewModal.pendingResponse.value as PendingTradeResponse
            val responseOpenTrade = TradeViewModal.openTradeResponse.value as OpenTradesResponse

            val responsePendingDelete =
              Gson().fromJson(orderUpdate.toString(), PendingOrderData::class.java)
            val slIndex = responseOpenTrade.data?.indexOfFirst { it.slOrderId == responeId }
            val tpIndex = responseOpenTrade.data?.indexOfFirst { it.tpOrderId == responeId }

            if (slIndex != null) {
              if (slIndex > -1) {
                if (responsePendingDelete.type == "S") {
                  responseOpenTrade.data?.get(slIndex)?.slPrice = "0"
                  responseOpenTrade.data?.get(slIndex)?.slType = null
                  responseOpenTrade.data?.get(slIndex)?.slOrderId = null
                  responseOpenTrade.data?.get(slIndex)?.trail = "0"
                }
              }
            }

            if (tpIndex != null) {
              if (tpIndex > -1) {
                if (responsePendingDelete.type == "L") {
                  responseOpenTrade.data?.get(tpIndex)?.tpPrice = "0"
                  responseOpenTrade.data?.get(tpIndex)?.tpType = null
                  responseOpenTrade.data?.get(tpIndex)?.tpOrderId = null

                }
              }
            }

            val slIndexPending = responsePending.data?.indexOfFirst { it.slOrderId == responeId }
            val tpIndexPending = responsePending.data?.indexOfFirst { it.tpOrderId == responeId }

            if (slIndexPending != null) {
              if (slIndexPending > -1) {
                if (responsePendingDelete.type == "S") {
                  responsePending.data?.get(slIndexPending)?.slPrice = 0.0
                  responsePending.data?.get(slIndexPending)?.slType = null
                  responsePending.data?.get(slIndexPending)?.slOrderId = null
                  responsePending.data?.get(slIndexPending)?.trail = "0"
                }
              }
            }

            if (tpIndexPending != null) {
              if (tpIndexPending > -1) {
                if (responsePendingDelete.type == "L") {
                  responsePending.data?.get(tpIndexPending)?.tpPrice = 0.0
                  responsePending.data?.get(tpIndexPending)?.tpType = null
                  responsePending.data?.get(tpIndexPending)?.tpOrderId = null
                }
              }
            }
            // Both lists are posted and the frame emitted even when no entry matched the OrderID.
            TradeViewModal.pendingResponse(responsePending)
            TradeViewModal.openTrade(responseOpenTrade)
            orderEventEmitter.emit(jsonObject)
          }

        }
      }
      if (orderUpdate.has("Action")) {
        val action = orderUpdate.getString("Action")
        if (action == "U") {
          /*update quantity and price pending order*/
          val responseId = orderUpdate.getInt("OrderID")
          val openTradesResponse = TradeViewModal.pendingResponse.value as PendingTradeResponse
          val index = openTradesResponse.data?.indexOfFirst { it.orderID == responseId }

          if (index != null) {
            if (index > -1) {
              if (orderUpdate.has("Quantity")) {
                openTradesResponse.data?.get(index)?.quantity =
                  orderUpdate.getDouble("Quantity")
              }
              if (orderUpdate.has("Price")) {
                openTradesResponse.data?.get(index)?.price =
                  orderUpdate.getDouble("Price")
              }

            }
          }
          TradeViewModal.pendingResponse(openTradesResponse)
          orderEventEmitter.emit(jsonObject)
        }
      }
    }
  }
  //**PRICE ALERTS**//
  if (jsonObject.has("price_alert")) {

  }
  //**WATCHLIST**//
  if (!isCentrifugoEnable(applicationContext)) {
    // Quote parsing runs only for the base64 feed; with isCentrifugoEnable true, price objects are
    // not parsed here.
    getPriceList(jsonObject, TradeViewModal)
  }


}

fun getPriceList(jsonObject: JSONObject, TradeViewModal: TradeViewModal) {
  // A frame counts as a quote batch only when it has none of the message, isins, orderbook and
  // price_alert keys; each top-level key then maps to one quote object.
  if (!jsonObject.has("message") && !jsonObject.has("isins") && !jsonObject.has("orderbook") && !jsonObject.has(
      "message"
    ) && !jsonObject.has("price_alert")
  ) {
    // Each key gets its own SocketResponse, passed to manipulateSocketList once fully parsed.
    try {
      // A quote lacking any of i, m, B, A, T, HIGH, LOW, CB or CS throws, and the outer catch then
      // skips that key and every key after it.
      val keys = jsonObject.keys()
      while (keys.hasNext()) {
        val key = keys.next()
        val socketResponse = SocketResponse()
        val json = jsonObject.getJSONObject(key)
        var symbol: Any = json.get("i")
        var m: Any = json.get("m")
        var buy: Any = json.get("B")
        var ask: Any = json.get("A")
        var time: Any = json.get("T")
        var high: Any = json.get("HIGH")
        var low: Any = json.get("LOW")
        if (json.has("PSHFTA")) {
          json.getDouble("PSHFTA")
        }
        if (json.has("PSHFTB")) {
          json.getDouble("PSHFTB")
        }
        // VOLUME is optional and defaults to 0.0.
        var volume: Any = 0.0
        if (json.has("VOLUME")) {
          volume = json.get("VOLUME")
        }
        var cb: Any? = json.get("CB")
        var cs: Any? = json.get("CS")
        // A CB or CS that is Kotlin null or the string "null" is stored as "0.0".
        if (cb == "null" || cb == null) {
          cb = "0.0"
        }
        if (cs == "null" || cs == null) {
          cs = "0.0"
        }
        socketResponse.symbol = symbol.toString()
        socketResponse.cb = cb.toString()
        socketResponse.cs = cs.toString()
        socketResponse.m = m.toString()

        val instruments = TradeSingleton.instance.instrumentList.data.instruments
        // Instruments whose id matches the received symbol
        val filteredList =
          instruments.filter { instrument -> instrument.isInId == symbol.toString() }
        // If no instrument matches or a price is not numeric, the exception is swallowed and buy
        // and ask are not assigned here.
        try {
          // Decimal places come from the instrument's tick size: "0.001" gives 3 and "5" gives 0.
          // The count is passed to formatNumber for both bid and ask.
          val tickSizeLength: Int = if (filteredList[0].tickSize.contains("."))
            filteredList[0].tickSize.split(".")[1].length else 0
          buy = buy.toString().toDouble().formatNumber(tickSizeLength)
          socketResponse.buy = buy.toString()
          ask = ask.toString().toDouble().formatNumber(tickSizeLength)
          socketResponse.ask = ask.toString()
        } catch (e: Exception) {

        }


        socketResponse.high = high.toString()
        socketResponse.low = low.toString()
        socketResponse.volume = volume.toString()
        socketResponse.time = time.toString()
        socketResponse.other = filteredList[0]
        try {
          //get index in old list
          var index = -1
          if (socketResponseList.size > 0) {
            for ((idx, item) in socketResponseList.withIndex()) {
              if (item.symbol == socketResponse.symbol) {
                index = idx
                break
              }
            }
            if (index > -1) {
              if (socketResponse.ask.toDouble() > socketResponseList[index].ask.toDouble()) {
                socketResponse.sellIncreaseStatus = 1
              } else {
                socketResponse.sellIncreaseStatus = 0
              }
              if (socketResponse.buy.toDouble() > socketResponseList[index].buy.toDouble()) {
                socketResponse.buyIncreaseStatus = 1
              } else {
                socketResponse.buyIncreaseStatus = 0
              }
              if (socketResponse.buyIncreaseStatus == socketResponseList[index].buyIncreaseStatus) {
                socketResponse.buyIncreaseStatus = -1

              }
              if (socketResponse.sellIncreaseStatus == socketResponseList[index].sellIncreaseStatus) {
                socketResponse.sellIncreaseStatus = -1

              }
            }
            else {
              // A symbol not yet in a non-empty list gets 1 for both flags; while the list is
              // empty, no flag is set at all.
              socketResponse.buyIncreaseStatus = 1
              socketResponse.sellIncreaseStatus = 1
            }
            socketResponse.time = time.toString()

          }
        } catch (e: Exception) {

        }
        // Called once per key, so a batch of n quotes publishes the list and recomputes the
        // account figures n times.
        manipulateSocketList(TradeViewModal, socketResponse)
      }
    } catch (e: Exception) {
      if (e is ConcurrentModificationException) {}
    }
  }
}

fun manipulateSocketList(TradeViewModal: TradeViewModal, socketResponse: SocketResponse) {

  try {
    // Replaces the entry with the same symbol at its position, or appends a new symbol, so the
    // list stays in first-seen order with one entry per symbol.
    if (socketResponseList.size > 0) {
      var index = -1
      for ((idx, item) in socketResponseList.withIndex()) {
        if (item.symbol == socketResponse.symbol) {
          index = idx
          break
        }
      }
      if (index > -1) {
        socketResponseList.removeAt(index)
        socketResponseList.add(index, socketResponse)
      } else {
        socketResponseList.add(socketResponse)
      }
    } else {
      socketResponseList.add(socketResponse)
    }
    // The same mutable list instance is emitted every time, so subscribers holding it see later
    // changes.
    socketEventEmitter.emit(socketResponseList)


    // Every figure below is null when accountResponse.data is null, and then equityAmount and
    // availableAmount reach AmountData as the text "null".
    val viewModal = TradeSingleton.instance.accountResponse.data


    // Equity is amount plus grossPnlNew over current open trades and quotes, formatted to the
    // account currency's decimals, and null when accountCurrency is null; amount 1000.0 with P&L
    // 25.5 gives 1025.5 before formatting.
    val equityAmount =
      viewModal?.run {
        viewModal.amount.plus(
          grossPnlNew(
            openTrades.data,
            socketResponseList,
            TradeSingleton.instance.accountResponse
          )
        )
      }?.run {
        viewModal?.accountCurrency?.let { accountCurrency ->
          this.formatNumber(
            getCurrencyDecimal(accountCurrency)
          )
        }
      }

    // Available funds are that same sum minus usedMargin, a null usedMargin counting as 0.0;
    // 1025.5 with 200.0 used margin gives 825.5.
    val availableAmount =
      viewModal?.run {
        viewModal?.amount?.plus(
          grossPnlNew(
            openTrades.data,
            socketResponseList,
            TradeSingleton.instance.accountResponse
          )
        )?.minus(viewModal.usedMargin ?: 0.0)
      }?.run {
        viewModal?.accountCurrency?.let { accountCurrency ->
          this.formatNumber(
            getCurrencyDecimal(accountCurrency)
          )
        }
      }


    // Balance is the raw amount, always to 2 decimals rather than the currency's count.
    val balance = viewModal?.run {
      amount.formatNumber(2)
    }

    // Both unrealized figures consolidate open trades against the quote list and differ only in
    // the boolean passed first to grossPnlNewUnreleasedProfit.
    val unrealizedProfit = viewModal?.run {
      accountCurrency?.let {
        grossPnlNewUnreleasedProfit(
          false,
          openTrades.data.consolidateOrders(socketResponseList).toMutableList(),
          socketResponseList,
          TradeSingleton.instance.accountResponse
        ).formatNumber(
          getCurrencyDecimal(
            it
          )
        )
      }
    }
    val unrealizedProfitWithPrice = viewModal?.run {
      accountCurrency?.let {
        grossPnlNewUnreleasedProfit(
          true,
          openTrades.data.consolidateOrders(socketResponseList).toMutableList(),
          socketResponseList,
          TradeSingleton.instance.accountResponse
        ).formatNumber(getCurrencyDecimal(it))

      }
    }

    // AmountData gets equity, balance and available funds, two nulls, then the two unrealized
    // figures; any exception in this function drops the whole update.
    TradeViewModal.updateAmountValue(
      AmountData(
        equityAmount.toString(),
        balance,
        availableAmount.toString(),
        null, null,
        unrealizedProfit, unrealizedProfitWithPrice
      )
    )
  } catch (e: Exception) {
  }

}
