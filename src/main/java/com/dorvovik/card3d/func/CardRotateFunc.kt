/*
 * Clamped linear map whose output falls from outParamMax to outParamMin as the input rises.
 */
package com.dorvovik.card3d.func

import com.dorvovik.flowview.func.BaseFuncImpl

class CardRotateFunc: BaseFuncImpl() {

    override fun execute(inParam: Float): Float {
        if (inParam > inParamMax) {
            return outParamMin
        }
        if (inParam < inParamMin) {
            return outParamMax
        }
        // With inMin 0, inMax 90 and outputs 30 to -30, k is -2/3, so input 45 gives 0.
        val k = (outParamMin - outParamMax) / (inParamMax - inParamMin)
        return (k * inParam + outParamMax)
    }
}
