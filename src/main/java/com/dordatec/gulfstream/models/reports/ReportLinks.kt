package com.dordatec.gulfstream.models.reports

enum class ReportLinks {
    SuspensionLink
}
