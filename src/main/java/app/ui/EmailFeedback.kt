/*
 * Opens a mail app addressed to the given email with a prefilled feedback subject, or shows a
 * toast when no app can handle mailto links.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import com.zenvivel.dtcommon.utils.PackageUtils

/**
 * 邮件反馈
 */
object EmailFeedback {
    fun sendFeedbackEmail(cxt: Context, email: String, title: String) {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:$email")

        // Subject reads title:label(version)-model(release), so "Bug", "Notes", "1.2", "Model X"
        // and "14" give "Bug:Notes(1.2)-Model X(14)".
        intent.putExtra(Intent.EXTRA_SUBJECT, title+":" + cxt.packageManager.getApplicationLabel(cxt.applicationInfo)+ "("+ PackageUtils.getVersionName(cxt, cxt.packageName)+")-" + Build.MODEL + "("+Build.VERSION.RELEASE+")")
        // Required because cxt may not be an Activity, and a non-Activity context cannot start an
        // activity without a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(cxt.packageManager) != null) {
            cxt.startActivity(intent);
        } else {
            Toast.makeText(cxt, "手机中未安装邮箱APP！请先到市场中下载", Toast.LENGTH_SHORT).show();
        }
    }
}
