/*
 * Fills the main pager with four fragments in page order: course, profile, notification and
 * language setting, after clearing whatever the base class had in fragmentList.
 */
package calvovo.ctf.smartlearning.adapter

import androidx.fragment.app.FragmentManager

import calvovo.ctf.smartlearning.fragment.LanguageSetting
import calvovo.ctf.smartlearning.fragment.NotificationFrag
import calvovo.ctf.smartlearning.fragment.ProfileFrag
import calvovo.ctf.smartlearning.fragment.course.CourseFrag

class PRUMainPagerAdapter(fm: FragmentManager, isManager: Boolean) : MainPagerAdapter(fm) {
    init {
        fragmentList.clear()
        fragmentList.add(CourseFrag())
        fragmentList.add(ProfileFrag())
        fragmentList.add(NotificationFrag())
        fragmentList.add(LanguageSetting())
    }
}
