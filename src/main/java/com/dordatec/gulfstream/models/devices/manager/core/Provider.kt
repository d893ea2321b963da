/*
 * Enumerates device providers, with NONE standing for no provider.
 */
package com.dordatec.gulfstream.models.devices.manager.core

enum class Provider {

    HONEYWELL,
    DANALOCK,
    DAHUA,
    GLF,
    NONE

}
