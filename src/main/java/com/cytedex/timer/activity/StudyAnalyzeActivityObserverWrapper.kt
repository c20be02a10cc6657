/*
 * Wraps a Kotlin function so LiveData can call it as an Observer, and onChanged passes each value
 * straight to that function. Two wrappers compare equal and hash the same when they hold the same
 * function.
 */
package com.cytedex.timer.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin function to a LiveData Observer.
class StudyAnalyzeActivityObserverWrapper(private val function: (Any?) -> Unit): Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        // Equality needs the other object to be both an Observer and a FunctionAdapter. Any other
        // object, including null, is unequal.
        return if(other is Observer<*> && other is FunctionAdapter){
            getFunctionDelegate() == other.getFunctionDelegate()
        }else{
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }


}
