package com.dordatec.gulfstream.models.reports

import com.dordatec.gulfstream.viewmodels.ReportViewModel

class Reports : ArrayList<Report>() {

	fun getListViewModels(): List<ReportViewModel> {
		val res = ArrayList<ReportViewModel>(size)
		for (report in this) {
			res.add(ReportViewModel(report))
		}
		return res
	}
}
