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

/**
 * Each construction overwrites the shared companion fields, so reconnect() and every instance use
 * the arguments of the most recently created listener.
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




    companion object Factory {
        private lateinit var _token: String

        private lateinit var _navController: NavController

        private lateinit var _subscribersList: List<String>

        private lateinit var _tradeViewModel: TradeViewModal

        private lateinit var _watchlistViewModel: WatchlistViewModel

        private var _isSwitch = false


        /**
         * Rebuilds the connection from the stored fields. It needs at least one listener to have
         * been constructed, or the lateinit fields throw.
         */
        fun reconnect() {
            TradeUtils.connect(_watchlistViewModel, _tradeViewModel, _navController, _subscribersList, true)
        }

    }


    private var counter = 0

    @Override override fun onOpen(webSocket: WebSocket, response: Response) {
        try {
            println("SOCKET_OPEN ---- " )
            Utils.setSocketConnected(true)

          // Re-sends the default watchlist on every open, including after reconnects, using the
          // stored switch flag and subscriber list.
          Utils.triggerDefaultWatchlist(_watchlistViewModel, _tradeViewModel, _isSwitch, _subscribersList)

        } catch (error: Exception) {
        }
    }

    @Override override fun onMessage(webSocket: WebSocket, text: String) {

        try {

            // Every incoming frame marks the socket connected and emits true, so observers see
            // repeated true values.
            Utils.setSocketConnected(true)

            socketConnectionEmitter.emit(true)

            val isNewSdkEnabled = Utils.isCentrifugoEnable(TradeUtils.applicationContext)

                // With the flag off, the text is parsed first and a null result is dropped. With
                // it on, the raw text is passed through.
                if (!isNewSdkEnabled) {

                    val socketData = handleSocketData(text)

                    if(socketData != null){

                        manipulateSocketData(_tradeViewModel, socketData, _navController)

                    }

                } else {

                    manipulateSocketData(_tradeViewModel, text, _navController)

                }


        } catch (error: Exception) {

            if (error is ConcurrentModificationException) {

             }

        }

    }

    @Override override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {

        println("SOCKET_CLOSE ---- 1-- $reason")

        Utils.setSocketConnected(false)

        socketConnectionEmitter.emit(false)

        // "Success" is the only close reason that skips the automatic reconnect.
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

        // Failures always retry after 5000 ms on the main thread, even when response is null.
        Handler(Looper.getMainLooper()).postDelayed({

            reconnect()
        }, 5000)

    }

}
