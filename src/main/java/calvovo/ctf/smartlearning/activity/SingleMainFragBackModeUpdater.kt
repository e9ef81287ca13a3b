/*
 * Logs the toolbar and main vocab button values, then writes them into two shared IntRef holders
 * so the code holding those refs can read them back.
 */
package calvovo.ctf.smartlearning.activity

import kotlin.jvm.internal.Ref

import timber.log.Timber

internal class SingleMainFragBackModeUpdater(
private val toolbarStatus: Ref.IntRef,
private val mainVocabBtnStatus: Ref.IntRef
) : (Int, Int) -> Unit {

    override fun invoke(toolbar: Int, mainVocabBtn: Int) {
        Timber.d("toolbar:$toolbar mainVocabBtn:$mainVocabBtn")
        this.toolbarStatus.element = toolbar
        this.mainVocabBtnStatus.element = mainVocabBtn
    }
}
