/*
 * Holds a mutable list of promos, empty unless one is passed in.
 */
package com.dordatec.gulfstream.viewmodels

import com.dordatec.gulfstream.models.promos.PromoModel

data class PromosViewModel(val items: MutableList<PromoModel> = mutableListOf())
