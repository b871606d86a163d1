/*
 * Wraps a currencies list typed as Any, so callers must cast each element before use.
 */
package com.melvobex.models.response.zulu_response

data class FifoConfig(
    val currencies: List<Any>
)
