/*
 * Runs every added callback, in the order added, on each call(); callbacks stay registered, so a
 * second call runs them again.
 */
package com.bravevan.myapplication.utils.custom_view

/** Tells each listener added to it, when call() says that its owner's view is destroyed. */
class DestroyListener {
    private val listeners = mutableListOf<() -> Unit>()

    fun add(listener: () -> Unit) {
        listeners += listener
    }

    fun call() = listeners.forEach { it() }
}
