/*
 * Pairs an Android value with an optional url; Java serialization of instances also needs Android
 * to be serializable.
 */
package calvovo.ctf.smartlearning.data

import java.io.Serializable

data class CtfSmartLearning(var android: Android,
                            var url: String?): Serializable
