/*
 * ACTION is declared first, with ordinal 0, and LOADING last, with ordinal 2.
 */
package com.briletec.ui.controls

/**
 * How a screen shows that work is running: over an action, as a refresh of shown content, or as a
 * first load.
 */
enum class ProgressMode {
    ACTION,
    REFRESH,
    LOADING
}
