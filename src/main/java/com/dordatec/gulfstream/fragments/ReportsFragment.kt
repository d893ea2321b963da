/*
 * Shows the user's reports, or the archive when the isArchive navigation argument is set, in a
 * paged RecyclerView fed by ReportsPresenter. The presenter is built with the archive flag and
 * sends lists back through submitList. That method also stores badge counts in Settings and
 * broadcasts an update action, which this fragment's own receiver answers by rebinding badge
 * payloads. Scrolling to the last item requests the next page, and pull-to-refresh reloads the
 * list. Returning from ChatReportActivity with request code 37 rounds up the current reports.
 */
package com.dordatec.gulfstream.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.briletec.ui.adapters.HeaderFooterListAdapter
import com.briletec.ui.decorations.EmptyDecoration
import com.briletec.ui.decorations.ProgressDecoration
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.string
import com.briletec.utils.bundle
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.ReportsAdapter
import com.dordatec.gulfstream.databinding.FragmentReportsBinding
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.reports.Report
import com.dordatec.gulfstream.models.reports.Reports
import com.dordatec.gulfstream.presenters.ReportsPresenter
import com.dordatec.gulfstream.screens.ChatReportActivity
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.views.ReportsView
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class ReportsFragment : ToolbarFragment2<FragmentReportsBinding>(R.layout.fragment_reports),
  ReportsView {

  @InjectPresenter
  lateinit var presenter: ReportsPresenter

  /**
   * Read through the navArgs delegate each time, so it is only valid once the fragment has its
   * arguments.
   */
  private val isArchive get(): Boolean = args.isArchive

  @ProvidePresenter
  fun providePresenter() = ReportsPresenter(isArchive)

  lateinit var adapter: ReportsAdapter

  val progress = ProgressDecoration(30)

  override fun onCreate(inState: Bundle?) {
    super.onCreate(inState)

    // The action string matches the one saveBadgeCount broadcasts, so every badge save rebinds all
    // visible items with only the BADGE payload.
    receiver({
      adapter.notifyItemRangeChanged(0, adapter.itemCount, UiConstants.Payload.BADGE)
    }, "com.dordatec.gulfstream.ACTION_UPDATE_REPORT_BADGE")
  }

  override fun onActivityCreated(inState: Bundle?) {
    super.onActivityCreated(inState)

    binding.toolbar.setTitle(string(if (isArchive) R.string.archive else R.string.reports))

    adapter = ReportsAdapter(null, ::onArchiveClick, ::onReportClick, ::onCreateReportClick, ::onCallUsClick)

    binding.rvItems.addItemDecoration(progress)
    binding.rvItems.addItemDecoration(
      EmptyDecoration(requireContext(), R.layout.item_empty_reports).apply {
        textView(R.id.tv_message)
        text = string(if (isArchive) R.string.you_have_no_reports_archive else R.string.you_have_no_reports)
      }
    )
    binding.rvItems.adapter = adapter

    binding.rvItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // load the next page once the last item becomes visible
        if (binding.rvItems.findViewHolderForAdapterPosition(adapter.itemCount - 1) != null && !binding.srlItems.isRefreshing && presenter.downloadingIsActive) {
          // The END state shows the loading indicator below the list. Posting the invalidation
          // defers the redraw until after the current scroll callback.
          progress.state = ProgressDecoration.State.END
          binding.rvItems.post { binding.rvItems.invalidateItemDecorations() }
          presenter.loadNextPage()
        }
      }
    })

    binding.srlItems.setOnRefreshListener { presenter.reloadReports() }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    when (requestCode) {
      // 37 is the request code passed when opening ChatReportActivity from onReportClick and
      // onCreateReportClick.
      37 -> lifecycleScope.launchUI { presenter.roundingUpdateCurrentReports() }
    }
  }

  override fun submitList(items: Reports?, isMaxCount: Boolean, forceUpdate: Boolean) {
    binding.rvItems.invalidateItemDecorations()
    cancelProgress()
    saveBadgeCount()

    // True when the adapter's current last row is a Footer, meaning a footer is already on screen.
    val showFooters = adapter.currentList.lastOrNull() is HeaderFooterListAdapter.DataItem.Footer

    // Once the maximum count is reached and the footer is shown, repeat deliveries are ignored
    // unless forceUpdate is set.
    if (isMaxCount && showFooters && !forceUpdate) return

    // For the archive both extra arguments are null. Otherwise the second is always a placeholder,
    // and the third is a placeholder only when isMaxCount is true.
    adapter.submitList(
      items?.getListViewModels(), if (isArchive) null else Any(),
      if (isArchive) null else if (isMaxCount) Any() else null
    )
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    if (!isArchive) inflater.inflate(R.menu.add, menu)

    super.onCreateOptionsMenu(menu, inflater)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.action_add -> { onCreateReportClick() }
    }
    return super.onOptionsItemSelected(item)
  }

  override fun cancelProgress() {
    progress.state = ProgressDecoration.State.NONE
  }

  /**
   * A null result from the adapter skips saving and broadcasting entirely.
   */
  private fun saveBadgeCount() {
    val badge = adapter.badgeCounts()

    if (badge != null) {
      Settings.setBadgeCounts(badge)
      Settings.save()
      context?.sendLocalBroadcast("com.dordatec.gulfstream.ACTION_UPDATE_REPORT_BADGE")
    }
  }

  private fun onArchiveClick() {
    findNavController().navigate(R.id.action_reports_to_archiveReports)
  }

  private fun onReportClick(report: Report) {
    // The report goes to the chat screen under the key "model", with CLEAR_TOP and request code
    // 37.
    showActivity(ChatReportActivity::class, bundle("model" to report), Intent.FLAG_ACTIVITY_CLEAR_TOP, 37)
  }

  private fun onCreateReportClick() {
    // The same chat screen opens in new-report mode via the "isNewReport" flag. The options menu's
    // add action also routes here.
    showActivity(ChatReportActivity::class, bundle("isNewReport" to true), Intent.FLAG_ACTIVITY_CLEAR_TOP, 37)
  }

  private fun onCallUsClick() {
    val number = string(R.string.phone_number_reports)
    // ACTION_DIAL only fills in the dialer with the number and does not place the call.
    startActivity(Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:$number")))
  }

  private val args: ReportsFragmentArgs by navArgs()
}
