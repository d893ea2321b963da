/*
 * Request states keyed by a numeric code, with UNSUPPORTED returned for any code that is not
 * listed.
 */
package com.dordatec.gulfstream.models.requests

import com.google.gson.annotations.JsonAdapter
import com.briletec.requests.serializers.EnumJsonAdapter

@JsonAdapter(EnumJsonAdapter::class)
enum class RequestStatus(val value: Int) {

    AWAITING_CONFIRM(9),
    ACCESS_CONFIRMED(10),
    ACCESS_DENIED(11),
    UNSUPPORTED(-1);

    companion object {

        fun valueOf(value: Int): RequestStatus {
            // Linear scan over the entries, so 10 gives ACCESS_CONFIRMED and 12 gives UNSUPPORTED.
            return values().firstOrNull {
                it.value == value
            } ?: UNSUPPORTED
        }

    }

}
