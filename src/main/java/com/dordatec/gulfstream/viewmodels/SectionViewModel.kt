/*
 * Describes an expandable section that starts collapsed with no children.
 */
package com.dordatec.gulfstream.viewmodels

data class SectionViewModel(
    var title: String,
    var subTitle: String? = null,
    var hint: String? = null,
) {
    var expand = false
    val children = ArrayList<Any>()
    /**
     * hasHint and hasSubTitle are computed once, so later changes to hint or subTitle do not
     * update them.
     */
    val hasHint = !hint.isNullOrEmpty()
    val hasSubTitle = !subTitle.isNullOrBlank()
}
