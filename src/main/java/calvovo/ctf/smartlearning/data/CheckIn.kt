/*
 * Carries a check-in result; every field is nullable, so callers must handle absent values.
 */
package calvovo.ctf.smartlearning.data

data class CheckIn(var badge: Badge?, var checkInDays: Int?, var consecutiveDays: Int?,
    var maxConsecutiveDays: Int?, var newRecord: Boolean?)
