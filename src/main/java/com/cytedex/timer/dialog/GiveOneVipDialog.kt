/*
 * Shows the free-membership offer in one of three looks chosen by status: 1 after a successful
 * claim, 2 when the offer was already claimed, and any other value as claimable. The button posts
 * the claim-click event only in the claimable look and closes the dialog for any status above
 * zero. Only for zero or below does it start loginWx and tag the login source before closing.
 */
package com.cytedex.timer.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.zenvivel.umlibrary.UMPostUtils
import com.cytedex.timer.Contants
import com.cytedex.timer.account.account.AccountViewModel
import com.cytedex.timer.databinding.DialogGiveOnevipBinding

open class GiveOneVipDialog(activity: Activity,status:Int) : Dialog(activity) {

    var status = 0
    var mAccountViewModel: AccountViewModel = AccountViewModel()
    lateinit var binding: DialogGiveOnevipBinding
    var activity: Activity? = null

    init {
        this.activity = activity
        this.status = status
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialog = this
        binding = DialogGiveOnevipBinding.inflate(layoutInflater)
        val window = window!!
        window.setBackgroundDrawable(ColorDrawable(0))
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)

        when(status){
            1 ->{
                binding.viphavedTxt.setText("仅限一次")
                binding.getVipBtn.setTextColor(Color.parseColor("#666666"))
                binding.getVipBtn.setText("已领取")
                // The success event is posted once, when onCreate runs with status 1, not on any
                // tap.
                UMPostUtils.onEvent(activity!!, "get_membership_popup_claim_success")
            }
            2 ->{
                binding.viphavedTxt.setText("每位用户可免费领取一次，您已经领取过啦~")
                binding.getVipBtn.setTextColor(Color.parseColor("#666666"))
                binding.getVipBtn.setText("已领取")
            }
            else -> {
                binding.viphavedTxt.setText("仅限一次")
                binding.getVipBtn.setTextColor(Color.parseColor("#8C3900"))
                binding.getVipBtn.setText("立即领取")
            }
        }

        binding.getVipBtn.setOnClickListener {
            // The claim-click event is posted when the button is tapped in the claimable state.
            if (status != 1 && status != 2) {
                UMPostUtils.onEvent(activity!!, "get_membership_popup_immediate_claim_click")
            }
            // Example: status 3 shows the claimable texts and posts the click event above, yet
            // stops here without login. Only 0 or a negative status reaches loginWx.
            if (status > 0) {
                dialog.dismiss()
                return@setOnClickListener
            }
            mAccountViewModel.loginWx(activity!!)
            // This entry is written after loginWx is called, and the "from" key is overwritten on
            // each pass, so it holds only the latest source.
            Contants.sLoginPayFromPageMap["from"] = "login_give_vip_dialog"
            dialog.dismiss()
        }
        binding.imgClose.setOnClickListener {
            dialog.dismiss()
        }
    }


}
