/*
 * Process-wide state and constants live in a companion object, so every caller shares one copy
 * without making an instance. It holds splash and pay-dialog flags, ad slot keys, white-noise
 * sound lookups, timer type ids and pay-flow maps. No code here resets the vars, so a written
 * value stays until another write replaces it. The enums group fixed names for stay-pay popups,
 * membership plans, plan clicks and purchase or login entry pages.
 */
package com.cytedex.timer

class Contants {
    companion object {
        var isShowHalfSplashIng = false
        var sPayCannelByUser = false
        var sStayPayDialogShowing = false
        /**
         * Returns sStayPayDialogShowing unchanged, so the flag can also be read through a
         * function.
         */
        fun isPayDialog(): Boolean {
            return sStayPayDialogShowing
        }



        /**
         * Ad slot keys are compile-time constants, so their values are inlined wherever they are
         * used.
         */
        const val tt_splash_key: String = "YOUR_TT_SPLASH_KEY"
        const val tt_task_key: String = "YOUR_TT_TASK_KEY"
        const val tt_encourage_video_key: String = "YOUR_TT_ENCOURAGE_VIDEO_KEY"
        const val tt_full_video_key: String = "YOUR_TT_FULL_VIDEO_KEY"
        const val tt_ys_key: String = "YOUR_TT_YS_KEY"
        const val tt_study_key: String = "YOUR_TT_STUDY_KEY"

        const val tx_appid_key: String = "YOUR_TX_APPID_KEY"
        const val tx_splash_key: String = "YOUR_TX_SPLASH_KEY"

        /** The sounds' address: the app's server setting (AccountPayCons.serverBaseUrl) + "sounds/". */
        val sound_base_url: String get() = com.cytedex.timer.account.AccountPayCons.serverBaseUrl(null) + "sounds/"   //sound地址
        /**
         * Empty until a caller assigns a path.
         */
        var sound_save_path = ""    // 保存路径
        /**
         * Starts at -1, which is outside every index of the sound lists.
         */
        var sCurSoundFullIndex = -1    // 当前选择的：白噪音总index


        /**
         * Sound files by category, where each list opens with four "&" entries, so real files
         * start at index 4; for example "city"[4] is "basketball.m4a".
         */
        val soundMap = mapOf(
            "city" to listOf("&", "&", "&", "&", "basketball.m4a", "playground.m4a", "airport.mp3", "busy-street.mp3", "cafe.mp3", "church.mp3", "rowing-boat.mp3", "temple2.mp3", "train.mp3", "&", "&", "&", "&", "&"),
            "music" to listOf("&", "&", "&", "&", "music0.mp3", "music1.mp3", "music2.mp3", "music3.mp3", "music4.mp3", "music5.mp3", "music6.mp3", "music7.mp3", "music8.mp3", "&", "&", "&", "&", "&"),
            "nature" to listOf("&", "&", "&", "&", "night.m4a", "stream-water.m4a", "farm.m4a", "fire.m4a", "wind.m4a", "cave-drops.mp3", "deep-ocean.mp3", "forest1.mp3", "howling-wind.mp3", "river-mountain2.mp3", "waterfall2.mp3", "waves.mp3", "wind-in-trees.mp3", "", "", "", "", "", "", "", ""),
            "rain" to listOf("&", "&", "&", "&","heavy-rain3.mp3", "light-rain3.mp3", "rain-on-leaves.mp3", "rain-on-tent.mp3", "rain-on-umbrella.mp3","rain-on-window3.mp3","rain-with-thunder.mp3", "thunder2.mp3", "&", "&", "&", "&", "&"),
            "zoon" to listOf("&", "&", "&", "&", "whale.m4a", "birds.mp3", "cat-purring.mp3", "crickets.mp3", "cuckoo.mp3", "dog-barking.mp3", "frog.mp3", "owl.mp3", "seagulls.mp3", "wolf.mp3", "&", "&", "&", "&", "&")
        )
        /**
         * Pairs with soundMap by key and index, e.g. "city"[4] is 篮球 beside basketball.m4a, and
         * "nature"[4] is 夜 beside night.m4a.
         */
        val soundNameMap = mapOf(
            "city" to listOf("&", "&", "&", "&", "篮球", "游乐场", "机场", "繁忙的街道", "咖啡馆", "教堂", "划艇", "寺庙2", "火车", "&", "&", "&", "&", "&"),
            "music" to listOf("&", "&", "&", "&", "音乐0", "音乐1", "音乐2", "音乐3", "音乐4", "音乐5", "音乐6", "音乐7", "音乐8", "&", "&", "&", "&", "&"),
            "nature" to listOf("&", "&", "&", "&", "夜", "溪水", "农场", "火", "风", "洞穴的水滴", "深海", "深林1", "咆哮的风", "河山2", "瀑布2", "波浪", "树上的风", "&", "&", "&", "&", "&"),
            "rain" to listOf("&", "&", "&", "&", "大雨3", "小雨3", "叶上雨", "雨中帐篷", "雨伞上的雨", "窗上的雨3", "雷雨", "雷声2", "&", "&", "&", "&", "&"),
            "zoon" to listOf("&", "&", "&", "&", "鲸鱼", "鸟", "猫叫声", "蟋蟀", "布谷鸟", "狗叫声", "青蛙", "猫头鹰", "海鸥", "狼", "&", "&", "&", "&", "&")
        )
        /**
         * Holds both the display name and the file stem of "nature" entries 4 and 5, so either
         * form can be matched.
         */
        val freeSoundName = arrayOf("夜", "night", "溪水", "stream-water")

        /**
         * Each type id starts at -1 until it is assigned.
         */
        var quickCountTypeId = -1
        var countDownTypeId = -1
        var countTimeTypeId = -1

        var resumePage = ""

        /**
         * Mutable string maps that start empty and are filled by callers.
         */
        var sBuyPlan = HashMap<String, String>()

        var sLoginPayFromPageMap = HashMap<String, String>()
        var sPayCannelPayTitle = ""
    }

    /**
     * Four popup names, one per plan length from lifetime down to month.
     */
    enum class umeng_staypay_type {
        keep_users_popup_lifetime, //挽留弹窗--购买终身弹窗
        keep_users_popup_year,   //挽留弹窗--购买年弹窗
        keep_users_popup_quarter,   //挽留弹窗--购买季弹窗
        keep_users_popup_month,   //挽留弹窗--购买月弹窗
    }

    enum class umeng_vip_plan {
        monthly_plan, //月会员
        quarterly_plan, //季会员
        annual_plan, //年会员
        lifetime_plan, //终身会员
    }

    enum class umeng_premium_type_click {
        monthly_plan_clicks, //月会员被点击
        quarterly_plan_clicks, //季会员被点击
        annual_plan_clicks, //年会员被点击
    }

    enum class umeng_purchase_login_page {
        white_noise,
        data_paid, //已支付
        home_button, //点击首页会员按钮
        settings_page, //进入设置页
        waitpay_page, //等待支付页面
        staypay_dialog,  //挽留购买页
        settings_click_avatar_log_in,
        settings_click_unlock_now_log_in,
        homepage_purchase_button,
        login_give_vip_dialog
    }

}
