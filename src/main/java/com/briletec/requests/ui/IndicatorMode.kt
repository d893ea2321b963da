/*
 * NONE is declared first, so its ordinal is 0 and PERCENT's 1.
 */
package com.briletec.requests.ui

/**
 * What an image view shows while its image loads: nothing, or the percentage loaded.
 */
enum class IndicatorMode {
    NONE,
    PERCENT
}
