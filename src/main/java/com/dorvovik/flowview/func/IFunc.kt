/*
 * Maps one float to another, configured by input and output bounds plus an initial value.
 */
package com.dorvovik.flowview.func

interface IFunc {

    var initValue: Float
    var inParamMax: Float
    var inParamMin: Float
    var outParamMax: Float
    var outParamMin: Float

    fun execute(inParam: Float): Float;

}
