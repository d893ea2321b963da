/*
 * Lets the user pick and reorder pinned devices. The presenter is built from the device list in
 * the "data" argument and sends items back through init, which animates the adapter to them.
 * Pressing a row's drag handle starts an ItemTouchHelper drag, and a drop is accepted only onto
 * pinned rows. Done saves the pinned devices in their current order, and exit leaves the screen.
 * The adapter and touch helper are created in onActivityCreated, and init, the Done action and
 * drag clicks all read them.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.briletec.ui.adapters.BaseHolder
import com.briletec.ui.decorations.DividerDecoration
import com.briletec.ui.utils.dpToPx
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.ConfigPinDevicesAdapter
import com.dordatec.gulfstream.controls.DragAndDropTouchHelperKt
import com.dordatec.gulfstream.databinding.FragmentConfigPinDevicesBinding
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.presenters.ConfigPinDevicesPresenter
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.pinned.ConfigPinDeviceViewModel
import com.dordatec.gulfstream.views.ConfigPinDevicesView
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class ConfigPinDevicesFragment : ToolbarFragment2<FragmentConfigPinDevicesBinding>(R.layout.fragment_config_pin_devices), ConfigPinDevicesView {

    @InjectPresenter
    lateinit var presenter: ConfigPinDevicesPresenter

    @ProvidePresenter
    fun providePresenter() =
        ConfigPinDevicesPresenter(arguments?.getSerializable("data") as MutableList<BaseDevice>)

    private lateinit var adapter: ConfigPinDevicesAdapter

    private lateinit var touchHelper: ItemTouchHelper

    private val dragAndDropClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            // If the clicked view is not inside a holder of rvItems, the lookup gives null and no
            // drag starts.
            val holder = binding.rvItems.findContainingViewHolder(v)
            if (holder != null)
                touchHelper.startDrag(holder)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapter starts empty, and rows appear only once the presenter calls init.
        adapter = ConfigPinDevicesAdapter(
            requireContext(), mutableListOf(),
            dragAndDropClickListener
        )

        binding.rvItems.adapter = adapter

        binding.rvItems.addItemDecoration(
            DividerDecoration(
                requireContext(),
                colorRes = R.color.black_12,
                topHeight = 1f.dpToPx(),
                needDraw = { _, position -> needDrawEnd(position) }
            )
        )

        val callback = object : DragAndDropTouchHelperKt(adapter) {
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                // The move is allowed only when the target row holds a pinned
                // ConfigPinDeviceViewModel, and only then does super.onMove run. Dropping onto an
                // unpinned or other kind of row returns false, so the dragged row stays where it
                // is.
                return (((target as? BaseHolder)?.item as? ConfigPinDeviceViewModel)?.isPinned == true).also {
                    if (it)
                        super.onMove(recyclerView, viewHolder, target)
                }
            }

            override fun onMoved(
                recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, fromPos: Int,
                target: RecyclerView.ViewHolder, toPos: Int, x: Int, y: Int
            ) {
                super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
                // After a move, rows from position 1 onward are rebound with the POSITIONS
                // payload, so position-based content can refresh without a full rebind. Position 0
                // is left out.
                adapter.notifyItemRangeChanged(1, adapter.itemCount, UiConstants.Payload.POSITIONS)
            }
        }
        // The drag click listener reads touchHelper only when a click happens, which is why it can
        // be assigned after the adapter.
        touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(binding.rvItems)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.done, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.action_done -> {
            // The current adapter order is kept. For example, [header, A pinned, B pinned, C
            // unpinned] saves [A.device, B.device]. The cast in map holds because filter kept only
            // ConfigPinDeviceViewModel items.
            presenter.save(adapter.items.filter { (it as? ConfigPinDeviceViewModel)?.isPinned == true }
                .map { (it as ConfigPinDeviceViewModel).device })
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun init(items: MutableList<Any>?) {
        // The presenter must pass a non-null list, or the !! throws.
        adapter.animateTo(items!!)
    }

    override fun exit() {
        // If the fragment has no activity, nothing happens.
        activity?.onBackPressed()
    }

    // No divider is drawn after items of view types 1 and 0.
    private fun needDrawEnd(position: Int): Boolean =
        (adapter.getItemViewType(position) != 1 &&
                adapter.getItemViewType(position) != 0)
}
