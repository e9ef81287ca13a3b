package calvovo.ctf.smartlearning

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.activity.base.LoginBase
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog
import org.robolectric.RuntimeEnvironment
import calvovo.ctf.smartlearning.util.SharedPreference
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

/**
 * Starts the app as Android would: the launcher intent of the manifest (or the activity the manifest gives a VIEW
 * [link] to), the Application it names. [server] is stored first in the app's own server-address preference (the
 * one the login screen's admin box writes).
 */
object AppStart {
    fun launch(server: String?, link: Uri? = null): Activity = start(server, link).get()

    /** [launch], giving the controller that moves the activity through its lifecycle. */
    fun start(server: String?, link: Uri? = null): ActivityController<out Activity> {
        val context = RuntimeEnvironment.getApplication()
        if (!server.isNullOrEmpty()) SharedPreference.setServerAddr(context, server)
        val intent = if (link == null) context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            else Intent(Intent.ACTION_VIEW, link).setPackage(context.packageName).also { it.component =
                context.packageManager.resolveActivity(it, 0)!!.activityInfo.let { a -> ComponentName(a.packageName, a.name) } }
        val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = build(activityClass, intent)
        idle()
        return activity
    }

    /** The activities the tests started, so that a later test ends those an earlier one left. */
    private val started = ArrayList<ActivityController<out Activity>>()

    /**
     * Builds and shows an activity. Each test is a new process: the activities of earlier tests (another Application)
     * are destroyed first, so that what they hold open (a lesson page's key server on port 8080) closes as it would.
     */
    private fun <T : Activity> build(type: Class<T>, intent: Intent): ActivityController<T> {
        started.removeAll { (it.get().application !== RuntimeEnvironment.getApplication()).also { old -> if (old) runCatching { it.destroy() } } }
        return Robolectric.buildActivity(type, intent).setup().also { started += it }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Re-creates [activity] from its saved state, as the system does after the app's process died; returns the new one. */
    fun <T : Activity> recreate(activity: T): T {
        @Suppress("UNCHECKED_CAST") val controller = started.first { it.get() === activity } as ActivityController<T>
        controller.recreate()
        idle()
        return controller.get()
    }

    /**
     * Re-creates [fragment] as the system does after the app's process died: a new one through its no-argument
     * constructor, given the state the old one saved (as a parcel), is added to the same fragment manager.
     */
    fun <T : Fragment> restore(fragment: T): T {
        val fragments = fragment.parentFragmentManager
        val parcel = Parcel.obtain().apply { writeParcelable(fragments.saveFragmentInstanceState(fragment), 0); setDataPosition(0) }
        @Suppress("UNCHECKED_CAST") val again = fragments.fragmentFactory.instantiate(fragment.javaClass.classLoader!!, fragment.javaClass.name) as T
        again.setInitialSavedState(parcel.readParcelable(fragment.javaClass.classLoader, Fragment.SavedState::class.java))
        parcel.recycle()
        fragments.beginTransaction().add(again, "restored").commitNow()
        idle()
        return again
    }

    /** Runs the main looper, its clock going with real time, until [done] holds: network calls answer on other threads. */
    fun waitFor(timeoutMs: Long = 10000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** Writes what [activity] shows to target/screens/[name].png and returns its visible texts. */
    fun screen(activity: Activity, name: String): List<String> {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return texts(root)
    }

    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() }
            ?: view.hint?.toString()?.takeIf { it.isNotBlank() }?.let { "[$it]" })
        else -> emptyList()
    }

    /** The visible texts of each row that [list] shows. */
    fun rows(list: RecyclerView) = (0 until list.childCount).map { texts(list.getChildAt(it)) }

    fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    /** Clicks the row that shows [text]: the nearest view around it that takes clicks. */
    fun clickText(root: View, text: String) {
        val found = ArrayList<View>()
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        var view = found.first()
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        idle()
    }

    /**
     * Logs [user] in through the login form of the app started against [server], the app's permissions granted;
     * returns the main screen it opens.
     */
    fun login(server: String, user: String, password: String): PRUMainActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*LoginBase.PERMISSIONS)
        val login = launch(server)
        // what earlier screens of the test started is not this login's answer
        while (shadowOf(login).nextStartedActivity != null) continue
        login.findViewById<EditText>(R.id.loginUsernameText).setText(user)
        login.findViewById<EditText>(R.id.loginPasswordText).setText(password)
        login.findViewById<View>(R.id.loginBtn).performClick()
        waitFor { shadowOf(login).peekNextStartedActivity() != null }
        val intent = shadowOf(login).nextStartedActivity
        check(intent.component?.className == PRUMainActivity::class.java.name) { "the login started $intent" }
        return build(PRUMainActivity::class.java, intent).get()
    }

    /** [login], the post-login biometric offer declined: the main screen. */
    fun mainScreen(server: String, user: String, password: String): PRUMainActivity {
        val main = login(server, user, password)
        shown<RoundedMaterialDialog>(main, "RoundedMaterialDialog", visible = true).binding.negativeText.performClick()
        return main
    }

    /** The fragment tagged [tag] once it has its view (with [visible], once that view shows). */
    fun <T : Fragment> shown(activity: FragmentActivity, tag: String, visible: Boolean = false): T {
        waitFor { activity.supportFragmentManager.findFragmentByTag(tag)?.view?.let { !visible || it.isShown } == true }
        @Suppress("UNCHECKED_CAST") return activity.supportFragmentManager.findFragmentByTag(tag) as T
    }
}
