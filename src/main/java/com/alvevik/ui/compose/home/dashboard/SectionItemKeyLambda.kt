/*
 * Turns a key function over (index, item) into an index-only lookup by reading items[index].
 */
package com.alvevik.ui.compose.home.dashboard

private class SectionItemKeyLambda(private val key: (Int, Any?) -> Any, private val items: List<Any>) : (Int) -> Any {
    override fun invoke(index: Int): Any {

        return key.invoke(index, items[index])
    }
}
