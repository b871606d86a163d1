/*
 * Stops a request before it is sent when NetworkUtils reports no actual internet access, failing
 * the call with an IOException; otherwise the request passes through unchanged.
 */
package com.community.di

import com.community.network.NetworkUtils
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class NoInternetInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        if (NetworkUtils.hasActualInternetAccess()) {
            val request = chain.request()
            val onlineResponse = chain.proceed(request)
            return onlineResponse
        } else {
            throw IOException("No internet connection")
        }
    }
}
