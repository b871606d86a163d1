/*
 * Synchronous emitter that calls listeners in the order they were added; removal matches by lambda
 * reference, so an unremoved duplicate still fires.
 */
package com.brilaria.emitter

class EventEmitter<T> {
    private val listeners = mutableListOf<(T) -> Unit>()

    fun addListener(listener: (T) -> Unit) {
        listeners.add(listener)
    }

    fun removeListener(listener: (T) -> Unit) {
        listeners.remove(listener)
    }

    fun emit(event: T) {
        listeners.forEach { it(event) }
    }
}
