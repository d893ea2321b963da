/*
 * Lists promotions and opens a chosen one in PromoFragment. Moxy injects the presenter, which
 * hands over the view model through init and asks for navigation through showPromo. The selected
 * PromoModel then travels as safe args.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.PromosAdapter
import com.dordatec.gulfstream.databinding.FragmentPromosBinding
import com.dordatec.gulfstream.decorations.MarginDecoration
import com.dordatec.gulfstream.models.promos.PromoModel
import com.dordatec.gulfstream.presenters.PromosPresenter
import com.dordatec.gulfstream.viewmodels.PromosViewModel
import com.dordatec.gulfstream.views.PromosView
import moxy.presenter.InjectPresenter

class PromosFragment : ToolbarFragment2<FragmentPromosBinding>(R.layout.fragment_promos), PromosView, SwipeRefreshLayout.OnRefreshListener {

    @InjectPresenter
    lateinit var presenter: PromosPresenter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.rvItems.adapter = PromosAdapter(requireContext(), arrayListOf())
        binding.rvItems.addItemDecoration(MarginDecoration(context, 7f))
        binding.srlItems.setOnRefreshListener(this)

        // getInt yields 0 for a missing key, and the safe call yields null when there are no
        // arguments, so only an explicit promoId of 1 opens that promo. Removing the key first
        // stops the promo from opening again when the fragment is recreated with the same
        // arguments.
        if (arguments?.getInt("promoId") == 1) {
            arguments?.remove("promoId")
            presenter.showPromo(1)
        }
    }

    override fun init(model: PromosViewModel) {
        binding.model = model
    }

    override fun showPromo(model: PromoModel) {
        findNavController().navigate(PromosFragmentDirections.actionPromosToPromo(model))
    }

    /**
     * Pull-to-refresh reloads nothing here; the spinner is cleared right away.
     */
    override fun onRefresh() {
        binding.srlItems.isRefreshing = false
    }
}
