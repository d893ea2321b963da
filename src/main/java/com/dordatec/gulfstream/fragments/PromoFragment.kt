/*
 * Shows one promotion that arrives through navigation arguments, and makes its button act on the
 * promotion's action type. The promo model is bound to the layout. The Moxy presenter handles IP
 * camera ordering and calls back showPayment, which opens device ordering. Results from launched
 * activities form a chain: an OK result for request 16 opens a confirmation message launched with
 * request 15, and an OK result for 15 pops this screen off the back stack.
 */
package com.dordatec.gulfstream.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.briletec.ui.decorations.DividerDecoration
import com.gallarix.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.PromoPricesAdapter
import com.dordatec.gulfstream.adapters.PromoRulesAdapter
import com.dordatec.gulfstream.databinding.FragmentPromoBinding
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.promos.CreateOrderModel
import com.dordatec.gulfstream.models.promos.PromoAction
import com.dordatec.gulfstream.presenters.PromoPresenter
import com.dordatec.gulfstream.screens.utils.MessageActivity
import com.dordatec.gulfstream.utils.GulfStreamUtils
import com.dordatec.gulfstream.views.PromoView
import moxy.ktx.moxyPresenter

class PromoFragment : ToolbarFragment2<FragmentPromoBinding>(R.layout.fragment_promo), PromoView {

    /**
     * Moxy creates this presenter lazily through its delegate and keeps it when the fragment is
     * recreated.
     */
    private val presenter by moxyPresenter { PromoPresenter() }

    private val args by navArgs<PromoFragmentArgs>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.rvItems.adapter = PromoRulesAdapter(requireContext(), arrayListOf())
        binding.rvPrices.adapter = PromoPricesAdapter(requireContext(), arrayListOf())
        binding.rvPrices.addItemDecoration(DividerDecoration(requireContext(), bottom = 7, color = R.color.black_12))
        // Passed as a function reference; onItemClick ignores the clicked view and branches only
        // on the promo's action.
        binding.btnAction.setOnClickListener(::onItemClick)

        binding.model = args.promo

        // Opening the promo with id 1 sets that settings flag and saves it at once; any other id
        // leaves settings untouched.
        if (args.promo.id == 1) {
            Settings.ipFullBannerAlreadyViewed = true
            Settings.save()
        }
    }

    /**
     * Only RESULT_OK is acted on; a cancelled result or any other request code falls through with
     * no effect.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 15 is the request code the confirmation message is shown with
        if (resultCode == AppCompatActivity.RESULT_OK && requestCode == 16) {
            // Because this is launched with request code 15, confirming the message returns here
            // and takes the second branch, which closes this screen.
            MessageActivity.show(requireActivity(), R.string.your_order_confirmed, R.string.certificate_will_be_sent, R.drawable.icon_sent, 15)
        } else if (resultCode == AppCompatActivity.RESULT_OK && requestCode == 15) {
            findNavController().popBackStack()
        }
    }

    override fun showPayment(model: CreateOrderModel) {
        // The destination's arguments carry only the device type built by
        // DeviceOrderFragment.createArgs.
        findNavController().navigate(R.id.action_promo_to_deviceOrder, DeviceOrderFragment.createArgs(DeviceType.IP_CAMERA))
    }

    private fun onItemClick(v: View) {
        // SHARE_URL and OPEN_URL both use the promo's url; any other action makes the button do
        // nothing.
        when(args.promo.action) {
            PromoAction.IP_CAMERA -> presenter.orderIpCamera()
            PromoAction.SHARE_URL -> Utils.share(context, args.promo.url, getString(R.string.share))
            PromoAction.OPEN_URL -> GulfStreamUtils.startCustomTabs(activity as Activity, args.promo.url)
            else -> {}
        }
    }
}
