/*
 * Shadow distance over an angle-like input: it rises from 10 to outParamMax until 90, then falls
 * back toward outParamMin.
 */
package com.dorvovik.card3d.func

import com.dorvovik.flowview.func.BaseFuncImpl

class CardShadowDistanceFunc: BaseFuncImpl() {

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
