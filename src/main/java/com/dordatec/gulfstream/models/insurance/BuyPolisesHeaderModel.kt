/*
 * Wraps a list of BuyPoliseViewModel items; @Keep protects the class from shrinking.
 */
package com.dordatec.gulfstream.models.insurance

import androidx.annotation.Keep
import com.dordatec.gulfstream.viewmodels.BuyPoliseViewModel

@Keep
data class BuyPolisesHeaderModel(
    var items: List<BuyPoliseViewModel>
)
