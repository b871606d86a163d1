/*
 * Offers two connectivity checks. The fast one asks the system whether the active network is
 * validated for internet use. The slower one makes a real HTTP request and expects a 204 reply.
 * That second check does blocking network I/O, so it cannot run on Android's main thread.
 */
package com.community.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.net.HttpURLConnection
import java.net.URL

class NetworkUtils {
    companion object Factory {
        fun isNetworkAvailable(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Returns false when no network is active or its capabilities can't be read. Both
            // capability checks must pass, so a connected network the system has not validated
            // still counts as unavailable.
            val network = connectivityManager.activeNetwork ?: return false
            val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }

        fun hasActualInternetAccess(): Boolean {
            return try {
                val urlConnection =
                    URL("https://clients3.google.com/generate_204").openConnection() as HttpURLConnection
                try {
                    urlConnection.apply {
                        setRequestProperty("User-Agent", "Android")
                        setRequestProperty("Connection", "close")
                        // Connecting and reading are each capped at 1.5 s.
                        connectTimeout = 1500
                        readTimeout = connectTimeout
                        connect()
                    }
                    urlConnection.responseCode == 204
                } finally {
                    urlConnection.disconnect()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }
}
