/*
 * Serializable data holder for a single text string.
 */
package com.dordatec.gulfstream.viewmodels

import java.io.Serializable

data class PdfInfoViewModel(val text: String) : Serializable
