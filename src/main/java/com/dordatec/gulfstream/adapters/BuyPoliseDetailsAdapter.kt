/*
 * Drives the insurance purchase screen's list. Each item's data object picks a row type and
 * holder: plain strings, property, radio-button and amount view models each get their own row, and
 * the header and footer come from the base adapter. Choosing an amount in the radio row flows back
 * through setSelectedAmount, which stores the amount, enables the footer, passes the price to the
 * amount view model and refreshes the last two rows. The footer's buy action then reads that state
 * in onBuyClick and navigates according to the policy type.
 */
package com.dordatec.gulfstream.adapters

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil

import com.briletec.ui.adapters.HeaderFooterListAdapter
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.holders.BuyPoliseFooterHolder
import com.dordatec.gulfstream.adapters.holders.BuyPoliseHeaderHolder
import com.dordatec.gulfstream.adapters.holders.InsuranceAmountHolder
import com.dordatec.gulfstream.adapters.holders.InsuranceHeadInfoHolder
import com.dordatec.gulfstream.adapters.holders.InsurancePropertyHolder
import com.dordatec.gulfstream.adapters.holders.InsuranceRadioButtonsHolder
import com.dordatec.gulfstream.fragments.BuyInsuranceFragmentDirections
import com.dordatec.gulfstream.models.insurance.PoliseType
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.BuyPoliseFooterViewModel
import com.dordatec.gulfstream.viewmodels.BuyPoliseHeaderViewModel
import com.dordatec.gulfstream.viewmodels.InsuranceBuyAmountViewModel
import com.dordatec.gulfstream.viewmodels.InsurancePropertyViewModel
import com.dordatec.gulfstream.viewmodels.InsuranceRadioButtons

class BuyPoliseDetailsAdapter(
    private val poliseType: PoliseType?,
    val fragment: Fragment? = null,
    private val onSamplePoliseClick: () -> Unit
) : HeaderFooterListAdapter<Any, BuyPoliseHeaderViewModel, BuyPoliseFooterViewModel>(diffCallback) {

    companion object {
        /**
         * Items match only when they hold the very same data object, while contents compare with
         * equals, so an equal but newly built data object counts as a different item rather than
         * an unchanged one.
         */
        val diffCallback = object : DiffUtil.ItemCallback<DataItem>() {
            override fun areItemsTheSame(oldItem: DataItem, newItem: DataItem) = oldItem.data === newItem.data
            override fun areContentsTheSame(oldItem: DataItem, newItem: DataItem) = oldItem.data == newItem.data
        }

        /**
         * Body row types, used alongside the base adapter's TYPE_HEADER and TYPE_FOOTER in
         * getItemViewType and onCreateViewHolder.
         */
        private const val TYPE_HEAD_INFO = 1
        private const val TYPE_PROPERTY = 2
        private const val TYPE_RADIO_BUTTONS = 3
        private const val TYPE_AMOUNT = 4
    }

    /**
     * Insurance amount picked in the radio row. It stays 0 until setSelectedAmount runs, and
     * onBuyClick uses it as the premium for liability policies.
     */
    private var selectedInsuranceAmount = 0F

    /**
     * Looked up on every access by scanning currentList for the first amount view model. It is
     * null when the list has none, and then the price calls below do nothing.
     */
    private val insuranceAmountViewModel
        get() = currentList.find { it.data is InsuranceBuyAmountViewModel }?.data as? InsuranceBuyAmountViewModel

    override fun getItemViewType(position: Int): Int {
        // Dispatch goes by the data's runtime type in this order, and any data that is not
        // matched, including the footer's own view model, falls to TYPE_FOOTER.
        return when (val data = getItem(position).data) {
            is BuyPoliseHeaderViewModel -> TYPE_HEADER
            is String -> TYPE_HEAD_INFO
            is InsurancePropertyViewModel -> TYPE_PROPERTY
            is InsuranceRadioButtons -> TYPE_RADIO_BUTTONS
            is InsuranceBuyAmountViewModel -> TYPE_AMOUNT
            else -> TYPE_FOOTER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        TYPE_HEAD_INFO -> InsuranceHeadInfoHolder(parent)
        TYPE_HEADER -> BuyPoliseHeaderHolder(parent)
        TYPE_PROPERTY -> InsurancePropertyHolder(parent)
        // The radio row gets setSelectedAmount as its callback, which is how a choice reaches this
        // adapter's state.
        TYPE_RADIO_BUTTONS -> InsuranceRadioButtonsHolder(parent, ::setSelectedAmount)
        TYPE_AMOUNT -> InsuranceAmountHolder(parent)
        else -> BuyPoliseFooterHolder(parent, ::onBuyClick, onSamplePoliseClick)
    }

    private fun setSelectedAmount(amount: Float, price: Float) {
        selectedInsuranceAmount = amount
        (currentList.find { it is DataItem.Footer }?.data as BuyPoliseFooterViewModel).isEnabled = true
        insuranceAmountViewModel?.priceSelected(price)
        // These refreshes rely on the footer being the last row and the amount row the one before
        // it. The footer is sent the ENABLED payload, while the amount row gets a full rebind.
        notifyItemChanged(itemCount - 1, UiConstants.Payload.ENABLED)
        notifyItemChanged(itemCount - 2)
    }

    private fun onBuyClick() {
        // Price depends on the policy type: liability takes the price the amount view model was
        // given, property parses a string resource, and any other type gets null.
        val price: Float? = when (poliseType) {
            PoliseType.INSURANCE_LIABILITY -> insuranceAmountViewModel?.price
            PoliseType.INSURANCE_PROPERTY -> string(R.string.absolute_protection_start_cost).toFloatOrNull()
            else -> null
        }

        // With no premium the click does nothing, so poliseType is non-null below. A null or other
        // policy type, or a resource string that does not parse as a number, returns here. For
        // liability the premium is the stored amount, which is 0 if nothing was picked.
        val premiumAmount = when (poliseType) {
            PoliseType.INSURANCE_LIABILITY -> selectedInsuranceAmount
            PoliseType.INSURANCE_PROPERTY -> string(R.string.insurance_property_amount).toFloatOrNull()
            PoliseType.INSURANCE_BY_DAY -> string(R.string.insurance_by_day_amounts).toFloatOrNull()
            else -> null
        } ?: return
        when (poliseType) {
            // Day-based policies navigate without a price, since the price is always null for that
            // type.
            PoliseType.INSURANCE_BY_DAY -> fragment?.findNavController()
                ?.navigate(
                    BuyInsuranceFragmentDirections
                        .actionBuyInsuranceToBuyInsuranceByDay(poliseType, premiumAmount)
                )
            else -> {
                // Without a fragment there is no controller, so no navigation happens.
                val controller = fragment?.findNavController() ?: return
                // Navigation needs a known price
                if (price != null) {
                    controller.navigate(
                        BuyInsuranceFragmentDirections
                            .actionBuyInsuranceToBuyInsuranceDetails(poliseType!!, premiumAmount, price, null)
                    )
                }
            }
        }
    }
}
