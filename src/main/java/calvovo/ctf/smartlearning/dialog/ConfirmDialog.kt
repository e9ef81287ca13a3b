/*
 * Shows a title and a message with confirm and cancel buttons and reports the choice as a result
 * code. Confirm sends code and cancel sends code minus one, both with RESULT_OK and the hosting
 * activity's intent. The result goes to the target fragment if one is set, otherwise to this
 * dialog's own onActivityResult, and the dialog then dismisses itself.
 */
package calvovo.ctf.smartlearning.dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment

import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.databinding.ConfirmDialogLayoutBinding

class ConfirmDialog(
    var title: String?,
    var content: String?,
    var code: Int = 0
) : SupportBlurDialogFragment() {
    lateinit var binding: ConfirmDialogLayoutBinding
    lateinit var mainActivity: PRUMainActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast requires the host to be a PRUMainActivity; any other activity throws
        // ClassCastException here.
        mainActivity = requireActivity() as PRUMainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = ConfirmDialogLayoutBinding.inflate(inflater, container, false).apply {
            confirmDialogCancelBtn.setOnClickListener { cancelBtn() }
            confirmDialogConfirmBtn.setOnClickListener { confirmBtn() }
            confirmDialogCancelBtn.setOnClickListener { cancelBtn() }

            confirmDialogTitleText.text = title
            confirmDialogContentText.text = content
        }

        return binding.root
    }

    private fun cancelBtn() {
        // Only the result code tells the choice apart: with code 5, cancel reports 4 and confirm
        // reports 5, and the default 0 makes cancel report -1.
        if (targetFragment != null) targetFragment!!.onActivityResult(code - 1,
            Activity.RESULT_OK,mainActivity.intent)
        else onActivityResult(code - 1, Activity.RESULT_OK,mainActivity.intent)
        dismiss()
    }

    private fun confirmBtn() {
        if (targetFragment != null) targetFragment!!.onActivityResult(code,
            Activity.RESULT_OK,mainActivity.intent)
        else onActivityResult(code, Activity.RESULT_OK,mainActivity.intent)
        dismiss()
    }

    companion object {
        const val CONFIRM_CODE = 201
        const val CANCEL_CODE = 202
    }
}
