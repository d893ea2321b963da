/*
 * Shows a screen for creating or editing a contract suspension, with date pickers for the period's
 * start and end and buttons to add or remove it. The moxy presenter is built from the fragment
 * arguments and later calls init with a model, which is bound to the layout and used to set up the
 * pickers. Picker and confirmation dialogs send their results back as broadcast intents. onReceive
 * picks the presenter call for each result by its tag. The presenter then calls one of the proceed
 * methods, and each of them pops the navigation back stack.
 */
package com.dordatec.gulfstream.fragments

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.navigation.fragment.findNavController
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.dialogs.DatePickerFragment
import com.briletec.ui.dialogs.DateResult
import com.briletec.ui.utils.buildTag
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.string
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.FragmentSuspensionCardBinding
import com.dordatec.gulfstream.models.AgreementType
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.suspensions.SuspensionCardModel
import com.dordatec.gulfstream.presenters.SuspensionCardPresenter
import com.dordatec.gulfstream.screens.AgreementActivity
import com.dordatec.gulfstream.utils.DateUtils
import com.dordatec.gulfstream.views.SuspensionCardView
import java.util.Calendar
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class SuspensionCardFragment : ToolbarFragment2<FragmentSuspensionCardBinding>(R.layout.fragment_suspension_card), SuspensionCardView {

    /**
     * Tags tell which dialog a broadcast result came from; the two actions are the broadcasts this
     * fragment listens for.
     */
    companion object {
        private const val TAG_ADD = "add"
        private const val TAG_CANCEL = "cancel"
        private const val TAG_START = "start"
        private const val TAG_END = "end"
        private const val TAG_CHANGE = "change"

        private const val ACTION_ALERT = "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT"
        private const val ACTION_DATE_PICK = "com.briletec.ui.dialogs.TimePickerFragment.ACTION_DATE_PICK"
    }

    @InjectPresenter
    lateinit var presenter: SuspensionCardPresenter

    /**
     * moxy calls this through the presenter binder when it needs a new presenter; it passes the
     * day count, the mode and the object stored in the arguments under "data".
     */
    @ProvidePresenter
    fun providePresenter() = SuspensionCardPresenter(getDays(), getType(), arguments?.getObject("data"))

    /**
     * Gives 0 when there are no arguments or no "number" entry; the same value is passed again
     * with every picked date.
     */
    private fun getDays() = arguments?.getInt("number") ?: 0

    // 0 creates a new suspension, 1 edits an existing one
    private fun getType() = arguments?.getInt("type") ?: 0

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // Dialog results reach this fragment only through this receiver, so it is registered here,
        // before any dialog can be opened.
        receiver(::onReceive, ACTION_ALERT, ACTION_DATE_PICK)
    }

    override fun onActivityCreated(inState: Bundle?) {
        super.onActivityCreated(inState)
        binding.toolbar.title = string(if (getType() == 0) R.string.suspension_contract else R.string.editing)
        binding.btnAboutSuspension.setOnClickListener { AgreementActivity.show(context, AgreementType.SUSPENSION) }
        binding.btnRemove.setOnClickListener { onRemoveClick() }
        binding.btnAdd.setOnClickListener { onAddClick() }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.done, menu)
        // The done item is shown only in edit mode (type 1).
        menu.findItem(R.id.action_done).isVisible = getType() == 1
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_done) {
            // If either period date is unset there is nothing to confirm, so done just leaves the
            // screen without saving.
            if (binding.model?.data?.period?.from == null || binding.model?.data?.period?.to == null) {
                findNavController().popBackStack()
            } else {
                context?.showDialog(
                    AlertFragment::class,
                    AlertFragment.args(
                        message = presenter.buildDialogMessage(binding.model?.data?.period?.from ?: return true, binding.model?.data?.period?.to ?: return true),
                        title = R.string.suspension_contract,
                        key = R.string.yes,
                        isButtonsShown = true
                    ),
                    TAG_CHANGE
                )
            }
            // The click counts as handled in both branches.
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * The model must be bound first, because initPickers reads the period dates from
     * binding.model.
     */
    override fun init(model: SuspensionCardModel) {
        binding.model = model
        initPickers()
    }

    override fun cancelProceed() {
        findNavController().popBackStack()
    }

    override fun createProceed() {
        findNavController().popBackStack()
    }

    override fun changeProceed() {
        findNavController().popBackStack()
    }

    /**
     * Validation errors are shown on the end-date field only.
     */
    override fun showError(message: String?) {
        binding.btnPeriodEnd.error = message
    }

    override fun showPickError() {
        activity?.showDialog(
            AlertFragment::class,
            AlertFragment.args(null, R.string.error_data_pick, null, R.string.error_data_desc),
            buildTag(AlertFragment::class)
        )
    }

    private fun onReceive(intent: Intent?) {
        when (intent?.action) {
            // DateResult may be null; the last argument is true only for the start picker's tag,
            // so any other tag is treated as the end date.
            ACTION_DATE_PICK -> DateResult.fromIntent(intent).let { presenter.pickDate(it, getDays(), it?.tag == TAG_START) }
            ACTION_ALERT -> AlertResult.fromIntent(intent)?.let {
                // Only the positive button leads to a presenter call; other button results are
                // ignored.
                if (it.id == DialogInterface.BUTTON_POSITIVE)
                    when (it.tag) {
                        // Each branch returns from onReceive without calling the presenter when
                        // the id or period it needs is missing.
                        TAG_ADD -> presenter.addSuspension(
                            agreementId = Settings.selectedObjectId,
                            period = binding.model?.data?.period ?: return,
                            reason = presenter.getDefaultReason()
                        )
                        TAG_CHANGE -> presenter.saveChanges(binding.model?.data?.id ?: return, binding.model?.data?.period ?: return)
                        TAG_CANCEL -> presenter.cancelSuspension(binding.model?.data?.id ?: return, binding.model?.data?.period ?: return)
                        else -> Unit
                    }
            }
            else -> Unit
        }
    }

    /**
     * No dialog appears if either period date is unset, because the ?: return leaves the method
     * before showDialog runs.
     */
    private fun onAddClick() {
        activity?.showDialog(
            AlertFragment::class,
            AlertFragment.args(
                message = presenter.buildDialogMessage(binding.model?.data?.period?.from ?: return, binding.model?.data?.period?.to ?: return),
                title = R.string.suspension_contract,
                key = R.string.yes,
                isButtonsShown = true
            ),
            TAG_ADD
        )
    }

    private fun onRemoveClick() {
        // A planned suspension is removed at once, with no dialog; any other state needs a
        // confirmation whose message gives tomorrow as the date the contract resumes.
        if (binding.model?.data?.state?.isPlanned == true) presenter.removeSuspension(binding.model?.data?.id ?: return)
        else {
            activity?.showDialog(
                AlertFragment::class,
                AlertFragment.args(
                    title = R.string.suspension_cancel,
                    message = R.string.contract_will_resume.string(DateUtils.toDateOnlyFormat(Calendar.getInstance().apply {
                        add(Calendar.DAY_OF_MONTH, 1)
                    })),
                    key = R.string.yes,
                    isButtonsShown = true
                ),
                TAG_CANCEL
            )
        }
    }

    private fun initPickers() {
        // Both pickers are bounded by tomorrow, taken from the device clock at the time init runs.
        val tomorrow = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, 1)
        }
        val periodStart = DateUtils.dateOnlyToCalendar(binding.model?.data?.period?.from)
        DatePickerFragment.initView(requireContext(), binding.etPeriodStart, periodStart, tomorrow, tag = TAG_START)
        // The end picker's fourth argument is the later of tomorrow and the start date. For
        // example, if today is the 5th and the start is the 10th, it gets the 10th; if the start
        // is the 3rd, it gets tomorrow, the 6th.
        DatePickerFragment.initView(requireContext(), binding.etPeriodEnd, DateUtils.dateOnlyToCalendar(binding.model?.data?.period?.to), if (periodStart.before(tomorrow)) tomorrow else periodStart, tag = TAG_END)
    }
}
