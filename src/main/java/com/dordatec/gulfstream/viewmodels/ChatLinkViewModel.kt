package com.dordatec.gulfstream.viewmodels

import com.dordatec.gulfstream.models.reports.ReportLinks

/**
 * A chat row that opens [typeLink] when tapped.
 */
class ChatLinkViewModel(val text: String, val typeLink: ReportLinks)
