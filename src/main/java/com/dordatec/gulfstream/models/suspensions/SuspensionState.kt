/*
 * Lists suspension states, each with a fixed numeric id from 1 to 6. Gson delegates this enum to
 * EnumJsonAdapter.
 */
package com.dordatec.gulfstream.models.suspensions

import com.google.gson.annotations.JsonAdapter
import com.briletec.requests.serializers.EnumJsonAdapter

@JsonAdapter(EnumJsonAdapter::class)
enum class SuspensionState(val id: Int) {

    PLANNED(1),
    SUSPENSION_INIT(2),
    SUSPENSION(3),
    RESUME_INIT(4),
    RESUME(5),
    CANCELED(6)
}
