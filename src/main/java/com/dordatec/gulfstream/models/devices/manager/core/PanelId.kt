/*
 * Pairs an agreement id with a panel id as one value key.
 */
package com.dordatec.gulfstream.models.devices.manager.core

data class PanelId(
    val agreementId: Int,
    val panelId: Int
)
