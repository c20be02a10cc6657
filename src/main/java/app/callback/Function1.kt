/*
 * Callback type whose invoke takes one P1 argument and returns R.
 */
package app.callback

interface Function1<P1, R> : Function<R> {

    fun invoke(p1: P1): R
}
