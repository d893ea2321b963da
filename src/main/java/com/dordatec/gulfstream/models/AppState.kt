/*
 * Lists the app's top-level states, with currentState deriving one from Settings.
 */
package com.dordatec.gulfstream.models

enum class AppState {
    NEED_TO_LOGIN,
    CREATE_PIN,
    REQUEST_PIN,
    BLOCKED,
    AWAIT_REQUESTS,
    NO_SELECT_PANEL,
    EMPTY,
    MAIN;

    companion object {
        /**
         * Branches are checked in order, so earlier ones win: a nonzero block beats a missing
         * token, and a locked app asks for the PIN before agreements are looked at. With
         * agreements present and selectedPanelId -1 the result is NO_SELECT_PANEL.
         */
        fun currentState() = when {
            Settings.block != 0L -> BLOCKED
            Settings.userToken.isNullOrEmpty() -> NEED_TO_LOGIN
            Settings.pinCode.isNullOrEmpty() -> CREATE_PIN
            Settings.lockApp -> REQUEST_PIN
            Settings.agreementsOrder.isEmpty() && Settings.hasAccessRequests -> AWAIT_REQUESTS
            Settings.agreementsOrder.isEmpty() && !Settings.hasAccessRequests -> EMPTY
            Settings.agreementsOrder.isNotEmpty() && Settings.selectedPanelId == -1 -> NO_SELECT_PANEL
            else -> MAIN
        }
    }
}
