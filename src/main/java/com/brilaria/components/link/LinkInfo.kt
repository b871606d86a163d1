/*
 * Immutable value pairing a URL with integer start and end positions.
 */
package com.brilaria.components.link

internal data class LinkInfo(
    val url: String,
    val start: Int,
    val end: Int
)
