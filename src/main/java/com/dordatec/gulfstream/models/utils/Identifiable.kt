/*
 * Each implementer supplies a text serial, which the type allows to be null.
 */
package com.dordatec.gulfstream.models.utils

/**
 * Anything listed by a stable text key.
 */
interface Identifiable {
    val serial: String?
}
