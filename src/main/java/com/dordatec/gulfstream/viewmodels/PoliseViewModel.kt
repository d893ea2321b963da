/*
 * Presents an insurance policy, picking date text, heading and icon alpha from its state name.
 * Both dates are formatted once at construction with the day_month_year_format pattern and the
 * default locale.
 */
package com.dordatec.gulfstream.viewmodels

import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.insurance.PoliseModel
import com.dordatec.gulfstream.models.insurance.PoliseStateType
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class PoliseViewModel(val polise: PoliseModel) : Serializable {

    /**
     * Falls back to the current time when period?.toMillis is null; dateFormatFrom does the same
     * with fromMillis.
     */
    private val dateFormatTo = SimpleDateFormat(string(R.string.day_month_year_format), Locale.getDefault())
        .format(Date().apply { time = polise.period?.toMillis ?: System.currentTimeMillis() })

    private val dateFormatFrom = SimpleDateFormat(string(R.string.day_month_year_format), Locale.getDefault())
        .format(Date().apply { time = polise.period?.fromMillis ?: System.currentTimeMillis() })

    /**
     * Archieve shows the end date as expired, Issuing and Pending show the start date, and any
     * other or null state shows the end date.
     */
    fun getFormattedDate(): String {
        when (polise.state?.name) {
            PoliseStateType.Archieve -> return string(R.string.expired_value, dateFormatTo)
            PoliseStateType.Issuing, PoliseStateType.Pending -> return string(R.string.start_working_in, dateFormatFrom)
            else -> {}
        }

        return string(R.string.until_to, dateFormatTo)
    }

    fun getPoliseHeadText(): String {
        when (polise.state?.name) {
            PoliseStateType.Issuing -> return string(R.string.polise_is_issued)
            else -> {}
        }

        return "№ ${polise.number}"
    }

    fun getIcInsuranceAlpha() = if (polise.state?.name == PoliseStateType.Issuing) 0.5f else 1.0f
}
