/*
 * Defines a shared callback that does nothing when invoked.
 */
package com.alvevik.components.headers

private val EmptyAction: ()  -> Unit = {}
