/*
 * Five parameter types plus result R, but declares no invoke method.
 */
package app.callback

interface Function5<P1, P2, P3, P4, P5, R> : Function<R> {

}
