/*
 * Shows a splash ad from the SplashAD SDK inside the given container and relays its dismiss,
 * failure, show and click events to the caller's TXSplashListener. Before fetching, it registers a
 * download-confirmation hook so that downloads started from the ad first open a
 * DownloadApkConfirmDialog.
 */
package lorvelio.txSplash

import android.view.ViewGroup
import api.splash.Splash_API_TX
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.compliance.DownloadConfirmListener
import com.qq.e.comm.util.AdError
import lorvelio.download.DownloadApkConfirmDialog
import lorvelio.download.DownloadConfirmHelper

class TX_Splash:Splash_API_TX() {

    override fun loadSplashTx(view: ViewGroup, adposid: String, listener: Splash_API_TX.TXSplashListener) {
        SplashAD(view.context,adposid, object : SplashADListener {
            override fun onADDismissed() {
                listener.onDismiss()
            }

            override fun onNoAD(error: AdError?) {
                // A null AdError reaches the listener as a null message.
                listener.onError(error?.errorMsg)
            }

            override fun onADPresent() {
                listener.onShow()
            }

            override fun onADClicked() {
                listener.onClick()
            }

            // Countdown, exposure and load events are not forwarded to the listener.
            override fun onADTick(millisUntilFinished: Long) {
            }

            override fun onADExposure() {
            }

            override fun onADLoaded(expireTimestamp: Long) {
            }
        }, 5000).apply {
            // The SDK's callback is handed to the dialog, and dismissing the dialog also reports
            // onDismiss to the splash listener.
            setDownloadConfirmListener(DownloadConfirmListener{ activity, tips, downloadUrl, callback ->
                DownloadApkConfirmDialog(activity, DownloadConfirmHelper.getApkJsonInfoUrl(downloadUrl),callback,
                    object : DownloadApkConfirmDialog.TXDownloadConfirmCallBack {
                        override fun onDismiss() {
                            listener.onDismiss()
                        }
                    }).run {
                    // flag 0x100 in the scenes selects the install tip
                    if ((tips and 0x100) != 0) {
                        setInstallTip()
                    }
                    show()
                }
            })
            // Runs last, so the download hook is already set when the ad is fetched and shown.
            fetchAndShowIn(view)
        }

    }
}
