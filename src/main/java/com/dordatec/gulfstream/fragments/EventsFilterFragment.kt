/*
 * Lets the user edit an events filter, with a Moxy presenter holding the filter being edited and
 * handing back a view model through init for data binding. The starting filter comes from saved
 * state first, then from the "model" argument, and otherwise is a new EventsFilter. The edited
 * filter is saved on instance state and, when the apply action arrives through receiver, returned
 * as the result. Returning from request codes 5 or 6 reloads the types, and the clear menu item
 * calls toggleClear.
 */
package com.dordatec.gulfstream.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import com.briletec.navigation.findNavView
import com.briletec.navigation.setResult
import com.briletec.ui.utils.receiver
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.EventTypesAdapter
import com.dordatec.gulfstream.databinding.FragmentEventsFilterBinding
import com.dordatec.gulfstream.models.events.EventsFilter
import com.dordatec.gulfstream.presenters.EventsFilterPresenter
import com.dordatec.gulfstream.viewmodels.EventsFilterViewModel
import com.dordatec.gulfstream.views.EventsFilterView

import moxy.ktx.moxyPresenter

class EventsFilterFragment : ToolbarFragment2<FragmentEventsFilterBinding>(R.layout.fragment_events_filter), EventsFilterView {

    private val presenter by moxyPresenter { EventsFilterPresenter() }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        receiver({
            // The result uses the "model" key, the same key read from the arguments, so a caller
            // can pass the returned filter straight back in.
            setResult(bundle("model" to presenter.newFilter))
            findNavView()?.let { it.popWithResult(Activity.RESULT_OK) }
        }, "com.dordatec.gulfstream.adapters.holders.ApplyHolder.ACTION_APPLY")
    }

    override fun onActivityCreated(inState: Bundle?) {
        super.onActivityCreated(inState)
        binding.rvItems.adapter = EventTypesAdapter()

        var filter: EventsFilter? = null
        // Saved state wins over the arguments, so edits made before recreation are kept instead of
        // being reset to the filter that was passed in.
        inState?.getObject<EventsFilter>("filter")?.let { filter = it as EventsFilter }
        if (filter == null) arguments?.getObject<EventsFilter>("model")?.let { filter = it as EventsFilter }

        // With neither saved state nor an argument, editing starts from a default EventsFilter.
        presenter.initFilter(filter ?: EventsFilter())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The "filter" key is the one read back in onActivityCreated. putSerializable requires
        // newFilter to be Serializable.
        outState.putSerializable("filter", presenter.newFilter)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code is ignored, and the types are not reloaded.
        if (requestCode == 5 || requestCode == 6) {
            presenter.loadTypes()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.clear, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_clear -> {
                presenter.toggleClear()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun init(model: EventsFilterViewModel) {
        binding.model = model
    }
}
