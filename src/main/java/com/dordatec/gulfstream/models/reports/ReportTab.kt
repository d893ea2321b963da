package com.dordatec.gulfstream.models.reports

import com.dordatec.gulfstream.R
import java.io.Serializable

enum class ReportTab (
		var titleResId: Int,
		var state: Int
) : Serializable {
	OPEN(R.string.open_list, Report.STATE_OPEN),
	CLOSED(R.string.closed, Report.STATE_CLOSED)
}
