/*
 * Shows contract stops in a tabbed pager and starts adding a new stop from the toolbar. The
 * ViewPager and TabLayout are linked both ways, with one tab per ContractStopTab value. The add
 * action reads the periods held by the list fragment on page 0. It opens SuspendPickerActivity
 * with a date window and those periods as disabled ranges. A RESULT_OK from the picker makes the
 * same list presenter reload, and both handlers need the lateinit adapter set in onActivityCreated
 * first.
 */
package com.dordatec.gulfstream.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.briletec.ui.utils.showActivity
import com.briletec.utils.bundle
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.ContractStopPagerAdapter
import com.dordatec.gulfstream.databinding.FragmentContractStopBinding
import com.dordatec.gulfstream.models.tabs.ContractStopTab
import com.dordatec.gulfstream.presenters.ContractStopPresenter
import com.dordatec.gulfstream.screens.SuspendPickerActivity
import com.dordatec.gulfstream.utils.addOnTabSelectedCallback
import com.dordatec.gulfstream.views.ContractStopView
import moxy.presenter.InjectPresenter
import java.util.Calendar
import java.util.TimeZone

class ContractStopFragment: ToolbarFragment2<FragmentContractStopBinding>(R.layout.fragment_contract_stop), ContractStopView {

    @InjectPresenter
    lateinit var presenter: ContractStopPresenter

    private lateinit var adapter: ContractStopPagerAdapter
    override fun onActivityCreated(inState: Bundle?) {
        super.onActivityCreated(inState)
        // Tab clicks move the pager through onTabSelected, and the next line makes page swipes
        // move the selected tab.
        binding.tabLayout.addOnTabSelectedCallback(onTabSelected = this::onTabSelected)
        binding.viewpager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout))
        adapter = ContractStopPagerAdapter(childFragmentManager)
        binding.viewpager.adapter = adapter

        for (tab in ContractStopTab.values()) {
            binding.tabLayout.newTab().apply {
                text = getString(tab.resId)
            }.let { newTab ->
                binding.tabLayout.addTab(newTab, tab == ContractStopTab.PLANNED)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.add, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.action_add -> {
                // Page 0 is taken to be the list; if its fragment is absent or of another type,
                // disables is null, no picker opens, and the click still counts as handled.
                val tag = adapter.getFragmentTag(binding.viewpager, 0)
                val fragment = childFragmentManager.findFragmentByTag(tag)
                val freezeFragment = fragment as? ContractStopListFragment
                val disables = freezeFragment?.presenter?.items
                if (disables != null) {
                    // Items without a period are skipped, and the HashSet drops duplicate
                    // (fromMillis, toMillis) pairs.
                    val disableItems = disables.mapNotNull { it.period }
                            .map { it.fromMillis to it.toMillis }
                            .toHashSet()

                    // One day is added to the current GMT instant with the time of day kept, so
                    // 10:00 GMT on the 3rd gives 10:00 on the 4th.
                    val min = Calendar.getInstance(TimeZone.getTimeZone("GMT")).apply {
                        add(Calendar.DAY_OF_MONTH, 1)
                    }.timeInMillis

                    // The same day-ahead instant moved five years on; for the example above that
                    // is 10:00 on the 4th, five years later.
                    val max = Calendar.getInstance(TimeZone.getTimeZone("GMT")).apply {
                        add(Calendar.DAY_OF_MONTH, 1)
                        add(Calendar.YEAR, 5)
                    }.timeInMillis

                    showActivity(
                            SuspendPickerActivity::class,
                            bundle(
                                    "min" to min,
                                    "max" to max,
                                    "disablePeriods" to disableItems
                            ),
                            Intent.FLAG_ACTIVITY_CLEAR_TOP,
                            REQUEST_CODE
                    )
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code, or a cancelled picker, is ignored.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Runs in lifecycleScope, so the reload is tied to this fragment's lifecycle.
            lifecycleScope.launchUI {
                val tag = adapter.getFragmentTag(binding.viewpager, 0)
                val fragment = childFragmentManager.findFragmentByTag(tag)
                val freezeFragment = fragment as? ContractStopListFragment
                freezeFragment?.presenter?.reloadAll()
            }
        }
    }

    private fun onTabSelected(tab: TabLayout.Tab) {
        binding.viewpager.currentItem = tab.position
    }

    companion object {
        /**
         * Sent with the picker request and matched in onActivityResult.
         */
        private const val REQUEST_CODE = 30
    }
}
