/*
 * A singleton of stateless helpers for screens and networking: JSON checks, keyboard, clipboard
 * and orientation control, and screen measurements. It also turns server values for roles, exam
 * results, statuses and modes into localized strings. Other helpers parse error bodies of
 * unavailable-service responses into a maintenance message, validate identity numbers with a
 * weighted checksum, hash files, and show a dialog that logs the user out. Several helpers read
 * shared app state through ITrainApplication.instance and APIService.host, so those must be set up
 * before they are called. Most helpers catch their own exceptions and fall back to a default
 * value.
 */
package calvovo.ctf.smartlearning.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Point
import android.text.TextUtils
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.gson.Gson
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRULogin
import calvovo.ctf.smartlearning.activity.base.ActivityBase
import calvovo.ctf.smartlearning.application.ITrainApplication
import calvovo.ctf.smartlearning.data.BaseResponse
import calvovo.ctf.smartlearning.data.ExamRegistration
import calvovo.ctf.smartlearning.data.Trainee
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog
import calvovo.ctf.smartlearning.networking.APIService
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response
import timber.log.Timber
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.regex.Pattern
import kotlin.jvm.JvmStatic

object Utilities {
    /**
     * Returns true when the text parses as either a JSON object or a JSON array. A null argument
     * fails at test!! with NullPointerException, which neither catch block handles.
     */
    fun isJSONValid(test: String?): Boolean {
        try {
            JSONObject(test!!)
        } catch (ex: JSONException) {
            // e.g. in case JSONArray is valid as well...
            try {
                JSONArray(test)
            } catch (ex1: JSONException) {
                return false
            }
        }
        return true
    }

    /**
     * Whole seconds since the Unix epoch; integer division drops the milliseconds, so
     * 1700000000999 ms gives 1700000000.
     */
    @JvmStatic val timestamp: Long
        get() = System.currentTimeMillis() / 1000

    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view = activity.currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(activity)
        }
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Builds a maintenance message from the error body: a formatted outage time if wentDownAt
     * parses, then the remaining-hours text. Any failure, such as an unparsable or empty body,
     * leaves whatever was built so far, often an empty string.
     */
    fun ping503mgs(response: Response<BaseResponse?>, context: Context): String {
        var msg503 = ""
        try {
            val gson = Gson()
            // Reading an OkHttp ResponseBody with string() consumes it, so the body cannot be read
            // again by the caller afterwards.
            val baseResponse = gson.fromJson(response.errorBody()!!.string(), BaseResponse::class.java)
            if (baseResponse.wentDownAt != null) {
                try {
                    val date = ITrainApplication.instance.getDateByJsonString(baseResponse.wentDownAt!!)
                    msg503 = "" + context.getString(R.string.ServiceUnavailable, ITrainApplication.instance.dateFormat.format(date))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (baseResponse.remainingHours != null) {
                // trimIndent drops the blank first and last lines of the raw string, so the hours
                // text starts on its own line after any outage-time text.
                msg503 += """
                    
                    ${context.getString(R.string.SystemIsCurrentlyUnderSystemMaintenanceOrUpgradeAndWillResumeServiceHoursLater, "" + baseResponse.remainingHours)}
                    """.trimIndent()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return msg503
    }

    /**
     * Same message rules as the Retrofit overload, but the JSON comes from the toString() form of
     * errorBody.
     */
    fun <T> ping503mgs(response: Resource<T>, context: Context): String {
        var msg503 = ""
        try {
            val gson = Gson()
            val baseResponse = gson.fromJson(response.errorBody.toString(), BaseResponse::class.java)
            if (baseResponse.wentDownAt != null) {
                try {
                    val date = ITrainApplication.instance.getDateByJsonString(baseResponse.wentDownAt!!)
                    msg503 = "" + context.getString(R.string.ServiceUnavailable, ITrainApplication.instance.dateFormat.format(date))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (baseResponse.remainingHours != null) {
                msg503 += """
                    
                    ${context.getString(R.string.SystemIsCurrentlyUnderSystemMaintenanceOrUpgradeAndWillResumeServiceHoursLater, "" + baseResponse.remainingHours)}
                    """.trimIndent()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return msg503
    }

    /**
     * Same message rules again, with the JSON taken from error.string(); a null error throws at !!
     * and gives an empty message.
     */
    fun <T> ping503mgs(response: MyResult<T>, context: Context): String {
        var msg503 = ""
        try {
            val gson = Gson()
            val baseResponse: BaseResponse = gson.fromJson(response.error!!.string(), BaseResponse::class.java)
            if (baseResponse.wentDownAt != null) {
                try {
                    val date = ITrainApplication.instance.getDateByJsonString(baseResponse.wentDownAt!!)
                    msg503 = "" + context.getString(R.string.ServiceUnavailable, ITrainApplication.instance.dateFormat.format(date))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (baseResponse.remainingHours != null) {
                msg503 += """
                    
                    ${context.getString(R.string.SystemIsCurrentlyUnderSystemMaintenanceOrUpgradeAndWillResumeServiceHoursLater, "" + baseResponse.remainingHours)}
                    """.trimIndent()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return msg503
    }

    fun setClipboard(context: Context, text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The same text is used as both the clip label and its content.
        val clip = ClipData.newPlainText(text, text)
        clipboard.setPrimaryClip(clip)
    }

    /**
     * Matches the role case-insensitively, so "MANAGER" and "manager" both give the Manager
     * string; any other value is returned unchanged, and an exception gives "--".
     */
    fun getTitle(str: String, context: Context): String {
        return try {
            when (str.lowercase(Locale.getDefault())) {
                "manager" -> {
                    context.getString(R.string.Manager)
                }
                "admin" -> {
                    context.getString(R.string.Admin)
                }
                "trainee" -> {
                    context.getString(R.string.Trainee)
                }
                else -> str
            }
        } catch (e: Exception) {
            e.printStackTrace()
            "--"
        }
    }

    fun isEmailValid(email: String): Boolean {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Matches a single ASCII letter of either case; accented or other-script letters give false.
     */
    private fun isChar(c: Char): Boolean {
        return Pattern.compile("[A-Z]", Pattern.CASE_INSENSITIVE).matcher(c.toString()).matches()
    }

    fun isNum(c: Char): Boolean {
        return Pattern.compile("[0-9]", Pattern.CASE_INSENSITIVE).matcher(c.toString()).matches()
    }

    /**
     * Maps letters to 10 upward: 'a' is uppercased to 'A' (code 65), and 65 minus 55 gives 10; 'C'
     * gives 12.
     */
    fun getLetterValue(c: Char): Int {
        return (c.uppercaseChar() - 55).code
    }

    /**
     * Needs parentheses and a total length of 10 or 11. For "A123456(3)" the prefix is "A" because
     * the second character is a digit, the numbers are "123456" and the check digit is "3". Any
     * other shape returns false.
     */
    fun checkHKID(str: String): Boolean {
        if (str.contains("(") && str.contains(")") && (str.length == 11 || str.length == 10)) {
            val validateChars = str[0].toString() + (if (isChar(str[1])) str[1].toString() else "")
            // Splitting on either parenthesis gives the part before "(" first and the check digit
            // second; the letter prefix is then removed from the first part.
            val validateNumbers = (str.split("[()]".toRegex()).toTypedArray()[0]).replace(validateChars, "")
            val checkDigit = str.split("[()]".toRegex()).toTypedArray()[1]
            return hkidValidate(validateChars, validateNumbers, checkDigit)
        }
        return false
    }

    /**
     * Weighted checksum: the first letter has weight 9 and the second weight 8 (letter values as
     * in getLetterValue), and the six digits have weights 7 down to 2. For "A", "123456" the sum
     * is 404 + 77 = 481, 481 mod 11 is 8, and 11 - 8 = 3 matches the check digit "3".
     */
    private fun hkidValidate(hkidalf: String, hkidnum: String, checkDigit: String): Boolean {
        val hkidalf = hkidalf.uppercase(Locale.getDefault()) //get the two alphabets before digits
        var sum: Long = 0
        //calculate the multiplication result
        if (hkidalf.length == 2) {
            sum += ((hkidalf[0].code - 55) * 9 + (hkidalf[1].code - 55) * 8).toLong()
        } else if (hkidalf.length == 1) {
            // With one letter, 324 (36 × 9) fills the weight-9 slot, and the letter takes weight
            // 8.
            sum += ((hkidalf[0].code - 55) * 8 + 324).toLong()
        }
        // hkidnum must be at least six characters long; otherwise substring throws, and that is not
        // caught here. A non-digit in the first six gives false.
        for (i in 0..5) {
            val digit = hkidnum.substring(i, i + 1)
            sum += (digit.toIntOrNull() ?: return false) * (7 - i)
        }
        // sum mod 11 lies in 0..10, so cal lies in 1..11; 10 is accepted as check digit "A".
        val cal = 11 - (sum % 11)
        if ("A".equals(checkDigit, ignoreCase = true) && cal == 10L) {
            return true
        }
        // A cal of 11 (sum divisible by 11) means check digit 0; a non-numeric check digit makes
        // toInt throw, which is logged and gives false.
        val cal2 = (if (cal == 11L) 0L else cal).toInt()
        try {
            if (cal2 == checkDigit.toInt()) {
                return true
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        return false
    }

    /**
     * Maps each of four fixed host values to a display label; any other host is returned as it is.
     */
    fun getServerText(context: Context): String {
        when (APIService.host) {
            "http://app-release.staging.example" -> {
                return context.getString(R.string.Display)
            }
            "http://app-test.staging.example" -> {
                return "Example-Test"
            }
            "https://uat.service.example" -> {
                return "IIQE UAT"
            }
            "https://prod.service.example" -> {
                return "Example IIQE"
            }
        }
        return APIService.host
    }

    /**
     * Starts from the to-be-announced text and keeps it when the result is null, empty or not
     * exactly "Pass", "Fail" or "Absent" (case-sensitive).
     */
    fun getResultText(regExam: ExamRegistration, context: Context): String {
        var resultText = context.getString(R.string.ToBeAnnounced)
        try {
            if (regExam.result != null) {
                if (regExam.result!!.result != null && regExam.result!!.result != "") {
                    resultText = when(regExam.result!!.result) {
                        "Pass" -> {
                            context.getString(R.string.Pass)
                        }
                        "Fail" -> {
                            context.getString(R.string.Fail)
                        }
                        "Absent" -> {
                            context.getString(R.string.Absent)
                        }
                        else -> {
                            context.getString(R.string.ToBeAnnounced)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return resultText
    }

    /**
     * Known status codes become localized text; any other value, including null, is returned
     * unchanged.
     */
    fun getStatusText(regExam: ExamRegistration, context: Context): String? {
        var status = regExam.status
        when (regExam.status) {
            "pending" -> {
                try {
                    // A pending registration started by a manager waits on the candidate, so it
                    // gets a different label from other pending ones.
                    status = if (regExam.initiatedBy == "manager") {
                        context.getString(R.string.PendingConfirmationFromCandidate)
                    } else {
                        context.getString(R.string.pending)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    status = context.getString(R.string.pending)
                }
            }
            "cancelled" -> {
                status = context.getString(R.string.Cancelled)
            }
            "confirmed" -> {
                status = context.getString(R.string.Confirmed)
            }
            "expired" -> {
                status = context.getString(R.string.ExpiredCancel)
            }
            "pending_cancel" -> {
                status = context.getString(R.string.PendingManagerCancel)
            }
        }
        return status
    }

    /**
     * Case-sensitive substring checks, with "computer" tested before "pencil"; other values pass
     * through unchanged.
     */
    fun getExamMode(str: String, context: Context): String {
        var mode = str
        if (mode.contains("computer")) {
            mode = context.getString(R.string.ComputerExam)
        } else if (mode.contains("pencil")) {
            mode = context.getString(R.string.WrittenExam)
        }
        return mode
    }

    fun isTablet(context: Context?): Boolean {
        // Infix "and" binds tighter than ">=", so the size bits are masked first and then
        // compared; large and xlarge screens give true, and a null context gives false.
        return (context != null && context.resources.configuration.screenLayout
                and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun setOrientation(activity: Activity) {
        // Uses the app-wide isLandscape flag, so every activity that calls this gets the same
        // fixed orientation.
        if (ITrainApplication.instance.isLandscape) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Parameter: context to get resources
     */
    fun calculateNoOfColumns(context: Context, columnWidthDp: Int): Int {
        val displayMetrics = context.resources.displayMetrics
        // Width in dp divided by column width, truncated: 1080 px at density 2.625 is about 411
        // dp, so 100 dp columns give 4. A columnWidthDp of 0 gives float infinity, which toInt
        // turns into Int.MAX_VALUE.
        return (displayMetrics.widthPixels / displayMetrics.density / columnWidthDp).toInt()
    }

    fun getWindowSize(context: Context): Point {
        // The context must be an Activity, or the cast throws ClassCastException; if no display is
        // returned, the point stays at 0,0.
        val display = (context as Activity).windowManager.defaultDisplay
        var screenSize = Point()
        display?.getSize(screenSize)
        return screenSize
    }

    fun dpToPixel(dp: Int, context: Context): Float {
        // Scales by display density: 16 dp at density 2.0 gives 32.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources
                .displayMetrics)
    }

    /**
     * Despite the name, the hex digest is SHA-256, 64 characters long. It returns null if the
     * algorithm or the file is unavailable, and wraps read errors in a RuntimeException.
     */
    fun  calculateMD5(updateFile:File?): String?{
        val digest = try{
            MessageDigest.getInstance("SHA-256");
        } catch (e:NoSuchAlgorithmException) {
            e.printStackTrace()
            return null;
        }
        val inputstream :InputStream
        try
        {inputstream = FileInputStream(updateFile);
        } catch (e:FileNotFoundException){
            e.printStackTrace()
            // A missing or unreadable file is reported by null, not by an exception.
            return null;
        }
        val buffer = ByteArray(8192)
        var read:Int
        try{
            while (true) {
                read = inputstream.read(buffer)
                // read returns -1 at end of stream; the buffer is never empty, so a 0 result is
                // not expected here.
                if(read <= 0){
                    break;
                }
                digest.update(buffer,0,read);

            }
            val md5sum = digest.digest()
            val bigInt = BigInteger(1, md5sum)
            var output = bigInt.toString(16)
            // BigInteger drops leading zero bytes. This left-pads with '0' to at least 64
            // characters.
            output = String.format("%64s", output)?.replace(' ', '0')
            return output;
        }
        catch (e :IOException){
            // The finally block below still closes the stream before this exception leaves the
            // method.
            throw RuntimeException("Unable to process file for MD5",e)
        } finally {
            try{
                inputstream.close();
            } catch ( e : IOException){
                e.printStackTrace()
            }
        }

    }

    /**
     * Returns the index of the first element containing the keyword (case-sensitive), or -1. An
     * empty keyword matches index 0 of any non-empty array.
     */
    fun searchStringArray(arr: Array<String>, keyword:String):Int{
        for(i in arr.indices){
            if(arr[i].contains(keyword))
                return i
        }
        return -1
    }

    /**
     * Same search as searchStringArray, over a List.
     */
    fun searchStringList(arr: List<String>, keyword:String):Int{
        for(i in arr.indices){
            if(arr[i].contains(keyword))
                return i
        }
        return -1
    }

    /**
     * Shows a dialog; only pressing the positive button runs the reset and navigation, and
     * dismissing it any other way does nothing here.
     */
    fun forceLogoutReset(activityBase: ActivityBase) {
        RoundedMaterialDialog.Builder(activityBase)
            .title(R.string.Logout)
            .content("This App version had out of date, please visit PlayStore for update. The app will now logout.")
            .positiveText(R.string.Confirm)
            .onPositive {
                // Local files and stored login are cleared before the login screen starts.
                FileUtil.deleteFolder(FileUtil.baseFolder)
                SharedPreference.logout(activityBase)
                APIService.setHost(activityBase, "")
                val intent = Intent()
                intent.setClass(activityBase, PRULogin::class.java)
                intent.putExtra("Refresh", false)
                activityBase.startActivity(intent)
                // Finishing this activity after starting login keeps Back from returning to the
                // logged-out screen.
                activityBase.finish()
            }
            .build()
            .show("forceLogoutReset")
    }

    fun getTraineeName(trainee: Trainee): String? {
        // Without a user the trainee's own name is the starting value. If a later
        // step throws, for example on a null registered or informationComplete, the user's name is
        // kept.
        var displayName = if (trainee.user == null) trainee.name else trainee.user!!.name
        try {
            // For registered trainees with a user, fullName wins only when informationComplete is
            // true and fullName is set, otherwise the user's name is used. Unregistered trainees,
            // or registered ones with no user, get trainee.name.
            displayName = if (trainee.registered!!) {
                if (trainee.user == null) {
                    trainee.name
                } else {
                    if (trainee.user!!.informationComplete!! && trainee.user!!.fullName != null) {
                        trainee.user!!.fullName
                    } else {
                        trainee.user!!.name
                    }
                }
            } else {
                trainee.name
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return displayName
    }

    /**
     * Same logic and fallbacks as getTraineeName, so it returns the same value for the same
     * trainee.
     */
    fun getTraineeNameLines(trainee: Trainee): String? {
        var displayName = if (trainee.user == null) trainee.name else trainee.user!!.name
        try {
            displayName = if (trainee.registered!!) {
                if (trainee.user == null) {
                    trainee.name
                } else {
                    if (trainee.user!!.informationComplete!! && trainee.user!!.fullName != null) {
                        trainee.user!!.fullName
                    } else {
                        trainee.user!!.name
                    }
                }
            } else {
                trainee.name
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return displayName
    }

    @JvmStatic
    fun joinByteArray(one: ByteArray, two: ByteArray?): ByteArray {
        // Result is one followed by two: sizes 3 and 2 give 5 bytes, with two starting at index 3.
        // A null second array throws at !!.
        val combined = ByteArray(one.size + two!!.size)
        System.arraycopy(one, 0, combined, 0, one.size)
        System.arraycopy(two, 0, combined, one.size, two.size)
        return combined
    }

    fun getPercentage(questions: Long, correct: Long):Int {
        // Float division truncated toward zero: 7 correct of 9 gives 77.7, which becomes 77. Zero
        // questions gives NaN (0 correct, which becomes 0) or infinity (which becomes
        // Int.MAX_VALUE).
        return ((correct.toFloat()/questions) * 100).toInt()
    }
}
