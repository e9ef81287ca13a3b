/*
 * Holds one trainee record, with JSON keys mapped onto properties through Gson's SerializedName,
 * and supports Java serialization. Derived values turn nulls into defaults, fall back from the
 * trainee's contact details to those of the nested user, and classify the identity document type.
 */
package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import timber.log.Timber

/**
 * Every property is nullable and defaults to null, so a partly filled record is valid.
 */
data class Trainee(
    var id: Long? = null,
    var gender: String? = null,
    var age: String? = null,
    var education: String? = null,
    var occupation: String? = null,

    @SerializedName("created_at")
    var createdAt: String? = null,
    @SerializedName("updated_at")
    var updatedAt: String? = null,
    @SerializedName("referral_id")
    var referralId: String? = null,
    var name: String? = null,
    var email: String? = null,
    var phone: String? = null,

    @SerializedName("user_id")
    var userId: String? = null,
    @SerializedName("manager_id")
    var managerId: String? = null,
    var expiry: String? = null,
    var locked: Boolean? = null,
    var confirmed: Boolean? = null,
    var registered: Boolean? = null,

    @SerializedName("exam_registrations_count_from_manager_pending")
    var examRegistrationsCountFromManagerPending: Int? = null,
    @SerializedName("pending_cancel_count")
    var pendingCancelCount: Int? = null,

    @SerializedName("first_name")
    var firstName: String? = null,
    @SerializedName("last_name")
    var lastName: String? = null,
    @SerializedName("name_zh")
    var nameZH: String? = null,
    var birthday: String? = null,
    @SerializedName("document_type")
    var documentType: String? = null,
    var nid: String? = null,
    var address: String? = null,

    var user: User? = null,

    var statusString: String? = null

    ) : Serializable {

    // A missing document type counts as HKID
    fun checkIsHKID(): Boolean {
        return try {
            val type = documentType ?: return true
            // The match is case-sensitive: "HKID" gives true, but "hkid" or "Passport" give false.
            val isHKID = type.contains("HK", ignoreCase = false)
            Timber.d("checkIsHKID ${documentType}:${isHKID}")
            isHKID
        }catch (ex: Exception){
            ex.printStackTrace()
            // A failure is treated like a missing type, so the result is true.
            return true
        }
    }

    /**
     * Concatenation yields "null" when id is null, and "42" for id 42.
     */
    val idString get() = "" + id

    /**
     * Uses the trainee's own value first, then the linked user's, then an empty string. Phone
     * below follows the same order.
     */
    val emailNonNull get() = email ?: user?.email ?: ""
    val phoneNonNull get() = phone ?: user?.phone ?: ""
    val lockedNonNull get() = locked ?: false

    /**
     * Missing counts read as 0.
     */
    val examRegistrationsCountFromManagerPendingNonNull get() = examRegistrationsCountFromManagerPending ?: 0
    fun getPendingCancelCountNonNull() = pendingCancelCount ?: 0
}
