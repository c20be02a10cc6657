package com.cytedex.timer.account

import com.cytedex.timer.Contants
import java.io.File

object AccountUtils {
    /** The folder (with a trailing '/') where the account's own files, such as a head photo, go. */
    @JvmStatic
    fun initBaseDir(): String {
        val dir = File(Contants.sound_save_path, "account")
        dir.mkdirs()
        return dir.absolutePath + "/"
    }
}
