/*
 * A settings screen fragment that lets the user pick the interface language and the content
 * language, toggle sound and biometric login, view the app version, and reach password reset,
 * cache management, sharing, terms of use, logout and account removal. onCreateView wires every
 * button, then setupBinding paints the current state from preferences and system services. The
 * stored user is read first, and getCurrentUser then refreshes it either from the network or from
 * the cache before handing off to setupAccountRemoval. currentUser, offlineMode and whiteColor are
 * shared between these steps. Biometric changes made elsewhere arrive through EventBus, and the
 * fragment is only registered while it is started.
 */
package calvovo.ctf.smartlearning.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.Setter

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.application.ITrainApplication
import calvovo.ctf.smartlearning.data.User
import calvovo.ctf.smartlearning.databinding.LangSettingDialogLayoutBinding
import calvovo.ctf.smartlearning.dialog.AccountRemovalConfirmDialog
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog
import calvovo.ctf.smartlearning.dialog.TermWebDialog
import calvovo.ctf.smartlearning.events.UpdateBioEvent
import calvovo.ctf.smartlearning.networking.APIService
import calvovo.ctf.smartlearning.networking.NetworkUtil
import calvovo.ctf.smartlearning.util.LocaleHelper
import calvovo.ctf.smartlearning.util.Resource
import calvovo.ctf.smartlearning.util.SharedPreference
import calvovo.ctf.smartlearning.util.TermOfUseUtil
import calvovo.ctf.smartlearning.util.Utilities

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

class LanguageSetting : RootFrag(), SwipeRefreshLayout.OnRefreshListener{
    /**
     * Holds the last language code passed to updateLocale, such as "en", "zh" or "cn"; it is
     * written here but not read in this class.
     */
    private var newLang: String? = null
    /**
     * Starts from the stored user and is replaced whenever getCurrentUser finishes;
     * setupAccountRemoval decides what to show from it.
     */
    private var currentUser: User? = null
    /**
     * Becomes true the first time getCurrentUser finds no connection; nothing in this class sets
     * it back, so the offline toast and dimming happen only once.
     */
    private var offlineMode = false
    /**
     * Caches the three content-language buttons so updateContentLanguageUI can reset them by index
     * 0..2.
     */
    private val contentLanguageBtnList = mutableListOf<TextView>()
    lateinit var binding: LangSettingDialogLayoutBinding
    /**
     * Resolved in onCreateView; until then it is 0, which is a fully transparent colour.
     */
    private var whiteColor = 0

    // Shows the themed selected image on the button whose index matches the value
    private val selectButton = Setter<ImageButton, Int> { view, value, index ->
        if (value == null || value != index) {
            view.setImageResource(R.drawable.btn_lang2)
        }
        else {
            // The attribute is resolved with resolveRefs true, so resourceId names the drawable
            // chosen by the current theme rather than the attribute itself.
            val typedValue = TypedValue()
            requireContext().theme.resolveAttribute(R.attr.btn_lang1, typedValue, true)
            view.setImageResource(typedValue.resourceId)
        }
    }

    /**
     * Ignores both value and index and always paints the view with whiteColor.
     */
    private val selectText = Setter<TextView, Int> { view, _, _ ->
        view.setTextColor(whiteColor)
    }

    @SuppressLint("SetTextI18n", "UseSwitchCompatOrMaterialCode")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        LocaleHelper.onCreate(requireContext())
        binding = LangSettingDialogLayoutBinding.inflate(inflater, container, false)
        binding.settingMainBox.setOnRefreshListener(this)
        binding.settingEngBtn.setOnClickListener{ updateLocale("en") }
        binding.settingZhBtn.setOnClickListener{ updateLocale("zh") }
        binding.settingCnBtn.setOnClickListener{ updateLocale("cn") }
        binding.contentEngBtn.setOnClickListener{ updateContentLocale("en") }
        binding.contentZhBtn.setOnClickListener{ updateContentLocale("zh-HK") }
        binding.contentCnBtn.setOnClickListener{ updateContentLocale("zh-CN") }
        binding.settingBackBtn.setOnClickListener{ dismiss() }
        binding.resetPWBtn.setOnClickListener{ openResetPassword() }
        binding.cacheManagerBtn.setOnClickListener{ openCacheManager() }
        binding.shareBtn.setOnClickListener{ share() }
        binding.termOfUseBtn.setOnClickListener{ showTermOfUse() }
        binding.loginBtn.setOnClickListener{ logout() }
        // Must be set before setupBinding, because updateLanguageUI and updateContentLanguageUI
        // colour the selected buttons with it; earlier they would get 0.
        whiteColor = contextNonNull.getColorByID(R.color.white)
        setupBinding()
        currentUser = SharedPreference.getUser(requireContext())
        // For a non-manager the button list stays hidden until getCurrentUser reaches
        // setupAccountRemoval, which shows it again. A manager sees it at once, and a missing
        // stored user leaves the screen through backPressed.
        if (currentUser != null) {
            if (!mainActivity.isManager) {
                binding.buttonList.visibility = View.GONE
                uiHandler.post { getCurrentUser() }
                setupUI()
            }
            else {
                setupUI()
                binding.buttonList.visibility = View.VISIBLE
            }
        }
        else{
            mainActivity.backPressed()
        }
        binding.contentLangTitleText.visibility = View.VISIBLE
        binding.contentLangList.visibility = View.VISIBLE

        return binding.root
    }

    override fun onRefresh() {
        // The spinner is stopped at once, and the reload runs afterwards from the posted task
        // rather than being tied to the pull gesture.
        binding.settingMainBox.isRefreshing = false
        uiHandler.post { getCurrentUser() }
    }

    private fun setupBinding()
    {
        try {
            // Builds text of the form "versionName (Server label: server text)". A
            // NameNotFoundException only logs the error and leaves the text unchanged.
            binding.settingVersionText.text = mainActivity.packageManager.getPackageInfo(mainActivity.packageName, 0).versionName+" ("+getString(R.string.Server)+": "+Utilities.getServerText(requireContext())+")"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        updateLanguageUI()
        updateContentLanguageUI()
        val manager = mainActivity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The switch starts checked whenever the music stream volume is above zero.
        binding.soundToggle.isChecked = manager.getStreamVolume(AudioManager.STREAM_MUSIC) != 0
        binding.soundToggle.setOnCheckedChangeListener { _: CompoundButton?, b ->
            manager.setStreamVolume(AudioManager.STREAM_MUSIC, if (b) 100 else 0, AudioManager.FLAG_PLAY_SOUND or AudioManager.FLAG_SHOW_UI) }
        binding.bioToggle.isChecked = SharedPreference.getBiometricToggle(requireContext())
        binding.bioToggle.setOnClickListener {
            if (ITrainApplication.instance.haveBio) {
                // Switching on does not save the preference here; showBioTermDialog takes over,
                // and updateBio later re-reads the saved value into the switch. Switching off
                // saves false directly.
                if (binding.bioToggle.isChecked) {
                    mainActivity.showBioTermDialog(false)
                }
                else {
                    SharedPreference.setBiometricToggle(requireContext(), false)
                }
            }
            else {
                Toast.makeText(requireContext(), R.string.YourDeviceDoNotSupportBiometricLogin, Toast.LENGTH_SHORT).show()
            }
        }
        if (!ITrainApplication.instance.haveBio) {
            binding.bioToggle.visibility = View.GONE
        }
        else {
            binding.bioToggle.visibility = View.VISIBLE
        }
        // Both account-removal views start hidden; setupAccountRemoval reveals one of them once a
        // user is known.
        binding.accountRemovalBtn.visibility = View.GONE
        binding.accountRemovalInfo.visibility = View.GONE
    }

    private fun updateLanguageUI(){
        val currLang = LocaleHelper.getLanguage(requireContext())
        // Branch order matters. Any code containing "en" wins first, and a code such as "zh-CN"
        // matches the "zh" branch before "cn". Only a code containing "cn" but neither "en" nor
        // "zh" reaches the third branch. Anything else falls back to English.
        when {
            currLang.contains("en") -> {
                setSelectLanguageBtn(binding.settingEngBtn)
            }
            currLang.contains("zh") -> {
                setSelectLanguageBtn(binding.settingZhBtn)
            }
            currLang.contains("cn") -> {
                setSelectLanguageBtn(binding.settingCnBtn)
            }
            else -> {
                Timber.d("currLang contains else")
                setSelectLanguageBtn(binding.settingEngBtn)
            }
        }
    }

    private fun updateContentLanguageUI(){
        try {
            val currLang = SharedPreference.getContentLanguage(mainActivity)
            Timber.d("updateContentLanguageUI currLang:$currLang")
            // The list is rebuilt unless it already holds the three buttons of the current view,
            // since the loop below indexes 0..2.
            if (contentLanguageBtnList.size != 3 || contentLanguageBtnList[0] !== binding.contentEngBtn) {
                contentLanguageBtnList.clear()
                contentLanguageBtnList.add(binding.contentEngBtn)
                contentLanguageBtnList.add(binding.contentZhBtn)
                contentLanguageBtnList.add(binding.contentCnBtn)
            }
            Timber.d("updateContentLanguageUI size:" + contentLanguageBtnList.size)
            // All three buttons are first reset to the unselected look, so exactly one ends up
            // highlighted.
            for (count in 0..2) {
                contentLanguageBtnList[count].setTextColor(mainActivity.primaryColor)
                contentLanguageBtnList[count].setBackgroundResource(R.drawable.border_btn)
            }
            // Content codes use region tags that differ from the interface codes. For example,
            // "zh-HK" selects contentZhBtn, while null or any unknown value selects the English
            // button.
            val targetBtn = when (currLang) {
                "zh-HK" -> {
                    Timber.d("currLang:zh-HK")
                    binding.contentZhBtn
                }
                "zh-CN" -> {
                    Timber.d("currLang:zh-CN")
                    binding.contentCnBtn
                }
                else -> {
                    Timber.d("currLang:en")
                    binding.contentEngBtn
                }
            }
            targetBtn.setTextColor(whiteColor)
            targetBtn.setBackgroundResource(R.drawable.primary_rounded_btn)
            Timber.d("updateContentLanguageUI done")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupUI(){
        if (mainActivity.isManager){
            binding.resetPWBtn.visibility = View.GONE
        }
        else{
            binding.resetPWBtn.visibility = View.VISIBLE
        }
    }

    private fun setSelectLanguageBtn(targetLang: TextView){
        targetLang.setTextColor(whiteColor)
        targetLang.setBackgroundResource(R.drawable.primary_rounded_btn)
    }

    private fun openResetPassword(){
        // When offline and not yet in offline mode, the click re-runs getCurrentUser, which
        // switches to offline mode and shows the offline notice. Later clicks only show the
        // offline-mode toast.
        if (NetworkUtil.isConnectedOrConnecting(mainActivity)){
            mainActivity.openResetPassword()
        }
        else{
            if (!offlineMode)
                handler.post { getCurrentUser() }
            else
                Toast.makeText(context, R.string.DeviceInOfflineMode, Toast.LENGTH_LONG).show()
        }
    }

    private fun openCacheManager(){
        mainActivity.openCacheManager()
    }

    private fun logout(){
        mainActivity.finish()
    }

    private fun setupOfflineUI(){
        Toast.makeText(context, R.string.PleaseCheckYourInternetConnectionStatus, Toast.LENGTH_LONG).show()
        // The button is only dimmed to half opacity and stays clickable; openResetPassword handles
        // the offline click.
        binding.resetPWBtn.alpha = 0.5f
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so the poster never runs this inline.
     * Delivery only happens between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun updateBio(event: UpdateBioEvent?) {
        binding.bioToggle.isChecked = SharedPreference.getBiometricToggle(requireContext())
    }

    fun dismiss(){
        parentFragmentManager.popBackStack()
    }

    private fun updateLocale(lang: String) {
        newLang = lang
        // The dialog cannot be cancelled by tapping outside it; only Confirm or Dismiss closes it.
        RoundedMaterialDialog.Builder(mainActivity)
                .title(R.string.ChangeLanguage)
                .content(R.string.ThisWillRestartTheApplication)
                .positiveText(R.string.Confirm)
                .negativeText(R.string.Dismiss)
                .onPositive {
                    // The locale is saved before the restart so the new activity instance starts
                    // with it.
                    LocaleHelper.setLocale(requireContext(), lang)
                    val refresh = Intent()
                    refresh.setClass(mainActivity, mainActivity.javaClass)
                    refresh.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    // The current activity is finished first, and a fresh instance of the same
                    // activity class is then started with no transition animation.
                    mainActivity.superFinish()
                    mainActivity.startActivity(refresh)
                }
                .cancelable(false)
                .show("showUpdateLocaleDialog")
    }

    private fun updateContentLocale(language: String) {
        try {
            Timber.d("updateContentLocale language:$language")
            // The value is saved before the refresh is posted, so updateContentLanguageUI reads
            // the new value.
            SharedPreference.setContentLanguage(mainActivity, language)
            uiHandler.post { updateContentLanguageUI() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun share() {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
            shareIntent.putExtra(Intent.EXTRA_TEXT,
                    getString(R.string.LetMeRecommendYouThisApplication)+ "\n" + "https://app.example/share/sharelink.html" + "\n\n")
            startActivity(Intent.createChooser(shareIntent, getString(R.string.ShareTo)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showTermOfUse(){
        try {
            // The terms dialog receives its title string and the URL from TermOfUseUtil; any
            // failure to build or show it is only logged.
            val dialog = TermWebDialog(getString(R.string.iiqe_yikaotong_term_of_use), TermOfUseUtil.getURL(mainActivity), mainActivity)
            dialog.show(parentFragmentManager, "Term of Use")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    private fun getCurrentUser(){
        // When online, the user is fetched with a loading indicator and setupAccountRemoval runs
        // in the callback. Otherwise the cached user is used, offline mode is entered once if
        // there is still no connection, and setupAccountRemoval runs right away.
        if (NetworkUtil.isConnectedOrConnecting(requireContext())) {
            mainActivity.getCurrentUserShowLoading {
                currentUser = it
                setupAccountRemoval()
            }
        }
        else{
            // Loaded before the offline check so that setupAccountRemoval still gets the cached
            // user even when offline mode was already on.
            currentUser = SharedPreference.getUser(requireContext())
            if (!NetworkUtil.isConnected(mainActivity)) {
                try {
                    if (!offlineMode) {
                        offlineMode = true
                        currentUser = SharedPreference.getUser(mainActivity)
                        if (currentUser != null) {
                            // The offline toast and dimming appear only when a cached user exists.
                            mainActivity.runOnUiThread { setupOfflineUI() }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            setupAccountRemoval()
        }
    }

    private fun setupAccountRemoval(){
        // Managers and a missing user skip this part, yet the button list is still made visible
        // below.
        if (currentUser!=null && !mainActivity.isManager){
            uiHandler.post {
                if (currentUser!!.isPendingDelete) {
                    Timber.d("currentUser.pending_to_delete&&currentUser.delete_date!=null")
                    // A missing deleteDate is passed to getRemovalDate as an empty string.
                    binding.accountRemovalInfo.text = getString(R.string.AccountWillBeRemovedAt, mainActivity.getRemovalDate(currentUser!!.deleteDate?:""))
                    binding.accountRemovalInfo.visibility = View.VISIBLE
                    binding.accountRemovalBtn.visibility = View.GONE
                }
                else {
                    Timber.d("! currentUser.pending_to_delete&&currentUser.delete_date!=null")
                    // The listener is attached each time this branch runs. It replaces any earlier
                    // listener, so a click starts only one deletePeriodLength request.
                    binding.accountRemovalBtn.setOnClickListener {
                        Timber.d("accountRemovalBtn setOnClickListener")
                        deletePeriodLength()
                    }
                    binding.accountRemovalInfo.visibility = View.GONE
                    binding.accountRemovalBtn.visibility = View.VISIBLE
                }
            }
        }
        binding.buttonList.visibility = View.VISIBLE
    }

    private fun deletePeriodLength() {
        // The observer is tied to viewLifecycleOwner, so it stops once the view is destroyed. A
        // successful non-null result is cast to String and passed to the confirmation dialog.
        // Error results only hide the loading indicator.
        mainViewModel.deletePeriodLength().observe(viewLifecycleOwner) { resource: Resource<*> ->
            when (resource.status) {
                Resource.Status.LOADING -> {
                    Timber.d("LOADING: deletePeriodLength")
                    showLoading()
                }
                Resource.Status.SUCCESS -> {
                    Timber.d("SUCCESS: deletePeriodLength")
                    hideLoading()
                    if (resource.data != null) openAccountRemovalConfirmDialog(resource.data as String)
                }
                Resource.Status.ERROR -> {
                    Timber.d("Error: deletePeriodLength %s", resource.code)
                    hideLoading()
                }
                else -> {}
            }
        }
    }

    private fun showLoading() {
        Timber.d("showLoading")
        mainActivity.showLoading()
    }

    private fun hideLoading() {
        Timber.d("hideLoading")
        // Hiding is posted to the UI handler, while showing is called directly.
        uiHandler.post { mainActivity.hideLoading() }
    }

    private fun openAccountRemovalConfirmDialog(removalCount: String) {
        // The dialog receives this fragment so that it can call accountRemovalConfirmButtonOnClick
        // when the user confirms.
        AccountRemovalConfirmDialog(this, removalCount).show(parentFragmentManager, "Account Removal Confirm Dialog")
    }

    fun accountRemovalConfirmButtonOnClick() {
        Timber.d("accountRemovalConfirmButtonOnClick")
        try {
            // One callback serves both network paths. On success it sets the activity's
            // accountDelete flag and reloads the user, so setupAccountRemoval can redraw from the
            // refreshed data.
            val callback: (Resource<*>) -> Unit = { it: Resource<*> ->
                when (it.status) {
                    Resource.Status.LOADING -> {
                        Timber.d("LOADING: deleteAccount")
                        showLoading()
                    }
                    Resource.Status.SUCCESS -> {
                        Timber.d("SUCCESS: deleteAccount")
                        hideLoading()
                        mainActivity.accountDelete = true
                        uiHandler.post{ getCurrentUser() }
                    }
                    Resource.Status.ERROR -> {
                        Timber.d("Error: deleteAccount %s", it.code)
                        hideLoading()
                    }
                    else -> {}
                }
            }
            // The activity flag chooses between a direct APIService call, whose result code goes
            // to the callback, and the view-model LiveData observed for the view's lifetime.
            if (mainActivity.useOldNetworkFunction) {
                val call = APIService.get().DeleteAccount(mainActivity.secureHeader, mainActivity.convertEmpty())
                mainActivity.getOldResponseCode(call, callback)
            }
            else {
                mainViewModel.deleteAccount().observe(viewLifecycleOwner) { resource: Resource<*> -> callback(resource) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getTitle()=getString(R.string.menuSettings)

    override fun updateUI() {
        // Refreshing the screen from outside reloads the user the same way a pull-to-refresh does.
        uiHandler.post { getCurrentUser() }
    }

    override fun setMainBox() {
        // Passes the swipe-refresh layout that wraps this screen's content.
        setMainBox(binding.settingMainBox)
    }

    override fun backMode()= 2

    override fun getChildFragID(): Int {
        // The id of the container in this layout that hosts child fragments.
        return R.id.settingChildBox
    }


}
