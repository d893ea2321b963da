package com.dordatec.gulfstream.models.reports

data class TicketTheme(val id: Int, val name: String)
