// Stand-in for the date helper of the maker's UI library (not served here): the order list's
// time text, from a time in seconds.
package app.ui

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    @JvmStatic
    fun formatDate(seconds: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(seconds * 1000))
}
