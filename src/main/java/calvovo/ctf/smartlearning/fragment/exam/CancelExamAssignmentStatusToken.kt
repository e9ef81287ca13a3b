/*
 * Gson TypeToken that captures the Status type for JSON parsing.
 */
package calvovo.ctf.smartlearning.fragment.exam

import com.google.gson.reflect.TypeToken
import calvovo.ctf.smartlearning.data.Status

class CancelExamAssignmentStatusToken : TypeToken<Status>()
