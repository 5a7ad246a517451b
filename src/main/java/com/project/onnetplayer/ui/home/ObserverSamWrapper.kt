/*
 * Adapts a Kotlin function to a LiveData Observer whose equality and hash come from the wrapped
 * function, so two wrappers around one function count as the same observer.
 */
package com.project.onnetplayer.ui.home

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class ObserverSamWrapper(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) = function(value)

    /**
     * Any Observer that is also a FunctionAdapter is compared by its delegate.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    // FunctionAdapter is a Java interface, so its getter is overridden as a function.
    override fun getFunctionDelegate(): Function<*> = function
}
