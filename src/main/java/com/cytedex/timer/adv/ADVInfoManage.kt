/*
 * Shows one ad inside a caller's container by trying ad networks in the order the caller gives,
 * moving to the next network whenever one fails, has no placement id or cannot run on the device.
 * The public showInfoADV stores the container, one placement id per network, a reporting mode and
 * the order, resets the index and calls nextShow. nextShow picks the placement id for the current
 * entry and passes it to the private showInfoADV, which starts the matching SDK request. Its
 * callbacks either report events through onPostUm or call nextInfoIndex, which advances the shared
 * index and retries, or hides the container once the order runs out.
 */
package com.cytedex.timer.adv

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import api.express.Express_API_HW
import api.express.Express_API_KS
import api.express.Express_API_TT
import api.express.Express_API_TT_MORE
import api.express.Express_API_TX

import com.zenvivel.dtcommon.utils.DevicesUtils_HuaWei
import com.zenvivel.switchmodel.SMADVTypeEnum
import com.zenvivel.umlibrary.UMPostUtils
import com.cytedex.timer.utils.DisplayUtils

import java.util.HashMap

/**
 * All fields hold the state of the current chain of attempts, and each call to the public
 * showInfoADV overwrites them.
 */
class ADVInfoManage {
    internal val TAG = "ADVInfoManage"
    /**
     * Null until the first public call; nextInfoIndex does nothing while this is null or empty.
     */
    private var infoAdvOrderArr: Array<SMADVTypeEnum>? = null
    /**
     * Position in infoAdvOrderArr; set back to 0 by each public call and incremented only in
     * nextInfoIndex.
     */
    private var infoShowIndex = 0

    private var infoView: ViewGroup? = null
    /**
     * These lateinit ids are read by nextShow, so they must be set by the public showInfoADV
     * before any attempt runs, or access throws UninitializedPropertyAccessException.
     */
    private lateinit var ttInfoposid: String
    private lateinit var ttMoreInfoposid: String
    private lateinit var gdtInfoposid: String
    private lateinit var ksInfoposid: String
    private lateinit var hwInfoposid: String
    /**
     * Chooses the event name in onPostUm; a value outside the companion constants turns reporting
     * off.
     */
    private var mode = 0

    /**
     * Screen width in pixels, cached per instance; 0 means it has not been measured yet.
     */
    private var width = 0

    /**
     * SDK wrappers are fetched on first use and reused by later attempts of this instance.
     */
    private var ttExpress: Express_API_TT? = null
    private var ttMoreExpress: Express_API_TT_MORE? = null
    private var txExpress: Express_API_TX? = null
    private var ksExpress: Express_API_KS? = null
    private var hwExpress: Express_API_HW? = null

    /**
     * advOrderArr should hold at least one entry, because nextShow reads index 0 without a check.
     */
    fun showInfoADV(
        view: ViewGroup,
        ttposid: String,
        ttMorePosid: String,
        gdtposid: String,
        ksposid: String,
        hwposid: String,
        mode: Int,
        advOrderArr: Array<SMADVTypeEnum>
    ) {
        this.infoView = view
        this.ttInfoposid = ttposid
        this.ttMoreInfoposid = ttMorePosid
        this.gdtInfoposid = gdtposid
        this.ksInfoposid = ksposid
        this.hwInfoposid = hwposid
        this.mode = mode
        this.infoAdvOrderArr = advOrderArr
        // Restarting at 0 makes a new chain begin with the first network even after an earlier
        // chain advanced the index.
        this.infoShowIndex = 0
        this.nextShow()
    }

    private fun showInfoADV(bodyView: ViewGroup, posid: String, advType: SMADVTypeEnum) {
        val context = bodyView.context
        // getRealSize reports the full display in pixels, including system bars, and it is
        // measured only once.
        if (width == 0) {
            val manager: WindowManager = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val point = Point()
            manager.defaultDisplay.getRealSize(point)
            width = point.x
        }
        // An empty placement id skips this network entirely and goes to the next one.
        if (posid.isNotEmpty()) {
            when (advType) {
                SMADVTypeEnum.CSJ -> {
                    if(ttExpress == null) {
                        ttExpress = Express_API_TT.getInstance()
                    }
                    // getInstance may return null, and then the network is logged as missing and
                    // the chain advances.
                    if (ttExpress != null) {
                        // The width passed is in dp after removing 100 px, e.g. a 1080 px screen
                        // gives px2dp of 980.
                        ttExpress?.LoadTTExpress(context, posid, DisplayUtils.px2dp(context, width - 100), 0, false, bodyView, object : Express_API_TT.TTExpressListener {
                            override fun onLoad(size: Int) {
                                // The container is made visible only once an ad has loaded, so
                                // until then its visibility stays as the caller left it.
                                bodyView.visibility = View.VISIBLE
                                this@ADVInfoManage.onPostUm(advType.name + "_load")
                            }

                            override fun onRenderSuccess() {

                            }

                            override fun onRenderFail(msg: String, code: Int) {

                            }

                            // Errors are reported first and then hand control to the next network
                            // in the order.
                            override fun onError(code: Int, message: String) {
                                Log.e(TAG, "showInfoADV() CSJ code:" + code + " msg:" + message)
                                this@ADVInfoManage.onPostUm(advType.name + "_error=code:" + code + " msg:" + message)
                                this@ADVInfoManage.nextInfoIndex()
                            }

                            override fun onDislike() {

                            }

                            override fun onObClicked(type: Int) {
                                this@ADVInfoManage.onPostUm(advType.name + "_click")
                            }

                            override fun onObShow(type: Int) {
                                this@ADVInfoManage.onPostUm(advType.name + "_show")
                            }
                        })
                    } else {
                        Log.e(TAG, "ADVInfoManage showInfoADV() No CSJ SDK")
                        nextInfoIndex()
                    }
                }
                SMADVTypeEnum.CSJMORE -> {
                    if(ttMoreExpress == null) {
                        ttMoreExpress = Express_API_TT_MORE.getInstance()
                    }
                    if (ttMoreExpress != null) {
                        // This branch casts the container's context to Activity, so the container
                        // must belong to an Activity here.
                        ttMoreExpress?.LoadTTExpress(context as Activity, posid, DisplayUtils.px2dp(context, width - 100), 0f, bodyView, object : Express_API_TT_MORE.TTExpressListener {
                            override fun onLoad() {
                                bodyView.visibility = View.VISIBLE
                                this@ADVInfoManage.onPostUm(advType.name + "_load")
                            }

                            override fun onRenderSuccess() {

                            }

                            override fun onRenderFail(msg: String, code: Int) {

                            }

                            override fun onError(code: Int, message: String) {
                                Log.e(TAG, "showInfoADV() CSJMORE code:" + code + " msg:" + message)
                                this@ADVInfoManage.onPostUm(advType.name + "_error=code:" + code + " msg:" + message)
                                this@ADVInfoManage.nextInfoIndex()
                            }

                            override fun onDislike() {

                            }

                            override fun onClicked() {
                                this@ADVInfoManage.onPostUm(advType.name + "_click")
                            }

                            override fun onShow() {
                                this@ADVInfoManage.onPostUm(advType.name + "_show")
                            }
                        })
                    } else {
                        Log.e(TAG, "ADVInfoManage showInfoADV() No CSJMore SDK")
                        nextInfoIndex()
                    }
                }
                SMADVTypeEnum.GDT -> {
                    if(txExpress == null) {
                        txExpress = Express_API_TX.getInstance()
                    }
                    if (txExpress != null) {
                        txExpress?.loadExpress(context, bodyView, posid, object : Express_API_TX.LoadExpressCallBack {
                            override fun onLoaded() {
                                bodyView.visibility = View.VISIBLE
                                onPostUm(advType.name + "_load")
                            }

                            override fun onExposure() {

                            }

                            // For this network the show event is posted on render success rather
                            // than on exposure.
                            override fun onRenderSuccess() {
                                onPostUm(advType.name + "_show")
                            }

                            // A render failure advances the chain without posting an error event.
                            override fun onRenderFail() {
                                nextInfoIndex()
                            }

                            override fun onClosed() {
                            }

                            override fun onClicked() {
                                onPostUm(advType.name + "_click")
                            }

                            override fun onLeftApplication() {

                            }

                            override fun onNo(code: Int, msg: String) {
                                Log.e(TAG, "showInfoADV() GDT code:" + code + " msg:" + msg)
                                onPostUm(advType.name + "_error=code:" + code + " msg:" + msg)
                                nextInfoIndex()
                            }
                        })
                    } else {
                        Log.e("SwitchModel", "ADVInfoManage showInfoADV() No GDT SDK")
                        nextInfoIndex()
                    }
                }
                SMADVTypeEnum.KS -> {
                    if (ksExpress == null) {
                        ksExpress = Express_API_KS.getInstance()
                    }
                    if (ksExpress != null) {
                        // The placement id must be numeric because it is parsed with toLong, and
                        // this network gets the raw pixel width, not dp.
                        ksExpress?.LoadKSExpress(context, bodyView, posid.toLong(), width, object : Express_API_KS.KSExpressListener {
                            override fun onLoad() {
                                bodyView.visibility = View.VISIBLE
                                this@ADVInfoManage.onPostUm(advType.name + "_load")
                            }

                            override fun onDislike() {

                            }

                            override fun onError(code: Int, message: String) {
                                Log.e(TAG, "showInfoADV() KS code:" + code + " msg:" + message)
                                this@ADVInfoManage.onPostUm(advType.name + "_error=code:" + code + " msg:" + message)
                                this@ADVInfoManage.nextInfoIndex()
                            }

                            override fun onClicked() {
                                this@ADVInfoManage.onPostUm(advType.name + "_click")
                            }

                            override fun onShow() {
                                this@ADVInfoManage.onPostUm(advType.name + "_show")
                            }
                        })
                    } else {
                        Log.e("SwitchModel", "ADVInfoManage showInfoADV() No KS SDK")
                        nextInfoIndex()
                    }
                }
                SMADVTypeEnum.HW -> {
                    // Huawei ads are only shown on Huawei or Honor ROMs
                    if (DevicesUtils_HuaWei.isHuaWeiRom() || DevicesUtils_HuaWei.isHonorRom()) {
                        if (hwExpress == null) {
                            hwExpress = Express_API_HW.getInstance()
                        }
                        if (hwExpress != null) {
                            hwExpress?.LoadHWExpress(context, bodyView, posid, object : Express_API_HW.HWExpressListener {
                                override fun onDislike() {

                                }

                                override fun onError(code: Int, message: String) {
                                    Log.e(TAG, "showInfoADV() HW code:" + code + " msg:" + message)
                                    this@ADVInfoManage.onPostUm(advType.name + "_error=code:" + code + " msg:" + message)
                                    this@ADVInfoManage.nextInfoIndex()
                                }

                                // Unlike the other networks, loading here posts the event but does
                                // not change the container's visibility.
                                override fun onLoad() {
                                    this@ADVInfoManage.onPostUm(advType.name + "_load")
                                }

                                override fun onClicked() {
                                    this@ADVInfoManage.onPostUm(advType.name + "_click")
                                }

                                override fun onShow() {
                                    this@ADVInfoManage.onPostUm(advType.name + "_show")
                                }
                            })
                        } else {
                            // A missing instance advances without logging anything.
                            nextInfoIndex()
                        }
                    } else {
                        nextInfoIndex()
                    }
                }
                else -> {
                    // This branch does not call nextInfoIndex, so the chain stops here and the
                    // container keeps its current visibility.
                    Log.e("SwitchModel", "ADVInfoManage showInfoADV() No Select SDK")
                }
            }
        } else {
            nextInfoIndex()
        }
    }

    /**
     * Every type other than CSJ, CSJMORE, GDT and KS gets hwInfoposid, and showInfoADV then
     * decides whether that type is handled.
     */
    private fun nextShow() {
        val itemType = infoAdvOrderArr!![infoShowIndex]
        val posid = when (itemType) {
            SMADVTypeEnum.CSJ -> ttInfoposid
            SMADVTypeEnum.CSJMORE -> ttMoreInfoposid
            SMADVTypeEnum.GDT -> gdtInfoposid
            SMADVTypeEnum.KS -> ksInfoposid
            else -> hwInfoposid
        }
        showInfoADV(infoView!!, posid, itemType)
    }

    /**
     * With order [CSJ, GDT], a CSJ error moves the index to 1 and tries GDT; a GDT error makes the
     * index 2, equal to the size, so the container is set to GONE. Skips caused by empty ids or
     * missing SDKs call this synchronously from showInfoADV, so a run of skipped networks nests
     * calls instead of returning first.
     */
    internal fun nextInfoIndex() {
        infoAdvOrderArr?.takeIf { it.isNotEmpty() }?.let {
            infoShowIndex++
            if( infoShowIndex < it.size) {
                nextShow()
            } else {
                infoView?.visibility = View.GONE
            }
        }
    }

    /**
     * Posts a map with msg under the key "type", using the event name for the current mode, e.g.
     * mode EDIT posts "CSJ_click" under "adbjy". Nothing is sent if infoView or its context is
     * null.
     */
    internal fun onPostUm(msg: String) {
        infoView?.context?.applicationContext?.let {
            val um = HashMap<String, String>()
            um["type"] = msg
            val str = when(mode) {
                VIDEO -> "adsplb"
                IMAGE -> "adtplb"
                EDIT -> "adbjy"
                SHARE -> "adfxy"
                else -> ""
            }
            if(str.isNotEmpty()) {
                UMPostUtils.onEventMap(it, str, um)
            }
        }
    }
    /**
     * Mode values accepted by showInfoADV; each maps to its own event name in onPostUm.
     */
    companion object {
        const val VIDEO = 0
        const val IMAGE = 1
        const val EDIT = 2
        const val SHARE = 3
    }
}
