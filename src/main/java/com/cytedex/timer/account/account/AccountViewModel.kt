package com.cytedex.timer.account.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvivel.dtcommon.utils.TimeUtils
import com.google.gson.Gson
import com.cytedex.timer.MainActivity
import com.cytedex.timer.account.AccountPayCons
import com.cytedex.timer.account.bean.ThirdUserTicket
import com.cytedex.timer.utils.PreferencesUtil

/**
 * Login state lives in AccountPayCons.sThirdLoginTicket, not in this ViewModel, so every instance
 * reads and writes the same ticket.
 */
class AccountViewModel : ViewModel() {
    private val mGson = Gson()
    private val mModel = AccountModel()
    var unRegUserSuccess = MutableLiveData<Boolean>()
    var mUserTicket = MutableLiveData<ThirdUserTicket>()

    companion object {
        // Volatile so the double-checked locking in getInstance never hands out a partly built
        // instance to another thread.
        @Volatile
        private var sManager: AccountViewModel? = null
        fun getInstance(): AccountViewModel {
            if (sManager == null) {
                synchronized(AccountViewModel::class.java) {
                    if (sManager == null) {
                        sManager = AccountViewModel()
                    }
                }
            }
            return sManager!!
        }
    }

    fun initUserInfo(){
        val userInfoJson = getUserInfoJson()
        if (!TextUtils.isEmpty(userInfoJson)){
            val fromJson = mGson.fromJson(userInfoJson, ThirdUserTicket::class.java)
            // A ticket counts only if it carries userDo, because isLogin and getUserId key on
            // userDo; anything else leaves the current ticket unchanged.
            if (fromJson?.data != null && fromJson.data!!.userDo != null){
                AccountPayCons.sThirdLoginTicket = fromJson
               Log.e("aabb","用户id:${AccountPayCons.sThirdLoginTicket?.data?.userDo?.customerId} 是否VIP：${isVip()}")
            }
        }
        // Runs even when nothing was restored; it returns early unless the restored ticket made
        // the user logged in.
        requestUserInfo()
    }

    interface VIPCallBack{
        fun success()
        fun error(msg:String)
    }

    interface QueryCallback{
        fun querySuccess(json:String)
        fun queryError(msg: String)
    }

    fun loginWx(cxt: Context){
        if (!WXManager.getInstance().isWeixinAvilible(cxt)){
            Toast.makeText(cxt, "手机中未安装微信，请先安装微信客户端", Toast.LENGTH_LONG).show()
        }else{
            WXManager.getInstance().login(cxt)
        }
    }

    fun unRegisterUserInfo(activity: Activity){
        // customerId!! throws when no user is logged in, so callers must check isLogin first.
        mModel.unRegister(activity,AccountPayCons.sThirdLoginTicket?.data?.userDo?.customerId!!,object : QueryCallback{
            override fun querySuccess(json: String) {
                // Success is any response containing "SUCCESS" anywhere in its text.
                if (json.indexOf("SUCCESS") > -1){
                    activity.runOnUiThread {
                        Toast.makeText(activity,"用户注销成功",Toast.LENGTH_LONG).show()
                        // Clearing the cached name and avatar makes the getters fall back to the
                        // now empty ticket.
                        saveHeadImgUrl("")
                        saveNickName("")
                        quitLogin(activity)
                        unRegUserSuccess.value = true
                    }
                }else{
                    unRegUserSuccess.value = false
                }
            }

            override fun queryError(msg: String) {
                unRegUserSuccess.value = false
            }

        })
    }

    fun getUserId():String{
        val ticket = AccountPayCons.sThirdLoginTicket
        return if (ticket?.data != null && ticket.data?.userDo != null){
            ticket.data?.userDo?.customerId!!
        }else{
            ""
        }
    }

    /**
     * Variant for screens: publishes the new ticket to mUserTicket on the UI thread and logs out
     * when the server reports the user missing.
     */
    fun requestUserInfo(activity: Activity){
        if (!isLogin()){
            return
        }
        mModel.queryUserInfo(AccountPayCons.sThirdLoginTicket?.data?.userDo?.customerId!!,object :QueryCallback{
            override fun querySuccess(json: String) {
                Log.e("aabb",json)
                val fromJson = mGson.fromJson(json, ThirdUserTicket::class.java)
                if (fromJson != null){
                    // Only a 200 status replaces the persisted JSON and the in-memory ticket;
                    // other replies keep the previous state.
                    if (fromJson.statusCode != null && fromJson.statusCode == 200){
                        saveUserInfo(json)
                        AccountPayCons.sThirdLoginTicket = fromJson
                        activity.runOnUiThread {
                            mUserTicket.value = fromJson
                        }
                    }
                }
            }

            override fun queryError(msg: String) {
                Log.e("aabb",msg)
                activity.runOnUiThread {
                    Toast.makeText(activity,"用户VIP查询失败:${msg}",Toast.LENGTH_LONG).show()
                }
                if ("用户不存在" == msg){
                    activity.runOnUiThread {
                        Toast.makeText(activity,"查询用户已不存在,即将退出登录,如有问题请联系客服",Toast.LENGTH_LONG).show()
                        quitLogin(activity)
                    }
                }
            }

        })
    }

    /**
     * Silent variant used at startup: no LiveData update, no toast, no logout on failure.
     */
    fun requestUserInfo(){
        if (!isLogin()){
            return
        }
        mModel.queryUserInfo(AccountPayCons.sThirdLoginTicket?.data?.userDo?.customerId!!,object :QueryCallback{
            override fun querySuccess(json: String) {
                Log.e("aabb",json)
                val fromJson = mGson.fromJson(json, ThirdUserTicket::class.java)
                if (fromJson != null){
                    if (fromJson.statusCode != null && fromJson.statusCode == 200){
                        saveUserInfo(json)
                        AccountPayCons.sThirdLoginTicket = fromJson
                    }
                }
            }

            override fun queryError(msg: String) {
                Log.e("aabb",msg)
            }

        })
    }

    /**
     * 获取vip过期时间
     */
    fun getVipLimitDay():String {
        try {
            val expire = if (AccountPayCons.sThirdLoginTicket != null && AccountPayCons.sThirdLoginTicket!!.data != null&& AccountPayCons.sThirdLoginTicket!!.data!!.userDo != null) {
                AccountPayCons.sThirdLoginTicket?.data?.userDo!!.customerMemberExpireTime
            }else{
                null
            }
            if (expire != null){
                // Any null along this chain throws, and the catch below turns it into "".
                val nowTime = AccountPayCons.sThirdLoginTicket!!.timeStamp!!.toLong()
                val timeStamp = AccountPayCons.sThirdLoginTicket?.data?.userDo?.customerMemberExpireTime!! - System.currentTimeMillis()
                // Whole seconds left on the device clock, e.g. 36 hours left gives 129600 s, which
                // is 1.5 days, so the result is "N 天后" unless it expires today.
                val inteval = (timeStamp / 1000).toFloat()
                val outTime = AccountPayCons.sThirdLoginTicket?.data?.userDo?.customerMemberExpireTime!!
                // An expired membership, or one with under a second left, yields "".
                if (inteval > 0){
                    return if (TimeUtils.checkSameDay(nowTime,outTime / 1000)){
                        //今天过期
                        " 今天${TimeUtils.getHHmm(outTime / 1000)} "
                    }else{
                        //超过1天
                        if (inteval / 60 / 60 / 24 > 1){
                            " ${TimeUtils.getBetweenDay(nowTime,outTime / 1000)} 天后"
                        }else{
                            " 明天 "
                        }
                    }
                }
            }
        }catch (e:Exception){
        }
        return ""
    }

    fun isVip():Boolean{
        val expire = if (AccountPayCons.sThirdLoginTicket != null && AccountPayCons.sThirdLoginTicket!!.data != null&& AccountPayCons.sThirdLoginTicket!!.data!!.userDo != null) {
            AccountPayCons.sThirdLoginTicket?.data?.userDo!!.customerMemberExpireTime
        }else{
            null
        }
        if (expire != null){
            val timeStamp = AccountPayCons.sThirdLoginTicket?.data?.userDo?.customerMemberExpireTime!! - System.currentTimeMillis()
            // Long division truncates, so 999 ms left gives 0 and is not VIP.
            val inteval = (timeStamp / 1000).toFloat()
            if (inteval > 0){
                Log.e("aabb","isvip:true")
                return true
            }
        }
        return false
    }

    fun isLogin():Boolean{
        val ticket = AccountPayCons.sThirdLoginTicket
        return ticket?.data != null && ticket.data?.userDo != null
    }

    fun getAndroidId(context: Context): String {
        return Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * An empty reply never overwrites the saved copy; quitLogin writes "" directly when it must
     * clear it.
     */
    fun saveUserInfo(json:String){
        if (TextUtils.isEmpty(json)){
            return
        }
        PreferencesUtil.saveValue("userinfo_json",json)
    }

    fun saveNickName(nickName:String){
        PreferencesUtil.saveValue("nickName",nickName)
    }

    fun getNickName():String{
        // A stored nickname wins; an empty one falls back to the ticket's third-party profile.
        val string = PreferencesUtil.getString("nickName", "")
        if (!TextUtils.isEmpty(string)) {
            return string
        }

        val ticket = AccountPayCons.sThirdLoginTicket
        if (ticket?.data != null && ticket.data?.thirdTokenDo!= null){
            val bean = ticket.data?.thirdTokenDo
            return bean?.cmNickname!!
        }
        return "未登录"
    }

    fun saveHeadImgUrl(url:String){
        PreferencesUtil.saveValue("head_img_url",url)
    }

    fun getHeadImgUrl():String{
        val string = PreferencesUtil.getString("head_img_url", "")
        if (!TextUtils.isEmpty(string)) {
            return string
        }

        val ticket = AccountPayCons.sThirdLoginTicket
        if (ticket?.data != null && ticket.data?.thirdTokenDo != null){
            val bean = ticket.data?.thirdTokenDo
            return bean?.cmHeadImgUrl!!
        }
        return ""
    }

    fun getUserInfoJson():String{
        return PreferencesUtil.getString("userinfo_json")
    }

    fun quitLogin(cxt:Context){
        // An empty ticket instead of null makes isLogin false, and clearing userinfo_json stops
        // initUserInfo from restoring the session.
        AccountPayCons.sThirdLoginTicket = ThirdUserTicket()
        PreferencesUtil.saveValue("userinfo_json","")
        cxt.startActivity(Intent(cxt, MainActivity::class.java))
    }
}
