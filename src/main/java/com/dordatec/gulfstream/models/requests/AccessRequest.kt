/*
 * Holds one access request with its id, status, agreement number and the requesting and accepting
 * users; status defaults to UNSUPPORTED.
 */
package com.dordatec.gulfstream.models.requests

import com.dordatec.gulfstream.models.user.UserSummary

import java.io.Serializable

data class AccessRequest(
    val id: Int = 0,
    val status: RequestStatus? = RequestStatus.UNSUPPORTED,
    val agreement: String? = null,
    val requestor: UserSummary? = null,
    val acceptor: UserSummary? = null) : Serializable
