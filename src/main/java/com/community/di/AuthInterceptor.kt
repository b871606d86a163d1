/*
 * Adds JSON content headers and an android client header to each outgoing request, plus a bearer
 * token from the TokenProvider unless the instance was built with one fixed skip URL.
 */
package com.community.di

import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(
    private val tokenProvider: TokenProvider,
    private val skipUrl: String = ""
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The branch tests the constructor's skipUrl, not the request's own URL, so one instance
        // takes the same branch for every request; with the default empty skipUrl the token branch
        // is always taken.
        val newRequest =
            if (skipUrl == "https://www.broker.example/trade-gateway/api/providers/performance/topTraders/search?flavorId=1&accessingFlavorId=1") {
                chain.request().newBuilder()
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Accept", "application/json")
                    .addHeader("x-app-client", "android")
                    .build()
            } else {
                // getToken is read on each request, so a newer token is picked up; a null token is
                // written into the header as the text null.
                chain.request().newBuilder()
                    .addHeader("Authorization", "Bearer ${tokenProvider.getToken()}")
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Accept", "application/json")
                    .addHeader(
                        "x-app-client", "android"
                    )
                    .build()
            }
        return chain.proceed(newRequest)
    }
}
