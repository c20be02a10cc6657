/*
 * Places a GDT unified banner into a caller's container and relays its lifecycle events to a
 * LoadBannerCallBack. Only one banner view is held at a time: each load clears the container,
 * destroys the previous banner, builds a new one, sizes it to full screen width and starts
 * loading, while bannerDestroy releases the held view.
 */
package lorvelio.txBanner

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import api.banner.Banner_API_TX
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.util.AdError

class TX_Banner :Banner_API_TX() {
    private  var banner: UnifiedBannerView? = null
    /**
     * Width is the full display width in pixels and height is that width divided by 6.4, rounded;
     * for example a 1080 px wide screen gives 1080 / 6.4 = 168.75, so 169 px.
     */
    private fun  getUnifiedBannerLayoutParams(context: Context) : FrameLayout.LayoutParams {
        val screenSize: Point = Point()
        val wm = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getSize(screenSize)
        return FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f))
    }
    override fun bannerDestroy() {
        if (banner != null) {
            banner!!.destroy()
        }
    }

    override fun loadBanner(
        context: Activity,
        bannerContainer: ViewGroup,
        BannerID: String,
        reTime: Int,
        callBack: LoadBannerCallBack
    ): View {
        bannerContainer.removeAllViews();
       if (banner !=null){
           banner!!.destroy()
       }
        banner = UnifiedBannerView(context,BannerID, object :UnifiedBannerADListener{
            override fun onADReceive() {
                callBack.onBannerReceiv();
            }

            override fun onNoAD(adError: AdError?) {
                callBack.onNoBanner(adError?.errorCode.toString(), adError?.errorMsg)
            }

            override fun onADExposure() {
                callBack.onBannerExposure()
            }

            override fun onADClosed() {
               callBack.onBannerClosed()
            }

            override fun onADClicked() {
                callBack.onBannerClicked()
            }

            override fun onADLeftApplication() {
                callBack.onBannerLeftApplication()
            }


        })
        // reTime is passed through as the banner's auto-refresh interval, and the view is attached
        // to the container before loadAD starts the request.
        banner!!.setRefresh(reTime)
        bannerContainer.addView(banner,
            getUnifiedBannerLayoutParams(context)
        )
        banner!!.loadAD();
        // The returned view is the same instance stored in banner, so a later bannerDestroy
        // releases it.
        return banner!!
    }


}
