/*
 * Shows one trainee's profile in a blurred dialog with no title and, depending on type, offers
 * accept, enable or disable, or extend actions. onCreateView fills the texts, attaches click
 * listeners and picks which buttons are visible. Each action listener passes the trainee to the
 * TraineesListInterface callback and then dismisses. The extend flag is computed during setup and
 * decides whether the extend callback fires at all.
 */
package calvovo.ctf.smartlearning.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.application.ITrainApplication
import calvovo.ctf.smartlearning.data.Trainee
import calvovo.ctf.smartlearning.databinding.TraineeInfoBoxLayoutBinding
import calvovo.ctf.smartlearning.myinterface.TraineesListInterface
import calvovo.ctf.smartlearning.util.Utilities

import java.util.Calendar

@Suppress("DEPRECATION")
class TraineeInfoDialog(
        var trainee: Trainee,
        val type: Int,
        val frag: TraineesListInterface
) : SupportBlurDialogFragment() {

    private lateinit var binding: TraineeInfoBoxLayoutBinding
    /**
     * Set only in the type 2 branch; for any other type it stays false, so the extend button
     * merely dismisses.
     */
    private var extend = false

    /**
     * Evaluated once, when the dialog object is constructed, from the frag passed in.
     */
    val mainActivity: PRUMainActivity = frag.frag.mainActivity


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Android requires window features to be requested before content is added, so this runs
        // before the binding is inflated and returned.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background lets only the layout's own shapes show over the blur.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding = TraineeInfoBoxLayoutBinding.inflate(inflater, container, false)

        // Any null hit by a !! below (user, expiry, locked, extendCount) aborts the rest of this
        // setup. Later texts and visibility changes are then skipped, and the layout's defaults
        // remain; click listeners are attached before the first !!.
        try {
            binding.traineeInfoName.setText(Utilities.getTraineeName(trainee))
            binding.traineeInfoGender.setText(getString(R.string.Gender_, trainee.gender))
            binding.traineeInfoAge.setText(getString(R.string.age_, trainee.age))
            binding.traineeInfoEdu.setText(getString(R.string.education_, trainee.education))
            binding.traineeInfoAcc.setText(getString(R.string.occupation, trainee.occupation))
            binding.traineeInfoCancel.setOnClickListener { dismiss() }
            binding.traineeInfoBack.setOnClickListener { dismiss() }
            binding.traineeInfoConfirm.setOnClickListener { acceptTrainee() }
            binding.traineeInfoDisable.setOnClickListener { disableTrainee() }
            binding.traineeInfoExtend.setOnClickListener { extendTrainee() }
            binding.traineeInfoEmail.setText(getString(R.string.Email_, trainee.user!!.email))
            binding.traineeInfoPhone.setText(getString(R.string.Phone_, trainee.user!!.phone))

            // Type 0 shows confirm and cancel, type 1 hides all four action buttons, and type 2
            // shows extend and disable. Any other value keeps the layout's default visibility.
            when (type) {
                0 -> {
                    binding.traineeInfoConfirm.visibility = View.VISIBLE
                    binding.traineeInfoCancel.visibility = View.VISIBLE
                    binding.traineeInfoExtend.visibility = View.GONE
                    binding.traineeInfoDisable.visibility = View.GONE
                }
                1 -> {
                    binding.traineeInfoConfirm.visibility = View.GONE
                    binding.traineeInfoCancel.visibility = View.GONE
                    binding.traineeInfoExtend.visibility = View.GONE
                    binding.traineeInfoDisable.visibility = View.GONE
                }
                2 -> {
                    binding.traineeInfoConfirm.visibility = View.GONE
                    binding.traineeInfoCancel.visibility = View.GONE
                    binding.traineeInfoExtend.visibility = View.VISIBLE
                    binding.traineeInfoDisable.visibility = View.VISIBLE
                    try {
                        // Only the label changes; disableTrainee sends the same callback whether
                        // the trainee is locked or not.
                        if (trainee.locked!!)
                            binding.traineeInfoDisableText.setText(R.string.Enable)
                        else
                            binding.traineeInfoDisableText.setText(R.string.Disable)
                        val expiryDate = ITrainApplication.getInstance().getDateByJsonString(trainee.expiry!!)
                        val cal = Calendar.getInstance()
                        val now = Calendar.getInstance()
                        cal.time = expiryDate

                        // Extension is offered once, and only within 30 days of expiry
                        val diff = cal.timeInMillis - now.timeInMillis
                        // The 30-day limit is 2,592,000,000 ms. With expiry 10 days ahead, diff is
                        // about 864,000,000, so extend is offered if extendCount is 0. An expiry
                        // already past gives a negative diff and is offered too. An extendCount of
                        // 1 or more always hides it.
                        if (trainee.user!!.extendCount!! >= 1 || diff >= (1000L * 60 * 60 * 24 * 30))
                        {
                            extend = false
                            binding.traineeInfoExtend.visibility = View.GONE
                        }
                        else
                        {
                            extend = true
                            binding.traineeInfoExtend.visibility = View.VISIBLE
                        }
                    } catch (e: Exception) {
                        // Any failure here, such as a null field or an unparsable expiry, hides
                        // extend and leaves the flag false. If locked was null, the disable label
                        // is also left unset.
                        binding.traineeInfoExtend.visibility = View.GONE
                        e.printStackTrace()
                    }

                }
            }
        } catch (e: NullPointerException) {
            // Only NullPointerException is caught here; other exceptions from the text setup
            // propagate out of onCreateView.
            e.printStackTrace()
        }


        return binding.root
    }

    private fun acceptTrainee() {
        frag.acceptTrainee(trainee)
        dismiss()
    }

    private fun disableTrainee() {
        frag.disableTrainee(trainee)
        dismiss()
    }

    private fun extendTrainee() {
        // When setup found no extension allowed, the button only closes the dialog.
        if(extend)
            frag.extendTrainee(trainee)
        dismiss()
    }
}
