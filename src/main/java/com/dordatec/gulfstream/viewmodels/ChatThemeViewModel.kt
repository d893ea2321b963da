package com.dordatec.gulfstream.viewmodels

import com.dordatec.gulfstream.models.reports.TicketTheme

/**
 * A report theme the user can pick in the chat.
 */
class ChatThemeViewModel(val theme: TicketTheme)
