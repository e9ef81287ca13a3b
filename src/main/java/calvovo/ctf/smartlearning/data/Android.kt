package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Android entry of versions.json (see Version and CtfSmartLearning).
 */
data class Android(
    @SerializedName("min_version")
    var minVersion: String?
) : Serializable
