package calvovo.ctf.smartlearning.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.base.MainBase
import calvovo.ctf.smartlearning.databinding.AccountDeletionNoticeDialogLayoutBinding

class AccountRemovalNoticeDialog(
    private val deletionDate: String,
    private val mainBase: MainBase,
    private val isCheckDialog: Boolean = false
) : DialogFragment() {

    private lateinit var binding: AccountDeletionNoticeDialogLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MyDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AccountDeletionNoticeDialogLayoutBinding.inflate(inflater, container, false)

        binding.noticeInfo.text = getString(R.string.YourAccountWillBeRemovedAt, deletionDate)
        binding.back.setOnClickListener { dismiss() }

        return binding.root
    }

    /**
     * Back is handled in onCancel, so every close path reaches checkDialog.
     */
    override fun dismiss() {
        super.dismiss()
        // The follow-up check runs only when isCheckDialog is set, and only after the dialog has
        // closed.
        if (isCheckDialog) mainBase.checkDialog()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (isCheckDialog) mainBase.checkDialog()
    }
}
