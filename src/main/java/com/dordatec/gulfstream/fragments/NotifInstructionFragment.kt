/*
 * Shows instruction items in a RecyclerView and lets its Moxy-injected presenter feed them through
 * submitList. The presenter talks to the fragment only through the NotifInstructionView interface.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.InstructionAdapter
import com.dordatec.gulfstream.databinding.FragmentNotifInstructionBinding
import com.dordatec.gulfstream.presenters.NotifInstructionPresenter
import com.dordatec.gulfstream.views.NotifInstructionView
import moxy.presenter.InjectPresenter

class NotifInstructionFragment : ToolbarFragment2<FragmentNotifInstructionBinding>(R.layout.fragment_notif_instruction), NotifInstructionView {

    @InjectPresenter
    lateinit var presenter: NotifInstructionPresenter

    private lateinit var adapter: InstructionAdapter

    override fun onActivityCreated(inState: Bundle?) {
        super.onActivityCreated(inState)
        // The adapter is set up here, so submitList must not run before onActivityCreated.
        // Otherwise the lateinit adapter is read uninitialized and throws.
        adapter = InstructionAdapter()
        binding.rvItems.adapter = adapter
    }

    override fun submitList(items: ArrayList<Any>) {
        adapter.submitList(items)
    }

}
