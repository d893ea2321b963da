/*
 * Panel operation that exposes its wrapper's temperature list only when the status is SUCCESS;
 * otherwise data is null.
 */
package com.dordatec.gulfstream.models.devices

import com.dordatec.gulfstream.models.panel.Operation
import com.dordatec.gulfstream.models.panel.Status

class TemperatureOperation : Operation() {

    val data: ArrayList<Temperature>?
        get() = if (status == Status.SUCCESS) result?.data else null

    private var result: TemperatureWrapper? = null
}
