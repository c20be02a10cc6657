/*
 * Shadow size rises linearly from 10 up to outParamMax below 90, then falls toward outParamMin,
 * with bounds handled first.
 */
package com.dorvovik.card3d.func

import com.dorvovik.flowview.func.BaseFuncImpl

class CardShadowSizeFunc: BaseFuncImpl() {

    override fun execute(inParam: Float): Float {

        if (inParam < inParamMin) {
            return 10f
        }
        if (inParam > inParamMax) {
            return outParamMin
        }
        // With outParamMax 40, input 45 gives 45*30/90+10 = 25.
        if (inParam in 0f..<90f) {
            return (inParam * (outParamMax - 10) / 90f + 10)
        } else { // 从 90 起由 outParamMax 线性变到 outParamMin
            return ((inParam - 90) * (outParamMin - outParamMax) / 90f + outParamMax)
        }
    }
}
