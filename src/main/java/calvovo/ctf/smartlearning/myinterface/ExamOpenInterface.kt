/*
 * Contract a trainee list's host fulfils: the mutable trainee list, the hosting fragment, and a
 * handler that opens confirmation info for one trainee.
 */
package calvovo.ctf.smartlearning.myinterface

import calvovo.ctf.smartlearning.data.Trainee
import calvovo.ctf.smartlearning.fragment.RootFrag

interface ExamOpenInterface {

    fun openConfirmInfo(trainee: Trainee)

    var trainees :MutableList<Trainee>

    val frag :RootFrag

}
