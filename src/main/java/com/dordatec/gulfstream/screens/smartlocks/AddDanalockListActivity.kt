/*
 * Shows the smart locks found for a new agreement and lets the user either continue to the main
 * screen or retry creating the agreement. The presenter is built from three intent extras and
 * drives the screen back through updateScreen, handleAgreementsAndCheckTerminates and
 * showObjectsScreen. Each updateScreen call invalidates the options menu, so the refresh action
 * appears only once the presenter holds a newAgreementPanelId. The adapter set in onCreate is what
 * updateScreen later fills.
 */
package com.dordatec.gulfstream.screens.smartlocks

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.isVisible
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.string
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.AddDanalockDeviceAdapter
import com.dordatec.gulfstream.databinding.ActivityAddDanalockListBinding
import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.models.devices.lock.SmartLock
import com.dordatec.gulfstream.presenters.smartlocks.AddDanalockListPresenter
import com.dordatec.gulfstream.screens.MainActivity
import com.dordatec.gulfstream.screens.ToolbarActivity2
import com.dordatec.gulfstream.screens.objects.ObjectsActivity
import com.dordatec.gulfstream.utils.GulfStreamUtils
import com.dordatec.gulfstream.views.AddDanalockListView
import moxy.ktx.moxyPresenter

class AddDanalockListActivity : ToolbarActivity2<ActivityAddDanalockListBinding>(R.layout.activity_add_danalock_list), AddDanalockListView {

    private lateinit var adapter: AddDanalockDeviceAdapter

    /**
     * Moxy creates the presenter lazily from the "id", "keyLogin" and "keyPassword" extras; a null
     * intent passes null for all three.
     */
    private val presenter: AddDanalockListPresenter by moxyPresenter {
        AddDanalockListPresenter(
                intent?.getObject("id"),
                intent?.getObject("keyLogin"),
                intent?.getObject("keyPassword"))
    }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)

        // The list starts empty and gets its items only through animateTo in updateScreen.
        adapter = AddDanalockDeviceAdapter(applicationContext, mutableListOf())
        binding.rvItems.adapter = adapter

        binding.btnNext.setOnClickListener {
            // NEW_TASK together with CLEAR_TASK removes this screen and everything below it, so
            // Back cannot return here.
            showActivity(MainActivity::class, null, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, -1)
        }

        binding.btnRetry.setOnClickListener {
            // Retry asks the presenter to create the agreement again rather than only reloading
            // the devices.
            presenter.createNewAgreement()
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // The refresh menu is inflated only when newAgreementPanelId is set; invalidateOptionsMenu
        // in updateScreen makes this check run again.
        if (presenter.newAgreementPanelId != null) menuInflater.inflate(R.menu.refresh, menu)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Refresh reloads the device list, and the item is still passed on to super
            // afterwards.
            R.id.action_refresh -> presenter.loadDevices()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * There are three cases: null or empty data with success shows the empty group with Next and
     * hides Retry; null or empty data with failure shows the error text and Retry; any locks show
     * the list. Next stays visible in all three cases.
     */
    override fun updateScreen(data: Array<SmartLock>?, isSuccess: Boolean) {
        invalidateOptionsMenu()
        if (data.isNullOrEmpty()) {
            if (isSuccess) {
                binding.btnNext.text = string(R.string.next)
                binding.btnRetry.isVisible = false
            } else {
                binding.tvEmpty.text = string(R.string.error_when_creating_contract)
                binding.btnRetry.isVisible = true
            }
            binding.groupEmptyData.isVisible = true
            binding.groupListData.isVisible = false
            binding.btnNext.isVisible = true
        } else {
            binding.btnNext.isVisible = true
            binding.btnRetry.isVisible = false
            binding.groupEmptyData.isVisible = false
            binding.groupListData.isVisible = true
            adapter.animateTo(data.toMutableList())
        }
    }

    override fun handleAgreementsAndCheckTerminates(agreements: Agreements) {
        GulfStreamUtils.handleAgreementsAndCheckTerminates(this, agreements.agreements)
    }

    override fun showObjectsScreen() {
        // Uses the same flags as the Next button, so the objects screen starts a new task with
        // nothing left below it.
        showActivity(ObjectsActivity::class, null, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, -1)
    }

}
