/*
 * Builds a GET request to the bare users path for the profile.
 */
package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.server.requests.AppRequest

object UsersService {
    fun profile(): AppRequest = AppRequest(NAME).apply {
        httpMethod = "GET"
    }

    private const val NAME = "users"
}
