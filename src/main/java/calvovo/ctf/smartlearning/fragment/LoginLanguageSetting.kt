/*
 * A settings screen opened from the login activity lets the user choose one of three language
 * codes, switch music-stream sound on or off, share the app and open the terms of use. onCreate
 * captures the host activity and two main-thread handlers. onCreateView inflates the layout, wires
 * the buttons and hides controls this screen does not use, then setupBinding fills in the version
 * line and highlights the current language. Picking a language opens a confirm dialog; confirming
 * stores the code through LocaleHelper and restarts the activity. The fragment is retained, so
 * onAttach keeps the activity reference current.
 */
package calvovo.ctf.smartlearning.fragment

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRULogin
import calvovo.ctf.smartlearning.databinding.LangSettingDialogLayoutBinding
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog
import calvovo.ctf.smartlearning.dialog.TermWebDialog
import calvovo.ctf.smartlearning.util.LocaleHelper
import calvovo.ctf.smartlearning.util.TermOfUseUtil
import calvovo.ctf.smartlearning.util.Utilities

import java.util.Locale

import timber.log.Timber

class LoginLanguageSetting : Fragment() {
    private lateinit var loginActivity: PRULogin
    lateinit var locale: Locale
    lateinit var binding: LangSettingDialogLayoutBinding
    /**
     * Set by updateLocale just before the confirm dialog opens, so it holds the last code the user
     * tapped, even if the dialog was dismissed.
     */
    private var newLang: String? = null
    /**
     * Stays 0 until onCreateView resolves it, and setSelectLanguageBtn reads it, so the colour
     * must be set before setupBinding runs.
     */
    private var whiteColor = 0
    lateinit var uiHandler: Handler
    lateinit var handler: Handler


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The retained instance survives configuration changes, which is why onAttach reassigns
        // loginActivity for each new activity.
        retainInstance = true
        // The cast throws ClassCastException if any activity other than PRULogin hosts this
        // fragment.
        loginActivity = activity as PRULogin
        locale = Locale.getDefault()
        handler = Handler(Looper.getMainLooper())
        uiHandler = Handler(Looper.getMainLooper())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A retained instance is attached to each new activity, so the reference follows it.
        if (context is PRULogin) loginActivity = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        LocaleHelper.onCreate(requireContext())
        binding = LangSettingDialogLayoutBinding.inflate(inflater, container, false)

        binding.run {
            relativeLayout.visibility = LinearLayout.VISIBLE
            settingEngBtn.setOnClickListener { updateLocale("en") }
            settingZhBtn.setOnClickListener { updateLocale("zh") }
            settingCnBtn.setOnClickListener { updateLocale("cn") }
            settingBackBtn.setOnClickListener { dismiss() }
            resetPWBtn.visibility = View.GONE
            cacheManagerBtn.visibility = View.GONE

            shareBtn.setOnClickListener { share() }
            termOfUseBtn.setOnClickListener { showTermOfUse() }
            loginBtn.visibility = View.GONE


            // Resolved before setupBinding on the next lines, because that call highlights the
            // selected language with this colour.
            whiteColor = loginActivity.getColorByID(R.color.white)
        }



        setupBinding()
        return binding.root
    }

    private fun setupBinding() {
        try {
            // The version line reads as "<versionName> (<Server label>: <server text>)". A failed
            // package lookup only prints the stack trace and leaves the text as it is.
            binding.settingVersionText.text = StringBuilder().append(loginActivity.packageManager.getPackageInfo(loginActivity.packageName, 0).versionName).append(" (").append(getString(R.string.Server)).append(": ").append(Utilities.getServerText(requireContext())).append(")")
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // The checks are substring matches tried in order en, zh, cn. For example "zh_HK" takes
        // the zh branch, and a value containing none of the three falls back to highlighting
        // English.
        val currLang = LocaleHelper.getLanguage(requireContext())
        if (currLang.contains("en")) {
            setSelectLanguageBtn(binding.settingEngBtn)
        } else if (currLang.contains("zh")) {
            setSelectLanguageBtn(binding.settingZhBtn)
        } else if (currLang.contains("cn")) {
            setSelectLanguageBtn(binding.settingCnBtn)
        } else {
            Timber.d("currLang contains else")
            setSelectLanguageBtn(binding.settingEngBtn)
        }

        val audioManager = loginActivity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The toggle starts checked whenever the music stream volume is above zero.
        binding.soundToggle.isChecked = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != 0
        binding.soundToggle.setOnCheckedChangeListener { _, isChecked ->
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, if (isChecked) 100 else 0, AudioManager.FLAG_SHOW_UI or AudioManager.FLAG_PLAY_SOUND)
        }
        binding.bioToggle.visibility = View.GONE
        binding.accountRemovalBtn.visibility = View.GONE
        binding.accountRemovalInfo.visibility = View.GONE
    }

    /**
     * Only the matching button is restyled; the other two keep the look they have in the layout.
     */
    private fun setSelectLanguageBtn(target: TextView) {
        target.setTextColor(whiteColor)
        target.setBackgroundResource(R.drawable.primary_rounded_btn)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A null token clears every pending callback and message on both handlers, so nothing
        // posted earlier runs against a destroyed view.
        handler.removeCallbacksAndMessages(null)
        uiHandler.removeCallbacksAndMessages(null)
    }

    fun dismiss() {
        // Closes the screen by popping the parent manager's back stack instead of removing the
        // fragment directly.
        parentFragmentManager.popBackStack()
    }





    /**
     * The new language applies only when the user confirms. The dialog cannot be cancelled, so the
     * user must pick Confirm or Dismiss.
     */
    private fun updateLocale(lang: String) {
        newLang = lang
        RoundedMaterialDialog.Builder(loginActivity)
                .title(R.string.ChangeLanguage)
                .content(R.string.ThisWillRestartTheApplication)
                .positiveText(R.string.Confirm)
                .negativeText(R.string.Dismiss)
                .onPositive {
                    // Apply the new language and restart the login screen
                    LocaleHelper.setLocale(requireContext(), lang)
                    val intent = Intent()
                    // The intent targets the login activity's own class. The current instance
                    // finishes before the fresh one starts, so the screen is rebuilt with the new
                    // locale, and NO_ANIMATION hides the switch.
                    intent.setClass(loginActivity, loginActivity.javaClass)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    loginActivity.finish()
                    loginActivity.startActivity(intent)
                }
                .cancelable(false)
                .show("showUpdateLocaleDialog")

    }

    private fun share() {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
            // The body is the recommendation string, a newline, the share link and a blank line,
            // sent as plain text with the app name as subject.
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.LetMeRecommendYouThisApplication) + '\n'.toString() + "https://www.learning.example/app/sharelink.html" + "\n\n")
            startActivity(Intent.createChooser(intent, getString(R.string.ShareTo)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showTermOfUse() {
        try {
            val title = getString(R.string.iiqe_yikaotong_term_of_use)
            val url = TermOfUseUtil.getURL(loginActivity)
            // The dialog gets the localized title and the URL from TermOfUseUtil; any exception
            // while building or showing it is only printed.
            TermWebDialog(title, url, loginActivity)
                    .show(parentFragmentManager, "Term of Use")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
