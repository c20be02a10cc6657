/*
 * Shared base for the curve functions: it holds the five IFunc parameters, which all default to 0,
 * and subclasses override execute.
 */
package com.dorvovik.flowview.func

open class BaseFuncImpl: IFunc {

    override var initValue: Float = 0f
    override var inParamMax: Float = 0f
    override var inParamMin: Float = 0f
    override var outParamMax: Float = 0f
    override var outParamMin: Float = 0f

    constructor()
    /**
     * Only initValue and inParamMax are set here, so inParamMin and both output bounds stay 0.
     */
    constructor(initValue: Float, inParamMax: Float) {
        this.initValue = initValue
        this.inParamMax = inParamMax
    }


    /**
     * The output bounds are left out of this text.
     */
    override fun toString(): String {
        return "BaseFuncImpl(initValue=$initValue, inParamMax=$inParamMax, inParamMin=$inParamMin)"
    }

    /**
     * Returns 0 for every input unless a subclass overrides it.
     */
    override fun execute(inParam: Float): Float {
        return 0f
    }
}
