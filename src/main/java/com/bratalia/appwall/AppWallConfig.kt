/*
 * Holds process-wide appearance settings for the app wall toolbar: title text, title and toolbar
 * colors as color strings, back and settings icons as drawable resource ids, and visibility flags
 * for both buttons. The setters return the same instance so calls can be chained. AppWallFragment
 * reads these values once, when its view is created, so they must be set before that point to take
 * effect.
 */
package com.bratalia.appwall

class AppWallConfig private constructor() {
    private var title = "推荐列表"
    /**
     * Colors are strings that AppWallFragment passes to Color.parseColor, so a malformed value
     * such as "000000" without the leading '#' throws there.
     */
    private var toolbarColor = "#000000"
    private var titleColor = "#ffffff"
    private var backIcon = R.drawable.app_wall_back
    private var settingIcon = R.drawable.app_wall_setting
    private var backVisible = true
    private var settingsVisible = false


    fun getToolbarColor(): String {
        return toolbarColor
    }

    fun getBackIcon(): Int {
        return backIcon
    }

    fun getSettingIcon(): Int {
        return settingIcon
    }

    fun isBackVisible(): Boolean {
        return backVisible
    }

    fun isSettingsVisible(): Boolean {
        return settingsVisible
    }

    fun getTitle(): String {
        return title
    }

    fun getTitleColor(): String {
        return titleColor
    }

    /**
     * 设置标题
     */
    fun setTitle(title: String): AppWallConfig {
        this.title = title
        return this
    }
    /**
     * 设置标题颜色
     */
    fun setTitleColor(strColor: String): AppWallConfig {
        this.titleColor = strColor
        return this
    }
    /**
     * 设置返回键图标
     */
    fun setBackIcon(backIcon: Int): AppWallConfig {
        this.backIcon = backIcon
        return this
    }

    /**
     * 设置标题栏背景颜色
     */
    fun setToolbarColor(strColor: String): AppWallConfig {
        this.toolbarColor = strColor
        return this
    }
    companion object {
        @Volatile
        private var instance: AppWallConfig? = null

        fun getInstance(): AppWallConfig {
            if (instance == null) {
                synchronized(AppWallConfig::class.java) {
                    if (instance == null) {
                        instance = AppWallConfig()
                    }
                }
            }
            return instance!!
        }
    }
}
