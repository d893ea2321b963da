package com.dordatec.gulfstream.adapters

/**
 * Unchecked cast to the type the caller expects (a holder to the adapter's holder type, an item's
 * data to its model); a value of another type throws where it is used.
 */
fun <T> Any?.cast(): T = this as T
