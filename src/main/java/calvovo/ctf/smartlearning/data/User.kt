/*
 * Holds a user profile that Gson fills from snake_case JSON keys, and derives flags from it:
 * null-safe defaults, HK document and Macau checks, manager and gender tests, and pending
 * deletion. Java serialization goes through writeReplace and SerializedUser, so the unitModel
 * JsonObject travels as JSON text, and readResolve parses it back into the restored User. The
 * fields are mutable vars, so each derived getter reads the current values every time it is
 * called.
 */
package calvovo.ctf.smartlearning.data

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import timber.log.Timber

data class User(
    var id: String? = null,

    @SerializedName("external_id")
    var externalId: String? = null,

    @SerializedName("supervisor_id")
    var supervisorId: String? = null,

    var name: String? = null,

    @SerializedName("name_zh")
    var nameZH: String? = null,

    @SerializedName("full_name")
    var fullName: String? = null,

    var phone: String? = null,

    @SerializedName("department_id")
    var departmentId: String? = null,

    var title: String = "",

    @SerializedName("icon_url")
    var iconUrl: String? = null,

    @SerializedName("cover_url")
    var coverUrl: String? = null,

    var badges: List<Badge>? = null,

    @SerializedName("unread_notifications_count")
    var unreadNotificationsCount: Int = 0,

    @SerializedName("Recommended")
    var isRecommended: Boolean? = null,

    @SerializedName("unit_model")
    var unitModel: JsonObject? = null,

    var trainee: Trainee? = null,

    var manager: Manager? = null,


    @SerializedName("first_name")
    var firstName: String? = null,

    @SerializedName("last_name")
    var lastName: String? = null,

    var gender: String? = null,

    var birthday: String? = null,

    @SerializedName("document_type")
    var documentType: String? = null,

    var nid: String? = null,

    var address: String? = null,

    @SerializedName("address_cd1")
    var address1: String? = null,

    @SerializedName("address_cd2")
    var address2: String? = null,

    @SerializedName("address_cd3")
    var address3: String? = null,

    @SerializedName("address_cd4")
    var address4: String? = null,

    @SerializedName("address_cd5")
    var address5: String? = null,

    var email: String? = null,

    @SerializedName("extend_count")
    var extendCount: Int? = null,

    @SerializedName("information_complete")
    var informationComplete: Boolean? = null,

    @SerializedName("delete_date")
    var deleteDate: String? = null,

    @SerializedName("password_changed_at")
    var passwordChangedAt: String? = null,

    @SerializedName("pending_to_delete")
    var pendingToDelete: Boolean? = null,

    ) : Serializable {

    // unitModel, a Gson JsonObject, isn't Serializable: it is written as its JSON text beside a
    // copy without it, and put back when read.
    private fun writeReplace(): Any = unitModel?.let { SerializedUser(copy(unitModel = null), it.toString()) } ?: this

    // Built only when unitModel is non-null. The User it holds has unitModel cleared, and
    // readResolve parses the text and sets it back on that User before returning it, so a reader
    // receives a User, never this wrapper.
    private class SerializedUser(val user: User, val unitModel: String) : Serializable {
        private fun readResolve(): Any = user.also { it.unitModel = JsonParser.parseString(unitModel).asJsonObject }
    }

    // A missing icon URL becomes an empty string.
    val iconUrlNonNull: String
        get() = iconUrl ?: ""

    private val pendingToDeleteNonNull: Boolean
        get() = if (pendingToDelete != null) pendingToDelete!! else false

    // True only when pendingToDelete is true and deleteDate is also set. The JvmName gives Java
    // callers getIsPendingDelete.
    @get:JvmName("getIsPendingDelete")
    val isPendingDelete: Boolean
        get() = pendingToDeleteNonNull && deleteDate != null


    fun checkIsHKID(): Boolean {
        return try {
            // A missing document type counts as HK. Otherwise the match is case-sensitive: "HKID"
            // gives true, "PASSPORT" gives false, and "hkid" gives false.
            if (documentType != null) {
                val result = documentType!!.contains("HK")
                Timber.d("checkIsHKID ${documentType}:${result}")
                result
            } else {
                true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // 報錯的話, 預設回傳 true (HK)
            true
        }
    }

    @get:JvmName("getIsMacau")
    val isMacau: Boolean
        get() {

            // Needs unitModel to be set. The result is true only when external_id is present, is
            // not JSON null, and equals "ma" exactly, so "MA" gives false.
            return if (unitModel!!.get("external_id") != null && unitModel!!.get("external_id")
                    .isJsonNull.not()
            ) {
                "ma" == unitModel!!.get("external_id").asString
            } else {
                false
            }
        }

    // A missing value counts as incomplete.
    val informationCompleteNonNull: Boolean
        get() = if (informationComplete != null) informationComplete!! else false


    fun checkIsManager(): Boolean {
        Timber.d("checkIsManager title:${title} manager:${manager}")
        // The lowercasing makes this match case-insensitive, so "Store Manager" matches. A
        // non-null manager object is enough on its own, even when the title is empty.
        val titleCheck = title.lowercase().contains("manager")
        val managerCheck = manager != null
        Timber.d("checkIsManager titleCheck:${titleCheck} managerCheck:${managerCheck}")
        return if (titleCheck || managerCheck) {
            true
        } else {
            false
        }
    }

    // false when the gender contains "F", true otherwise (also when missing or on error)
    val genderNonNull: Boolean
        get() {
            return try {
                Timber.d("getGenderNonNull:$gender")
                // Uppercasing makes the check case-insensitive: "female" becomes "FEMALE", which
                // contains F, so the result is false; "male" gives true.
                if (gender != null) {
                    (gender ?: "").uppercase().contains("F").not()
                }
                else true
            } catch (e:Exception) {
                e.toString()
                true
            }
        }
}
