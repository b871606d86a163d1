/*
 * Reports whether the device can reach the internet in two separate ways: a quick check of the
 * active network's capabilities through the system connectivity service, and a blocking HTTP
 * request that must answer with status 204. Both live on the companion object, share no state and
 * can be called in any order. The first needs a Context and does no I/O; the second opens a
 * socket, so it must run off the main thread.
 */
package com.brilaria.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.net.HttpURLConnection
import java.net.URL

class NetworkUtils {
    companion object Factory {

        /**
         * Checks if the device has an active internet connection.
         * Uses ConnectivityManager for a lightweight check.
         */
         fun isNetworkAvailable(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            val network = connectivityManager.activeNetwork ?: return false
            val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

            // Both flags are required: INTERNET only says the network offers internet, while
            // VALIDATED means the system has confirmed it works.
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }

        /**
         * Checks actual internet access by attempting an HTTP ping.
         * Call this on a background thread or coroutine.
         */
         fun hasActualInternetAccess(): Boolean {
            return try {
                val url = URL("https://clients3.google.com/generate_204")
                val connection = url.openConnection() as HttpURLConnection
                try {
                    connection.setRequestProperty("User-Agent", "Android")
                    connection.setRequestProperty("Connection", "close")
                    connection.connectTimeout = 1500
                    // The read timeout reuses the 1500 ms connect timeout, so an unreachable host
                    // gives false after about 1.5 s per phase.
                    connection.readTimeout = connection.connectTimeout
                    connection.connect()
                    connection.responseCode == 204  // 204 No Content = success
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                // Any failure, timeouts included, is turned into false rather than thrown to the
                // caller.
                e.printStackTrace()
                false
            }
        }
    }
}
