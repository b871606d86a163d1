/*
 * Wraps a prefix click callback, so invoking this object runs it.
 */
package com.community.components.textFields

class CustomUserTextFieldPrefixClick(private val onPrefixClick: () -> Unit) {
    operator fun invoke() { onPrefixClick.invoke() }
}
