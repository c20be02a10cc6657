/*
 * Shows the user's profile screen with nickname, avatar, VIP badge and past orders, and lets the
 * user change the avatar or nickname, log out, buy a plan or delete the account. Each onResume
 * draws from the account view model's current state, then asks for fresh user data and the order
 * list and redraws when their LiveData emit. An avatar change first checks permissions, then
 * starts a camera or document picker for a result, and onActivityResult stores where the image
 * lives through saveHeadImgUrl. On the "huawei" channel a subscription presenter loads owned
 * purchases at startup, and updateProductStatus keeps the first purchase's id and token so account
 * deletion can stop that subscription first.
 */
package com.cytedex.timer.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zenvivel.dtcommon.utils.ChannelMgr
import com.zenvivel.dtcommon.utils.PermissionAlertPopWin
import com.zenvivel.dtcommon.utils.PopwindowsManager
import com.zenvivel.umlibrary.UMPostUtils
import com.google.gson.Gson
import com.huawei.hms.iap.entity.OwnedPurchasesResult
import com.huawei.hms.iap.entity.ProductInfo
import com.renvelia.bean.InAppPurchaseBean
import com.renvelia.subscription.SubscriptionContract
import com.renvelia.subscription.SubscriptionPresenter
import com.cytedex.timer.R
import com.cytedex.timer.account.AccountPayCons
import com.cytedex.timer.account.AccountUtils
import com.cytedex.timer.account.account.AccountViewModel
import com.cytedex.timer.account.account.LoginWXActivity
import com.cytedex.timer.account.dialog.NameEditDialog
import com.cytedex.timer.account.dialog.QuitDialog
import com.cytedex.timer.account.dialog.SelectHeadDialog
import com.cytedex.timer.account.dialog.UnregSureDialog
import com.cytedex.timer.account.pay.PayModel
import com.cytedex.timer.account.pay.PayOrderListAdapter
import com.cytedex.timer.account.pay.PayViewModel
import com.cytedex.timer.account.pay.PriceActivity
import com.cytedex.timer.databinding.ActivityUserinfoBinding
import com.cytedex.timer.skin.TimerSkinManager
import com.cytedex.timer.utils.BitmapUtils
import com.tools.permissions.library.DOPermissions

import java.io.File

class UserInfoActivity : BaseActivity(), DOPermissions.DOPermissionsCallbacks, SubscriptionContract.View {
    lateinit var binding: ActivityUserinfoBinding
    /**
     * Created only on the "huawei" channel in initRenveLia; on other channels it stays null.
     */
    private var hwPresenter: SubscriptionContract.Presenter? = null
    var mAdapter: PayOrderListAdapter? = null
    var mAccountViewModel = AccountViewModel()
    var mPayViewModel = PayViewModel()
    var gson = Gson()
    /**
     * Stays empty until updateProductStatus fills it; unRegisterUserInfoByHuawei reads empty here
     * as "no known subscription".
     */
    var mSubscriptionId = ""
    var mPurchaseToken = ""

    /**
     * Permissions checked before taking a photo; openCamera replaces this array on API levels
     * above 32.
     */
    private var pers = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA)
    /**
     * AlbumPermissionCallBack reads this field when it asks for permissions, so the replacement
     * made in album() also applies to that request.
     */
    var perStorage = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Product ids passed to the presenter's load call in initRenveLia.
     */
    val SUBSCRIPTION_PRODUCT = listOf ("sub_month", "sub_season", "sub_year")
    /**
     * Used both as the camera permission request code and as the camera's activity result code;
     * the album permission request uses 111 instead of REQUEST_ALBUM.
     */
    var REQUEST_ALBUM: Int = 1
    var REQUEST_TAKEPHOTO: Int = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserinfoBinding.inflate(layoutInflater)
        val view: View = binding.root
        setContentView(view)
        UMPostUtils.onEvent(this, "user_detail_show")

        // Does nothing unless the channel is "huawei"; there it starts loading subscription
        // purchases.
        initRenveLia()
        binding.layoutHead.imgEdit.visibility = View.VISIBLE
        binding.backClick.setOnClickListener { finish() }
        mAdapter = PayOrderListAdapter(this)
        binding.listview.layoutManager = LinearLayoutManager(this)
        binding.listview.adapter = mAdapter

        // Both deletion paths, the direct one and the one after a stopped subscription, end here
        // when the view model reports success.
        mAccountViewModel.unRegUserSuccess.observe(this) {
            finish()
        }

        binding.layoutHead.btnUnlock.setOnClickListener {
            UMPostUtils.onEvent(this, "user_detail_purchase_click")
            // A user who is not logged in goes to the login screen instead of the price screen.
            if (!AccountViewModel.getInstance().isLogin()) {
                startActivity(Intent(this, LoginWXActivity::class.java))
                return@setOnClickListener
            }
            startActivity(Intent(this, PriceActivity::class.java))
        }
        binding.layoutHead.imgEdit.setOnClickListener {
            updateHead()
        }
        binding.layoutHead.imgHead.setOnClickListener {
            updateHead()
        }

        binding.layoutHead.txtName.setOnClickListener {
            NameEditDialog(this, NameEditCallBack(this)).show()
        }

        binding.btnQuit.setOnClickListener {
            UMPostUtils.onEvent(this, "user_detail_logout_click")
            QuitDialog(this, QuitCallBack(this)).show()
        }
        binding.btnDeluser.setOnClickListener {
            UMPostUtils.onEvent(this, "user_detail_wipeoff_click")
            UnregSureDialog(this, object : UnregSureDialog.DialogCallBack {
                override fun onOk() {
                    // The channel decides whether an active subscription must be stopped before
                    // the account is removed.
                    if (ChannelMgr.getUmengChannel(this@UserInfoActivity).equals("huawei")) {
                        unRegisterUserInfoByHuawei()
                    } else {
                        mAccountViewModel.unRegisterUserInfo(this@UserInfoActivity)
                    }
                }
            }).show()
        }

        initLocalSkinBg()
    }

    /**
     * Three outcomes: with both id and token known, subStop runs and the account is only
     * unregistered from its success callback; with either missing, a VIP only sees a toast telling
     * them to cancel in subscription management, and a non-VIP is unregistered at once.
     */
    fun unRegisterUserInfoByHuawei() {
        if (!TextUtils.isEmpty(mSubscriptionId) && !TextUtils.isEmpty(mPurchaseToken)) {
            mPayViewModel.subStop(
                this,
                AccountPayCons.sThirdLoginTicket!!.data!!.userDo!!.customerId,
                mSubscriptionId,
                mPurchaseToken,
                object : PayModel.CallBack {
                    override fun success(json: String) {
                        mAccountViewModel.unRegisterUserInfo(this@UserInfoActivity)
                    }

                    override fun error(msg: String) {
                    }
                })
        } else {
            if (AccountViewModel.getInstance().isVip()) {
                Toast.makeText(
                    this,
                    "缺少订阅信息，无法取消，请在设置页中的订阅管理中取消",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                mAccountViewModel.unRegisterUserInfo(this)
            }
        }
    }

    /**
     * The local skin background is used only when the skin manager says a local skin is active and
     * it actually returns a drawable.
     */
    private fun initLocalSkinBg() {
        if (TimerSkinManager.getInstance().isLocalSkin() && TimerSkinManager.getInstance()
                .getLocalDrawable() != null
        ) {
            binding.rootLayout.background = TimerSkinManager.getInstance().getLocalDrawable()
        }
    }

    private fun updateHead() {
        SelectHeadDialog(this, object : SelectHeadDialog.DialogCallBack {
            override fun takephoto() {
                openCamera()
            }

            override fun album() {
                // Above API 32 the storage pair is replaced by READ_MEDIA_IMAGES. The field itself
                // is overwritten, so every later check uses the new array.
                if (Build.VERSION.SDK_INT > 32) {
                    perStorage = arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                }
                // When permission is missing, an explanation popup comes first; agreeing leads
                // through AlbumPermissionCallBack to request 111, and onPermissionsGranted then
                // opens the album.
                if (!DOPermissions.getInstance().hasPermission(this@UserInfoActivity, *perStorage)) {
                    PopwindowsManager.getInstance().showPermissionPopWin(
                        this@UserInfoActivity, "使用本地相册中的图片需要存储权限，请授权!",
                        AlbumPermissionCallBack(this@UserInfoActivity)
                    );
                } else {
                    takePictureFromAlum()
                }
            }
        }).show()
    }

    /**
     * A null or empty order list shows the no-orders image and hides nothing else; any other list
     * fills the adapter and hides that image.
     */
    private fun requestOrderList() {
        mPayViewModel.queryOrderList(this)
        mPayViewModel.orderListBean.observe(this) { detailBeans ->
            mAdapter?.setData(detailBeans)
            mAdapter?.notifyDataSetChanged()
            binding.imgNoPay.visibility = if (detailBeans.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * refreshUserInfo first draws the cached state at once, then initUserInfo asks for fresh data,
     * which redraws again when mUserTicket emits.
     */
    override fun onResume() {
        super.onResume()
        refreshUserInfo()
        initUserInfo()
        requestOrderList()
    }

    private fun initUserInfo() {
        mAccountViewModel.requestUserInfo(this)
        mAccountViewModel.mUserTicket.observe(this,
            { thirdUserTicket -> refreshUserInfo() })
    }

    /**
     * The avatar source is picked by the stored string's prefix: "http" loads it as a web URL, "/"
     * loads it as a file (the camera path), and anything else is parsed as a Uri (the album's
     * document uri). All three use the same placeholder and a center crop with rounded corners.
     */
    private fun refreshUserInfo() {
        //刷新用户信息
        if (mAccountViewModel.isLogin()) {
            binding.layoutHead.txtName.text = mAccountViewModel.nickName
            if (mAccountViewModel.headImgUrl.startsWith("http")) {
                Glide.with(this)
                    .load(mAccountViewModel.headImgUrl)
                    .placeholder(R.drawable.ic_head)
                    .apply(
                        RequestOptions()
                            .transforms(CenterCrop(), RoundedCorners(100))
                    )
                    .into(binding.layoutHead.imgHead)
            } else if (mAccountViewModel.headImgUrl.startsWith("/")) {
                Glide.with(this).load(File(mAccountViewModel.headImgUrl))
                    .placeholder(R.drawable.ic_head)
                    .apply(
                        RequestOptions()
                            .transforms(CenterCrop(), RoundedCorners(100))
                    )
                    .into(binding.layoutHead.imgHead)
            } else {
                Glide.with(this).load(Uri.parse(mAccountViewModel.headImgUrl))
                    .placeholder(R.drawable.ic_head)
                    .apply(
                        RequestOptions()
                            .transforms(CenterCrop(), RoundedCorners(100))
                    )
                    .into(binding.layoutHead.imgHead)
            }
        } else {
            binding.layoutHead.txtName.text = "点击登录"
            binding.layoutHead.imgHead.setImageResource(R.drawable.ic_head)
        }

        //刷新vip标记
        if (mAccountViewModel.isVip()) {
            binding.layoutHead.imgVipBg.setBackgroundResource(R.drawable.ic_vip_bg)
            if (mAccountViewModel.isFinalVIP) {
                binding.layoutHead.txtAdTitle.text = "终身会员"
                binding.layoutHead.btnUnlock.text = "查看权益"
            } else {
                binding.layoutHead.btnUnlock.text = "立即开通"
            }
        }
    }

    // 打开图片
    private fun takePictureFromAlum() {
        // Uris from OPEN_DOCUMENT can later be given a persistable read grant, which
        // onActivityResult relies on.
        val getAlbum = Intent(Intent.ACTION_OPEN_DOCUMENT)
        getAlbum.type = "image/*"
        // If no app can handle an image OPEN_DOCUMENT request, nothing happens and no message is
        // shown.
        if (getAlbum.resolveActivity(packageManager) != null) {
            startActivityForResult(getAlbum, REQUEST_ALBUM)
        }
    }

    // 设置照相请求码，之后写的判别用onActivityResult来获取返回结果中的数据
    private fun openCamera() {
        // Same replacement as for the album: above API 32 media-image access plus camera are
        // required instead of the storage pair.
        if (Build.VERSION.SDK_INT > 32) {
            pers = arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.CAMERA
            )
        }
        // Agreeing in the popup asks for permissions with REQUEST_TAKEPHOTO; on grant
        // onPermissionsGranted calls this method again, which then passes the check and starts the
        // camera.
        if (!DOPermissions.getInstance().hasPermission(this, *pers)) {
            PopwindowsManager.getInstance().showPermissionPopWin(
                this, "拍照需要相机与存储权限，请授权!",
                object : PermissionAlertPopWin.onClickCallback {
                    override fun onClickAgree() {
                        PopwindowsManager.getInstance().dismissPermissionPopWin()
                        DOPermissions.getInstance().getPermissions(
                            this@UserInfoActivity as AppCompatActivity,
                            "拍照需要相机与存储权限!", REQUEST_TAKEPHOTO, *pers
                        )
                    }
                }
            );
        } else {
            // With no output location given, the capture app returns only a small bitmap in the
            // result extras under "data", which onActivityResult reads.
            val getCamera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            startActivityForResult(getCamera, REQUEST_TAKEPHOTO)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, so the old avatar stays.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_ALBUM) {
                try {
                    // The uri is stored as its string form and turned back into a Uri by
                    // refreshUserInfo's last branch; any exception in this block is only printed.
                    val headUri = "" + data!!.data
                    mAccountViewModel.saveHeadImgUrl(headUri)
                    Glide.with(this).load(Uri.parse(headUri))
                        .apply(
                            RequestOptions()
                                .transforms(CenterCrop(), RoundedCorners(100))
                        )
                        .into(binding.layoutHead.imgHead)
                    // The saved uri is read again on later runs, so its read grant is kept.
                    contentResolver.takePersistableUriPermission(data.data!!, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (requestCode == REQUEST_TAKEPHOTO) {
                val extras = data?.extras
                val imageBitmap = extras?.get("data") as Bitmap?
                if (imageBitmap != null) {
                    // The photo is written to a new file under the account base directory named
                    // "hd_" plus the current milliseconds, so each capture gets its own file; that
                    // path is what refreshUserInfo loads as a File when it starts with "/".
                    val savePathFile =
                        AccountUtils.initBaseDir() + "hd_" + System.currentTimeMillis() + ".png"
                    BitmapUtils.saveBitmap(imageBitmap, savePathFile)
                    mAccountViewModel.saveHeadImgUrl(savePathFile)
                    binding.layoutHead.imgHead.setImageBitmap(imageBitmap)
                }
            }
        }
    }

    /**
     * REQUEST_TAKEPHOTO retries openCamera and 111, the code used by AlbumPermissionCallBack,
     * opens the album; no other code acts on a grant.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == REQUEST_TAKEPHOTO) {
            openCamera()
        }else if(requestCode == 111) {
            takePictureFromAlum()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passing the result on lets DOPermissions decide on grant or denial and call
        // onPermissionsGranted or onPermissionsDenied.
        DOPermissions.getInstance().setRequestPermission(this, requestCode, permissions, grantResults);
    }

    /**
     * Only the "huawei" channel creates the presenter and loads the three subscription products;
     * other channels leave hwPresenter null.
     */
    fun initRenveLia() {
        if (!ChannelMgr.getUmengChannel(this).equals("huawei")) {
            return
        }
        hwPresenter = SubscriptionPresenter(this)
        hwPresenter!!.load(SUBSCRIPTION_PRODUCT)
    }

    /**
     * Gives the subscription presenter the activity it works with.
     */
    override fun getActivity(): Activity {
        return this
    }

    override fun showProducts(prodList: MutableList<ProductInfo>?) {
    }

    /**
     * Only the first entry of the owned purchase list is parsed with Gson; a null result or an
     * empty list leaves the previous id and token as they were.
     */
    override fun updateProductStatus(result: OwnedPurchasesResult?) {
        if (result != null) {
            if (result.getInAppPurchaseDataList() != null && result.inAppPurchaseDataList.size > 0) {
                val purchaseData = result.getInAppPurchaseDataList().get(0)
                val bean = gson.fromJson(purchaseData, InAppPurchaseBean::class.java)
                mSubscriptionId = bean.subscriptionId
                mPurchaseToken = bean.purchaseToken
            }
        }
    }

}

/** The new nickname is stored and shown at once. */
class NameEditCallBack(private val activity: UserInfoActivity) : NameEditDialog.DialogCallBack {
    /**
     * Saving goes through the activity's view model, and the label is updated directly without
     * waiting for a refresh.
     */
    override fun onOk(content: String) {
        activity.mAccountViewModel.saveNickName(content)
        activity.binding.layoutHead.txtName.text = content
    }
}

/** Logging out goes back to the home screen and closes this one. */
class QuitCallBack(private val activity: UserInfoActivity) : QuitDialog.DialogCallBack {
    override fun onOk() {
        // The view model is told to log out before the screen is finished.
        activity.mAccountViewModel.quitLogin(activity)
        activity.finish()
    }
}

/** After the explanation popup, the storage permission is asked for; 111 opens the album. */
class AlbumPermissionCallBack(private val activity: UserInfoActivity) : PermissionAlertPopWin.onClickCallback {
    /**
     * The popup is closed before the system permission request, and 111 is the code
     * onPermissionsGranted maps to opening the album.
     */
    override fun onClickAgree() {
        PopwindowsManager.getInstance().dismissPermissionPopWin()
        DOPermissions.getInstance().getPermissions(
            activity as AppCompatActivity, "使用本地相册中的图片需要存储权限!", 111, *activity.perStorage
        )
    }
}
