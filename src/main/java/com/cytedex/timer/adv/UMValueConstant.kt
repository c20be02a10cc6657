/*
 * Holds the event key strings the app reports for usage counting, with one String constant per
 * tracked tap, page display or result, grouped by screen and each with a note. The keys are
 * lowercase snake_case, the same form as the literal event names that GiveOneVipDialog passes to
 * UMPostUtils.onEvent. Nothing here runs or keeps state. Callers pick a constant and hand its
 * string on, so the string itself, not the constant name, is what gets counted.
 */
package com.cytedex.timer.adv

/**
 * Every member is a const val, so the compiler copies each string into the code that uses it.
 * After a value changes, code that reads it must be rebuilt, or it keeps sending the old string.
 * Declaration order has no effect, since callers refer to each constant by name.
 */
object UMValueConstant {

    /**
     * Each value must stay unique within this object, because two constants holding the same
     * string would be counted as one event. Changing an existing string starts a new count, and
     * the old key stops growing.
     */
    const val FLASH_SHOW_IN_APP = "flash_show_in_app" //IN APP广告拉起量
    const val EDGE_CONFIRM = "edge_confirm" //屏幕边沿2次点击成功进入录屏的次数
    /**
     * The string is reported exactly as written, with the same spelling as the constant name, so
     * altering even one letter yields a separate key.
     */
    const val TRANS_CENCEL_CLICK = "trans_cencel_click" //语音转写底部弹层取消按钮点击
    const val TRANS_CONFIRM_CLICK = "trans_confirm_click" //语音转写底部弹层确定按钮点击（点击后正常开始进入录屏倒计时准备）
    const val TRANS_EXAMPLE_CLICK = "trans_example_click" // 语音转写底部弹层示例点点击


    const val SETTING_AUDIO_CLICK = "setting_audio_click" //最终录制时点击，修改对应内录声音按钮点击次数


    const val BACKGROUND_CONFIRM_CLICK = "background_confirm_click"//录屏中钮点击，将录屏小面板隐藏到后台


    const val CAM_ON = "cam_on"//摄像头展示


    const val CAM_ZOOM_CLICK = "cam_zoom_click"//摄像头缩放按钮点击
    const val CAM_CLOSE_CLICK = "cam_close_click"//摄像头关闭按钮点击


    const val BOARD_ARROW_CLICK = "board_arrow_click"//录屏小面板箭头点击


    const val BOARD_DRAW_CLICK = "board_draw_click"	//录屏小面板画笔点击


    const val BOARD_FLOAT_CLICK = "board_float_click"	//录屏小面板悬浮球点击


    const val BOARD_CIRCLE_CLICK = "board_circle_click"	//录屏小面板圆形(手指)点击


    const val BOARD_CLOSE_CLICK = "board_close_click"	//录屏小面板关闭点击


    const val BOARD_REC_CLICK = "board_rec_click"	//录屏小面板录制点击


    const val RECORDING_POP_SHOW = "recording_pop_show"	//录屏倒计时界面打开分享页面次数
    const val FULL_ROM_POP_SHOW = "full_rom_pop_show"	//内存不足时录屏弹窗的展示次数
    const val SHARE_LIMIT_SHOW = "share_limit_show"	//分享录屏达到上限后的弹窗展示次数


    const val FP_RECORD_CLICK = "fp_record_click" //分享页面底部开始录屏的按钮点击(每日推荐瀑布流区域录屏)
    const val VIDEO_NAME = "video_name" //分享页底部弹层点击种类


    const val FP_BOARD_CLICK = "fp_board_click" //分享页底部录屏小面板点击（右上角点击有弹窗）(每日推荐瀑布流区域录屏)


    const val FP_HOW_CLICK = "fp_how_click" //分享页关于音效的how按钮点击


    const val FP_KS_TAB_SHOW = "fp_ks_tab_show"


    /**
     * The seven keys from COUNTDOWN_STATUS to PREVIEW_STATUS are numbered (1) to (7) in their
     * notes as one set for the settings screen. Adding or removing one means renumbering those
     * notes so the set still reads in order.
     */
    const val COUNTDOWN_STATUS = "countdown_status" //分享页录屏设置界面展示时的选项：（1）倒计时对应的次数
    const val SOUND_STATUS = "sound_status" //分享页录屏设置界面展示时的选项：（2）是否内录对应的次数
    const val VIDEO_DIRECTION = "video_direction" //分享页录屏设置界面展示时的选项：（3）横竖屏录屏对应的次数
    const val SPLIT_STATUS = "split_status" //分享页录屏设置界面展示时的选项：（4）是否分段录屏对应的次数
    const val VIDEO_FPS = "video_fps" //分享页录屏设置界面展示时的选项：（5）帧率对应的次数
    const val VIDEO_RESOLUTION = "video_resolution" //分享页录屏设置界面展示时的选项：（6）视频质量对应的次数
    const val PREVIEW_STATUS = "preview_status" //分享页录屏设置界面展示时的选项：（7）预览对应的次数


    const val SPLIT_NUMBER = "split_number"	//分割录屏有选择对应分段录屏时长的次数


    const val CANVAS_CONFIRM = "canvas_confirm"	//分割录屏画面尺寸设置页面点击开始录屏次数


    const val NOTIBAR_RECORD_CLICK = "notibar_record_click"	//通知栏面板上点击录屏的次数


    const val NOTIBAR_SCREENSHOT_CLICK = "notibar_screenshot_click"	//通知栏面板上点击截屏次数


    const val NOTIBAR_HOME_CLICK = "notibar_home_click"	//通知栏面板上点击Timer官网次数


    const val FLOAT_SCREENSHOT_CLICK = "float_screenshot_click"	//悬浮球截屏入口点击次数


    const val FLOAT_POP_SCREENSHOT_CLICK = "float_pop_screenshot_click"	//悬浮球点击按钮展开面板的页面点击截屏按钮次数


    const val FLOAT_HIDDEN = "float_hidden"	//悬浮球隐藏按钮点击次数(在面板上)


    /**
     * FLOAT_HIDDEN above holds "float_hidden" and this constant holds "floating_hiden". They are
     * two separate keys for two different entry points, and folding one into the other would merge
     * their counts.
     */
    const val FLOATING_HIDEN = "floating_hiden" //通知栏面板上点击悬浮球按钮次数


    const val FLOATING_WINDOW_RECORD_CLICK = "floating_window_record_click" //悬浮窗录屏功能展开页点击录屏次数


    const val FLOATING_WINDOW_PAUSE_CLICK = "floating_window_pause_click" //录屏面板中的暂停按钮点击次数
    const val FLOATING_WINDOW_RESUME_CLICK = "floating_window_resume_click" //录屏面板中的恢复按钮点击次数
    const val FLOATING_WINDOW_STOP_CLICK = "floating_window_stop_click" //录屏面板中的停止按钮点击次数
    const val FLOATING_WINDOW_HOME_CLICK = "floating_window_home_click" //录屏面板中的Timer按钮点击次数


    /**
     * ACCESS_SHOW counts how often the guide appears and ACCESS_OPEN how often the service was
     * then turned on, so OPEN over SHOW gives the share of guides that led to enabling it. For
     * example, 30 opens over 120 shows is 25%.
     */
    const val FLOATING_WINDOW_ACCESS_OPEN ="floating_window_access_open" //开启悬浮窗服务成功次数
    const val FLOATING_WINDOW_ACCESS_SHOW ="floating_window_access_show" //悬浮窗服务引导页出现次数


    const val RECYCLE_VIDEO_DELETE = "recycle_video_delete" //回收站中的录屏中的应删点击次数
    const val RECYCLE_MOVEBACK = "recycle_moveback" //回收站中的视频点击按钮移动到视频列表的次数
    const val RECYCLE_CLEAR = "recycle_clear" //回收站中的清理按钮点击次数
    const val RECYCLE_SHOW = "recycle_show" //回收站点击次数


    const val HOW_VIDEO_PLAY = "how_video_play" //看视频教程次数


    const val SETTINGS_SHOW = "settings_show" // 进入设置页的次数
    const val SETTINGS_PURCHASE_CLICK = "settings_purchase_click" // 设置页购买按钮点击
    const val SETTINGS_NOTIBAR_ON_CLICK = "settings_notibar_on_click" // 设置页通知栏开关点击


    const val VIDEO_EDIT_BACKGROUND_CLICK = "video_edit_background_click" // 视频编辑背景主面板点击
    const val VIDEO_EDIT_ADD_VIDEO_CLICK = "video_edit_add_video_click" // 视频编辑背景添加视频面板点击


    const val VIDEO_EDIT_CANVAS_CLICK = "video_edit_canvas_click" // 视频编辑画布按钮点击
    const val VIDEO_EDIT_CUT_CONFIRM_CLICK = "video_edit_cut_confirm_click" // 视频编辑剪辑界面-确认按钮点击
    const val VIDEO_EDIT_CUT_CANCEL_CLICK = "video_edit_cut_cancel_click" // 视频编辑剪辑界面-取消按钮点击
    const val VIDEO_EDIT_CROP_CLICK = "video_edit_crop_click" // 视频编辑裁剪按钮点击
    const val VIDEO_EDIT_CROP_CONFIRM_CLICK = "video_edit_crop_confirm_click" // 视频编辑裁剪界面-确定按钮点击
    const val VIDEO_EDIT_CROP_CANCEL_CLICK = "video_edit_crop_cancel_click" // 视频编辑裁剪界面-取消按钮点击


    const val VIDEO_TIP_WITHDRAW = "video_tip_withdraw" // 录制结束前提示进入编辑的提示框点击次数
    /**
     * The constant is named CLIP, but its string is "video_edit_cut_click". Searches of reported
     * data must use the string, which is distinct from "video_edit_cut_confirm_click" and
     * "video_edit_cut_cancel_click" above.
     */
    const val VIDEO_EDIT_CLIP_CLICK = "video_edit_cut_click" // 视频编辑主页面剪辑按钮
    const val VIDEO_EDIT_EDGE_CLICK = "video_edit_edge_click"
    const val VIDEO_EDIT_BACKFORWARD_CLICK = "video_edit_backforward_click" // 视频编辑主页面前进后退按钮点击


    const val VIDEO_EDIT_TRANS_CLICK = "video_edit_trans_click" //视频编辑主页面转场按钮点击
    const val VIDEO_EDIT_FILTER_CLICK = "video_edit_filter_click" //视频编辑画面滤镜点击
    const val VIDEO_EDIT_ROTATE_CLICK = "video_edit_rotate_click" //视频编辑画面旋转点击
    const val VIDEO_EDIT_FILTER_CONFIRM_CLICK = "video_edit_filter_confirm_click" //视频编辑画面滤镜确定点击
    const val VIDEO_EDIT_FILTER_CANCEL_CLICK = "video_edit_filter_cancel_click" //视频编辑画面滤镜取消点击


    const val VIDEO_EDIT_ROTATE_CONFIRM_CLICK = "video_edit_rotate_confirm_click" //视频编辑画面旋转确定点击
    const val VIDEO_EDIT_ROTATE_CANCEL_CLICK = "video_edit_rotate_cancel_click" //视频编辑画面旋转取消点击
    const val VIDEO_EDIT_SAVE_CLICK = "video_edit_save_click" //视频编辑主页面保存点击


    const val VIDEO_EDIT_VIDEO_DELETE_CLICK = "video_edit_video_delete_click" //视频编辑主页面删除视频按钮点击
    const val VIDEO_EDIT_VIDEO_MOVE = "video_edit_video_move" //视频编辑时间轴移动视频


    const val FP_VIP_NO_AD_BANNER_CLICK = "fp_vip_no_ad_banner_click"	// 已解锁VIP和已订阅对应的banner点击
    const val FP_VIP_UNPAID_BANNER_CLICK = "fp_vip_unpaid_banner_click"	// 未付费用户VIP和针对订阅用户的banner点击
    const val FLASH_VIP_NO_AD_CLICK = "flash_vip_no_ad_click"	// 点击弹窗中『去除广告，畅享内容』的按钮次数


    /**
     * These five values are short lowercase codes rather than words, so only the trailing notes
     * say what each counts. Keep each string byte for byte, since the code, not the note, is what
     * gets reported.
     */
    const val ADTPLB = "adtplb"//TOP头部广告入口
    const val ADSPLB = "adsplb"//开屏广告调起量
    const val ADRXP = "adrxp"//点击量
    const val ADFXY = "adfxy"//分享页分享次数
    const val ADBJY = "adbjy"//分享页后台切换次数


    const val EDIT_HUAWEI_AD_SHOW = "edit_huawei_ad_show" // 编辑页华为广告展示
    const val EDIT_HUAWEI_AD_CLICK = "edit_huawei_ad_click" // 编辑页华为广告点击



    const val PIC_EDIT_CLICK = "pic_edit_click" // 相册预览页编辑点击次数
    const val PIC_SHARE_CLICK = "pic_share_click" // 相册预览页分享点击次数
    const val PIC_DELETE_CLICK = "pic_delete_click" // 相册预览页删除点击次数


    const val VIDEOPAGE_PLAY_CLICK = "videopage_play_click" // 视频预览页播放点击次数
    const val VIDEOPAGE_SHARE_CLICK = "videopage_share_click" // 视频预览页分享点击次数
    const val VIDEOPAGE_DELETE_CLICK = "videopage_delete_click" // 视频预览页删除点击次数
    const val VIDEOPAGE_PLAY_EDIT_CLICK = "videopage_play_edit_click" // 视频预览页视频编辑点击次数


    const val SAVED_PAGE_VIDEO_EDIT_CLICK = "saved_page_video_edit_click" // 保存成功页面-视频编辑按钮点击


    const val SAVED_PAGE_SHARE_CLICK = "saved_page_share_click" // 保存成功页面-分享按钮点击


    const val SAVED_PAGE_GIF_CLICK = "saved_page_gif_click" // 保存成功页面-制作GIF按钮点击


    const val SAVED_PAGE_COMPRESSION_CLICK = "saved_page_compression_click" // 保存成功页面-压缩按钮点击


    const val SAVED_PAGE_RENAME_CLICK = "saved_page_rename_click" // 保存成功页面-视频修改名称按钮点击


    const val SAVED_PAGE_PLAY = "saved_page_play" // 保存成功页面-视频播放点击


    /**
     * SAVED_PAGE_SHOW counts displays of the saved-result page, while the six SAVED_PAGE_ keys
     * above count taps on it. Each tap key can therefore be read as a share of this one.
     */
    const val SAVED_PAGE_SHOW = "saved_page_show" // 保存成功页面展示


    const val TOOL_PAGE_COMPRESSION_CLICK = "tool_page_compression_click" // 工具页面-压缩按钮点击


    const val TOOL_PAGE_GIF_CLICK = "tool_page_gif_click" // 工具页面-制作GIF按钮点击


    const val TOOL_PAGE_VIDEO_EDIT_CLICK = "tool_page_video_edit_click" // 工具页面-视频编辑按钮点击


    const val TOOL_PAGE_PICEDIT_CLICK = "tool_page_picedit_click" // 工具页面-图片编辑按钮点击


    const val TOOL_PAGE_GIF_SAVE_CLICK = "tool_page_gif_save_click" // GIF制作页面-保存按钮点击


    const val TOOL_PAGE_COMPRESSION_START_CLICK = "tool_page_compression_start_click" // 视频压缩页面-开始视频压缩按钮点击



    const val TOOL_PAGE_PICEDIT_SAVE_CLICK = "tool_page_picedit_save_click" // 图片编辑页面-保存按钮点击


    const val TOOL_PAGE_SHOW = "tool_page_show" // 工具页面展示


    /**
     * The preview page follows the same pattern as the saved and tool pages, with one _SHOW key
     * for the display and _CLICK keys for the buttons on it.
     */
    const val PREPAGE_SHOW = "prepage_show" // 录屏预览页面展示


    const val PREPAGE_SHARE_CLICK = "prepage_share_click" // 录屏预览页面-分享按钮点击


    const val PREPAGE_DELETE_CLICK = "prepage_delete_click" // 录屏预览页面-删除按钮点击


    const val PREPAGE_PLAY_CLICK = "prepage_play_click" // 录屏预览页面-播放按钮点击


    /**
     * New keys can go anywhere in the object, but placing them beside keys from the same screen
     * keeps groups such as SAVED_PAGE_ and TOOL_PAGE_ together.
     */
    const val SCREENSHOT_PAGE_SHOW = "screenshot_page_show" // 截图预览页面展示
}
