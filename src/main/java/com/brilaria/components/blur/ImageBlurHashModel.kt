/*
 * Holds a blurHash string together with a data value of any type.
 */
package com.brilaria.components.blur

data class ImageBlurHashModel(
    val blurHash: String,
    val data: Any,
)
