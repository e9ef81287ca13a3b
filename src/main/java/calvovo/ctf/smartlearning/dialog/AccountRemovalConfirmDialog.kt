/*
 * Asks the user to confirm removing their account, showing the passed deletion count inside the
 * confirmation text. Confirm hands control back to the language settings page through its
 * accountRemovalConfirmButtonOnClick and then closes the dialog; cancel only closes it. The page
 * and the count arrive only through the constructor, so nothing is saved for re-creation.
 */
package calvovo.ctf.smartlearning.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.databinding.AccountDeletionConfirmDialogLayoutBinding
import calvovo.ctf.smartlearning.fragment.LanguageSetting

class AccountRemovalConfirmDialog(private val frag: LanguageSetting? = null, private val deletionCount: String = ""): DialogFragment() {

    private lateinit var binding: AccountDeletionConfirmDialogLayoutBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MyDialog)
        // The system re-creates a shown dialog with the no-argument constructor, without the
        // settings page to call back, so such a dialog closes.
        if (frag == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = AccountDeletionConfirmDialogLayoutBinding.inflate(inflater, container, false)

        // The count is placed into the ConfirmAccountRemovalInfo format string as its argument.
        binding.confirmAccountDeletionInfo.text = getString(R.string.ConfirmAccountRemovalInfo, deletionCount)

        binding.confirmButton.setOnClickListener { confirmButtonOnClick() }
        binding.cancelButton.setOnClickListener { cancelButtonOnClick() }

        return binding.root
    }

    private fun confirmButtonOnClick() {
        // The page is called before dismiss, so it runs while this dialog is still showing; with
        // no page, confirm acts like cancel.
        frag?.accountRemovalConfirmButtonOnClick()
        dismiss()
    }

    private fun cancelButtonOnClick() {
        dismiss()
    }


}
