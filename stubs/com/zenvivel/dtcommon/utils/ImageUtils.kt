// Stand-in for the maker's utility library (not served here): a Kotlin object (Java calls
// ImageUtils.INSTANCE) that turns a picked image's content Uri into a readable file path.
package com.zenvivel.dtcommon.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileOutputStream

object ImageUtils {

    /**
     * A file path for [uri]: the path itself for file:// Uris, otherwise a copy of the content in
     * the app's files directory (readable without storage permission, and kept across launches). Returns ""
     * when the content cannot be read.
     */
    fun getPathByUri(context: Context, uri: Uri?): String {
        if (uri == null) return ""
        if (ContentResolver.SCHEME_FILE == uri.scheme) return uri.path ?: ""
        return try {
            val input = context.contentResolver.openInputStream(uri) ?: return ""
            val dir = File(context.filesDir, "picked_images").apply { mkdirs() }
            val out = File(dir, "picked_${System.currentTimeMillis()}.img")
            input.use { i -> FileOutputStream(out).use { o -> i.copyTo(o) } }
            out.absolutePath
        } catch (e: Exception) {
            ""
        }
    }
}
