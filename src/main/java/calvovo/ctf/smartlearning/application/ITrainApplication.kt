/*
 * An Application subclass that serves as a process-wide singleton for session state. It registers
 * itself as `instance` when constructed, and onCreate sets up push-token storage, image and video
 * libraries, main-thread handlers and date formats fixed to GMT+8. setToken stores the auth token
 * and schedules a refresh after half the JWT's remaining life, through whichever of mainActivity
 * or loginBase is attached. A group of parse and format helpers turns server date strings into
 * Date values and localized display text. Two java.util.Timer counters, course and item, tick once
 * a second while courseCompleted is false; callers set them up, start them and stop them.
 */
package calvovo.ctf.smartlearning.application

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.biometric.BiometricManager
import androidx.work.WorkManager
import com.auth0.android.jwt.JWT
import com.github.piasy.biv.BigImageViewer
import com.github.piasy.biv.loader.glide.GlideImageLoader
import com.google.firebase.messaging.FirebaseMessaging
import com.shuyu.gsyvideoplayer.cache.CacheFactory
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.activity.base.LoginBase
import calvovo.ctf.smartlearning.activity.base.MainBase
import calvovo.ctf.smartlearning.customview.VideoPlayer
import calvovo.ctf.smartlearning.util.FileUtil
import calvovo.ctf.smartlearning.util.KeyTools
import calvovo.ctf.smartlearning.util.LocaleHelper
import calvovo.ctf.smartlearning.util.SharedPreference
import calvovo.ctf.smartlearning.viewModel.BaseViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import timber.log.Timber
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager

open class ITrainApplication : Application() {

    var isLandscape = false
    var haveBio = false
    var firstLogin = false
    var courseCompleted = false
    private var isCourseTimerStarted = false
    private var isItemTimerStarted = false
    /**
     * Incremented by the timer tasks on their Timer threads, not on the main thread. Setup resets
     * them to zero, and the set…Timer methods overwrite them.
     */
    var courseSec:Int = 0
    var itemSec:Int = 0
    lateinit var baseViewModel : BaseViewModel
    /**
     * The attached activities serve as targets for refreshToken and as the preferred resource
     * source for getString2. Activities must assign and clear these themselves.
     */
    var mainActivity: PRUMainActivity? = null
    var loginBase: LoginBase? = null
    /**
     * Both handlers are created in onCreate. setToken and setTimeZone need onCreate to have run
     * first, or the lateinit access throws.
     */
    private lateinit var tokenHandler: Handler
    private lateinit var uiHandler: Handler

    private var workManager: WorkManager? = null
    private var courseTimer: Timer? = null
    private var itemTimer: Timer? = null
    private var courseTimerTask: TimerTask? = null
    private var itemTimerTask: TimerTask? = null

    /**
     * Every shared format below is pinned to this zone in setTimeZone, so parsed server strings
     * are read as GMT+8 wall-clock time whatever the device zone is.
     */
    private val timeZone = TimeZone.getTimeZone("GMT+8")
    private val timeZone0 = TimeZone.getTimeZone("GMT+0")
    var locale: Locale = Locale.getDefault()
    /**
     * These formats are created with the locale current when the instance is built. Only dateOnly
     * and dayFormat are rebuilt later with the app locale. The instances are shared, and
     * SimpleDateFormat keeps parse state, so each should be used from one thread at a time.
     */
    @JvmField val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", locale)
    private val dateFormatZone = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", locale)
    private val javaDateTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", locale)
    private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", locale)
    private val simpleDateTimeFormat =SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale)
    @JvmField val dayMonthFormat = SimpleDateFormat("MM-dd", locale)
    @JvmField val examDayFormat = SimpleDateFormat("M月d日", locale)
    @JvmField val time24Format = SimpleDateFormat("HH:mm", locale)
    @JvmField val time12Format = SimpleDateFormat("hh:mma", locale)
    @JvmField val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss",locale)

    fun getDateFormat(): SimpleDateFormat {
        return dateFormat
    }

    fun getDayMonthFormat(): SimpleDateFormat {
        return dayMonthFormat
    }

    fun getExamDayFormat(): SimpleDateFormat {
        return examDayFormat
    }

    fun getTime24Format(): SimpleDateFormat {
        return time24Format
    }

    fun getTime12Format(): SimpleDateFormat {
        return time12Format
    }

    fun getSdf(): SimpleDateFormat {
        return sdf
    }

    fun getYearFormat(): SimpleDateFormat {
        return yearFormat
    }

    fun getYearChineseFormat(): SimpleDateFormat {
        return yearChineseFormat
    }

    fun getMd(): SimpleDateFormat {
        return md
    }

    fun getFormatY(): SimpleDateFormat {
        return formatY
    }

    fun getFormatYM(): SimpleDateFormat {
        return formatYM
    }

    private val yyyyMMddHHmm = SimpleDateFormat("yyyy-MM-dd HH:mm", locale)
    @JvmField val yearFormat = SimpleDateFormat("yyyy-MM-dd", locale)
    private val yearChineseFormat = SimpleDateFormat("yyyy年MM月dd日", locale)
    @JvmField val md = SimpleDateFormat("MMM dd", locale)
    @JvmField val formatY = SimpleDateFormat("yyyy", locale)
    @JvmField val formatYM = SimpleDateFormat("yyyy-MM", locale)
    /**
     * These are assigned in setTimeZone and replaced again in its posted block. Reading them
     * before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var dateOnly:SimpleDateFormat
    lateinit var dayFormat:SimpleDateFormat
    private lateinit var datePickerFormat: SimpleDateFormat
    lateinit var keyTools:KeyTools

    /**
     * nextInt(4) yields 0 to 3, so l ranges from 12 to 15 and the result from 720 to 900. For
     * example, nextInt returning 2 gives 14 × 60 = 840.
     */
    fun getRandomTime():Int{
        val l: Int =  Random().nextInt(4)+12
        return l * 60
    }

    /**
     * This resets only the item counter: it cancels any running item timer, makes a fresh Timer
     * and zeroes itemSec. It does not start counting.
     */
    fun setupRandDialog(){
        setupItemTimer()
    }

    /**
     * Each start is guarded by its own started flag, so repeated calls do not schedule duplicate
     * tasks.
     */
    fun startAllTimer(){
        startCourseTimer()
        startItemTimer()
    }

    /**
     * This pauses both counters without clearing courseSec or itemSec, so a later startAllTimer
     * resumes from the same values.
     */
    fun stopRandDialog(){
        try {
            Timber.d("stopAllTimer")
            stopAllTimer()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * haveBio is true only for BIOMETRIC_SUCCESS. Any other status, such as no hardware or none
     * enrolled, leaves it false.
     */
    fun checkBiometric(){
        val biometricManager: BiometricManager = BiometricManager.from(this)
        haveBio = biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
    }

    @Synchronized
    fun getWorkManager(): WorkManager {
        if (workManager == null) {
            workManager = WorkManager.getInstance(applicationContext)
        }
        return workManager!!
    }

    /**
     * The token is persisted before any parsing, so even an unparsable token is stored. A null
     * token is stored but schedules nothing.
     */
    fun setToken(token: String?) {
        Timber.d("setToken:$token")
        SharedPreference.setToken(this, token)
        token?.let {
            var delay = 0L
            try {
                var jwt = JWT(it)
                var now = Date()
                // A token without an exp claim makes expiresAt null, and the !! throws. That
                // exception lands in the catch just like a malformed JWT.
                delay = jwt.expiresAt!!.time - now.time
            } catch (e: Exception) {
                // With this fallback, the refresh runs after 10000 / 2 = 5000 ms. An already
                // expired token gives delay ≤ 0, so no refresh is scheduled.
                delay = 10000
                e.printStackTrace()
            }
            // Refresh halfway before the token expires
            if (delay > 0) {
                delay /= 2
                // Clearing earlier callbacks keeps only one refresh pending. For a token expiring
                // in 60 minutes, the refresh fires after 30 minutes.
                tokenHandler.removeCallbacksAndMessages(null)
                tokenHandler.postDelayed({
                    refreshToken()
                }, delay)
            }
        }
    }

    /**
     * mainActivity takes priority. If neither activity is attached, the scheduled refresh does
     * nothing.
     */
    private fun refreshToken() {
        if (mainActivity != null) {
            mainActivity?.refreshToken()
        } else {
            loginBase?.refreshToken()
        }
    }

    /**
     * The input must match "yyyy-MM-dd HH:mm:ss". The output keeps only the date part, and both
     * steps use GMT+8.
     */
    @Throws(ParseException::class)
    fun getDateByString(data: String): String {
        val result = simpleDateFormat.format(getDateTimeByString(data))
        Timber.d("data:%s result:%s", data, result)
        return result
    }

    fun getDateTimeFormat(data: Date): String {
        return simpleDateTimeFormat.format(data)
    }

    @Throws(ParseException::class)
    fun getDateTimeByString(data: String): Date {
        return simpleDateTimeFormat.parse(data)!!
    }

    /**
     * In this pattern the 'T' and 'Z' are quoted literals, so the text is read in the GMT+8 zone
     * set on the format.
     */
    @Throws(ParseException::class)
    fun getJavaDateTimeByString(data: String): Date {
        return javaDateTimeFormat.parse(data)!!
    }

    /**
     * Each call replaces baseViewModel with a fresh instance bound to the given screen, and
     * refreshes keyTools.
     */
    fun setupMainViewModel(mainBase: MainBase) {
        baseViewModel = BaseViewModel()
        baseViewModel.initViewModel(mainBase)
        keyTools = KeyTools.getInstance(this)
    }

    /**
     * Unlike the MainBase overload, this one also initializes mainViewModel with the application.
     */
    fun setupMainViewModel(loginBase: LoginBase) {
        baseViewModel = BaseViewModel()
        baseViewModel.initViewModel(loginBase)
        baseViewModel.mainViewModel.init(this)
        keyTools = KeyTools.getInstance(this)
    }

    // Relative time text such as "5 minutes ago"
    fun pettyTime(stringTime: String, mainActivity: PRUMainActivity): String {
        // The text is parsed in GMT+8. A null parse result or any exception yields "". Example: 90
        // minutes ago gives minutes = 90 and hours = 1, so the hours branch returns "1". A future
        // time gives negative seconds, which falls into the first "<1" branch.
        return try {
            val data = simpleDateTimeFormat.parse(stringTime) ?: return ""
            val seconds = (System.currentTimeMillis() - data.time) / 1000
            val minutes = seconds / 60
            val hours = minutes / 60
            val days = hours / 24
            val weeks = days / 7
            // Months and years are approximated as 30 and 365 days, not taken from the calendar.
            val months = days / 30
            val years = days / 365
            when {
                seconds < 60 -> mainActivity.getString(R.string.minutes_ago, "<1")
                minutes < 60 -> mainActivity.getString(R.string.minutes_ago, minutes.toString())
                hours < 24 -> mainActivity.getString(R.string.hours_ago, hours.toString())
                days < 7 -> mainActivity.getString(R.string.days_ago, days.toString())
                weeks < 4 -> mainActivity.getString(R.string.weeks_ago, weeks.toString())
                // This branch is reached from 28 days onward. At 28 or 29 days, months is 0, so
                // "1" is shown instead. From day 365, the years text applies.
                years < 1 -> {
                    if (months > 0)
                        mainActivity.getString(R.string.months_ago, months.toString())
                    else
                        mainActivity.getString(R.string.months_ago, "1")
                }
                else -> mainActivity.getString(R.string.years_ago, years.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    override fun onCreate() {
        super.onCreate()
        checkBiometric()
        // The push token arrives asynchronously and is stored as the channel ID. A failed task is
        // ignored and leaves the stored value unchanged.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                return@addOnCompleteListener
            }

            // Get new FCM registration channelID
            val channelID = task.result

            SharedPreference.setChannelID(baseContext, channelID)
        }

        FileUtil.makeAppFolder(baseContext)

        // The handlers must exist before setTimeZone, which posts to uiHandler.
        tokenHandler = Handler(Looper.getMainLooper())
        uiHandler = Handler(Looper.getMainLooper())
        getWorkManager()
        BigImageViewer.initialize(GlideImageLoader.with(this))
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        // These factory settings are global to the video player library and apply to every player
        // created afterwards.
        CacheFactory.setCacheManager(ExoPlayerCacheManager::class.java)

        setTimeZone()
    }

    /**
     * Everything runs in one try block. An exception at any step skips the steps after it,
     * including the later lateinit assignments.
     */
    private fun setTimeZone(){
        try {
            dateFormat.timeZone = timeZone
            dateFormatZone.timeZone = timeZone
            javaDateTimeFormat.timeZone = timeZone
            simpleDateFormat.timeZone = timeZone
            simpleDateTimeFormat.timeZone = timeZone
            yyyyMMddHHmm.timeZone = timeZone
            dayMonthFormat.timeZone = timeZone
            examDayFormat.timeZone = timeZone
            time24Format.timeZone = timeZone
            time12Format.timeZone = timeZone
            sdf.timeZone = timeZone
            yearFormat.timeZone = timeZone
            yearChineseFormat.timeZone = timeZone
            md.timeZone = timeZone
            formatY.timeZone = timeZone
            formatYM.timeZone = timeZone
            // These are built now with the construction-time locale, so they are usable at once.
            // The posted block below replaces them once the app locale is known.
            dateOnly = SimpleDateFormat(getString(R.string.DateOnlyText), locale)
            dateOnly.timeZone = timeZone
            setupDatePickerFormat(getString(R.string.DatePickerText))
            dayFormat = SimpleDateFormat("yyyy-MM-dd EEEE hh:mm aaa", locale)
            dayFormat.timeZone = timeZone

            // This runs on a later main-loop pass. It switches `locale` to the app locale, which
            // later-built formats use, but it rebuilds only dateOnly and dayFormat.
            // datePickerFormat keeps the locale from the earlier step.
            uiHandler.post {
                Timber.d("setTimeZone")
                locale = LocaleHelper.getAppLocale(this)
                dateOnly = getLocalDateFormat(getString(R.string.DateOnlyText))
                dayFormat = getLocalDateFormat("yyyy-MM-dd EEEE hh:mm aaa")
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * An invalid pattern is caught and keeps the previous format. If no call has ever succeeded,
     * the field stays uninitialized.
     */
    fun setupDatePickerFormat(stringFormat: String){
        try {
            datePickerFormat = SimpleDateFormat(stringFormat, locale)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * If datePickerFormat was never initialized, the lateinit access throws inside the try and the
     * result is "".
     */
    fun getDatePickerFormatString(date: Date): String{
        var result = ""
        try {
            result = datePickerFormat.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * The sign is inverted from TimeZone.getOffset. For example, a device in GMT+8 returns
     * -28800000 and one in GMT-5 returns 18000000. The value includes daylight saving in effect at
     * the current instant.
     */
    fun getTimeZoneOffset(): Int {
        val mTimeZone = TimeZone.getDefault()
        val timeZoneOffset = mTimeZone.getOffset(Date().time) * -1
        Timber.d("getTimeZoneOffset:${timeZoneOffset}")
        return timeZoneOffset
    }

    fun getHKTimeZoneOffset(): Int {
        return 28800000
    }

    /**
     * The new format uses the current `locale` field and GMT+8. An invalid pattern falls back to
     * the shared dateFormat instead of failing.
     */
    fun getLocalDateFormat(stringFormat: String): SimpleDateFormat{
        try {
            val dateFormat = SimpleDateFormat(stringFormat, locale)
            dateFormat.timeZone = timeZone
            return dateFormat
        } catch (e: Exception) {
            e.printStackTrace()

        }
        return this.dateFormat
    }

    /**
     * The input is parsed with the multi-shape rules in getDateByJsonString. Null or unparsable
     * input yields "".
     */
    fun getFullDateWeekTimeFormat(data: String?): String {
        try {
            if(data != null) {
                val date = getDateByJsonString(data)
                Timber.d("getFullDateWeekTimeFormat date:$date data:$data")

                date?.let {
                    return getFullDateWeekTimeFormat(date)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * The output combines the localized date, the weekday in parentheses and a 24-hour time, with
     * a space between date and time.
     */
    fun getFullDateWeekTimeFormat(date: Date): String{
        try {
            val dateWeekString = getFullDateWeekFormat(date)
            Timber.d("dateWeekString:$dateWeekString")
            val timeString = getTime24Format(date)
            Timber.d("timeString:$timeString")
            return "$dateWeekString $timeString"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * The date text comes from the language-dependent cached pattern, and the weekday from the
     * string resources.
     */
    fun getFullDateWeekFormat(date: Date): String{
        try {
            return "${getLocalDateFormatString(date)}(${getWeekString(date)})"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * The input must match dateFormat's "yyyy-MM-dd HH:mm:ss.SSS". Only the date part is returned,
     * and unparsable input gives "".
     */
    fun yearFormat(data: String?): String {
        try {
            if(data != null) {
                val date = getDateFormatDate(data)

                date?.let {
                    return yearFormat(date)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun yearFormat(date: Date): String{
        try {
            return yearFormat.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * The string is interpreted in GMT+8 and converted to epoch milliseconds. Null or unparsable
     * input returns null.
     */
    fun dateFormatStringToLong(data: String?): Long? {
        try {
            if(data != null) {
                val date = getDateFormatDate(data)

                date?.let {
                    return dateFormatDateToLong(date)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun dateFormatDateToLong(date: Date): Long{
        return date.time
    }

    /**
     * Parse errors are caught and turned into null, so callers only need a null check.
     */
    fun getDateFormatDate(data: String): Date? {
        try {
            return dateFormat.parse(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * The shape is chosen by splitting on spaces. Two parts dispatch on the length of the time
     * part, one part dispatches on the whole length, and any other count returns null.
     */
    fun getDateByJsonString(data: String): Date? {
        Timber.d("getDateByJsonString:$data")
        try {
            val list = data.split(" ")
            when(list.size) {
                2 -> {
                    val time = list[1]
                    Timber.d("size = 2, timeLength:${time.length} timeString:$time")
                    when (time.length) {
                        5 -> {
                            // Each time length selects a pattern: 5 characters such as "14:05"
                            // uses HH:mm, 8 such as "14:05:09" uses HH:mm:ss, and 12 such as
                            // "14:05:09.250" also reads milliseconds.
                            return yyyyMMddHHmm.parse(data)
                        }
                        8 -> {
                            return simpleDateTimeFormat.parse(data)
                        }
                        12 -> {
                            return dateFormat.parse(data)
                        }
                        else -> {
                            Timber.d("unknown time format")
                        }
                    }
                }
                // A single token is accepted only at exactly 28 characters. Any other length falls
                // through and returns null.
                1 -> {
                    val dataLength = data.length
                    Timber.d("size = 1, dataLength:$dataLength")
                    when (dataLength) {
                        28 -> {
                            return javaDateTimeFormat.parse(data)
                        }
                    }
                }
                else -> {
                    Timber.d("unknown data format")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Unparsable input falls back to the current time instead of null.
     */
    fun getDateByJsonStringNonNull(data: String): Date {
        val date = getDateByJsonString(data)
        date?.let {
            return date
        }?: return Date()
    }

    /**
     * This uses getDateFormatDate, so only the millisecond "yyyy-MM-dd HH:mm:ss.SSS" shape works.
     * Null, empty or unparsable input gives "".
     */
    fun getTime24Format(data: String?): String{
        try {
            data?.let {
                if(data != "") {
                    val date = getDateFormatDate(data)
                    date?.let {
                        return getTime24Format(date)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun getTime24Format(date: Date): String{
        try {
            // The zone is set again on every call, so time24Format shows GMT+8 time even if a
            // caller changed the zone on the shared field.
            time24Format.timeZone = timeZone
            return time24Format.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * The result is "HH:mm - HH:mm". If either time fails to format, that side is empty.
     */
    fun getTime24FormatRange(date1:Date,date2:Date):String{
        return "${getTime24Format(date1)} - ${getTime24Format(date2)}"
    }

    /**
     * There is no try block here. getDateFormatDate swallows parse errors, but reading dayFormat
     * before setTimeZone throws to the caller.
     */
    fun dayFormat(data: String?): String{
        data?.let {
            if(data != "") {
                val date = getDateFormatDate(data)
                date?.let {
                    return dayFormat.format(date)
                }
            }
        }
        return ""
    }

    /**
     * SUNDAY through SATURDAY map to 1 to 7. 0 signals failure, which getWeekString turns into "".
     */
    private fun getDayOfWeek(dateTime: Date): Int {
        try {
            val calendar = Calendar.getInstance(timeZone)
            calendar.time = dateTime
            // The calendar uses GMT+8, so the weekday matches the GMT+8 date printed beside it.
            return calendar.get(Calendar.DAY_OF_WEEK)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * The label is looked up through getString2, so an attached activity's resources are used
     * first.
     */
    fun getWeekString(dateTime: Date?): String{
        dateTime?.let {
            val textID = when(getDayOfWeek(dateTime)){
                Calendar.SUNDAY -> R.string.SUN
                Calendar.MONDAY -> R.string.MON
                Calendar.TUESDAY -> R.string.TUE
                Calendar.WEDNESDAY -> R.string.WED
                Calendar.THURSDAY -> R.string.THU
                Calendar.FRIDAY -> R.string.FRI
                Calendar.SATURDAY -> R.string.SAT
                else -> return ""
            }
            return getString2(textID)
        } ?:return ""
    }

    /**
     * This cache holds the format built from the AccountRemovalDate string together with the
     * language it was built for.
     */
    private var localHKDateFormat: SimpleDateFormat? = null
    private var currentLang = ""
    /**
     * The format is rebuilt whenever LocaleHelper reports a language different from currentLang.
     * For example, a switch between two languages makes the next call rebuild the format with the
     * other language's pattern and the current `locale`. An unchanged language returns the cached
     * instance.
     */
    private fun getLocalHKDateFormatNonNull(): SimpleDateFormat {
        val lang = LocaleHelper.getLanguage(this)
        return localHKDateFormat?.let {
            if(currentLang == lang)
                return localHKDateFormat!!
            else {
                val s = getString2(R.string.AccountRemovalDate)
                val l = SimpleDateFormat(s, locale)
                l.timeZone = timeZone
                localHKDateFormat = l
                currentLang = lang
                return localHKDateFormat!!
            }
        }?:let {
            val s = getString2(R.string.AccountRemovalDate)
            val l = SimpleDateFormat(s, locale)
            l.timeZone = timeZone
            localHKDateFormat = l
            currentLang = lang
            return localHKDateFormat!!
        }
    }

    /**
     * The input is parsed with dateFormat, so it must carry milliseconds. Other shapes give "".
     */
    fun getLocalDateFormatString(data: String): String{
        try {
            val date = getDateFormatDate(data)
            date?.let {
                return getLocalDateFormatString(date)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun getLocalDateFormatString(date: Date): String{
        try {
            return getLocalHKDateFormatNonNull().format(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Resources are tried in order: mainActivity, then loginBase, then the application. If an
     * activity lookup throws, the application's resources are used.
     */
    private fun getString2(textId: Int): String{
        try {
            return mainActivity?.getString(textId) ?: loginBase?.getString(textId) ?: getString(textId)
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.d("getString2 catch")
            return getString(textId)
        }
    }

    /**
     * Calendar.getInstance() here uses the device's default zone, not GMT+8. Near midnight, the
     * answer can therefore differ from the GMT+8 dates shown elsewhere.
     */
    fun checkSameDay(day1:Date,day2:Date):Boolean{
        val calendar1 = Calendar.getInstance()
        calendar1.time = day1
        val calendar2 = Calendar.getInstance()
        calendar2.time = day2
        val diff = calendar1.timeInMillis - calendar2.timeInMillis
        // True when both instants share a calendar date. For example, 23:00 and 01:00 the next
        // day gives false.
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)
    }

    fun setupCourseTimer(continualAuthentication: String?, courseCompleted: Boolean){
        setupCourseTimer(courseCompleted)
    }

    /**
     * The completion flag is stored first; both timer tasks read it on every tick. Any running
     * course timer is cancelled, a fresh Timer is created, and the started flag and courseSec are
     * cleared, so the next start schedules a new task from zero.
     */
    fun setupCourseTimer(courseCompleted: Boolean){
        try {
            this.courseCompleted = courseCompleted
            if(courseTimer != null)
                stopCourseTimer()
            courseTimer = Timer()
            isCourseTimerStarted = false
            courseSec = 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The counter is reset first and then seeded. For example, sec = 120 followed by a start gives
     * courseSec = 123 after about three ticks.
     */
    fun setupCourseTimer(sec: Int, continualAuthentication: String?, courseCompleted: Boolean){
        setupCourseTimer(continualAuthentication,courseCompleted)
        Timber.d("sec:%s",sec)
        setCourseTimer(sec)
    }

    fun setCourseTimer(sec: Int){
        Timber.d("sec:%s",sec)
        courseSec = sec
    }

    /**
     * The task first fires after one second and then every second. It counts only while
     * courseCompleted is false, so setting the flag later freezes both counters without cancelling
     * them.
     */
    private fun startCourseTimer() {
        try {
            if (isCourseTimerStarted) {
                Timber.d("isCourseTimerStarted = true")
            } else {
                Timber.d("isCourseTimerStarted = false :${this.courseTimer}")
                isCourseTimerStarted = true
                courseTimerTask = object : TimerTask() {
                    override fun run() {
                        if(!courseCompleted) {
                            courseSec++
                            Timber.d("courseSec:%s",courseSec)
                        }
                    }
                }
                // Without a prior setup or stop, courseTimer is null and nothing is scheduled,
                // although the started flag is already true.
                courseTimer?.schedule(courseTimerTask, 1000, 1000)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * cancel discards the scheduled task. A new Timer is created because a cancelled Timer rejects
     * any further schedule call, which would make the next start throw. courseSec is left as it
     * is.
     */
    private fun stopCourseTimer(){
        try {
            if(courseTimer != null){
                courseTimer?.cancel()
                courseTimer?.purge()
                courseTimer = null
                courseTimer = Timer()
                isCourseTimerStarted = false
            }
            if(courseTimerTask != null){
                courseTimerTask?.cancel()
                courseTimerTask = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The item counter keeps no completion flag of its own; its task reads courseCompleted.
     */
    private fun setupItemTimer(){
        try {
            if(itemTimer != null)
                stopItemTimer()
            itemTimer = Timer()
            isItemTimerStarted = false
            itemSec = 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This resets the item timer and then seeds itemSec with sec, in the same way as the course
     * overload.
     */
    private fun setupItemTimer(sec: Int){
        setupItemTimer()
        setItemTimer(sec)
    }

    fun setItemTimer(sec: Int){
        itemSec = sec
    }

    /**
     * The item task also stops counting once courseCompleted is true.
     */
    private fun startItemTimer(){
        try {
            if (isItemTimerStarted) {
                Timber.d("isItemTimerStarted = true")
            } else {
                Timber.d("isItemTimerStarted = false itemTimer:${this.itemTimer}")
                isItemTimerStarted = true
                itemTimerTask = object : TimerTask() {
                    override fun run() {
                        if(!courseCompleted) {
                            itemSec++
                            Timber.d("itemSec:%s",itemSec)
                        }
                    }
                }
                // If no setup ran, the Timer is created here. setupItemTimer(0) clears the started
                // flag and itemSec, so the flag has to be set to true again afterwards.
                if(itemTimer == null) {
                    setupItemTimer(0)
                    isItemTimerStarted = true
                }
                itemTimer?.schedule(itemTimerTask, 1000, 1000)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmOverloads
    fun displayCheckDialog(player:VideoPlayer? = null){
    }

    private fun stopAllTimer(){
        stopCourseTimer()
        stopItemTimer()
    }

    /**
     * This mirrors stopCourseTimer: a fresh Timer is left in place so a later start can schedule,
     * and itemSec is kept.
     */
    private fun stopItemTimer(){
        try {
            if(itemTimer != null){
                itemTimer?.cancel()
                itemTimer?.purge()
                itemTimer = null
                itemTimer = Timer()
                isItemTimerStarted = false
            }
            if(itemTimerTask != null){
                itemTimerTask?.cancel()
                itemTimerTask = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * `instance` is assigned in the constructor, so it is available before onCreate. Reading it
     * before the application object exists throws UninitializedPropertyAccessException.
     */
    init {
        Timber.d(" ")
        instance = this
    }

    companion object {
        /**
         * The getter is renamed for Java so it does not clash with the getInstance() function
         * below, which would otherwise share its name.
         */
        @JvmStatic
        @get:JvmName("instanceValue")
        lateinit var instance: ITrainApplication
            private set
        /** Some callers use the getter form. */
        @JvmStatic
        fun getInstance() = instance
    }

}
