/*
 * A serializable list of access requests, with helpers to flag whether any exist, find one by
 * agreement, and filter by status.
 */
package com.dordatec.gulfstream.models.requests

import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.agreements.Agreement

import java.io.Serializable

class AccessRequests : ArrayList<AccessRequest>(), Serializable {

    companion object {

        @JvmStatic
        fun handleNewRequests(requests: ArrayList<AccessRequest>?) {
            // Null and empty lists both clear the flag before it is saved.
            Settings.hasAccessRequests = requests != null && requests.isNotEmpty()
            Settings.save()
        }

        @JvmStatic
        fun indexByAgreement(requests: ArrayList<AccessRequest>, agreement: Agreement): Int {
            // Compares each request's agreement string to the agreement's number and returns -1
            // when none match.
            return requests.indexOfFirst { access -> access.agreement == agreement.number }
        }

    }

    fun prepare() {
        // Keeps only requests awaiting confirmation, so null and every other status are removed.
        removeAll { access -> access.status != RequestStatus.AWAITING_CONFIRM }
    }

}
