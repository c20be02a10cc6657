/*
 * Six parameter types plus result R, but declares no invoke method.
 */
package app.callback

interface Function6<P1, P2, P3, P4, P5, P6, R> : Function<R> {

}
