/*
 * Panel operation whose data is the plug list from its response wrapper, or null when no result is
 * set.
 */
package com.dordatec.gulfstream.models.devices

import com.dordatec.gulfstream.models.panel.Operation

class SmartPlugsOperation : Operation() {

    val data: ArrayList<SmartPlug>?
        get() = result?.plugs

    private var result: SmartPlugsWrapper? = null
}
