/*
 * Strips a string to its digits and dots, or to digits only; "1,234.5 kg" becomes "1234.5" or
 * "12345".
 */
package com.dordatec.gulfstream.utils

val String.floatDigitsOnly: String
    get() = StringBuilder().run {
        for (c in this@floatDigitsOnly) if (c.isDigit() || c == '.') append(c)
        toString()
    }

val String.digitsOnly: String
    get() = StringBuilder().run {
        for (c in this@digitsOnly) if (c.isDigit()) append(c)
        toString()
    }
