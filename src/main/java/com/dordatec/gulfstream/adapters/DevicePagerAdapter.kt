/*
 * Shows the given device tabs in a pager, with each tab building its fragment for the one device
 * passed in. Page ids follow the tab ordinals, and a fragment's position is found by matching its
 * class against each tab's class.
 */
package com.dordatec.gulfstream.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.devices.DeviceTab
import kotlin.reflect.KClass

class DevicePagerAdapter(fm: FragmentManager, val tabs: Array<DeviceTab>, private val device: BaseDevice) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = tabs[position].newInstance(device)

    override fun getCount(): Int = tabs.size

    override fun getItemPosition(`object`: Any): Int {
        val fragment = `object` as Fragment
        return indexOf(fragment::class)
    }

    /**
     * The id comes from the tab's ordinal, so the same tab keeps its fragment after a reorder and
     * across process restarts.
     */
    override fun getItemId(position: Int): Long = tabs[position].ordinal.toLong()

    /**
     * Returns the index of the first tab whose class equals cls, or -1 when none does.
     */
    fun indexOf(cls: KClass<out Fragment>): Int {
        for ((i, tab) in tabs.withIndex()) {
            if (tab.cls == cls) return i
        }
        return -1
    }

    /**
     * Matches the tag that FragmentPagerAdapter gives its fragments, letting callers look up the
     * fragment shown on a page.
     */
    fun fragmentTag(viewPager: ViewPager, position: Int): String = "android:switcher:" + viewPager.id + ":" + getItemId(position)

}
