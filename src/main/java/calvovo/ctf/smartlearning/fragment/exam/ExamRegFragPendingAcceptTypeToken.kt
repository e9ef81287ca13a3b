/*
 * Gson type token for Status, used for pending-accept responses.
 */
package calvovo.ctf.smartlearning.fragment.exam

import com.google.gson.reflect.TypeToken

import calvovo.ctf.smartlearning.data.Status

class ExamRegFragPendingAcceptTypeToken : TypeToken<Status>()
