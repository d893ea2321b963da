/*
 * Shows a smart plug's scenario list and keeps its rows enabled or disabled to match operations
 * that are running. The plug's id from the arguments creates the presenter. Broadcasts,
 * pull-to-refresh and loadScenariosIfNeeded call into that presenter. The presenter pushes data
 * back through init. init, showProgress and dismissProgress all finish by calling updateEnabled.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.decorations.DividerDecoration
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.string
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.ScenariosAdapter
import com.dordatec.gulfstream.databinding.FragmentScenariosBinding
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.Scenario
import com.dordatec.gulfstream.models.devices.ScenarioState
import com.dordatec.gulfstream.models.devices.SmartPlug
import com.dordatec.gulfstream.models.devices.manager.SmartPlugManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager
import com.dordatec.gulfstream.presenters.ScenariosPresenter
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.views.ScenariosView
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class ScenariosFragment : ToolbarFragment2<FragmentScenariosBinding>(R.layout.fragment_scenarios), ScenariosView {

    @InjectPresenter
    public lateinit var presenter: ScenariosPresenter

    @ProvidePresenter
    public fun providePresenter(): ScenariosPresenter = ScenariosPresenter(device.id)

    /**
     * The device is read from the arguments on every access. A missing object throws, so the
     * presenter cannot be provided without it.
     */
    private val device: SmartPlug
        get() = requireArguments().getObject<SmartPlug>("device")
                ?: throw IllegalArgumentException("Device must not be null")

    private var adapter: ScenariosAdapter? = null

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)

        // Each broadcast action is mapped to a presenter call. Selecting a scenario refreshes the
        // view data, and the save action calls presenter.save.
        receiver({ presenter.updateViewData() }, "com.dordatec.gulfstream.ACTION_SELECT_SCENARIO")
        receiver({ presenter.save() }, "com.dordatec.gulfstream.ACTION_SAVE_SCENARIOS")
    }

    override fun onActivityCreated(inState: Bundle?) {
        super.onActivityCreated(inState)
        val context = requireContext()

        // The adapter starts empty and gets its rows only when init receives data. The header text
        // is set before the adapter is attached to the RecyclerView.
        adapter = ScenariosAdapter(context, mutableListOf()).apply {
            header = string(R.string.select_scenario)
            binding.rvItems.adapter = this
        }
        // Dividers are drawn only after scenario rows
        binding.rvItems.addItemDecoration(DividerDecoration(
                context,
                color = R.color.black_12,
                size = R.dimen.divider_size,
                flags = 8,
                drawBefore = { _, _ -> false },
                drawAfter = { item, _ -> item != null && item::class == ScenarioState::class }
        ))

        binding.srlPager.setOnRefreshListener { presenter.reload() }
    }

    override fun showProgress(mode: ProgressMode) {
        super<ScenariosView>.showProgress(mode)
        updateEnabled()
    }

    override fun dismissProgress() {
        super<ScenariosView>.dismissProgress()
        updateEnabled()
    }

    override fun init(scenario: Scenario?) {

        // Devices that are not smart plugs are ignored. For a smart plug, the scenario must be
        // non-null, and its list is animated into the adapter.
        if (device.type != DeviceType.SMART_PLUG) return

        adapter?.animateTo(scenario!!.scenarios)
        updateEnabled()
    }

    fun loadScenariosIfNeeded() {
        if (!presenter.hasContent) presenter.reload()
    }

    fun updateEnabled() {

        // The footer is enabled only while the first SmartPlugManager reports no total operation
        // in progress. With no such manager, nothing changes. After that, every item row is
        // rebound with the ALL payload, starting from the adapter position of item 0.
        adapter?.let { adapter ->
            DevicesManager.current().devices.filterIsInstance<SmartPlugManager>().firstOrNull()?.let { manager ->
                adapter.setFooter(!manager.totalInProgress)
                adapter.notifyItemRangeChanged(adapter.toNotifyPosition(0), adapter.items.count(), UiConstants.Payload.ALL)
            }
        }
    }
}
