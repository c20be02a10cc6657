/*
 * Holds a flat set of string constants, one per key, and nothing else: no methods, no state, no
 * logic. Callers read them by name, and because each is a const val the compiler copies the
 * literal into every use site, so a changed value reaches callers only once they are recompiled.
 * Each value is its constant's name in lower case, with one exception noted below, and no two
 * constants share a value; a new key should keep that pattern and be checked against the others
 * for clashes.
 */
package com.vallelia.screen.record.util

/**
 * A Kotlin object has one shared instance, but const members are resolved at compile time, so
 * reading them never touches that instance at run time.
 */
object UMValueConstant {

    /**
     * Callers get exact strings, so renaming a constant changes nothing they pass, while editing a
     * value changes the key every caller uses.
     */
    const val SETTINGS_SHOW = "settings_show"

    const val SETTINGS_PURCHASE_CLICK = "settings_purchase_click"

    const val SETTINGS_NOTIBAR_ON_CLICK = "settings_notibar_on_click"

    const val NOTIBAR_RECORD_CLICK = "notibar_record_click"

    const val NOTIBAR_SCREENSHOT_CLICK = "notibar_screenshot_click"

    const val NOTIBAR_HOME_CLICK = "notibar_home_click"

    const val BACKGROUND_CONFIRM_CLICK = "background_confirm_click"

    /**
     * FLOAT_HIDDEN here and FLOATING_HIDEN further down are two distinct strings, "float_hidden"
     * and "floating_hiden", so using one in place of the other yields a different key.
     */
    const val FLOAT_HIDDEN = "float_hidden"

    const val COUNTDOWN_STATUS = "countdown_status"

    const val SOUND_STATUS = "sound_status"

    const val PREVIEW_STATUS = "preview_status"

    const val SPLIT_STATUS = "split_status"

    const val SPLIT_NUMBER = "split_number"

    const val VIDEO_FPS = "video_fps"

    const val VIDEO_RESOLUTION = "video_resolution"

    const val VIDEO_DIRECTION = "video_direction"

    const val CAM_ON = "cam_on"

    const val FLOATING_WINDOW_ACCESS_SHOW = "floating_window_access_show"

    const val FLOATING_WINDOW_ACCESS_OPEN = "floating_window_access_open"

    const val FLOATING_WINDOW_RECORD_CLICK = "floating_window_record_click"

    const val FLOATING_WINDOW_PAUSE_CLICK = "floating_window_pause_click"

    const val FLOATING_WINDOW_RESUME_CLICK = "floating_window_resume_click"

    const val FLOATING_WINDOW_STOP_CLICK = "floating_window_stop_click"

    const val FLOATING_WINDOW_HOME_CLICK = "floating_window_home_click"

    /**
     * Both the name and the value spell hiden; changing the value produces a key that differs from
     * the one existing callers pass.
     */
    const val FLOATING_HIDEN = "floating_hiden"

    const val EDGE_CONFIRM = "edge_confirm"

    const val TRANS_EXAMPLE_CLICK = "trans_example_click"

    const val TRANS_CONFIRM_CLICK = "trans_confirm_click"

    /**
     * As with FLOATING_HIDEN, the value keeps the cencel spelling of the name, and only the exact
     * string matters to callers.
     */
    const val TRANS_CENCEL_CLICK = "trans_cencel_click"

    const val FP_BOARD_CLICK = "fp_board_click"

    const val FP_RECORD_CLICK = "fp_record_click"

    const val FP_HOW_CLICK = "fp_how_click"

    const val FP_KS_TAB_SHOW = "fp_ks_tab_show"

    const val BOARD_ARROW_CLICK = "board_arrow_click"

    const val BOARD_DRAW_CLICK = "board_draw_click"

    const val BOARD_CIRCLE_CLICK = "board_circle_click"

    const val BOARD_REC_CLICK = "board_rec_click"

    const val BOARD_FLOAT_CLICK = "board_float_click"

    const val BOARD_CLOSE_CLICK = "board_close_click"

    const val CANVAS_CONFIRM = "canvas_confirm"

    const val FLOAT_SCREENSHOT_CLICK = "float_screenshot_click"

    const val FLOAT_POP_SCREENSHOT_CLICK = "float_pop_screenshot_click"

    const val SETTING_AUDIO_CLICK = "setting_audio_click"

    const val RECORDING_POP_SHOW = "recording_pop_show"

    const val FULL_ROM_POP_SHOW = "full_rom_pop_show"

    const val CAM_ZOOM_CLICK = "cam_zoom_click"

    const val CAM_CLOSE_CLICK = "cam_close_click"

    const val SCREENSHOT_PAGE_SHOW = "screenshot_page_show"

    const val TOOL_PAGE_SHOW = "tool_page_show"

    const val TOOL_PAGE_PICEDIT_CLICK = "tool_page_picedit_click"

    const val TOOL_PAGE_GIF_CLICK = "tool_page_gif_click"

    const val TOOL_PAGE_COMPRESSION_CLICK = "tool_page_compression_click"

    const val TOOL_PAGE_VIDEO_EDIT_CLICK = "tool_page_video_edit_click"

    const val TOOL_PAGE_PICEDIT_SAVE_CLICK = "tool_page_picedit_save_click"

    const val TOOL_PAGE_GIF_SAVE_CLICK = "tool_page_gif_save_click"

    const val TOOL_PAGE_COMPRESSION_START_CLICK = "tool_page_compression_start_click"

    const val SAVED_PAGE_SHOW = "saved_page_show"

    const val SAVED_PAGE_PLAY = "saved_page_play"

    const val SAVED_PAGE_GIF_CLICK = "saved_page_gif_click"

    const val SAVED_PAGE_COMPRESSION_CLICK = "saved_page_compression_click"

    const val SAVED_PAGE_VIDEO_EDIT_CLICK = "saved_page_video_edit_click"

    const val SAVED_PAGE_SHARE_CLICK = "saved_page_share_click"

    const val SAVED_PAGE_RENAME_CLICK = "saved_page_rename_click"

    const val RECYCLE_SHOW = "recycle_show"

    const val RECYCLE_CLEAR = "recycle_clear"

    const val RECYCLE_VIDEO_DELETE = "recycle_video_delete"

    const val RECYCLE_MOVEBACK = "recycle_moveback"


    /**
     * From here the keys come in groups that share a prefix (prepage_, videopage_, pic_); a key
     * added to a group should reuse that prefix so it stays distinct from the others.
     */
    const val PREPAGE_SHOW = "prepage_show"

    const val PREPAGE_PLAY_CLICK = "prepage_play_click"

    const val PREPAGE_SHARE_CLICK = "prepage_share_click"

    const val PREPAGE_DELETE_CLICK = "prepage_delete_click"

    const val VIDEOPAGE_DELETE_CLICK = "videopage_delete_click"

    const val VIDEOPAGE_SHARE_CLICK = "videopage_share_click"

    const val VIDEOPAGE_PLAY_CLICK = "videopage_play_click"

    const val VIDEOPAGE_PLAY_EDIT_CLICK = "videopage_play_edit_click"

    const val PIC_DELETE_CLICK = "pic_delete_click"

    const val PIC_SHARE_CLICK = "pic_share_click"

    const val PIC_EDIT_CLICK = "pic_edit_click"

    const val HOW_VIDEO_PLAY = "how_video_play"

    const val SHARE_LIMIT_SHOW = "share_limit_show"


    const val VIDEO_EDIT_SAVE_CLICK = "video_edit_save_click"

    /**
     * The only constant whose value is not its lower-cased name: it holds "video_edit_cut_click",
     * sharing the cut wording of the two keys below, so a search for "video_edit_clip_click" finds
     * no match in this object.
     */
    const val VIDEO_EDIT_CLIP_CLICK = "video_edit_cut_click"

    const val VIDEO_EDIT_CUT_CONFIRM_CLICK = "video_edit_cut_confirm_click"

    const val VIDEO_EDIT_CUT_CANCEL_CLICK = "video_edit_cut_cancel_click"

    const val VIDEO_EDIT_EDGE_CLICK = "video_edit_edge_click"

    const val VIDEO_EDIT_CANVAS_CLICK = "video_edit_canvas_click"

    const val VIDEO_EDIT_BACKFORWARD_CLICK = "video_edit_backforward_click"

    const val VIDEO_EDIT_BACKGROUND_CLICK = "video_edit_background_click"

    const val VIDEO_EDIT_TRANS_CLICK = "video_edit_trans_click"

    const val VIDEO_EDIT_ROTATE_CLICK = "video_edit_rotate_click"

    const val VIDEO_EDIT_CROP_CLICK = "video_edit_crop_click"

    const val VIDEO_EDIT_FILTER_CLICK = "video_edit_filter_click"

    /**
     * Cancel and confirm keys exist for rotate, crop and filter, declared in differing order;
     * declaration order has no effect on any value.
     */
    const val VIDEO_EDIT_ROTATE_CANCEL_CLICK = "video_edit_rotate_cancel_click"

    const val VIDEO_EDIT_ROTATE_CONFIRM_CLICK = "video_edit_rotate_confirm_click"

    const val VIDEO_EDIT_CROP_CANCEL_CLICK = "video_edit_crop_cancel_click"

    const val VIDEO_EDIT_CROP_CONFIRM_CLICK = "video_edit_crop_confirm_click"

    const val VIDEO_EDIT_FILTER_CONFIRM_CLICK = "video_edit_filter_confirm_click"

    const val VIDEO_EDIT_FILTER_CANCEL_CLICK = "video_edit_filter_cancel_click"

    const val VIDEO_EDIT_ADD_VIDEO_CLICK = "video_edit_add_video_click"

    const val VIDEO_EDIT_VIDEO_DELETE_CLICK = "video_edit_video_delete_click"

    const val VIDEO_EDIT_VIDEO_MOVE = "video_edit_video_move"

    /**
     * These five values are short letter strings kept as they stand; each name is just its value
     * in upper case, so nothing here gives them any further meaning.
     */
    const val ADBJY = "adbjy"

    const val ADTPLB = "adtplb"

    const val ADFXY = "adfxy"

    const val ADSPLB = "adsplb"

    const val ADRXP = "adrxp"

    /**
     * Unlike most keys above, this one and the next carry no click, show or status suffix, so they
     * cannot be told apart by suffix alone.
     */
    const val VIDEO_NAME = "video_name"

    const val VIDEO_TIP_WITHDRAW = "video_tip_withdraw"

    const val FLASH_SHOW_IN_APP = "flash_show_in_app"

    const val FLASH_VIP_NO_AD_CLICK = "flash_vip_no_ad_click"

    const val FP_VIP_NO_AD_BANNER_CLICK = "fp_vip_no_ad_banner_click"

    const val FP_VIP_UNPAID_BANNER_CLICK = "fp_vip_unpaid_banner_click"

    /**
     * This pair is the only one using the edit_ prefix; the video_edit_ keys above are a separate
     * group.
     */
    const val EDIT_HUAWEI_AD_SHOW = "edit_huawei_ad_show"

    const val EDIT_HUAWEI_AD_CLICK = "edit_huawei_ad_click"


}
