/*
 * Loads open tickets for the panel's agreement, but only when the panel supports viewing tickets,
 * then saves the unread-message count as the reports badge and refreshes the badge and bottom
 * navigation.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.reports.ReportTab
import com.dordatec.gulfstream.models.reports.Tickets
import com.dordatec.gulfstream.server.TicketsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainPresenter.loadTicketsCoroutine() {
    if (!panel.support(OperationType.VIEW_TICKETS)) return

    val response = withContext(Dispatchers.IO) {
        // Errors are silenced on this request, so the user sees no error message when it fails.
        TicketsService.tickets(panel.agreementId, ReportTab.OPEN.state, 0, 20)
            .apply { setSilentError(true) }
            .call<ApiResult<Tickets>>(this@loadTicketsCoroutine)
            .result()
    }

    // A null result skips all of this and leaves the stored badge count and both views unchanged.
    response?.let {
        ObjectManager.getInstance().setReportsBadgeCount(it.unreadMessagesCount)
        ObjectManager.save()
        viewState.updateReportsBadge()
        viewState.updateBottomNavigation()
    }
}
