/*
 * Shows a searchable list of time zones. The presenter pushes items through init into the adapter,
 * and each change to the search text is filtered through the presenter. A tap looks up the zone by
 * its name, returns its id as the "timeZone" result and finishes.
 */
package com.dordatec.gulfstream.screens

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.SearchView

import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.TimeZonesAdapter
import com.dordatec.gulfstream.databinding.ActivityTimeZonesBinding
import com.dordatec.gulfstream.presenters.TimeZonesPresenter
import com.dordatec.gulfstream.viewmodels.TimeZoneViewModel
import com.dordatec.gulfstream.views.TimeZonesView

import moxy.presenter.InjectPresenter

class TimeZonesActivity : ToolbarActivity2<ActivityTimeZonesBinding>(R.layout.activity_time_zones), TimeZonesView {

    /**
     * Set by the moxy presenter binder for this activity.
     */
    @InjectPresenter
    lateinit var presenter: TimeZonesPresenter

    private lateinit var adapter: TimeZonesAdapter

    private lateinit var searchView: SearchView
    private lateinit var searchMenuItem: MenuItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built in onCreate so it already exists when onCreateOptionsMenu attaches it to the menu
        // item.
        searchView = SearchView(ContextThemeWrapper(this, R.style.AppTheme_Search))
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting does nothing, because filtering already runs on every change.
            override fun onQueryTextSubmit(query: String): Boolean = true
            override fun onQueryTextChange(newText: String): Boolean {
                presenter.filter(newText)
                return true
            }
        })

        // init writes to this adapter, so it must be set before the presenter delivers items.
        adapter = TimeZonesAdapter(onTimeZoneClick = { onTimeZoneClick(it) })
        binding.rvItems.adapter = adapter
    }

    override fun init(items: List<TimeZoneViewModel>) {
        adapter.submitList(items)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.search, menu)
        // If the menu has no search item, searchMenuItem stays uninitialized.
        menu?.findItem(R.id.action_search)?.let {
            searchMenuItem = it
            it.actionView = searchView
            // Expanded at once so the search field is open when the screen appears.
            searchMenuItem.expandActionView()
        }
        return super.onCreateOptionsMenu(menu)
    }

    private fun onTimeZoneClick(viewModel: TimeZoneViewModel) {
        // If no model matches the name, id is null and the result extra carries null.
        val id = presenter.getModelFromName(viewModel.name)?.id
        setResult(Activity.RESULT_OK, Intent().putExtra("timeZone", id))
        finish()
    }
}
