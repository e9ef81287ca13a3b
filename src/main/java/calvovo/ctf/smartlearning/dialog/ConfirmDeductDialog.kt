/*
 * Asks the user to confirm a money deduction and, on confirm, calls back into the fragment that
 * created it. The amount and the selfAssign flag survive re-creation through the saved state,
 * which onCreate restores before onCreateView shows the amount. selfAssign picks the callback:
 * ExamRegFrag.onConfirm when true, ConfirmReferAssignFrag.confirmDeduct when false.
 */
package calvovo.ctf.smartlearning.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.databinding.ConfirmDeductDialogLayoutBinding
import calvovo.ctf.smartlearning.fragment.exam.ExamRegFrag
import calvovo.ctf.smartlearning.fragment.management.ConfirmReferAssignFrag

import timber.log.Timber

/**
 * Each constructor with arguments sets exactly one target fragment. The other reference stays null.
 * The no-argument constructor is used by the system to re-create the dialog; it sets neither.
 */
class ConfirmDeductDialog : DialogFragment {
    /**
     * Shown as the amount; stays 0.0 when the no-argument constructor is used and no state was
     * saved.
     */
    private var money: Double = 0.0
    private var selfAssign: Boolean = false
    private var examRegFrag: ExamRegFrag? = null
    private var confirmFrag : ConfirmReferAssignFrag? = null
    lateinit var binding: ConfirmDeductDialogLayoutBinding

    constructor()

    constructor(money: Double, selfAssign: Boolean, frag: ConfirmReferAssignFrag) {
        this.money = money
        this.selfAssign = selfAssign
        confirmFrag = frag
    }

    constructor(money: Double, selfAssign: Boolean, frag: ExamRegFrag) {
        this.money = money
        this.selfAssign = selfAssign
        examRegFrag = frag
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here in onCreate, before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog)
        savedInstanceState?.let {
            money = it.getDouble("money")
            selfAssign = it.getBoolean("selfAssign")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putDouble("money", money)
        outState.putBoolean("selfAssign", selfAssign)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding = ConfirmDeductDialogLayoutBinding.inflate(inflater, container, false).apply {
            deductConfirmBtn.setOnClickListener { confirm() }
            deductCancelBtn.setOnClickListener { dismiss() }

            // The first $ is literal and the second starts a template, so 12.5 shows as $12.5 and
            // 30.0 as $30.0.
            deductMoneyText.text = "$$money"
        }


        return binding.root
    }

    fun confirm() {
        Timber.d("confirm")
        // If the reference for the chosen branch is null, no callback is made, but the dialog is
        // still dismissed.
        if (selfAssign) {
            examRegFrag?.onConfirm()
        } else {
            confirmFrag?.confirmDeduct()
        }
        dismiss()
    }
}
