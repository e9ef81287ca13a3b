/*
 * Shows one badge as a dialog over a blurred background: its image, its pivot count and its name
 * in the current app language, then plays a jump-out animation on each resume. The badge is saved
 * as a Serializable in onSaveInstanceState and read back in onCreateView after re-creation;
 * mainActivity is set only by the two-argument constructor and is not restored.
 */
package calvovo.ctf.smartlearning.dialog

import android.animation.Animator
import android.animation.AnimatorInflater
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
import calvovo.ctf.smartlearning.data.Badge
import calvovo.ctf.smartlearning.databinding.BadgeDialogLayoutBinding
import calvovo.ctf.smartlearning.util.ImageUtil
import calvovo.ctf.smartlearning.util.LocaleHelper

class BadgeDialog(): SupportBlurDialogFragment() {

    private lateinit var badge: Badge
    var mainActivity : PRUMainActivity? = null
    lateinit var binding: BadgeDialogLayoutBinding

    constructor(badge: Badge, mainActivity: PRUMainActivity) : this() {
        this.badge = badge
        this.mainActivity = mainActivity
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("badge", badge)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The system re-creates this dialog with the no-argument constructor; the badge comes back
        // from the saved state.
        savedInstanceState?.let { badge = it.getSerializable("badge") as Badge }

        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)

        // A transparent window background lets only the layout's own shape show over the blur.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


        binding = BadgeDialogLayoutBinding.inflate(inflater, container, false)

        // ImageUtil turns the badge's image value into the resource id that setImageResource
        // needs.
        binding.badgeBadgeImg.setImageResource(ImageUtil.getBudgetResources(badge.imageNonNull))
        binding.badgeMarkText.text = badge.pivotCountNonNull

        // en_HK must match exactly while the two Chinese codes match ignoring case; any other
        // language leaves the name text as the layout sets it.
        when{
            LocaleHelper.lang == "en_HK" ->{
                binding.badgeNameText.text = badge.nameEn
            }
            LocaleHelper.lang.equals("zh_HK",true)->{
                binding.badgeNameText.text = badge.nameZhHant
            }
            LocaleHelper.lang.equals("zh_CN",true)->{
                binding.badgeNameText.text = badge.nameZhHans

            }


        }

        return binding.root
    }


    override public fun onResume() {
        super.onResume()

        // Loaded fresh on each resume, so coming back to the dialog replays the animation on
        // badgeBox.
        val set: Animator = AnimatorInflater.loadAnimator(context, R.animator.badge_jumpout)
        set.setTarget(binding.badgeBox);
        set.start()

    }
}
