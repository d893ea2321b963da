/*
 * Serializable wrapper around a nullable, mutable string-to-string header map that starts empty.
 */
package com.dordatec.gulfstream.models

import java.io.Serializable

data class Headers(
    val headers: MutableMap<String, String>? = mutableMapOf()
) : Serializable
