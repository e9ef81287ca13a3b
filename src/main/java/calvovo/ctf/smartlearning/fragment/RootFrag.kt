/*
 * RootFrag is the shared base for screens hosted in PRUMainActivity. It registers each screen in
 * the activity's rootFragList on create and on resume, and removes it again when the view is
 * destroyed. On resume it pushes the screen's back mode and title to the activity. Subclasses must
 * hand over their root view through setMainBox, because hideAll, showAll and openFrag act on that
 * view. Nested screens live in the container named by getChildFragID, and lastChild walks that
 * chain down to the deepest one.
 */
package calvovo.ctf.smartlearning.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.work.WorkManager

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import calvovo.ctf.smartlearning.activity.PRULogin
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.activity.base.ActivityBase
import calvovo.ctf.smartlearning.application.ITrainApplication
import calvovo.ctf.smartlearning.fragment.management.PRUManagementFrag
import calvovo.ctf.smartlearning.networking.GlideApp
import calvovo.ctf.smartlearning.util.SharedPreference
import calvovo.ctf.smartlearning.util.WorkUtil
import calvovo.ctf.smartlearning.viewModel.BaseViewModel
import calvovo.ctf.smartlearning.viewModel.MainViewModel

import java.util.Locale

import timber.log.Timber

abstract class RootFrag : Fragment() {
    var mainBox: View? = null

    lateinit var contextNonNull: ActivityBase

    /**
     * Re-read from SharedPreference.getRefresh in onCreate, onResume and setBack, so it holds the
     * stored flag as of the last of those calls.
     */
    var needDownload = false
    protected var workManager: WorkManager = WorkUtil.get()

    protected var isMacau = false
    lateinit var locale: Locale

    lateinit var handler: Handler
    lateinit var uiHandler: Handler

    lateinit var baseViewModel: BaseViewModel
    lateinit var mainViewModel: MainViewModel

    lateinit var mainActivity: PRUMainActivity

    /**
     * Zero means the screen has no child container, so childFrag returns null for it.
     */
    abstract fun getChildFragID(): Int


    abstract fun getTitle(): String

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A retained instance is attached to each new activity, so the references follow it.
        if (context is PRUMainActivity) {
            mainActivity = context
            contextNonNull = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance survives activity recreation, so this setup runs once while onAttach runs
        // again for each new activity.
        retainInstance = true
        mainActivity = activity as PRUMainActivity
        isMacau = mainActivity.isMacau
        locale = Locale.getDefault()
        // Paired with the removal in onDestroyView.
        mainActivity.rootFragList.add(this)
        Timber.d("mainActivity.rootFragList add:%s", this)
        Timber.d("mainActivity.rootFragList size:%s", mainActivity.rootFragList.size)
        contextNonNull = if (mainActivity == null) {
            activity as PRULogin
        } else {
            mainActivity
        }

        needDownload = SharedPreference.getRefresh(mainActivity)
        // Both handlers post to the main thread, and onDestroyView clears both so queued work does
        // not run after the view is gone.
        handler = Handler(Looper.getMainLooper())
        uiHandler = Handler(Looper.getMainLooper())

        baseViewModel = ITrainApplication.getInstance().baseViewModel
        mainViewModel = baseViewModel.mainViewModel

    }

    open fun backRefresh() {
        Timber.d("backRefresh $this")
    }

    open fun exit() {
        Timber.d(" ")
    }

    open fun back() {
        Timber.d("back")
        mainActivity.backPressed()
    }

    open fun onRefresh() {
        Timber.d("onRefresh")
    }

    override fun onResume() {
        // super.onResume and every step below sit inside the try, so any exception is printed
        // rather than thrown.
        try {
            super.onResume()
            Timber.d("onResume")
            needDownload = SharedPreference.getRefresh(mainActivity)
            if (activity != null) {
                // A PRUManagementFrag leaves the activity's back mode and title unchanged on
                // resume.
                if (this !is PRUManagementFrag) {
                    mainActivity.backMode(backMode(), getTitle())
                }
                setMainBox()
            }
            Timber.d("onResume")
            // Makes this screen the current entry again when it returns to the front.
            if (mainActivity.getNowRootFrag() != this) {
                Timber.d("onResume add this")
                mainActivity.rootFragList.add(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    abstract fun backMode(): Int

    abstract fun updateUI()
    abstract fun setMainBox()

    /**
     * Renamed for the JVM because the setter of the mainBox property already has the signature
     * setMainBox(View).
     */
    @JvmName("setMainBoxView")
    fun setMainBox(box: View) {
        mainBox = box
    }

    fun setGlideAppImage(url: String, view: ImageView, defaultResID: Int) {
        // Glide ties this load to the activity's lifecycle, while the overloads below tie theirs
        // to this fragment.
        GlideApp.with(mainActivity).load(url)
            .centerCrop()
            .placeholder(defaultResID)
            .fallback(defaultResID)
            .into(view)
    }

    fun setGlideAppImage(load: String?, fallback: Int, target: ImageView) {
        GlideApp.with(this).load(load)
            .centerCrop()
            .placeholder(fallback)
            .fallback(fallback)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(target)
    }

    fun setGlideAppImage(load: String?, target: ImageView) {
        GlideApp.with(this).load(load)
            .centerCrop()
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(target)
    }

    fun hideAll() {
        // INVISIBLE keeps the box's layout space, unlike GONE.
        mainBox?.visibility = View.INVISIBLE
    }

    fun showAll() {
        mainBox?.visibility = View.VISIBLE
    }

    fun backModeChild(): Int {
        Timber.d("backModeChild")
        // If A's child is B, B's child is C, and C has no child, this returns C.backMode().
        return lastChild().backMode()
    }


    private fun lastChild(): RootFrag {
        try {
            val child = childFrag
            if (child != null) {
                // descend to the deepest nested child
                return child.lastChild()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }


    val childFrag: RootFrag?
        get() {
            try {
                if (getChildFragID() != 0) {
                    // Looks up the child in parentFragmentManager. If the fragment found there is
                    // not a RootFrag, the cast throws, the catch prints the error, and the getter
                    // returns null.
                    return parentFragmentManager.findFragmentById(getChildFragID()) as RootFrag?
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

    /**
     * Used when a screen is shown again: it refreshes the flag, shows the box, and pushes the back
     * mode and title.
     */
    fun setBack() {
        try {
            Timber.d("setBack $this")
            needDownload = SharedPreference.getRefresh(mainActivity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        showAll()
        mainActivity.backMode(backMode(), getTitle())
    }

    fun logoutAction() {
        mainActivity.logoutAction()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
        uiHandler.removeCallbacksAndMessages(null)

        mainActivity.rootFragList.remove(this)
        // The activity hides the keyboard as each screen's view goes away.
        mainActivity.hideKeyboard()
    }


    fun openFrag(newFrag: RootFrag, tag: String) {
        try {
            Timber.d("openFrag:$tag %s", newFrag)

            // Hides this screen's own box before the new screen replaces the child container.
            hideAll()
            val fragTransaction = mainActivity.beginTransaction()

            fragTransaction.replace(getChildFragID(), newFrag, tag)
            // The back stack entry has no name, so a back press pops this single transaction.
            fragTransaction.addToBackStack(null).commit()
            mainActivity.singleMainPager.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
