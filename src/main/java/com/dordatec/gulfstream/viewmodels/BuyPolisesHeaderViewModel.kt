/*
 * Wraps a nullable list of BuyPoliseViewModel items, where null is separate from an empty list.
 */
package com.dordatec.gulfstream.viewmodels

data class BuyPolisesHeaderViewModel(
        val buyPolises: List<BuyPoliseViewModel>?
)
