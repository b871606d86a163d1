/*
 * Pairs a blur hash string with an untyped image data value.
 */
package com.community.components.blur

data class ImageBlurHashModel(
    val blurHash: String,
    val data: Any
)
