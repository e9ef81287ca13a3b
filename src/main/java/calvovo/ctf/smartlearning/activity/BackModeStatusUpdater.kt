/*
 * Writes a toolbar status and a main vocab button status into two shared IntRef holders, so the
 * code holding those refs reads both values after the call.
 */
package calvovo.ctf.smartlearning.activity

import kotlin.jvm.internal.Ref

internal class BackModeStatusUpdater(private val toolbarStatus: Ref.IntRef, private val mainVocabBtnStatus: Ref.IntRef) :
    (Int, Int) -> Unit {
    override fun invoke(toolbar: Int, mainVocabBtn: Int) {
        this.toolbarStatus.element = toolbar
        this.mainVocabBtnStatus.element = mainVocabBtn
    }
}
