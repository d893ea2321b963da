/*
 * Pages through every ContractStopTab in declaration order, creating each tab's fragment on demand
 * and handing it its page index as the "type" argument.
 */
package com.dordatec.gulfstream.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.briletec.utils.bundle
import com.dordatec.gulfstream.models.tabs.ContractStopTab

class ContractStopPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * If the tab yields no fragment, an empty Fragment without arguments fills the page, so the
     * pager never receives null.
     */
    override fun getItem(position: Int): Fragment = ContractStopTab.values()[position].newInstance()?.apply {
        arguments = bundle("type" to position)
    } ?: Fragment()

    override fun getCount(): Int = ContractStopTab.values().size

    override fun getItemPosition(`object`: Any): Int {
        val fragment = `object` as Fragment
        return ContractStopTab.indexOf(fragment::class)
    }

    override fun getItemId(position: Int): Long = ContractStopTab.values()[position].ordinal.toLong()

    /**
     * Builds the same tag that FragmentPagerAdapter assigns to its fragments, so the fragment for
     * a page can be found by tag in the fragment manager.
     */
    fun getFragmentTag(viewPager: ViewPager, position: Int): String {
        return "android:switcher:" + viewPager.id + ":" + getItemId(position)
    }
}
