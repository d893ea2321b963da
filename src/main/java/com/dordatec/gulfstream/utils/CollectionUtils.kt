package com.dordatec.gulfstream.utils

/**
 * Removes every entry for which the predicate returns true.
 */
fun <T, K> MutableMap<T, K>.removeAll(predicate: (Map.Entry<T, K>) -> Boolean) {
    // Iterate over a copy so entries can be removed while looping
    HashSet(entries).forEach {
        if (predicate(it)) remove(it.key)
    }
}
