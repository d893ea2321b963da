/*
 * A list of sub-user permissions that converts each entry, in order, into an ActivatedItem of id,
 * name and default flag.
 */
package com.dordatec.gulfstream.models.requests

import com.dordatec.gulfstream.models.utils.ActivatedItem

class SubUserPermissions : ArrayList<SubUserPermission>() {

    fun mapToActivatedItems(): List<ActivatedItem> {
        return this.map { ActivatedItem(it.operationTypeGroupId, it.name, it.isAllowedByDefault) }
    }

}
