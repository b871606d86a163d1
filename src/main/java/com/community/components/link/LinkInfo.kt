/*
 * Holds a URL with its start and end offsets, visible only here.
 */
package com.community.components.link

private data class LinkInfo(
    val url: String,
    val start: Int,
    val end: Int
)
