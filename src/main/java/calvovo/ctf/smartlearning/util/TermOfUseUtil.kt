package calvovo.ctf.smartlearning.util

import android.content.Context
import calvovo.ctf.smartlearning.networking.APIService

/**
 * The terms-of-use page on the current server, in the app's language. "cn" is tested before
 * "zh", as in LocaleHelper, because "zh_CN" contains both.
 */
object TermOfUseUtil {
    fun getURL(context: Context): String {
        val language = LocaleHelper.getLanguage(context)
        val page = when {
            language.contains("cn") -> "zh_cn"
            language.contains("zh") -> "zh_hk"
            else -> "en"
        }
        return "${APIService.host}/term_of_use_$page.html"
    }
}
