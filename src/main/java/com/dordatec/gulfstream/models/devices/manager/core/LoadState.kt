/*
 * Lists the loading states: not started, in progress and complete.
 */
package com.dordatec.gulfstream.models.devices.manager.core

enum class LoadState {
    NONE,
    IN_PROGRESS,
    COMPLETE
}
