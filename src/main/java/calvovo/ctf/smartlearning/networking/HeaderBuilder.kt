/*
 * Builds HTTP header maps for API requests. baseHeader fills a new HashMap on each call with
 * accept type, app id, encryption flag, platform, SDK level, content language, app version, device
 * id and "Connection: close". Every public builder starts from a fresh base map, either directly
 * or through loginHeader, then adds, overrides or removes entries. The secure variants add a
 * Bearer token read from preferences at the moment the header is built.
 */
package calvovo.ctf.smartlearning.networking

import android.content.Context
import android.os.Build

import calvovo.ctf.smartlearning.util.DeviceID
import calvovo.ctf.smartlearning.util.LocaleHelper
import calvovo.ctf.smartlearning.util.SharedPreference

import java.util.HashMap

object HeaderBuilder {
    /**
     * If reading the stored language throws, LocaleHelper.lang is used instead.
     */
    private fun getContentLanguage(context: Context): String {
        return try {
             SharedPreference.getContentLanguage(context)
        } catch (e: Exception) {
            e.printStackTrace()
            LocaleHelper.lang
        }
    }

    private fun baseHeader(context: Context): HashMap<String, String> {
        // versionName!! throws when the name is null, so a null name ends in "no version" just
        // like a failed package lookup.
        val version = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName!!
        } catch (e: Exception) {
            e.printStackTrace()
            "no version"
        }
        val header = HashMap<String, String>()
        header["ACCEPT"] = "application/x.learning-vendor-smart-api.v1+json"
        header["x-ctf-app-id"] = "YOUR_APP_ID"
        header["x-ctf-encrypted"] = "1"
        header["x-client-os-platform"] = "android"
        header["x-client-os-version"] = Build.VERSION.SDK_INT.toString()
        header["x-app-language"] = getContentLanguage(context)
        header["x-ctf-app-version"] = version
        // A null device id yields an empty value rather than leaving the key out.
        header["x-client-id"] = DeviceID.get(context) ?: ""
        header["Connection"] = "close"
        return header
    }

    /**
     * Unlike loginHeader, this adds no content-type entries.
     */
    @JvmStatic @JvmName("ForgetHeader") fun forgetHeader(context: Context): Map<String, String> {
        val header = baseHeader(context)
        header.remove("x-ctf-encrypted")
        return header
    }

    /**
     * Returning MutableMap lets secureHeader and scormSecureHeader add to the same map.
     */
    @JvmStatic @JvmName("LoginHeader") fun loginHeader(context: Context): MutableMap<String, String> {
        val header = baseHeader(context)
        header["Content-Type"] = "application/json"
        header["x-ctf-content-type"] = "application/json"
        return header
    }

    @JvmStatic @JvmName("SecureHeader") fun secureHeader(context: Context): Map<String, String> {
        val header = loginHeader(context)
        // Replaces the vendor ACCEPT value from baseHeader. Content-Type already holds this value
        // from loginHeader, so the next line changes nothing.
        header["ACCEPT"] = "application/json"
        header["Content-Type"] = "application/json"
        // The token is read now, so a token saved later only shows up in headers built after that.
        header["Authorization"] = "Bearer ${SharedPreference.getToken(context)}"
        return header
    }

    fun scormSecureHeader(context: Context): Map<String, String> {
        val header = loginHeader(context)
        header["Authorization"] = "Bearer ${SharedPreference.getToken(context)}"
        // Keeps the vendor ACCEPT and both JSON content types from loginHeader but drops the
        // encryption flag.
        header.remove("x-ctf-encrypted")
        return header
    }

    fun secureImageHeader(context: Context): Map<String, String> {
        val header = baseHeader(context)
        header["Content-Type"] = "image/jpeg"
        header["x-ctf-content-type"] = "image/jpeg"
        header["Authorization"] = "Bearer ${SharedPreference.getToken(context)}"
        return header
    }

    fun secureVideoHeader(context: Context): Map<String, String> {
        val header = baseHeader(context)
        header["Content-Type"] = "video/mp4"
        header["x-ctf-content-type"] = "video/mp4"
        header["Content-Disposition"] = "attachment; filename=video.mp4"
        header["Authorization"] = "Bearer ${SharedPreference.getToken(context)}"
        return header
    }

    /**
     * Only ACCEPT is overridden; this header carries no Content-Type.
     */
    fun secureBannerHeader(context: Context): Map<String, String> {
        val header = baseHeader(context)
        header["ACCEPT"] = "image/png"
        header["Authorization"] = "Bearer ${SharedPreference.getToken(context)}"
        return header
    }

    fun secureImageUploadHeader(context: Context, filename: String): Map<String, String> {
        val header = baseHeader(context)
        // The request is labelled JSON while x-ctf-content-type names image/jpeg. The filename
        // goes into Content-Disposition as given, without quoting.
        header["Content-Type"] = "application/json"
        header["x-ctf-content-type"] = "image/jpeg"
        header["Content-Disposition"] = "attachment; filename=$filename"
        header["Authorization"] = "Bearer ${SharedPreference.getToken(context)}"
        return header
    }
}
