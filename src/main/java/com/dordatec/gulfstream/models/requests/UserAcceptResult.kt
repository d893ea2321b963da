/*
 * Wraps a single integer id, which defaults to 0.
 */
package com.dordatec.gulfstream.models.requests

data class UserAcceptResult(val id: Int = 0)
