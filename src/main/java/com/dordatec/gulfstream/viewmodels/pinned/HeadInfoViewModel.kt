/*
 * Text holder for a heading row, empty by default.
 */
package com.dordatec.gulfstream.viewmodels.pinned

data class HeadInfoViewModel(val text: String = "")
