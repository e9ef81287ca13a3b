/*
 * Pairs the passed_papers integer list with exam registration records.
 */
package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName

class ExamPaperList(
    @SerializedName("passed_papers") var passedPapers: List<Int>,
    var records: List<ExamRegistration>
)
