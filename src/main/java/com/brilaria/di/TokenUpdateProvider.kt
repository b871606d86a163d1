/*
 * Process-wide mutable token holder; getToken returns null until updateToken is first called.
 */
package com.brilaria.di

object TokenUpdateProvider : TokenProvider {
    private var token: String? = null

    override fun getToken(): String? {
        return token
    }

    fun updateToken(newToken: String) {
        token = newToken
    }
}
