/*
 * OkHttp interceptor that stops a request before it reaches the network when NetworkUtils reports
 * no real internet access, and otherwise passes the request on unchanged.
 */
package com.brilaria.di

import androidx.core.content.ContextCompat
import com.brilaria.R
import com.brilaria.network.NetworkUtils
import com.brilaria.utils.TradeUtils
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class NoInternetInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!NetworkUtils.hasActualInternetAccess()) {
            // OkHttp reports an IOException as an ordinary network failure, and this one carries
            // the localized no-internet message.
            throw IOException(
                ContextCompat.getString(
                    TradeUtils.getApplicationContext(),
                    R.string.trade_no_internet
                )
            )
        }
        return chain.proceed(chain.request())
    }
}
