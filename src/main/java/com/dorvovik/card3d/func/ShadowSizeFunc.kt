package com.dorvovik.card3d.func

import com.dorvovik.flowview.func.BaseFuncImpl

/**
 * Works like PageRoateFunc, but it halves inParamMax and doubles the input, so the slope is
 * steeper.
 */
class ShadowSizeFunc: BaseFuncImpl() {

    override fun execute(inParam: Float): Float {
        // With inMin 0, an output span of 20 and inMax 80, the slope is 1, so input 10 gives 10
        // plus initValue.
        var res = (outParamMax - outParamMin) / (inParamMax / 2f - inParamMin) * inParam * 2f + initValue
        if (res <= outParamMax && res >= outParamMin) {
            return res
        }
        else {
            if (res < outParamMin) {return outParamMin}
            else {return outParamMax}
        }
    }
}
