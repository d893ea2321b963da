/*
 * Groups purchase view models with policy models. Each read of polisesViewModel builds fresh
 * PoliseViewModel wrappers, or gives null when polises is null.
 */
package com.dordatec.gulfstream.models.insurance

import com.dordatec.gulfstream.viewmodels.BuyPoliseViewModel
import com.dordatec.gulfstream.viewmodels.PoliseViewModel

data class PolisesModel(var byuPolises: MutableList<BuyPoliseViewModel>? = mutableListOf(), val polises: MutableList<PoliseModel>? = mutableListOf()) {

    val polisesViewModel: List<PoliseViewModel>?
        get() = polises?.map { PoliseViewModel(it) }

}
