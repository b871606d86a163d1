/*
 * Supplies the token that AuthInterceptor sends with each request; the token may be null.
 */
package com.community.di

interface TokenProvider {
    fun getToken(): String?
}
