/*
 * Tells the user the date their account will be removed and, when built as a check dialog, calls
 * the activity's checkDialog after it closes. The date and the check flag survive re-creation
 * through onSaveInstanceState and onCreate, while the activity reference is taken again from the
 * current activity, which must be a MainBase. Both close paths, the back button through dismiss
 * and a cancel through onCancel, run the same follow-up.
 */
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
    private var deletionDate: String = "",
    private var mainBase: MainBase? = null,
    private var isCheckDialog: Boolean = false
) : DialogFragment() {

    private lateinit var binding: AccountDeletionNoticeDialogLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MyDialog)
        // The system re-creates this dialog with the no-argument constructor; the date and the
        // follow-up check come back from the saved state, the activity is the new one.
        savedInstanceState?.let {
            // The default argument keeps the constructor value if the key is missing from the
            // saved state.
            deletionDate = it.getString("deletionDate", deletionDate)
            isCheckDialog = it.getBoolean("isCheckDialog")
        }
        // Read on every creation, so after re-creation it points at the new activity; the cast
        // throws ClassCastException if the host is not a MainBase.
        mainBase = requireActivity() as MainBase
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("deletionDate", deletionDate)
        outState.putBoolean("isCheckDialog", isCheckDialog)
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
        // super.dismiss runs first, so checkDialog is called with this dialog already on its way
        // out.
        if (isCheckDialog) mainBase?.checkDialog()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (isCheckDialog) mainBase?.checkDialog()
    }
}
