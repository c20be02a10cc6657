/*
 * Login screen that offers WeChat sign-in and, on the Huawei channel only, Huawei sign-in. Both
 * sign-in buttons work only after the agreement checkbox is ticked. The agreement line is built
 * from spans, two of which are clickable. When Huawei sign-in falls back to its interactive page,
 * the result returns here through onActivityResult and is handed to
 * HWManager.dealWithResultOfSignIn, which finishes this activity on completion. Skip and back both
 * record through setPayCannelByUserState that a user who came from the price page left without
 * logging in.
 */
package com.cytedex.timer.account.account

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.Toast

import com.zenvivel.dtcommon.privacy.ClickText
import com.zenvivel.dtcommon.utils.ChannelMgr
import com.zenvivel.umlibrary.UMPostUtils
import com.huawei.hms.common.ApiException
import com.huawei.hms.support.account.AccountAuthManager
import com.cytedex.timer.Contants
import com.cytedex.timer.activity.BaseActivity
import com.cytedex.timer.databinding.ActivityLoginWxBinding

class LoginWXActivity : BaseActivity() {

    private lateinit var binding: ActivityLoginWxBinding
    var mAccountViewModel: AccountViewModel = AccountViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginWxBinding.inflate(layoutInflater)
        val view: View = binding.root
        setContentView(view)
        // Exposes the latest created screen through the companion's instance field.
        instance = this
        UMPostUtils.onEvent(this, "weixin_login_show")

        val agree: SpannableString
        val aboutProtocol: SpannableString
        val pocily: SpannableString
        agree = SpannableString("我已阅读")
        aboutProtocol = SpannableString("《用户协议》")
        pocily = SpannableString("《隐私政策》")
        // Span range 1 to 5 on "《用户协议》" (length 6) covers indices 1–4, the four characters between
        // the brackets, so the brackets themselves are not clickable; the same range applies to
        // the policy text. ClickText receives true for the agreement and false for the policy.
        aboutProtocol.setSpan(ClickText(this, true), 1, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        pocily.setSpan(ClickText(this, false), 1, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val builder = SpannableStringBuilder(agree)
        builder.append(aboutProtocol)
        builder.append(SpannableString("及"))
        builder.append(pocily)
        binding.agreeTxt.text = builder
        // Without LinkMovementMethod the TextView would not pass taps to the ClickText spans.
        binding.agreeTxt.movementMethod = LinkMovementMethod.getInstance()

        //仅华为渠道显示华为登录方式
        if (ChannelMgr.getUmengChannel(this) == "huawei") {
            binding.loginHuaweiLayout.visibility = View.VISIBLE
        } else {
            binding.loginHuaweiLayout.visibility = View.GONE
        }

        UMPostUtils.onEventMap(this, "login_show_p", Contants.sLoginPayFromPageMap)
        // isFromPrice keeps its default false unless the launching intent carries the extra.
        if (intent != null && intent.hasExtra("isFromPrice")) {
            isFromPrice = intent.getBooleanExtra("isFromPrice", false)
        }
        binding.loginWxLayout.setOnClickListener { v ->
            if (binding.chkAgree.isChecked) {
                mAccountViewModel.loginWx(this)
                // The success event is sent as soon as the login call is made, not after its
                // result.
                if (Contants.sLoginPayFromPageMap["from"] == "white_noise") {
                    UMPostUtils.onEvent(this, "white_noise_login_success")
                }
            } else {
                Toast.makeText(
                    this,
                    "请先同意已阅读用户协议及隐私权限",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        binding.skipTxt.setOnClickListener { v ->
            if (Contants.sLoginPayFromPageMap["from"] == "white_noise") {
                UMPostUtils.onEvent(this, "white_noise_abandon_login_click")
            }
            // Skip and back share setPayCannelByUserState, so both leave the same flag state.
            setPayCannelByUserState()
            finish()
        }

        binding.loginHuaweiLayout.setOnClickListener { v ->
            if (binding.chkAgree.isChecked) {
                // Passes this activity so that HWManager can launch the sign-in page for a result
                // here and finish this screen afterwards.
                HWManager.instance.silentSignInByHwId(this)
                if (Contants.sLoginPayFromPageMap["from"] == "white_noise") {
                    UMPostUtils.onEvent(this, "white_noise_login_success")
                }
            } else {
                Toast.makeText(
                    this,
                    "请先同意已阅读用户协议及隐私权限",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Initialized at construction, before onCreate runs, so the value read from the intent in
     * onCreate is the one that stays.
     */
    var isFromPrice = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the Huawei sign-in request code is handled; other results go only to the
        // superclass.
        if (requestCode == HWManager.instance.REQUEST_CODE_SIGN_IN) {

            Log.i(HWManager.instance.TAG,
                "onActivitResult of sigInInIntent, request code: ${HWManager.instance.REQUEST_CODE_SIGN_IN}"
            )

            // The Huawei account library parses the returned intent into a task whose success
            // carries the signed-in AuthAccount.
            val authAccountTask =
                AccountAuthManager.parseAuthResultFromIntent(data)

            if (authAccountTask.isSuccessful()) {

                //拿到openID和UnionID
                val huaweiAccount = authAccountTask.getResult()
                HWManager.instance.dealWithResultOfSignIn(this, huaweiAccount)

                Log.i(HWManager.instance.TAG,
                    "onActivitResult of sigInInIntent, request code: ${HWManager.instance.REQUEST_CODE_SIGN_IN}"
                )

            } else {
                // On failure the ApiException status code is only logged and the screen stays
                // open.
                Log.e(
                    HWManager.instance.TAG,
                    "sign in failed : " + (authAccountTask.getException() as ApiException).statusCode
                )
            }

        }
    }

    override fun onBackPressed() {
        setPayCannelByUserState()
        super.onBackPressed()
    }

    fun setPayCannelByUserState() {
        // The flag is only ever set to true here; HWManager sets it back to false after a
        // successful login.
        if (isFromPrice) {
            Contants.sPayCannelByUser = true
        }
    }

    companion object {
        var instance: LoginWXActivity? = null
    }
}
