/*
 * Stores the chosen language string in the default shared preferences and applies it to a
 * context's resources. A string containing "cn" in any case maps to Locale.CHINA; otherwise one
 * containing lowercase "zh" maps to TRADITIONAL_CHINESE; anything else maps to English. setLocale
 * both persists and applies the choice, and it sets lang to the matching code so other code can
 * read the active choice.
 */
package calvovo.ctf.smartlearning.util

import android.content.Context
import android.content.res.Configuration
import android.preference.PreferenceManager
import java.util.Locale

object LocaleHelper {
    private const val SELECTED_LANGUAGE = "Locale.Helper.Selected.Language"
    /**
     * Holds the code of the last locale applied by updateResources, one of the three constants
     * below, and starts as English.
     */
    var lang = "en_HK"
    const val cn : String ="zh_CN"
    const val hk : String ="zh_HK"
    const val eng : String ="en_HK"
    fun onCreate(context: Context) {
        // The device language code, such as "zh", is only a fallback when nothing is stored;
        // setLocale then writes the result back, so later launches read the stored value.
        val lang = Locale.getDefault().language
        setLocale(context, getPersistedData(context, lang))
    }

    fun onCreate(context: Context, defaultLanguage: String) {
        val lang: String = getPersistedData(context, defaultLanguage)
        setLocale(context, lang)
    }

    fun getLanguage(context: Context): String {
        val lang = Locale.getDefault().language
        return getPersistedData(context, lang)
    }

    fun setLocale(context: Context, language: String) {
        persist(context, language)
        updateResources(context, language)
    }

    private fun getPersistedData(context: Context, defaultLanguage: String): String {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // A missing key returns the default, and a null stored value becomes an empty string,
        // which maps to English.
        return preferences.getString(SELECTED_LANGUAGE, defaultLanguage) ?: ""
    }

    private fun persist(context: Context, language: String) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = preferences.edit()
        editor.putString(SELECTED_LANGUAGE, language)
        editor.apply()
    }

    fun getAppLocale(context: Context): Locale {
        val language = getLanguage(context)
        // Uses the same mapping as updateResources, so "zh_HK" gives TRADITIONAL_CHINESE, but it
        // neither applies the locale nor changes lang.
        return  when {
            language.contains("cn", ignoreCase = true) -> {
                Locale.CHINA
            }
            language.contains("zh") -> {
                Locale.TRADITIONAL_CHINESE
            }
            else -> {
                Locale.ENGLISH
            }
        }
    }

    private fun updateResources(context: Context, language: String) {
        val locale = when {
            language.contains("cn", ignoreCase = true) -> {
                lang = "zh_CN"
                 Locale.CHINA
            }
            language.contains("zh") -> {
                lang = "zh_HK"
                Locale.TRADITIONAL_CHINESE
            }
            else -> {
                lang = "en_HK"

                Locale.ENGLISH
            }
        }
        // The configuration object taken from resources is changed in place and written back with
        // the current display metrics, so later resource lookups use the new locale.
        val configuration: Configuration = context.resources.configuration
        configuration.locale = locale
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
    }
}
