/*
 * Shows a theme's banner and course list, taking the theme from the copy kept in SharedPreference
 * or from mainViewModel. onCreateView sizes the banner, fades the main view in, registers itself
 * for swipe-refresh and posts courseListSetup. courseListSetup fetches when connected and either
 * there is no stored copy or needDownload is set; otherwise it uses the stored copy if there is
 * one. A successful fetch replaces theme, stores it and clears the refresh flags. It then calls
 * setupCourseList, which shows either the list or the empty box.
 */
package calvovo.ctf.smartlearning.fragment.course

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.adapter.CourseListAdapter
import calvovo.ctf.smartlearning.data.Theme
import calvovo.ctf.smartlearning.databinding.ThemeFragLayoutBinding
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.networking.NetworkUtil
import calvovo.ctf.smartlearning.util.Resource
import calvovo.ctf.smartlearning.util.SharedPreference
import timber.log.Timber

class ThemeFrag (var theme: Theme) : RootFrag ( ), SwipeRefreshLayout.OnRefreshListener {

    lateinit var binding: ThemeFragLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ThemeFragLayoutBinding.inflate(inflater, container, false)

        setupBanner()
        show()
        binding.themeRefresh.setOnRefreshListener(this)

        // The list setup is posted to uiHandler rather than run inline, so it starts after
        // onCreateView has returned the view.
        uiHandler.post {
            courseListSetup()
        }

        return binding.root
    }

    private fun setupBanner () {

        Timber.d("setupBanner bannerFullHeight:%s", mainActivity.bannerFullHeight)

        // The height comes from the activity, not the layout, so every theme banner uses
        // mainActivity.bannerFullHeight.
        binding.themeBanner.layoutParams.height = mainActivity.bannerFullHeight
        setGlideAppImage(theme.iconUrl, binding.themeBanner)

    }

    private fun courseListSetup () {
        try {

            val savedTheme = SharedPreference.getTheme(theme.id, mainActivity)
            // For example, online with a stored copy and needDownload false, the stored theme is
            // shown with no request. Offline, the stored copy is shown if there is one, and
            // otherwise the theme passed to the constructor.
            if (NetworkUtil.isConnectedOrConnecting(mainActivity) && (savedTheme == null || needDownload)) {
                uiHandler.post {
                    // Only the spinner change is posted; onRefresh runs right away.
                    binding.themeRefresh.isRefreshing = true
                }
                onRefresh()
            } else {
                if (savedTheme != null)
                    theme = savedTheme
                setupCourseList()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupCourseList () {
        uiHandler.post {
            try {
                val courses = theme.courseNonNull
                if (courses.size > 0) {
                    binding.themeNoCourseBox.visibility = View.GONE
                    binding.themeCourseList.adapter = CourseListAdapter(this, courses)
                    binding.themeCourseList.visibility = View.VISIBLE
                } else {
                    binding.themeNoCourseBox.visibility = View.VISIBLE
                    binding.themeCourseList.visibility = View.GONE
                }

                // Clearing the spinner here covers both the stored-copy path and a successful
                // fetch.
                binding.themeRefresh.isRefreshing = false
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }


    private fun show () {
        val anim = AlphaAnimation(0.0f, 1.0f)
        anim.interpolator = DecelerateInterpolator()
        anim.fillAfter = true
        anim.duration = 500
        binding.themeMain.animation = anim
    }

    override fun backMode(): Int {
        // Each call starts another theme fetch before the mode is returned; with no child fragment
        // the mode is 2.
        onRefresh()

        return childFrag?.backMode() ?: 2
    }


    override fun getTitle(): String = theme.title

    override fun getChildFragID(): Int {
        return R.id.themeMain
    }

    override fun updateUI() {

    }

    override fun setMainBox() {
        setMainBox(binding.themeRefresh)

    }

    override fun onRefresh () {
        loadTheme()
    }

    private fun loadTheme() {

        // Each call adds a new observer to whatever getTheme returns, tied to viewLifecycleOwner
        // so it stops when the view is destroyed.
        val themeResult = mainViewModel.getTheme(theme.id)

        themeResult.observe(viewLifecycleOwner,  {result ->
            when (result.status) {
                Resource.Status.SUCCESS -> {
                    Timber.d("SUCCESS: getTheme")
                    val theTheme = result.data as Theme?
                    Timber.d("getTheme:%s", theTheme)
                    // A null payload leaves theme and the stored copy untouched, but the list is
                    // still rebuilt from the current theme.
                    if (theTheme != null) {
                        theme = theTheme
                        SharedPreference.setTheme(theme.id, theme, mainActivity)
                        SharedPreference.setRefresh(mainActivity, false)
                        // needDownload is cleared only after a non-null theme has been stored, so
                        // a failed or empty fetch leaves the next courseListSetup fetching again.
                        needDownload = false
                    }

                    setupCourseList()
                }
                Resource.Status.LOADING -> {
                    Timber.d("LOADING: getTheme")
                    // The list stays hidden while loading and becomes visible again only through
                    // setupCourseList; the error branch does not show it again.
                    binding.themeCourseList.visibility = View.GONE
                }
                Resource.Status.ERROR -> {
                    Timber.d("Error: getTheme %s", result.code)
                    binding.themeRefresh.isRefreshing = false
                    // Only 401 triggers the toast and logout; other error codes are just logged
                    // after the spinner is cleared.
                    if (result.code == 401) {
                        try {
                            mainActivity.runOnUiThread {
                                Toast.makeText(mainActivity, R.string.SessionExpired, Toast.LENGTH_LONG).show()
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }

                        mainActivity.logoutAction()
                    }


                }
            }
        })
    }

}
