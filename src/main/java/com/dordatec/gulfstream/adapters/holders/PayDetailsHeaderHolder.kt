/*
 * Inflates the pay-details header layout with no binding logic of its own, relying wholly on
 * BindingHolder's update.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemPayDetailsHeaderBinding

class PayDetailsHeaderHolder(parent: ViewGroup)
    : BindingHolder<ItemPayDetailsHeaderBinding>(parent, R.layout.item_pay_details_header)
