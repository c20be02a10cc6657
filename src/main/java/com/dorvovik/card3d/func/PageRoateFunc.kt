/*
 * Linear map from the input range onto the output range, offset by initValue and clamped to the
 * output bounds.
 */
package com.dorvovik.card3d.func

import com.dorvovik.flowview.func.BaseFuncImpl

class PageRoateFunc: BaseFuncImpl {

    constructor() : super()
    constructor(initValue: Float, inParamMax: Float): super(initValue, inParamMax)


    override fun execute(inParam: Float): Float {
        // With outputs 0 to 90, inputs 0 to 180 and initValue 0, the slope is 0.5; input 100 gives
        // 50, and input 300 clamps to 90.
        var res = (outParamMax - outParamMin) / (inParamMax - inParamMin) * inParam + initValue
        if (res <= outParamMax && res >= outParamMin) {
            return res
        }
        else {
            if (res < outParamMin) {return outParamMin}
            else {return outParamMax}
        }
    }
}
