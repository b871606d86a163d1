package com.brilaria.di

interface TokenProvider {
    /**
     * May return null; TokenUpdateProvider does until updateToken is first called.
     */
    fun getToken(): String?
}
