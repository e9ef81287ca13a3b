/*
 * Persists settings, credentials and cached server data for the app in Android SharedPreferences
 * files, through paired setters and getters on one singleton object. Each call opens a named
 * preference file in MODE_PRIVATE, writes through an editor finished with apply(), or reads a
 * value with a default. Lists and model objects go through Gson as JSON strings, quiz and
 * evaluation answers are stored as JSONObject text, and username and password pass through
 * KeyTools first. Several methods share one file and some share one key, so a write through one
 * method changes what another reads. Exceptions are caught and printed, so callers get a default
 * or null instead of an error.
 */
package calvovo.ctf.smartlearning.util

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import calvovo.ctf.smartlearning.data.Banner
import calvovo.ctf.smartlearning.data.Course
import calvovo.ctf.smartlearning.data.Exam
import calvovo.ctf.smartlearning.data.ExamRegistration
import calvovo.ctf.smartlearning.data.HighlightSection
import calvovo.ctf.smartlearning.data.Lesson
import calvovo.ctf.smartlearning.data.Listing
import calvovo.ctf.smartlearning.data.MockExam
import calvovo.ctf.smartlearning.data.Notification
import calvovo.ctf.smartlearning.data.RankingList
import calvovo.ctf.smartlearning.data.Subject
import calvovo.ctf.smartlearning.data.Theme
import calvovo.ctf.smartlearning.data.Trainee
import calvovo.ctf.smartlearning.data.User
import calvovo.ctf.smartlearning.data.Vocab
import calvovo.ctf.smartlearning.events.UserInfoReadyEvent
import java.io.Serializable
import java.util.UUID
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * Holds no fields of its own: every value lives in the preference files, so it outlives the
 * process and is the same whichever Context opens it.
 */
object SharedPreference : Serializable {

    /**
     * Stored under private_key in the file that also holds public_key and random_pw. A null key
     * stores null, which SharedPreferences treats as removing the entry. apply() updates the
     * in-memory map at once and writes to disk in the background, so a getPrivateKey call right
     * after this already sees the new value.
     */
    @SuppressLint("ApplySharedPref")
    fun setPrivateKey(context: Context, key: String?) {
        try {
            val settings = context.getSharedPreferences("com.prudential.iiqekey", Context.MODE_PRIVATE)
            val editor = settings?.edit()
            editor?.putString("private_key", key)
            editor?.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null both when nothing was stored and when opening the file throws, so callers
     * cannot tell the two cases apart.
     */
    fun getPrivateKey(context: Context): String? {
        var privateKey: String? = null
        try {
            val settings = context.getSharedPreferences("com.prudential.iiqekey", Context.MODE_PRIVATE)
            privateKey = settings?.getString("private_key", null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return privateKey
    }

    /**
     * Kept in the same file as the uuid, user JSON, token and update timestamp, but under its own
     * refresh key.
     */
    @SuppressLint("ApplySharedPref")
    fun setRefresh(context: Context, isfresh: Boolean) {
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqeuser", Context.MODE_PRIVATE)
            val editor = settings?.edit()
            editor?.putBoolean("refresh", isfresh)
            editor?.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The == true comparison turns the nullable result of the safe call into a plain Boolean. A
     * missing entry or a caught exception gives false.
     */
    fun getRefresh(context: Context): Boolean {
        var refresh: Boolean = false
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqeuser", Context.MODE_PRIVATE)
            refresh = settings?.getBoolean("refresh", false) == true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return refresh
    }


    /**
     * Written next to private_key in the same file. As with setPrivateKey, a null key removes the
     * entry.
     */
    @SuppressLint("ApplySharedPref")
    fun setPublicKey(context: Context, key: String?) {
        try {
            val settings = context.getSharedPreferences("com.prudential.iiqekey", Context.MODE_PRIVATE)
            val editor = settings?.edit()
            editor?.putString("public_key", key)
            editor?.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The result is never null: it is the stored address, or the empty default when the entry is
     * missing, holds null, or reading throws.
     */
    fun getServerAddr(context: Context): String {
        var server: String = ""
        try {
            val settings = context.getSharedPreferences("com.prudential.iiqeserver", Context.MODE_PRIVATE)
            server = settings?.getString("server", "") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return server
    }

    /**
     * A null address removes the entry, after which getServerAddr falls back to its empty default.
     * Any other value, including an empty string, is stored exactly as given.
     */
    fun setServerAddr(context: Context, addr: String?) {
        try {
            val settings = context.getSharedPreferences("com.prudential.iiqeserver", Context.MODE_PRIVATE)
            val editor = settings?.edit()
            if (addr == null)
                editor?.remove("server")
            else
                editor?.putString("server", addr)
            editor?.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same pattern as getPrivateKey: null when unset or when reading fails.
     */
    fun getPublicKey(context: Context): String? {
        var publicKey: String? = null
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqekey", Context.MODE_PRIVATE)
            publicKey = settings?.getString("public_key", null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return publicKey
    }

    /** -------------------------------------- Username / Password / Biometric related ---------------------------------------------- **/

    //Username
    @SuppressLint("ApplySharedPref")
    fun setUsername(context: Context, username: String?) {
        // Only the string returned by KeyTools.encryptStr is written under username, and
        // getUsername must turn it back with decryptStr. setBiometricToggle calls this with null
        // to clear the entry. The username passed in is written to the Timber debug log before
        // storing.
        Timber.d("setUsername:$username")
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqebiometric", Context.MODE_PRIVATE)
            val editor = settings?.edit()

            editor?.putString("username", KeyTools.getInstance(context).encryptStr(username))
            editor?.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * A missing entry returns null without calling KeyTools. Otherwise the stored text goes to
     * KeyTools.decryptStr, and if that throws, the catch leaves the result null.
     */
    @JvmStatic fun getUsername(context: Context): String? {
        var username: String? = null
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqebiometric", Context.MODE_PRIVATE)
            val getuserName = settings?.getString("username", null)
            username =
                if (getuserName == null) null else KeyTools.getInstance(context)
                    .decryptStr(getuserName, context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return username
    }

    //Password
    @SuppressLint("ApplySharedPref")
    fun setPassword(context: Context, password: String?) {
        // Same flow as setUsername but under password. Only a fixed tag is logged here, not the
        // value.
        Timber.d("setPassword")
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqebiometric", Context.MODE_PRIVATE)
            val editor = settings?.edit()
            editor?.putString(
                "password",
                KeyTools.getInstance(context).encryptStr(password)
            )
            editor?.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Mirrors getUsername: null when no password entry exists or when decryption throws.
     */
    @JvmStatic fun getPassword(context: Context): String? {
        var password: String? = null
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqebiometric", Context.MODE_PRIVATE)
            val getpw = settings?.getString("password", null)
            password =
                if (getpw == null) null else KeyTools.getInstance(context)
                    .decryptStr(getpw, context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return password
    }

    //Biometric status
    @SuppressLint("ApplySharedPref")
    fun setBiometricToggle(context: Context, status: Boolean?) {
        // Worked cases. With false, the username and password are first cleared through their own
        // setters, each using its own editor, and then false is stored. With true, only true is
        // stored and the credentials stay. With null, the clearing is skipped and status!! throws;
        // the catch swallows it, so nothing is written and the old toggle value remains.
        try {
            Timber.d("setBiometricToggle:$status")
            val settings =
                context.getSharedPreferences("com.prudential.iiqebiometric", Context.MODE_PRIVATE)
            val editor = settings?.edit()

            if (status == false) { //如果切換為false, username, password需一併remove
                Timber.d("setBiometricToggle:clean username and password")
                setUsername(context, null)
                setPassword(context, null)
            }
            editor?.putBoolean("biometric_toggle", status!!)
            editor?.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The !! can only fire if getSharedPreferences gave null. The catch then leaves false, which
     * is the same as the missing-entry default.
     */
    fun getBiometricToggle(context: Context): Boolean {
        var status: Boolean = false
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqebiometric", Context.MODE_PRIVATE)
            status = settings?.getBoolean("biometric_toggle", false)!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return status
    }

    //Biometric password changed
    @SuppressLint("ApplySharedPref")
    fun setBiometricPasswordChanged(context: Context, status: Boolean?) {
        // A null status throws at status!! and is caught, so the stored flag keeps its previous
        // value.
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqebiometric", Context.MODE_PRIVATE)
            val editor = settings?.edit()
            editor?.putBoolean("BiometricPasswordChanged", status!!)
            editor?.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns false when the flag was never written or reading fails.
     */
    fun getBiometricPasswordChanged(context: Context): Boolean {
        var status: Boolean = false
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqebiometric", Context.MODE_PRIVATE)
            status = settings?.getBoolean("BiometricPasswordChanged", false)!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return status
    }

    /**
     * Resetting BioNotice to false makes the next getBiometricNotice call return false once more.
     */
    @SuppressLint("ApplySharedPref")
    fun cleanBiometricNotice(context: Context) {
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqebiometric", Context.MODE_PRIVATE)
            settings?.edit()!!.putBoolean("BioNotice", false).apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Returns the stored notice flag and marks it as set afterwards
    @SuppressLint("ApplySharedPref")
    fun getBiometricNotice(context: Context): Boolean {
        // Worked sequence: on a fresh install, the first call reads the default false and stores
        // true, so it returns false and later calls return true. After cleanBiometricNotice,
        // exactly one further call returns false again. The read happens before the write, so the
        // result is the state before this call. If anything throws, the catch sets the result to
        // false.
        var status: Boolean

        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqebiometric", Context.MODE_PRIVATE)
            status = settings.getBoolean("BioNotice", false)
            settings.edit().putBoolean("BioNotice", true).apply()
        } catch (e: Exception) {
            e.printStackTrace()
            status = false
        }

        return status
    }

    /**
     * -1 is the clear value: it removes lesson instead of storing it. getEnterLessonID returns -1
     * for a missing entry, so setting -1 and reading back agree.
     */
    @SuppressLint("ApplySharedPref")
    fun setEnterLessonID(context: Context, lessonID: Int) {
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqenavigation", Context.MODE_PRIVATE)
            val editor = settings?.edit()
            if (lessonID == -1)
                editor?.remove("lesson")
            else
                editor?.putInt("lesson", lessonID)
            editor?.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns -1 when no lesson id is stored or reading fails.
     */
    fun getEnterLessonID(context: Context): Int {
        var lessonID: Int = -1
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqenavigation", Context.MODE_PRIVATE)
            lessonID = settings?.getInt("lesson", -1)!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return lessonID
    }

    /**
     * Same -1 removal rule as setEnterLessonID, but under the Eval key in the same file. The
     * lesson id and the Eval id are separate entries, so changing one leaves the other.
     */
    @SuppressLint("ApplySharedPref")
    fun setEnterEvalID(context: Context, EvalID: Int) {
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqenavigation", Context.MODE_PRIVATE)
            val editor = settings?.edit()
            if (EvalID == -1)
                editor?.remove("Eval")
            else
                editor?.putInt("Eval", EvalID)
            editor?.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns -1 for a missing Eval entry. The local variable is named lessonID but holds the Eval
     * id.
     */
    fun getEnterEvalID(context: Context): Int {
        var lessonID: Int = -1
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqenavigation", Context.MODE_PRIVATE)
            lessonID = settings?.getInt("Eval", -1)!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return lessonID
    }

    /** -------------------------------------- Username / Password / Biometric related END ---------------------------------------------- **/

    @SuppressLint("ApplySharedPref")
    private fun setUUID(context: Context, uuid: String?) {
        // Only called from getUUID. It stores the generated id in the same file as the user JSON
        // and token.
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqeuser", Context.MODE_PRIVATE)
            val editor = settings?.edit()
            editor?.putString("uuid", uuid)
            editor?.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Creates the device id on first use. If nothing is stored, or the stored string is empty, a
     * random UUID is generated, saved through setUUID and returned. Because apply() updates memory
     * at once, later calls in the same process get that same id even before the disk write
     * finishes.
     */
    fun getUUID(context: Context): String? {
        var uuid: String? = null

        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqeuser", Context.MODE_PRIVATE)
            uuid = settings?.getString("uuid", null)
            if (uuid == null || uuid.isEmpty()) {
                uuid = UUID.randomUUID().toString()
                setUUID(context, uuid)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return uuid
    }

    //notification channel ID
    @SuppressLint("ApplySharedPref")
    fun setChannelID(context: Context, channelID: String?) {
        // Stores the id under channel. A null channelID removes the entry, as with the other
        // putString calls.
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqepush", Context.MODE_PRIVATE)
            val editor = settings?.edit()
            editor?.putString("channel", channelID)
            editor?.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null until setChannelID has stored a non-null value, or if reading fails.
     */
    @JvmStatic fun getChannelID(context: Context): String? {
        var channelID: String? = null
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqepush", Context.MODE_PRIVATE)
            channelID = settings?.getString("channel", null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return channelID
    }

    /**
     * A null language becomes en before storing, so the file never gets a null from here. The
     * incoming value is logged twice, once before the try and once inside it.
     */
    @SuppressLint("ApplySharedPref")
    fun setContentLanguage(context: Context, currentLang: String?) {
        Timber.d("setContentLanguage currentLang:$currentLang")
        val currentLanguage = currentLang ?: "en"

        try {
            Timber.d("setContentLanguage currentLang:$currentLang")
            val settings =
                context.getSharedPreferences("com.prudential.iiqecontent_language", Context.MODE_PRIVATE)
            val editor = settings?.edit()

            editor?.putString("content_language", currentLanguage)
            editor?.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns en when nothing is stored, when the stored value is null, or when reading fails. The
     * stored value is logged on each call.
     */
    fun getContentLanguage(context: Context): String {
        var currentLanguage: String = "en"
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqecontent_language", Context.MODE_PRIVATE)
            val storedLanguage = settings?.getString("content_language", "en")
            Timber.d("getContentLanguage currentLang:$storedLanguage")
            currentLanguage = storedLanguage ?: "en"

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return currentLanguage
    }

    // -------------------------------------- User related -----------------------------------------------
    @SuppressLint("ApplySharedPref")
    fun setUser(user: User?, context: Context) {
        // A non-null user is written as Gson JSON under user; null removes the entry. The finally
        // block posts UserInfoReadyEvent on the default EventBus in every case, including a null
        // user and a failed write. Subscribers therefore have to call getUser to see whether a
        // user is present. apply() has already updated memory, so that read returns the new state.
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqeuser", Context.MODE_PRIVATE)
            val editor = settings?.edit()
            val gson = Gson()

            if (user != null) {
                val json = gson.toJson(user)
                editor?.putString("user", json)
            } else {
                editor?.remove("user")
            }
            editor?.apply()

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            EventBus.getDefault().post(UserInfoReadyEvent())
        }
    }

    /**
     * Returns null early when no JSON is stored. If Gson cannot map the stored text to User, the
     * error is logged and null is returned. A new Gson instance is built on every call.
     */
    @JvmStatic fun getUser(context: Context): User? {
        var user: User? = null
        var json: String? = null
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqeuser", Context.MODE_PRIVATE)
            json = settings?.getString("user", null)
            if (json == null)
                return null

            val gson = Gson()
            user = gson.fromJson(json, User::class.java)
        } catch (e: Exception) {
            Timber.e(e.toString())
            e.printStackTrace()
        }
        return user
    }

    // -------------------------------------- RandomPW related -----------------------------------------------
    @SuppressLint("ApplySharedPref")
    private fun setRandomPw(context: Context?, pw: String?) {
        // Only called from getRandomPw. A null context throws at context!!, and the catch swallows
        // it.
        try {
            val settings =
                context!!.getSharedPreferences("com.prudential.iiqekey", Context.MODE_PRIVATE)
            val editor = settings?.edit()

            editor?.putString("random_pw", pw)
            editor?.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The first call finds no random_pw, gets a value from KeyTools.generateRandomPassword, stores
     * it and returns it. Later calls return that stored value. Unlike getUUID, a stored empty
     * string is returned as it is and not regenerated. If generation throws, the catch leaves null
     * and nothing is stored.
     */
    @JvmStatic
    fun getRandomPw(context: Context): String? {
        var value: String? = null
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqekey", Context.MODE_PRIVATE)

            value = settings?.getString("random_pw", null)

            if (value == null) {
                value = KeyTools.generateRandomPassword()
                setRandomPw(context, value)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return value
    }

    /**
     * The token lives in the user file. logout calls this with null, and putString with null
     * removes the entry.
     */
    @SuppressLint("ApplySharedPref")
    fun setToken(context: Context, token: String?) {
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqeuser", Context.MODE_PRIVATE)
            val editor = settings?.edit()

            editor?.putString("token", token)
            editor?.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null when no token has been stored, after logout, or when reading fails.
     */
    fun getToken(context: Context): String? {
        var token: String? = null
        try {
            val settings =
                    context.getSharedPreferences("com.prudential.iiqeuser", Context.MODE_PRIVATE)
            token = settings?.getString("token", null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return token
    }

    /**
     * Private, and within this object only clearAll calls it, with null. It writes the same
     * openCourse Listing key that setSubjects uses.
     */
    @SuppressLint("ApplySharedPref")
    private fun setListing(listing: Listing?, context: Context) {
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqelisting", Context.MODE_PRIVATE)

            val editor = settings?.edit()
            val gson = Gson()

            if (listing == null) {
                editor?.remove("openCourse Listing")
            } else {
                val json = gson.toJson(listing)
                editor?.putString("openCourse Listing", json)
            }
            editor?.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Parses the JSON under openCourse Listing as a single Listing object. setSubjects stores a
     * JSON array under the same key, and Gson cannot read an array as an object. So after
     * setSubjects ran last, this logs the parse error and returns null.
     */
    fun getListing(context: Context): Listing? {
        var listing: Listing? = null
        val json: String?
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqelisting", Context.MODE_PRIVATE)
            json = settings?.getString("openCourse Listing", null)
            if (json == null)
                return null

            val gson = Gson()
            listing = gson.fromJson(json, Listing::class.java)
        } catch (e: Exception) {
            Timber.e(e.toString())
            e.printStackTrace()
        }
        return listing
    }

    /**
     * Shares the openCourse Listing key with setListing. Storing subjects replaces any stored
     * Listing, and null removes both. Because of this, clearAll also clears subjects.
     */
    @SuppressLint("ApplySharedPref")
    fun setSubjects(listing: List<Subject>?, context: Context) {
        try {
            val settings =
                    context.getSharedPreferences("com.prudential.iiqelisting", Context.MODE_PRIVATE)

            val editor = settings?.edit()
            val gson = Gson()

            if (listing == null) {
                editor?.remove("openCourse Listing")
            } else {
                val json = gson.toJson(listing)
                editor?.putString("openCourse Listing", json)
            }
            editor?.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The anonymous TypeToken keeps the element type List<Subject> at run time, so Gson builds
     * Subject objects rather than generic maps.
     */
    fun getSubjects(context: Context): List<Subject>? {
        var listing: List<Subject>? = null
        val json: String?
        try {
            val settings =
                    context.getSharedPreferences("com.prudential.iiqelisting", Context.MODE_PRIVATE)
            json = settings?.getString("openCourse Listing", null)
            if (json == null)
                return null

            val gson = Gson()
            listing = gson.fromJson(json, object : TypeToken<List<Subject>>() {}.type)
        } catch (e: Exception) {
            Timber.e(e.toString())
            e.printStackTrace()
        }
        return listing
    }

    //Latest
    @SuppressLint("ApplySharedPref")
    fun setLatest(list: List<Course>?, context: Context) {
        // LatestCourse sits in the same file as the listing key but under its own key, so it is
        // replaced or removed on its own.
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqelisting", Context.MODE_PRIVATE)

            val editor = settings?.edit()
            val gson = Gson()

            if (list == null) {
                editor?.remove("LatestCourse")
            } else {
                val json = gson.toJson(list)
                editor?.putString("LatestCourse", json)
            }
            editor?.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * An empty stored list parses to an empty list, not null. Null therefore means only that
     * nothing was stored or that parsing failed.
     */
    fun getLatest(context: Context): List<Course>? {
        var list: List<Course>? = null
        val json: String?
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqelisting", Context.MODE_PRIVATE)
            json = settings?.getString("LatestCourse", null)
            if (json == null)
                return null

            val gson = Gson()
            list = gson.fromJson(
                json,
                object : TypeToken<List<Course>>() {}.type
            )
        } catch (e: Exception) {
            Timber.e(e.toString())
            e.printStackTrace()
        }
        return list
    }

    //Recommend
    @SuppressLint("ApplySharedPref")
    fun setRecommend(list: List<Course>?, context: Context) {
        // A null list removes RecommendCourse, which is what clearAll does. Other listing-file
        // keys stay as they are.
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqelisting", Context.MODE_PRIVATE)

            val editor = settings?.edit()
            val gson = Gson()

            if (list == null) {
                editor?.remove("RecommendCourse")
            } else {
                val json = gson.toJson(list)
                editor?.putString("RecommendCourse", json)
            }
            editor?.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same TypeToken approach as getLatest. Returns null when RecommendCourse is absent or its
     * JSON fails to parse.
     */
    fun getRecommend(context: Context): List<Course>? {
        var list: List<Course>? = null
        val json: String?
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqelisting", Context.MODE_PRIVATE)
            json = settings?.getString("RecommendCourse", null)
            if (json == null)
                return null

            val gson = Gson()
            list = gson.fromJson(
                json,
                object : TypeToken<List<Course>>() {}.type
            )
        } catch (e: Exception) {
            Timber.e(e.toString())
            e.printStackTrace()
        }
        return list
    }

    //Ranking
    @SuppressLint("ApplySharedPref")
    fun setRanking(list: RankingList?, context: Context) {
        // RankingList is stored as one object, not as a list, under RankingCourse in the listing
        // file.
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqelisting", Context.MODE_PRIVATE)

            val editor = settings?.edit()
            val gson = Gson()

            if (list == null) {
                editor?.remove("RankingCourse")
            } else {
                val json = gson.toJson(list)
                editor?.putString("RankingCourse", json)
            }
            editor?.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Parsed with the class literal because RankingList is not a generic type, so no TypeToken is
     * needed.
     */
    fun getRanking(context: Context): RankingList? {
        var list: RankingList? = null
        val json: String?
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqelisting", Context.MODE_PRIVATE)
            json = settings?.getString("RankingCourse", null)
            if (json == null)
                return null

            val gson = Gson()
            list = gson.fromJson(json, RankingList::class.java)
        } catch (e: Exception) {
            Timber.e(e.toString())
            e.printStackTrace()
        }
        return list
    }

    //MockExam
    @SuppressLint("ApplySharedPref")
    fun setMockExams(list: List<MockExam>?, context: Context) {
        // Mock exams have a file of their own, and clearAll does not touch it. Only a null list
        // removes them.
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqemockexam", Context.MODE_PRIVATE)

            val editor = settings?.edit()
            val gson = Gson()

            if (list == null) {
                editor?.remove("MockExam")
            } else {
                val json = gson.toJson(list)
                editor?.putString("MockExam", json)
            }
            editor?.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null when nothing is stored or parsing fails. Otherwise it returns the list Gson
     * builds from the stored array.
     */
    fun getMockExams(context: Context): List<MockExam>? {
        var list: List<MockExam>? = null
        val json: String?
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqemockexam", Context.MODE_PRIVATE)
            json = settings?.getString("MockExam", null)
            if (json == null)
                return null

            val gson = Gson()
            list = gson.fromJson(
                json,
                object : TypeToken<List<MockExam>>() {}.type
            )
        } catch (e: Exception) {
            Timber.e(e.toString())
            e.printStackTrace()
        }
        return list
    }

    //Banner
    @SuppressLint("ApplySharedPref")
    fun setBanners(list: List<Banner>?, context: Context) {
        // Banners use their own file and key, which clearAll leaves alone. Only a null list
        // removes them.
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqebanner", Context.MODE_PRIVATE)

            val editor = settings?.edit()
            val gson = Gson()

            if (list == null) {
                editor?.remove("banners")
            } else {
                val json = gson.toJson(list)
                editor?.putString("banners", json)
            }
            editor?.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the whole banner list stored by setBanners, or null if none is stored or the JSON
     * fails to parse.
     */
    fun getBanner(context: Context): List<Banner>? {
        var list: List<Banner>? = null
        val json: String?
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqebanner", Context.MODE_PRIVATE)
            json = settings?.getString("banners", null)
            if (json == null)
                return null

            val gson = Gson()
            list = gson.fromJson(
                json,
                object : TypeToken<List<Banner>>() {}.type
            )
        } catch (e: Exception) {
            Timber.e(e.toString())
            e.printStackTrace()
        }
        return list
    }

    // -------------------------------------- Lesson/themes related ----------------------------------------------

    @SuppressLint("ApplySharedPref")
    private fun clearAllLesson(context: Context) {

        // Clears every entry in the lesson file, meaning every id written by setLesson, in one
        // apply(). Only clearAll calls it.
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqelesson", Context.MODE_PRIVATE)

            val editor = settings?.edit()
            editor?.clear()
            editor?.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Each lesson is stored under its id turned into text; for example, id 42 goes under the key
     * "42". A null lesson leaves json null, and putString with null removes that key. So
     * setLesson(id, null, context) deletes one lesson, while clearAllLesson deletes all of them.
     */
    @SuppressLint("ApplySharedPref")
    fun setLesson(id: Int, lesson: Lesson?, context: Context) {

        try {
            val gson = Gson()
            var json: String? = null

            if (lesson != null) {
                json = gson.toJson(lesson)
            }


            val settings =
                context.getSharedPreferences("com.prudential.iiqelesson", Context.MODE_PRIVATE)
            val editor = settings?.edit()
            editor?.putString(id.toString(), json)
            editor?.apply()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Looks up the id turned into text, the same way setLesson builds the key. An id that was
     * never stored, or was removed, returns null.
     */
    fun getLesson(id: Int, context: Context): Lesson? {
        var lesson: Lesson? = null
        var json: String? = null
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqelesson", Context.MODE_PRIVATE)
            json = settings?.getString(id.toString(), null)
            if (json == null)
                return null

            val gson = Gson()
            lesson = gson.fromJson(json, Lesson::class.java)
        } catch (e: Exception) {
            Timber.e(e.toString())
            e.printStackTrace()
        }
        return lesson
    }

    /**
     * Same per-id scheme as setLesson, but in a separate file. No method here clears all themes,
     * so they survive clearAll.
     */
    @SuppressLint("ApplySharedPref")
    fun setTheme(id: Int, theme: Theme?, context: Context) {

        try {
            val gson = Gson()
            var json: String? = null

            if (theme != null) {
                json = gson.toJson(theme)

            }

            val settings =
                context.getSharedPreferences("com.prudential.iiqetheme", Context.MODE_PRIVATE)
            val editor = settings?.edit()
            editor?.putString(id.toString(), json)
            editor?.apply()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null for an id that was never stored or was removed by setTheme with null.
     */
    fun getTheme(id: Int, context: Context): Theme? {
        var theme: Theme? = null
        var json: String? = null
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqetheme", Context.MODE_PRIVATE)
            json = settings?.getString(id.toString(), null)
            if (json == null)
                return null

            val gson = Gson()
            theme = gson.fromJson(json, Theme::class.java)
        } catch (e: Exception) {
            Timber.e(e.toString())
            e.printStackTrace()
        }
        return theme
    }

    //hightlight
    @SuppressLint("ApplySharedPref")
    fun setHighLight(list: List<HighlightSection>?, context: Context) {
        // A null list removes the highlight key, which clearAll does. A non-null list replaces the
        // stored one whole.
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqehightlight", Context.MODE_PRIVATE)

            val editor = settings?.edit()
            val gson = Gson()

            if (list == null) {
                editor?.remove("highlight")
            } else {
                val json = gson.toJson(list)
                editor?.putString("highlight", json)
            }
            editor?.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null when no highlight list is stored or its JSON cannot be parsed into
     * HighlightSection items.
     */
    fun getHighLight(context: Context): List<HighlightSection>? {
        var list: List<HighlightSection>? = null
        val json: String?
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqehightlight", Context.MODE_PRIVATE)
            json = settings?.getString("highlight", null)
            if (json == null)
                return null

            val gson = Gson()
            list = gson.fromJson(
                json,
                object : TypeToken<List<HighlightSection>>() {}.type
            )
        } catch (e: Exception) {
            Timber.e(e.toString())
            e.printStackTrace()
        }
        return list
    }

    /**
     * Stores the list as JSON under notification. A null list leaves json null, so the putString
     * removes the key. The same file holds the open_notification flag, which this method does not
     * touch.
     */
    @SuppressLint("ApplySharedPref")
    fun setNotification(notifications: List<Notification>?, context: Context) {

        try {
            val gson = Gson()
            var json: String? = null

            if (notifications != null) {
                json = gson.toJson(notifications)
            }

            val settings =
                context.getSharedPreferences("com.prudential.iiqenotification", Context.MODE_PRIVATE)
            val editor = settings?.edit()
            editor?.putString("notification", json)
            editor?.apply()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null when no notification list is stored or the JSON fails to parse.
     */
    fun getNotification(context: Context): List<Notification>? {
        var list: List<Notification>? = null
        val json: String?
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqenotification", Context.MODE_PRIVATE)
            json = settings?.getString("notification", null)
            if (json == null)
                return null

            val gson = Gson()
            list = gson.fromJson(
                json,
                object : TypeToken<List<Notification>>() {}.type
            )
        } catch (e: Exception) {
            Timber.e(e.toString())
            e.printStackTrace()
        }
        return list
    }

    //course

    @SuppressLint("ApplySharedPref")
    fun setCourse(id: Int, course: Course?, context: Context) {

        // Per-id storage like setLesson: the key is the id as text, and a null course removes that
        // one entry.
        try {
            val gson = Gson()
            var json: String? = null

            if (course != null) {
                json = gson.toJson(course)
            }

            val settings =
                context.getSharedPreferences("com.prudential.iiqecourse", Context.MODE_PRIVATE)
            val editor = settings?.edit()
            editor?.putString(id.toString(), json)
            editor?.apply()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null when the id has no entry or its JSON cannot be parsed as a Course.
     */
    fun getCourse(id: Int, context: Context): Course? {
        var course: Course? = null
        var json: String? = null
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqecourse", Context.MODE_PRIVATE)
            json = settings?.getString(id.toString(), null)
            if (json == null)
                return null

            val gson = Gson()
            course = gson.fromJson(json, Course::class.java)
        } catch (e: Exception) {
            Timber.e(e.toString())
            e.printStackTrace()
        }
        return course
    }

    /**
     * Removes every per-id course entry at once. Only clearAll calls it.
     */
    @SuppressLint("ApplySharedPref")
    private fun clearAllCourse(context: Context) {

        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqecourse", Context.MODE_PRIVATE)

            val editor = settings?.edit()
            editor?.clear()
            editor?.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // -------------------------------------- Quiz related ----------------------------------------------

    @SuppressLint("ApplySharedPref")
    fun setQuizAns(quizID: String?, answers: JSONObject?, context: Context) {

        // Answers are keyed by quizID and stored as the JSONObject's text; a null object removes
        // that quiz's entry. The same file holds the evaluation answers written by setEvalAns. A
        // quiz id equal to an eval id would therefore share one entry.
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqequiz", Context.MODE_PRIVATE)

            val editor = settings?.edit()

            if (answers == null) {
                editor?.remove(quizID)
            } else {
                editor?.putString(quizID, answers.toString())
            }

            editor?.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Missing answers give a new empty JSONObject, so callers can add to it at once. Null comes
     * back only when stored text fails to parse as JSON. Reading and parsing are in separate try
     * blocks, so a failure while opening the file still ends in an empty object.
     */
    fun getQuizAns(quizID: String?, context: Context): JSONObject? {
        var json: JSONObject? = null
        var ans: String? = null

        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqequiz", Context.MODE_PRIVATE)
            ans = settings?.getString(quizID, null)
        } catch (e: Exception) {
            Timber.e(e.toString())
            e.printStackTrace()
        }

        if (ans == null) {
            json = JSONObject()
        } else {
            try {
                json = JSONObject(ans)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        return json
    }

    /**
     * Clears the whole quiz file, which also drops every answer written by setEvalAns.
     */
    @SuppressLint("ApplySharedPref")
    fun clearAllQuizAns(context: Context) {
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqequiz", Context.MODE_PRIVATE)

            val editor = settings?.edit()
            editor?.clear()
            editor?.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // -------------------------------------- Eval related ----------------------------------------------
    @SuppressLint("ApplySharedPref")
    fun setEvalAns(evalID: String?, json: JSONObject, context: Context) {
        // Writes into the same file as setQuizAns. The JSONObject parameter cannot be null, so
        // unlike setQuizAns this method has no way to remove an entry.
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqequiz", Context.MODE_PRIVATE)

            val editor = settings?.edit()

            editor?.putString(evalID, json.toString())

            editor?.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same logic as getQuizAns on the same file: an empty JSONObject for a missing id, and null
     * only on a parse failure. The parameter is named quizID, but it is the key that setEvalAns
     * used.
     */
    fun getEvalAns(quizID: String?, context: Context): JSONObject? {
        var json: JSONObject? = null
        var ans: String? = null

        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqequiz", Context.MODE_PRIVATE)
            ans = settings?.getString(quizID, null)
        } catch (e: Exception) {
            Timber.e(e.toString())
            e.printStackTrace()
        }

        if (ans == null) {
            json = JSONObject()
        } else {
            try {
                json = JSONObject(ans)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }

        return json
    }

    // -------------------------------------- Lesson/themes related END -------------------------------------------

    @SuppressLint("ApplySharedPref")
    @JvmStatic fun setUpdateTime(timestamp: Long, context: Context) {
        // Stored as a Long under Timestamp in the user file. @JvmStatic lets Java callers call it
        // as a static method.
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqeuser", Context.MODE_PRIVATE)
            val editor = settings?.edit()
            editor?.putLong("Timestamp", timestamp)
            editor?.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns -1 when no timestamp is stored or reading fails, so callers can compare against -1
     * to find that none was recorded.
     */
    fun getUpdateTime(context: Context): Long {
        var timestamp: Long = -1
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqeuser", Context.MODE_PRIVATE)
            timestamp = settings?.getLong("Timestamp", -1)!!
        } catch (e: Exception) {
            Timber.e(e.toString())
            e.printStackTrace()
        }
        return timestamp
    }

    /**
     * Clears every per-question correctness flag written by setQuestionCorrect. The match-choice
     * file is left alone.
     */
    @SuppressLint("ApplySharedPref")
    fun clearAllQuestion(context: Context) {

        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqequestion", Context.MODE_PRIVATE)

            val editor = settings?.edit()
            editor?.clear()
            editor?.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Keeps one boolean per question id. Writing again for the same id overwrites the earlier
     * result.
     */
    @SuppressLint("ApplySharedPref")
    fun setQuestionCorrect(questionID: String?, correctness: Boolean, context: Context) {
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqequestion", Context.MODE_PRIVATE)
            val editor = settings?.edit()

            editor?.putBoolean(questionID, correctness)

            editor?.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * A question never written reads as false, the same as a stored false, so this cannot tell the
     * two apart.
     */
    fun getQuestionCorrect(questionID: String?, context: Context): Boolean {
        var correct = false

        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqequestion", Context.MODE_PRIVATE)

            correct = settings?.getBoolean(questionID, false)!!


        } catch (e: Exception) {
            Timber.e(e.toString())
            e.printStackTrace()
        }


        return correct
    }

    /**
     * Same per-id boolean scheme as setQuestionCorrect, but in a separate file. That file is
     * cleared by clearQuestionMatchChoice, not by clearAllQuestion.
     */
    @SuppressLint("ApplySharedPref")
    fun setQuestionMatchChoice(questionID: String?, correctness: Boolean, context: Context) {
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqequestionMCMatch", Context.MODE_PRIVATE)
            val editor = settings?.edit()

            editor?.putBoolean(questionID, correctness)

            editor?.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Returns false for an id that was never written or when reading fails.
     */
    fun getQuestionMatchChoice(questionID: String?, context: Context): Boolean {
        var correct = false

        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqequestionMCMatch", Context.MODE_PRIVATE)
            correct = settings?.getBoolean(questionID, false)!!

        } catch (e: Exception) {
            Timber.e(e.toString())
            e.printStackTrace()
        }


        return correct
    }

    /**
     * Clears only the match-choice file. Question correctness flags remain.
     */
    @SuppressLint("ApplySharedPref")
    fun clearQuestionMatchChoice(context: Context) {
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqequestionMCMatch", Context.MODE_PRIVATE)

            val editor = settings?.edit()
            editor?.clear()
            editor?.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shares the notification file with setNotification but uses a separate key. Replacing or
     * removing the notification list therefore leaves this flag as it was.
     */
    @SuppressLint("ApplySharedPref")
    fun setOpenNotification(open: Boolean, context: Context) {
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqenotification", Context.MODE_PRIVATE)
            val editor = settings?.edit()

            editor?.putBoolean("open_notification", open)

            editor?.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns false when the flag was never set or reading fails.
     */
    fun getOpenNotification(context: Context): Boolean {
        var open = false

        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqenotification", Context.MODE_PRIVATE)
            open = settings?.getBoolean("open_notification", false)!!

        } catch (e: Exception) {
            Timber.e(e.toString())
            e.printStackTrace()
        }
        return open
    }


    /**
     * ExamList, RegExamList, ConfirmExamTraineesList and AssignAdminsList all sit in one exam file
     * under separate keys. Each is replaced or removed on its own.
     */
    @SuppressLint("ApplySharedPref")
    fun setExamList(list: List<Exam>?, context: Context) {
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqeexam", Context.MODE_PRIVATE)

            val editor = settings?.edit()
            val gson = Gson()

            if (list == null) {
                editor?.remove("ExamList")
            } else {
                val json = gson.toJson(list)
                editor?.putString("ExamList", json)
            }
            editor?.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null when ExamList is absent or its JSON fails to parse into Exam items.
     */
    fun getExamList(context: Context): List<Exam>? {
        var list: List<Exam>? = null
        val json: String?
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqeexam", Context.MODE_PRIVATE)
            json = settings?.getString("ExamList", null)
            if (json == null)
                return null

            val gson = Gson()
            list = gson.fromJson(
                json,
                object : TypeToken<List<Exam>>() {}.type
            )
        } catch (e: Exception) {
            Timber.e(e.toString())
            e.printStackTrace()
        }
        return list
    }

    /**
     * A null list removes only RegExamList. The other exam-file keys stay.
     */
    @SuppressLint("ApplySharedPref")
    fun setRegExamList(list: List<ExamRegistration>?, context: Context) {
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqeexam", Context.MODE_PRIVATE)

            val editor = settings?.edit()
            val gson = Gson()

            if (list == null) {
                editor?.remove("RegExamList")
            } else {
                val json = gson.toJson(list)
                editor?.putString("RegExamList", json)
            }
            editor?.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null when no registrations are stored or the JSON cannot be parsed into
     * ExamRegistration items.
     */
    fun getRegExamList(context: Context): List<ExamRegistration>? {
        var list: List<ExamRegistration>? = null
        val json: String?
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqeexam", Context.MODE_PRIVATE)
            json = settings?.getString("RegExamList", null)
            if (json == null)
                return null

            val gson = Gson()
            list = gson.fromJson(
                json,
                object : TypeToken<List<ExamRegistration>>() {}.type
            )
        } catch (e: Exception) {
            Timber.e(e.toString())
            e.printStackTrace()
        }
        return list
    }

    /**
     * Stored under ConfirmExamTraineesList in the exam file. Null removes only this key.
     */
    @SuppressLint("ApplySharedPref")
    fun setConfirmExamTraineesList(list: List<Trainee>?, context: Context) {
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqeexam", Context.MODE_PRIVATE)

            val editor = settings?.edit()
            val gson = Gson()

            if (list == null) {
                editor?.remove("ConfirmExamTraineesList")
            } else {
                val json = gson.toJson(list)
                editor?.putString("ConfirmExamTraineesList", json)
            }
            editor?.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Parses the stored array into Trainee items through the TypeToken. Returns null when absent
     * or unparsable.
     */
    fun getConfirmExamTraineesList(context: Context): List<Trainee>? {
        var list: List<Trainee>? = null
        val json: String?
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqeexam", Context.MODE_PRIVATE)
            json = settings?.getString("ConfirmExamTraineesList", null)
            if (json == null)
                return null

            val gson = Gson()
            list = gson.fromJson(
                json,
                object : TypeToken<List<Trainee>>() {}.type
            )
        } catch (e: Exception) {
            Timber.e(e.toString())
            e.printStackTrace()
        }
        return list
    }

    /**
     * Users are written with the same Gson mapping as setUser, but as a list under
     * AssignAdminsList in the exam file.
     */
    @SuppressLint("ApplySharedPref")
    fun setAssignAdminsList(list: List<User>?, context: Context) {
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqeexam", Context.MODE_PRIVATE)

            val editor = settings?.edit()
            val gson = Gson()

            if (list == null) {
                editor?.remove("AssignAdminsList")
            } else {
                val json = gson.toJson(list)
                editor?.putString("AssignAdminsList", json)
            }
            editor?.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null when AssignAdminsList is absent or its JSON fails to parse into User items.
     */
    fun getAssignAdminsList(context: Context): List<User>? {
        var list: List<User>? = null
        val json: String?
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqeexam", Context.MODE_PRIVATE)
            json = settings?.getString("AssignAdminsList", null)
            if (json == null)
                return null

            val gson = Gson()
            list = gson.fromJson(
                json,
                object : TypeToken<List<User>>() {}.type
            )
        } catch (e: Exception) {
            Timber.e(e.toString())
            e.printStackTrace()
        }
        return list
    }

    /**
     * The vocab list, the bookmarks and the update date share one file under three keys. Each key
     * is replaced or removed independently.
     */
    @SuppressLint("ApplySharedPref")
    fun setVocabsList(vocabList: List<Vocab>?, context: Context) {
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqeVocab", Context.MODE_PRIVATE)

            val editor = settings?.edit()
            val gson = Gson()

            if (vocabList == null) {
                editor?.remove("VocabList")
            } else {
                val json = gson.toJson(vocabList)
                editor?.putString("VocabList", json)
            }
            editor?.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * MutableList and List both map to java.util.List, so this TypeToken reads the stored array
     * the same way as the List forms used elsewhere.
     */
    fun getVocabsList(context: Context): List<Vocab>? {
        var list: List<Vocab>? = null
        val json: String?
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqeVocab", Context.MODE_PRIVATE)
            json = settings?.getString("VocabList", null)
            if (json == null)
                return null

            val gson = Gson()
            list = gson.fromJson(
                json,
                object : TypeToken<MutableList<Vocab>>() {}.type
            )
        } catch (e: Exception) {
            Timber.e(e.toString())
            e.printStackTrace()
        }
        return list
    }

    /**
     * Bookmarks are stored as a JSON array of Int ids; for example, listOf(3, 7) becomes [3,7].
     * Null removes the key.
     */
    @SuppressLint("ApplySharedPref")
    fun setVocabsBookmarks(vocabList: List<Int>?, context: Context) {
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqeVocab", Context.MODE_PRIVATE)

            val editor = settings?.edit()
            val gson = Gson()

            if (vocabList == null) {
                editor?.remove("VocabListBookmark")
            } else {
                val json = gson.toJson(vocabList)
                editor?.putString("VocabListBookmark", json)
            }
            editor?.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Gson reads the array back into a List<Int> through the TypeToken. Returns null when no
     * bookmarks were stored or parsing fails.
     */
    fun getVocabsBookmarks(context: Context): List<Int>? {
        var list: List<Int>? = null
        val json: String?
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqeVocab", Context.MODE_PRIVATE)
            json = settings?.getString("VocabListBookmark", null)
            if (json == null)
                return null

            val gson = Gson()
            list = gson.fromJson(
                json,
                object : TypeToken<List<Int>>() {}.type
            )
        } catch (e: Exception) {
            Timber.e(e.toString())
            e.printStackTrace()
        }
        return list
    }

    /**
     * The date string is stored as given, with no parsing or format check. Null removes it.
     */
    @SuppressLint("ApplySharedPref")
    fun setVocabsUpdateDate(date: String?, context: Context) {
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqeVocab", Context.MODE_PRIVATE)

            val editor = settings?.edit()
            val gson = Gson()

            if (date == null) {
                editor?.remove("VocabListUpdate")
            } else {
                editor?.putString("VocabListUpdate", date)
            }
            editor?.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns exactly the text that was passed to setVocabsUpdateDate, or null.
     */
    fun getVocabsUpdateDate(context: Context): String? {
        var date: String? = null
        try {
            val settings =
                context.getSharedPreferences("com.prudential.iiqeVocab", Context.MODE_PRIVATE)
            date = settings?.getString("VocabListUpdate", null)
        } catch (e: Exception) {
            Timber.e(e.toString())
            e.printStackTrace()
        }
        return date
    }

    /**
     * Logging out only removes the token. The user JSON, the encrypted credentials, the uuid and
     * the cached data stay until their own setters or clearAll change them.
     */
    fun logout(context: Context) {
        setToken(context, null)
    }

    /**
     * Resets the course caches: the listing key (which also holds the subjects), latest,
     * recommended, ranking and highlight entries, plus every stored lesson and course. Each step
     * uses its own editor and catches its own errors, so a failure in one does not stop the rest.
     * User, token, themes, banners, mock exams, exams, vocab, notifications, quiz and question
     * data are not touched.
     */
    fun clearAll(context: Context) {
        setListing(null, context)
        setLatest(null, context)
        setRecommend(null, context)
        setRanking(null, context)
        setHighLight(null, context)
        clearAllLesson(context)
        clearAllCourse(context)
    }


}
