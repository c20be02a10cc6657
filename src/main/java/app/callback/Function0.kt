/*
 * Callback type taking no arguments whose invoke returns an R.
 */
package app.callback

interface Function0<R> : Function<R> {
    fun invoke(): R
}
