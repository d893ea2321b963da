/*
 * Shows one insurance policy as a list, driven by a Moxy presenter built from the navigation
 * argument. The presenter pushes data through init, dismissProgress and showPdf. The fragment sets
 * up the RecyclerView in onActivityCreated, and the adapter's two callbacks lead back either to
 * navigation or to presenter.loadFile, whose file then comes back through showPdf. The lateinit
 * adapter must be set before init or an insurance-event click uses it.
 */
package com.dordatec.gulfstream.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.briletec.ui.utils.dpToPx
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.MyPoliseAdapter
import com.dordatec.gulfstream.databinding.FragmentMyPoliseBinding
import com.dordatec.gulfstream.decorations.BottomMarginDecoration
import com.dordatec.gulfstream.decorators.DividerDecoration
import com.dordatec.gulfstream.presenters.MyPolisePresenter
import com.dordatec.gulfstream.viewmodels.MyPoliseFooterViewModel
import com.dordatec.gulfstream.viewmodels.MyPoliseHeaderViewModel
import com.dordatec.gulfstream.views.MyPoliseView
import java.io.File
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class MyPoliseFragment : ToolbarFragment2<FragmentMyPoliseBinding>(R.layout.fragment_my_polise), MyPoliseView {

    /**
     * Moxy creates this through providePresenter instead of a no-arg constructor.
     */
    @InjectPresenter
    lateinit var presenter: MyPolisePresenter

    private val args: MyPoliseFragmentArgs by navArgs()

    private lateinit var adapter: MyPoliseAdapter

    /**
     * Reading args here requires the poliseModel argument to be in the fragment's arguments, or
     * fromBundle throws.
     */
    @ProvidePresenter
    fun providePresenter() = MyPolisePresenter(args.poliseModel)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The first callback handles insurance-event clicks; the second asks the presenter to load
        // a file, which later arrives in showPdf.
        adapter = MyPoliseAdapter(::onInsuranceEventClick, { presenter.loadFile() }).also { binding.rvItems.adapter = it }
        binding.rvItems.addItemDecoration(BottomMarginDecoration(36f.dpToPx()))
        binding.rvItems.addItemDecoration(
            DividerDecoration(
                context = requireContext(),
                color = R.color.black_12,
                size = 1f.dpToPx(),
                offset = 8,
                needDraw = { _, position -> needDrawEnd(position) }
            )
        )
        // Swipe-to-refresh is disabled, but dismissProgress still clears any refreshing indicator.
        binding.srlItems.isEnabled = false
    }

    override fun init(items: List<Any>, header: MyPoliseHeaderViewModel, footer: MyPoliseFooterViewModel) {
        // With no items the list stays at its layout visibility, and the header and footer are not
        // submitted.
        if (items.isNullOrEmpty()) return
        binding.rvItems.visibility = View.VISIBLE
        adapter.submitList(items, header, footer)
    }

    override fun dismissProgress() {
        binding.srlItems.isRefreshing = false
    }

    private fun onInsuranceEventClick() {
        // The header is found by scanning the adapter's current items; if there is none, the click
        // does nothing.
        val headerModel = adapter.currentList.find { it.data is MyPoliseHeaderViewModel }?.data as? MyPoliseHeaderViewModel
            ?: return
        if (headerModel.dateIsOverdue || presenter.isNotActivePolise) {
            // If the policy type cannot be derived from its code, the click does nothing.
            findNavController().navigate(MyPoliseFragmentDirections.actionMyPoliseToBuyInsurance(headerModel.polise.getPoliseTypeFromCode() ?: return))
        } else {
            findNavController().navigate(MyPoliseFragmentDirections.actionMyPoliseToInsuranceEvent(presenter.polise, headerModel.validityPolise))
        }
    }

    override fun showPdf(file: File?) {
        val intent = Intent(Intent.ACTION_VIEW)
        // The file is turned into a Uri by Utils and opened by any app that handles PDFs.
        intent.setDataAndType(Utils.uriFromFile(requireContext(), file!!), "application/pdf")
        intent.flags = intent.flags + Intent.FLAG_ACTIVITY_NO_HISTORY
        // Read permission lets the external viewer open the Uri passed in the intent.
        intent.flags = intent.flags + Intent.FLAG_GRANT_READ_URI_PERMISSION
        startActivity(intent)
    }

    // Dividers are drawn for every item except the first and the last one
    private fun needDrawEnd(index: Int): Boolean {
        if (index < 1) return false
        // With 5 items, positions 1, 2 and 3 get dividers, and positions 0 and 4 do not.
        return index != adapter.itemCount - 1
    }
}
