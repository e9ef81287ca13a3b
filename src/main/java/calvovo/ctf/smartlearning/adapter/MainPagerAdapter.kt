/*
 * Backs a three-page pager holding course, notification and profile fragments, created once in
 * init and served by index.
 */
package calvovo.ctf.smartlearning.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import calvovo.ctf.smartlearning.fragment.NotificationFrag
import calvovo.ctf.smartlearning.fragment.ProfileFrag
import calvovo.ctf.smartlearning.fragment.course.CourseFrag

open class MainPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    protected var fragmentList: MutableList<Fragment> = mutableListOf()

    init {
        fragmentList.clear()
        fragmentList.add(CourseFrag())
        fragmentList.add(NotificationFrag())
        fragmentList.add(ProfileFrag())
    }

    override fun getItem(position: Int): Fragment {
        // Any index outside 0 until size, such as -1 or 3, falls back to the course page at index
        // 0.
        return if (position < fragmentList.size && position >= 0) fragmentList[position]
        else fragmentList[0]
    }

    /**
     * Uses list assignment, so a position outside 0..2 throws instead of adding a page.
     */
    fun setItem(fragment: Fragment, position: Int) {
        fragmentList[position] = fragment
    }

    override fun getCount(): Int {
        return fragmentList.size
    }
}
