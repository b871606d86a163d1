/*
 * Narrows the community token interface for this app's dependency-injection qualifiers.
 */
package com.brilaria.di

interface TokenProvider : com.community.di.TokenProvider {
    override fun getToken(): String?
}
