/*
 * Holds one page of replies with optional from and to bounds.
 */
package calvovo.ctf.smartlearning.data

data class RepliesPaging(
        var data: List<Reply>,
        var from: Int?,
        var to: Int?
)
