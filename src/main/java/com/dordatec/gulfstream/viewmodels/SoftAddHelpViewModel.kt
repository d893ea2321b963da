/*
 * Holds an optional image, message and check label, plus a checkbox state that is unchecked by
 * default.
 */
package com.dordatec.gulfstream.viewmodels

import android.graphics.drawable.Drawable

data class SoftAddHelpViewModel (var image: Drawable? = null, var message: String? = null, var checkText: String? = null, var checked: Boolean = false)
