/*
 * Shows the detail rows for one policy type, taken from the navigation arguments, and opens a PDF
 * on request. The presenter is built from that type through providePresenter and pushes the list
 * content into init, which forwards it to the adapter. The adapter's click callback asks the
 * presenter to load a sample policy, and the resulting file comes back through showPdf. The
 * adapter is assigned in onActivityCreated, so init and needDrawEnd must not run before it.
 */
package com.dordatec.gulfstream.fragments

import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.navArgs
import com.briletec.ui.utils.dpToPx
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.BuyPoliseDetailsAdapter
import com.dordatec.gulfstream.databinding.FragmentBuyInsuranceBinding
import com.dordatec.gulfstream.decorations.BottomMarginDecoration
import com.dordatec.gulfstream.decorators.DividerDecoration
import com.dordatec.gulfstream.models.insurance.PoliseType
import com.dordatec.gulfstream.presenters.BuyInsurancePresenter
import com.dordatec.gulfstream.viewmodels.BuyPoliseFooterViewModel
import com.dordatec.gulfstream.viewmodels.BuyPoliseHeaderViewModel
import com.dordatec.gulfstream.views.BuyInsuranceView
import java.io.File
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class BuyInsuranceFragment : ToolbarFragment2<FragmentBuyInsuranceBinding>(R.layout.fragment_buy_insurance), BuyInsuranceView {

  private val args: BuyInsuranceFragmentArgs by navArgs()

  /**
   * The type is read from args on every access, so it is only valid once the fragment has its
   * arguments.
   */
  private val poliseType get() = args.poliseType

  // region Fields
  private lateinit var adapter: BuyPoliseDetailsAdapter

  // endregion

  // region View implementation

  @InjectPresenter
  lateinit var presenter: BuyInsurancePresenter

  @ProvidePresenter
  fun providePresenter() = BuyInsurancePresenter(poliseType)

  // endregion

  // region Lifecycle
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    // The lambda passed here runs when the adapter triggers its action, and it starts loading the
    // sample policy.
    adapter = BuyPoliseDetailsAdapter(poliseType,this){
      presenter.loadSamplePolise()
    }

    binding.rvItems.adapter = adapter
    binding.rvItems.addItemDecoration(BottomMarginDecoration(dpToPx(30f)))
    binding.rvItems.addItemDecoration(
      DividerDecoration(
        requireContext(),
        color = R.color.black_12,
        sizePx = dpToPx(1f),
        marginStart = 8,
        needDraw = { _, position -> needDrawEnd(position) }
      )
    )


  }

  /**
   * Decides, per row position, whether the divider decoration draws. Example: with 6 items, rows 0
   * and 5 never get a divider, and a by-day policy also skips row 3, so only rows 1, 2 and 4 draw.
   */
  private fun needDrawEnd(pos: Int): Boolean {
    if (pos < 1) return false
    if (pos == adapter.getItemCount() - 1) return false

    // by-day policies have no divider above the last two rows either
    if (poliseType == PoliseType.INSURANCE_BY_DAY)
      if (pos == adapter.getItemCount() - 3) return false

    return true
  }

  // endregion

  // region Methods
  override fun init(items: List<Any>, header: BuyPoliseHeaderViewModel, footer: BuyPoliseFooterViewModel) {
    adapter.submitList(items, header, footer)
  }

  override fun showPdf(file: File) {
    Intent(Intent.ACTION_VIEW).apply {
      val uri = Utils.uriFromFile(requireContext(), file)
      setDataAndType(uri, "application/pdf")
      // NO_HISTORY keeps the viewer out of the back stack, and the read grant lets the external
      // app open the file's URI.
      flags = flags or Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_GRANT_READ_URI_PERMISSION
      startActivity(this)
    }
  }

  // endregion
}
