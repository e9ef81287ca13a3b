/*
 * Gson type token for a generic JsonObject, used for submit-registration responses.
 */
package calvovo.ctf.smartlearning.fragment.exam

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class ExamRegFragSubmitRegTypeToken : TypeToken<JsonObject>()
