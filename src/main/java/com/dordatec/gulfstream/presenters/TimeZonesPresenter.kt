/*
 * Lists the device's time zones with their current local time on the view, and narrows that list
 * with a case-insensitive name search. The list is built once, on first attach, by initItems. It
 * reads the zones from java.util.TimeZone or from ICU, depending on the API level, and fills
 * `models`, which it then sorts by name before handing the view models over. filter and
 * getModelFromName only read `models`, so they find nothing until loading has finished.
 */
package com.dordatec.gulfstream.presenters

import android.os.Build
import com.briletec.mvp.BasePresenter
import com.briletec.ui.utils.string
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.ipcameras.TimeZoneModel
import com.dordatec.gulfstream.viewmodels.TimeZoneViewModel
import com.dordatec.gulfstream.views.TimeZonesView
import moxy.InjectViewState
import moxy.presenterScope
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@InjectViewState
class TimeZonesPresenter : BasePresenter<TimeZonesView>() {

    private val models = ArrayList<TimeZoneModel>()

    /**
     * The format pattern is read once, when the presenter is built. Each zone's time is formatted
     * once, as its model is created, and is never refreshed afterwards.
     */
    private val dateFormat = string(R.string.hh_mm_date_format)

    /**
     * This list is rebuilt from `models` on every read, so it always follows their current sorted
     * order.
     */
    private val viewModels: List<TimeZoneViewModel>
        get() = models.map { it.viewModel }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        initItems()
    }

    fun filter(parameter: String?) {
        // A null query leaves the view as it is. An empty query matches every name, since
        // contains("") is true, so it brings back the full list.
        parameter ?: return
        viewState.init(ArrayList(viewModels.filter { it.name.contains(parameter, true) }))
    }

    /**
     * The name must match exactly. The duplicate removal in both loaders keeps names unique, so
     * the first hit is the only hit.
     */
    fun getModelFromName(name: String): TimeZoneModel? =
        models.firstOrNull { it.viewModel.name == name }

    private fun initItems() =
        presenterScope.launchHere {
            // The android.icu classes used by initModel exist only from API 24 (N), so older
            // devices take the java.util path.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                initModelPreNAndroid()
            } else {
                initModel()
            }

            if (models.size > 1) {
                models.sortBy { it.viewModel.name }
            }
            viewState.init(viewModels.toMutableList())
        }.withProgress()


    /**
     * Builds the models from [TimeZone.getAvailableIDs], keeping one [TimeZone] per ID
     * (see [distinctBy]) so that [getModelFromName] finds a single match.
     */
    private fun initModelPreNAndroid() {
        TimeZone.getAvailableIDs()
            .map { TimeZone.getTimeZone(it) }
            .distinctBy { it.id }
            .forEach {
                val zoneID = it.id
                val zoneName = it.id
                val zoneFullName = it.getDisplayName(it.useDaylightTime(), TimeZone.SHORT)
                // Setting the zone on the formatter makes the same Date() show that zone's own
                // wall-clock time.
                val time = SimpleDateFormat(dateFormat, Locale.getDefault()).apply { timeZone = it }.format(Date())
                val model = TimeZoneViewModel(zoneName, zoneFullName, time)
                models.add(TimeZoneModel(zoneID, model))
            }
    }

    /**
     * Builds the models from [android.icu.util.TimeZone.getAvailableIDs], keeping one zone per
     * generic location name (see [distinctBy]) so that [getModelFromName] finds a single match.
     * Zones whose generic location name contains "GMT" are dropped.
     * A short name that is exactly "GMT" is shown as "GMT+0".
     */
    private fun initModel() {
        android.icu.util.TimeZone.getAvailableIDs()
            .map { android.icu.util.TimeZone.getTimeZone(it) }
            .distinctBy { it.getDisplayName(it.useDaylightTime(), android.icu.util.TimeZone.GENERIC_LOCATION) }
            .toMutableList()
            .apply { removeIf { it.getDisplayName(it.useDaylightTime(), android.icu.util.TimeZone.GENERIC_LOCATION).contains("GMT", true) } }
            .forEach {
                val zoneID = it.id
                val zoneFullName = it.getDisplayName(it.useDaylightTime(), android.icu.util.TimeZone.GENERIC_LOCATION)
                // A short name of exactly "GMT" becomes "GMT+0"; any other short name is kept as
                // it is.
                val zoneName = if (it.getDisplayName(it.useDaylightTime(), android.icu.util.TimeZone.SHORT) == "GMT") "${it.getDisplayName(it.useDaylightTime(), android.icu.util.TimeZone.SHORT)}+0" else it.getDisplayName(it.useDaylightTime(), android.icu.util.TimeZone.SHORT)
                val time = android.icu.text.SimpleDateFormat(dateFormat, Locale.getDefault()).apply { timeZone = it }.format(Date())

                // Here the name is the generic location and the second value is the short name. In
                // the pre-N path the name is the zone ID and the second value is the short display
                // name.
                val model = TimeZoneViewModel(zoneFullName, zoneName, time)
                models.add(TimeZoneModel(zoneID, model))
            }
    }
}
