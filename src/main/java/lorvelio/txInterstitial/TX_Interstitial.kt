/*
 * Loads a GDT unified interstitial ad, either full-screen or as a regular popup, and shows it as
 * soon as it is received. Clicks, errors, render success and close are forwarded to a
 * TXInteractionListener, and the other SDK events are ignored.
 */
package lorvelio.txInterstitial

import android.app.Activity
import api.Interaction.Interaction_API_TX
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.comm.util.AdError

class TX_Interstitial : Interaction_API_TX(){
    internal var iad: UnifiedInterstitialAD? = null
    override fun loadTxInteraction(
        activity: Activity,
        adposid: String,
        isFull: Boolean,
        listener: TXInteractionListener
    ) {
        // Any earlier ad is destroyed first, so that only the ad created here is held in iad.
        onDestroy()
        iad = UnifiedInterstitialAD(activity,adposid, object : UnifiedInterstitialADListener{
            override fun onADReceive() {
                // The show method must match the load method chosen below: with isFull,
                // showFullScreenAD follows loadFullScreenAD, and otherwise show follows loadAD.
                if (isFull) {
                    if (iad != null) {
                        iad!!.showFullScreenAD(activity)
                    }
                }else{
                    iad?.show(activity)
                }
            }

            override fun onVideoCached() {
            }

            override fun onNoAD(adError: AdError) {
                listener.onError(adError.errorCode,adError.errorMsg)
            }

            override fun onADExposure() {}
            override fun onADClicked() {
                listener.onClicked()
            }

            override fun onADLeftApplication() {}
            override fun onADOpened() {}
            override fun onADClosed() {

                listener.onLoad()

            }

            override fun onRenderSuccess() {
                listener.onShow()
            }

            override fun onRenderFail() {}
        })
        // Video options are set before loading, so they are in place when the request starts.
        iad!!.setVideoOption(VideoOption.Builder()
            .setAutoPlayPolicy(0)
            .setAutoPlayMuted(true)
            .build())
        if (isFull){
            iad?.loadFullScreenAD()
        }else{
            iad?.loadAD()
        }
    }
    override fun onDestroy() {
        if (null != iad) {
            iad!!.destroy();
        }
    }

}
