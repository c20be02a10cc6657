/*
 * Loads one GDT native express ad into a caller's container and forwards its events to a
 * LoadExpressCallBack. loadExpress builds a NativeExpressAD with full width and automatic height,
 * sets muted video options and a duration cap, then requests an ad. When the ad arrives,
 * onADLoaded replaces the previously held view, sets up video preloading if needed, attaches the
 * view and renders it. expressViewDestroy releases whichever view is currently held.
 */
package lorvelio.txExpress

import android.content.Context
import android.view.ViewGroup
import api.express.Express_API_TX
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeExpressMediaListener
import com.qq.e.comm.util.AdError

class TX_Express : Express_API_TX() {
    private var nativeExpress: NativeExpressAD? = null
    private  var nativeExpressView: NativeExpressADView? = null
    /**
     * Receives playback events for video ads; every callback is empty, so playback state is not
     * reported to the caller.
     */
    private class MediaListener :NativeExpressMediaListener{
        override fun onVideoCached(view: NativeExpressADView?) {
        }

        override fun onVideoInit(nativeExpressADView: NativeExpressADView) {

        }

        override fun onVideoLoading(nativeExpressADView: NativeExpressADView) {

        }

        override fun onVideoReady(nativeExpressADView: NativeExpressADView, l: Long) {

        }

        override fun onVideoStart(nativeExpressADView: NativeExpressADView) {

        }

        override fun onVideoPause(nativeExpressADView: NativeExpressADView) {

        }

        override fun onVideoComplete(nativeExpressADView: NativeExpressADView) {

        }

        override fun onVideoError(nativeExpressADView: NativeExpressADView, adError: AdError) {

        }

        override fun onVideoPageOpen(nativeExpressADView: NativeExpressADView) {

        }

        override fun onVideoPageClose(nativeExpressADView: NativeExpressADView) {

        }
    }
    /**
     * One listener instance is shared by every video ad this object loads.
     */
    private  val mediaListener= MediaListener()
    override fun expressViewDestroy() {
        if (nativeExpressView!=null){
            nativeExpressView?.destroy()
        }
    }

    override fun loadExpress(
        context: Context,
        container: ViewGroup,
        NativePosID: String,
        callBack: LoadExpressCallBack
    ) {
        nativeExpress = NativeExpressAD(context,ADSize(ADSize.FULL_WIDTH,ADSize.AUTO_HEIGHT),NativePosID,object :NativeExpressAD.NativeExpressADListener{
            override fun onNoAD(adError: AdError?) {
                callBack.onNo(adError!!.errorCode,adError.errorMsg)
            }

            override fun onADLoaded(list: MutableList<NativeExpressADView>?) {
          // The previously shown view is destroyed before nativeExpressView is overwritten, since
          // the old view could not be reached for release afterwards.
          expressViewDestroy()
                // Only the first view of the returned list is used.
                nativeExpressView = list?.get(0)
         // pattern type 2 marks a video ad
         var videoAD = nativeExpressView!=null &&
                 nativeExpressView?.boundData?.adPatternType == 2
                // Video ads get the media listener and start preloading before they are added to
                // the container.
                if (videoAD){
                    nativeExpressView?.setMediaListener(mediaListener)
                    nativeExpressView?.preloadVideo()
                }
                // The container is cleared so it holds only this ad; callBack.onLoaded fires
                // before render, whose outcome arrives later through onRenderSuccess or
                // onRenderFail.
                container.removeAllViews()
                container.addView(nativeExpressView)
                callBack.onLoaded()
                nativeExpressView?.render()
            }

            override fun onADClicked(view: NativeExpressADView?) {
                callBack.onClicked()
            }

            override fun onADExposure(view: NativeExpressADView?) {
                callBack.onExposure()
            }

            override fun onADClosed(view: NativeExpressADView?) {
                callBack.onClosed()
            }

            override fun onADLeftApplication(view: NativeExpressADView?) {
                callBack.onLeftApplication()
            }

            override fun onRenderSuccess(view: NativeExpressADView?) {
                callBack.onRenderSuccess()
            }

            override fun onRenderFail(view: NativeExpressADView?) {
                callBack.onRenderFail()
            }
        })

        // Video ads start muted, and these options apply to the ad this request returns.
        nativeExpress!!.setVideoOption(VideoOption.Builder()
            .setAutoPlayPolicy(0)
            .setAutoPlayMuted(true)
            .build())


        nativeExpress?.setMaxVideoDuration(30)// 30 秒限制

        // Requests a single ad, which matches onADLoaded using only the first list entry.
        nativeExpress?.loadAD(1)
    }

}
