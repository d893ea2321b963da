/*
 * A sub-user permission group, bound by Gson to capitalized JSON keys: id, name and
 * default-allowed flag.
 */
package com.dordatec.gulfstream.models.requests

import com.google.gson.annotations.SerializedName

data class SubUserPermission(

    @SerializedName("OperationTypeGroupId") var operationTypeGroupId: Int = 0,
    @SerializedName("Name") var name: String? = null,
    @SerializedName("IsAllowedByDefault") var isAllowedByDefault: Boolean = false)
