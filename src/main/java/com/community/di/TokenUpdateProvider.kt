/*
 * Process-wide token holder: it returns null until updateToken is first called, then the latest
 * token.
 */
package com.community.di

object TokenUpdateProvider : TokenProvider {
    private var token: String? = null

    override fun getToken(): String? = token

    fun updateToken(newToken: String) {
        token = newToken
    }
}
