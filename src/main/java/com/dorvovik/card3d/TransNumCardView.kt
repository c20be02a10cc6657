/*
 * Draws one flip-clock digit as three translucent rounded cards: a fixed upper half, a fixed lower
 * half, and a middle flap rotated about the view's horizontal center through a Camera-built
 * matrix. The ten digit bitmaps are decoded once when the view is built, and each card draws
 * either the top or the bottom half of one digit. The animation methods move rotateX with a
 * ValueAnimator, recompute the shadow values and invalidate. onDraw then reads curState and
 * rotateX to pick which digit each half shows. When an animation ends, the state returns to
 * STATE_NORMAL and curShowNum takes the requested number.
 */
package com.dorvovik.card3d

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Camera
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.dorvovik.card3d.func.CardRotateFunc
import com.dorvovik.card3d.func.CardShadowDistanceFunc
import com.dorvovik.card3d.func.CardShadowSizeFunc
import com.dorvovik.flowview.func.IFunc

import java.util.ArrayList
import kotlin.math.abs

/**
 * 数字卡片View
 */
class NumCardView: View {


    /**
     * Height of each half card, set in onSizeChanged to half the view height minus the padding.
     */
    private var cardHeight = 0f

    /** 卡片旋转动画 */
    private var cardRotateAnim: ValueAnimator? = null

    /** 卡片旋转计算 */
    var cardRotateFunc: IFunc? = null

    /** 阴影尺寸计算 */
    var cardShadowSizeFunc: IFunc? = null

    /** 阴影扩散距离计算 */
    var cardShadowDistanceFunc: IFunc? = null

    companion object {
        private const val TAG = "NumCardView"
    }

    /**
     * Card width, which is the view width minus the padding on both sides.
     */
    private var cardWidth = 0f

    private var depthZ = 0f
    /**
     * Angle of the flap in degrees. At 0 it lies over the lower half; at 180 it has swung over the
     * upper half.
     */
    private var rotateX = 0f
    private var rotateY = 0f

    /**
     * Used directly as an index into numBms, so it must stay within 0..9 or drawing throws.
     */
    var curShowNum = 0
    private var offsetY = 0f
    private var downX = 0f
    private var downY = 0f

    /** 用于3D 移动的Camera  */
    var mCamera: Camera = Camera()

    /** 长方形画笔  */
    var mPaint = Paint()

    /** 矩阵 用于前移 后移 和 旋转  */
    var mMatrix = Matrix()

    /** 数字 画笔  */
    var mNumPaint = Paint()

    /**
     * Filled in the same order as numBmIds, so the list index equals the digit it shows.
     */
    private val numBms = ArrayList<Bitmap>()
    private val numBmIds = arrayOf(R.drawable.num0_w_slim, R.drawable.num1_w_slim,
        R.drawable.num2_w_slim, R.drawable.num3_w_slim,
        R.drawable.num4_w_slim, R.drawable.num5_w_slim,
        R.drawable.num6_w_slim, R.drawable.num7_w_slim,
        R.drawable.num8_w_slim, R.drawable.num9_w_slim)

    /**
     * Both constructors go through initView, so the bitmaps are always decoded before the first
     * draw.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }
    constructor(context: Context?) : this(context, null)

    private var isNeedDrawUpCard = true
    private var isNeedDrawMidCard = true
    private var isNeedDrawDownCard = true

    private fun initView(context: Context?, attrs: AttributeSet?) {
        mPaint.style = Paint.Style.FILL
        mPaint.color = Color.RED

        mNumPaint.style = Paint.Style.FILL
        mNumPaint.color = Color.WHITE

        initNumBms()
    }

    /**
     * inSampleSize 4 decodes each image at a quarter of its width and height, which is 1/16 of the
     * pixels. The bitmaps are later stretched into the card rects.
     */
    private fun initNumBms() {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = false
        //设置采样率
        options.inSampleSize = 4
        for (i in 0..9) {
            numBms.add(BitmapFactory.decodeResource(resources, numBmIds[i], options))
        }
    }

    /** 卡片的内边距 */
    var paddingSize = 10F
    private var cardShadowSize = 10F
    private var cardShadowDistance = 10F

    /**
     * Example: a 200x300 view with paddingSize 10 gives cardWidth 180 and cardHeight 140. height /
     * 2 is integer division, so a height of 301 also gives 140.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        cardWidth = width - paddingSize * 2
        cardHeight = (height / 2 - paddingSize)

        // 配置Func
        configFunc()
    }

    /**
     * Runs on every size change and builds new func objects each time, so initValue returns to 45
     * and 10. Any value stored earlier by resetInitValue is lost. The rotation func maps an input
     * range of 0..2*cardHeight onto 0..180 degrees.
     */
    private fun configFunc() {
        cardRotateFunc = CardRotateFunc().apply {
            inParamMin = 0f
            inParamMax = (cardHeight * 2)

            outParamMin = 0f
            outParamMax = 180f

            initValue = 45f   // 初始夹角
        }
        cardShadowSizeFunc = CardShadowSizeFunc().apply {
            inParamMin = 0f
            inParamMax = 180f
            outParamMax = 50f
            outParamMin = 0f
            initValue = 10f
        }
        cardShadowDistanceFunc = CardShadowDistanceFunc().apply {
            inParamMin = 0f
            inParamMax = 180f
            outParamMax = 50f
            outParamMin = 0f
            initValue = 10f
        }
    }

    private fun executeFunc(offset: Float) {
        cardRotateFunc?.let {
            // Example with cardHeight 140: e = (0 - 180) / 280 ≈ -0.643. With initValue 45 the
            // base input is (0 - 180 + 45) / -0.643 = 210, and offset is added to that.
            val e = ((it.outParamMin - it.outParamMax) / (it.inParamMax - it.inParamMin))
            rotateX = it.execute((it.outParamMin - it.outParamMax + it.initValue)/e + offset)
        }

        executeShadowFunc(rotateX)
    }

    /**
     * Derives the shadow size and shadow spread from the flap angle, and skips any func that is
     * null.
     */
    private fun executeShadowFunc(rotate: Float) {
        cardShadowSizeFunc?.let {
            cardShadowSize = it.execute(rotate)
        }
        cardShadowDistanceFunc?.let {
            cardShadowDistance = it.execute(rotate)
        }
    }

    /**
     * 重新设置初始值，以接着之前动画结束的状态开始演化新的动画
     */
    private fun resetInitValue() {
        // Stores the angle and shadow size reached so far as the funcs' starting values, so the
        // next motion continues from this pose.
        cardRotateFunc?.initValue = rotateX
        cardShadowSizeFunc?.initValue = cardShadowSize
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Only the two flipping states make drawMidCard draw the flap.
     */
    val STATE_UP_ING = 2     // 正在上翻
    val STATE_DOWN_ING = 3   // 正在下翻
    val STATE_NORMAL = 4     // 没有翻转的状态
    var curState = STATE_NORMAL

    /**
     * The flap is drawn last so that it covers the fixed halves while it turns.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        setLayerType(LAYER_TYPE_SOFTWARE, null)

        judgeState(curState)

        canvas?.let {
            drawUpCard(it)

            drawDownCard(it)

            drawMidCard(it)
        }
    }

    /**
     * The flipping states only turn the flap on. The up and down flags keep the values that
     * STATE_NORMAL last set, which is true.
     */
    private fun judgeState(state: Int) {
        if (state == STATE_NORMAL) {
            isNeedDrawMidCard = false
            isNeedDrawUpCard = true
            isNeedDrawDownCard = true
        } else if (state == STATE_UP_ING) {
            isNeedDrawMidCard = true
        } else if (state == STATE_DOWN_ING) {
            isNeedDrawMidCard = true
        }
    }

    var rcorner = 10F
    /**
     * The upper rect ends midGap pixels above the center, which leaves a thin seam between the
     * halves. The card color is drawn again over the bitmap so the digit sits under the same
     * translucent tint.
     */
    private fun drawUpCard(canvas: Canvas) {
        if (!isNeedDrawUpCard) {
            return
        }

        mPaint.color = Color.parseColor(cardColor)
        val upRect = RectF(paddingSize, paddingSize, cardWidth+paddingSize, cardHeight+paddingSize - midGap)
        canvas.drawRoundRect(upRect, rcorner, rcorner, mPaint)

        val bm = numBms[curShowNum]
        if (curState == STATE_DOWN_ING) {
            // During a downward flip the upper half already shows the previous digit. Below 0 it
            // stays on 0.
            var bm2 = if (curShowNum - 1 >= 0) numBms[curShowNum - 1] else numBms[0]
            canvas.drawBitmap(bm2, Rect(0, 0, bm2.width, bm2.height / 2), upRect, mNumPaint)
        } else {
            // 绘制上半叶
            canvas.drawBitmap(bm, Rect(0, 0, bm.width, bm.height / 2), upRect, mNumPaint)
        }

        canvas.drawRoundRect(upRect, rcorner, rcorner, mPaint)
    }

    private fun drawMidCard(canvas: Canvas) {
        if (!isNeedDrawMidCard) {
            return
        }

        // canvas.save pairs with the canvas.restore at the end, so the flap matrix never reaches
        // the other cards or later frames.
        canvas.save()

        // 根据矩阵生成动画效果
        // 将matrix清零
        mMatrix.reset()

        // 在这里设置camera的位置坐标，保证方法的调用顺序，否则系统会报错：illegal state exception
        mCamera.save()

        // 往前移动这么多
        mCamera.translate(0f,0f,depthZ)

        // 相机沿着x轴旋转角度
        mCamera.rotateX(rotateX)

        // 相机沿着y轴旋转角度
        mCamera.rotateY(rotateY)

        // 把相机里面的效果传到mMatrix中
        mCamera.getMatrix(mMatrix)
        // The camera is restored right after its matrix is copied, so translations and rotations
        // don't build up from one frame to the next.
        mCamera.restore()
        /**
         * 获取系统的像素密度
         * 一般来说 160个 密度 约等于 1
         */
        val density = resources.displayMetrics.density

        /**
         * 按像素密度缩小透视分量，使不同屏幕上的透视效果一致
         */
        val values = FloatArray(9)
        // Entries 6 and 7 are the perspective terms of the 3x3 matrix. Dividing them by density
        // keeps the depth effect the same size across screen densities.
        mMatrix.getValues(values)

        values[6] /= density
        values[7] /= density
        mMatrix.setValues(values)

        // 设置矩阵的参照中心点和倾斜轴心center , center
        mMatrix.preTranslate(-canvas.width / 2f, -canvas.height / 2f) // 从当前点移动多少值


        // 把center ，center点作为轴心进行倾斜
        // 矩阵同属性相乘作用到每一个canvas ，paint 上面
        mMatrix.postTranslate(canvas.width / 2f, canvas.height / 2f) // 从当前点移动多少值

        /**
         * 将矩阵作用到画布上
         */
        canvas.concat(mMatrix)

        mPaint.color = Color.parseColor(cardColor)
        // Same area as the lower card, but with no midGap offset. At rotateX 0 the flap lies
        // exactly over the lower half.
        val midRect = RectF(paddingSize, paddingSize + cardHeight, cardWidth + paddingSize, cardHeight * 2 + paddingSize)
        canvas.drawRoundRect(midRect, rcorner, rcorner, mPaint)

        val bm = numBms[curShowNum]
        // Past 90 degrees the flap shows its back. Rotating by 180 and then mirroring horizontally
        // flips the bitmap vertically. Its bottom half is then the digit's top half upside down,
        // and the camera's second flip turns it upright over the upper card.
        if (rotateX >= 90f) {
            val matrix = Matrix()
            matrix.postRotate(180f)
            matrix.postScale(-1f, 1f)
            var bm2: Bitmap? = null
            if (curState == STATE_UP_ING) {
                // During an upward flip the back shows the next digit, wrapping from 9 to 0. Every
                // frame past 90 degrees allocates a new transformed bitmap.
                bm2 = if (curShowNum + 1 <= 9) Bitmap.createBitmap(numBms[curShowNum + 1], 0, 0,
                    bm.width, bm.height, matrix, false)
                else Bitmap.createBitmap(numBms[0], 0, 0, bm.width, bm.height, matrix, false)
            } else if (curState == STATE_DOWN_ING) {
                // 如果旋转超过90度，显示上一个数字
                if (abs((cardRotateFunc!!.initValue - rotateX)) >= 90f) {
                    bm2 = if (curShowNum - 1 >= 0) Bitmap.createBitmap(numBms[curShowNum - 1], 0, 0,
                        bm.width, bm.height,matrix, false)
                    else Bitmap.createBitmap(numBms[0], 0, 0, bm.width, bm.height, matrix, false)
                } else {
                    bm2 = Bitmap.createBitmap(numBms[curShowNum], 0, 0, bm.width, bm.height, matrix, false)
                }
            }
            if (bm2 != null) {
                canvas.drawBitmap(bm2, Rect(0, bm2.height / 2, bm2.width, bm2.height), midRect, mNumPaint)
            }
        } else {
            // Below 90 degrees the flap shows a lower half. pageUpAnim starts with rotateX and
            // initValue both at 0, so an upward flip shows the current digit here. When the
            // previous-digit branch is taken at 0, the result is null and no digit is drawn.
            if (abs((cardRotateFunc!!.initValue - rotateX)) >= 90f) {
                // 如果旋转角度超过90度表示已经旋转结束，此时应该显示的是上一个数字
                val bm2 = if (curShowNum - 1 >= 0) numBms[curShowNum - 1] else null
                if (bm2 != null) {
                    canvas.drawBitmap(bm2, Rect(0, bm2.height / 2, bm2.width, bm2.height), midRect, mNumPaint)
                }
            } else {
                // 绘制下半叶
                canvas.drawBitmap(bm, Rect(0, bm.height / 2, bm.width, bm.height), midRect, mNumPaint)
            }
        }

        canvas.drawRoundRect(midRect, rcorner, rcorner, mPaint)

        // 还原
        canvas.restore()
    }

    /**
     * Translucent black, with alpha 0x29, used as the fill of every card.
     */
    val cardColor = "#29000000"
    val midGap = 2
    private fun drawDownCard(canvas: Canvas) {
        if (!isNeedDrawDownCard) {
            return
        }

        mPaint.color = Color.parseColor(cardColor)
        // Starts midGap pixels below the center, matching the seam left by the upper card.
        val midRect = RectF(paddingSize, paddingSize + cardHeight + midGap, cardWidth + paddingSize, cardHeight * 2 + paddingSize)
        canvas.drawRoundRect(midRect, rcorner, rcorner, mPaint)

        val bm = numBms[curShowNum]
        // During an upward flip the lower half already shows the incoming next digit, wrapping
        // from 9 to 0. The flap then uncovers it as it turns.
        if (curState == STATE_UP_ING) {
            // 翻到下一个数字
            val bm2 = if (curShowNum + 1 <= 9) numBms[curShowNum + 1] else numBms[0]
            canvas.drawBitmap(bm2, Rect(0, bm2.height / 2, bm2.width, bm2.height), midRect, mNumPaint)
        } else {
            // 绘制下半叶
            canvas.drawBitmap(bm, Rect(0, bm.height / 2, bm.width, bm.height), midRect, mNumPaint)
        }
    }

    /**
     * Gets the number shown after a flip, once the animation has ended.
     */
    interface AnimEndListener {
        fun onAnimEnd(curNum: Int)
    }

    /**
     * 向上翻动画
     * @param curNum 翻动后的数字
     */
    fun startCardUpAnim(curNum: Int) {
        // 取消上一个动画
        if (cardRotateAnim != null) {
            // Cancelling a running ValueAnimator also fires its onAnimationEnd. The old listener
            // therefore sets STATE_NORMAL and its own target number before the new animation
            // starts.
            cardRotateAnim!!.cancel()
        }

        // Turns from the current angle to 180 over 800 ms. This method leaves curState as it is;
        // pageUpAnim sets STATE_UP_ING before calling it.
        cardRotateAnim = ValueAnimator.ofFloat(rotateX, 180f).apply {
            duration = 800
            addUpdateListener {
                rotateX = it.animatedValue as Float
                executeShadowFunc(rotateX)

                postInvalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Stores 180 as the start angle and sets curShowNum to curNum only after the
                    // last frame. While the flip is running, the cards still index from the old
                    // number.
                    resetInitValue()
                    curState = STATE_NORMAL
                    curShowNum = curNum
                }
            })
            start()
        }
    }

    /**
     * 向上翻动画
     * @param curNum 翻动后的数字
     */
    fun startCardUpAnim(curNum: Int, endListener: AnimEndListener) {
        // 取消上一个动画
        if (cardRotateAnim != null) {
            cardRotateAnim!!.cancel()
        }

        // Same animation as the one-argument overload, plus a callback to endListener.
        cardRotateAnim = ValueAnimator.ofFloat(rotateX, 180f).apply {
            duration = 800
            addUpdateListener {
                rotateX = it.animatedValue as Float
                executeShadowFunc(rotateX)
                postInvalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)

                    resetInitValue()
                    curState = STATE_NORMAL
                    curShowNum = curNum
                    // curShowNum was updated on the line before, so the listener gets the number
                    // now shown.
                    endListener.onAnimEnd(curShowNum)
                }
            })
            start()
        }
    }

    /**
     * 向下翻动画
     * @param curNum 翻动后的数字
     */
    fun startCardDownAnim(curNum: Int) {
        // 取消上一个动画
        if (cardRotateAnim != null) {
            cardRotateAnim!!.cancel()
        }

        // Turns back to 0 in half the time of the upward flip, 400 ms.
        cardRotateAnim = ValueAnimator.ofFloat(rotateX, 0f).apply {
            duration = 400
            addUpdateListener {
                rotateX = it.animatedValue as Float
                executeShadowFunc(rotateX)
                postInvalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    resetInitValue()
                    curState = STATE_NORMAL
                    curShowNum = curNum
                }
            })
            start()
        }
    }

    private fun setCurrentNumber(num: Int) {
        curShowNum = num
    }

    /**
     * The order matters. Cancelling first lets the old animation's end handler reset the state.
     * After that, rotateX and the start angle go to 0 and STATE_UP_ING is set, so the first frame
     * is drawn as a fresh upward flip.
     */
    fun pageUpAnim(num: Int, listener: AnimEndListener) {
        cardRotateAnim?.cancel()
        rotateX = 0f
        curState = STATE_UP_ING
        resetInitValue()
        postInvalidate()
        startCardUpAnim(num, listener)
    }

    /**
     * Returning false refuses every touch, so touches go to the views behind this one.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return false
    }
}
