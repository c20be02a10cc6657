/*
 * Execute defers to BaseFuncImpl, so it always returns 0.
 */
package com.dorvovik.card3d.func

import com.dorvovik.flowview.func.BaseFuncImpl

class ShadowDistanceFunc: BaseFuncImpl() {

    override fun execute(inParam: Float): Float {
        return super.execute(inParam)
    }
}
