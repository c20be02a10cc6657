// Stand-in for the maker's utility library (not served here): a Kotlin object (Java calls
// Utils.INSTANCE) that opens the e-mail app on a feedback message (ACTION_SENDTO mailto:).
package com.zenvivel.dtcommon.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast

object Utils {

    /**
     * Opens an e-mail app addressed to [email]; the subject is [title] followed by the app name,
     * version, device model and Android version. Shows a toast when no e-mail app is installed.
     */
    fun sendEmail(context: Context, email: String, title: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
        val appName = context.packageManager.getApplicationLabel(context.applicationInfo)
        val version = PackageUtils.getVersionName(context, context.packageName)
        intent.putExtra(Intent.EXTRA_SUBJECT,
            "$title $appName($version)-${Build.MODEL}(${Build.VERSION.RELEASE})")
        // The callers may pass the Application, which needs a new task to start an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            Toast.makeText(context, "未找到邮件应用，请先安装邮箱APP", Toast.LENGTH_SHORT).show()
        }
    }
}
