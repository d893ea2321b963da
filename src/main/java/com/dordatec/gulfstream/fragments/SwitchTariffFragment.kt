/*
 * Shows the tariff passed in the fragment arguments under "model", opens the tariff info URL, and
 * asks for confirmation in an alert dialog before switching. The dialog's answer arrives as a
 * broadcast intent in onReceive, and a result id of -1 calls presenter.switchTariff(). The
 * presenter is built from the same argument tariff, fills the layout through init, and the view
 * callback switchTariff(model) opens ConfirmSwitchTariffActivity with that id.
 */
package com.dordatec.gulfstream.fragments

import android.content.Intent
import android.os.Bundle
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.buildTag
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.briletec.utils.bundle
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.FragmentSwitchTariffBinding
import com.dordatec.gulfstream.models.suspensions.TariffModel
import com.dordatec.gulfstream.presenters.SwitchTariffPresenter
import com.dordatec.gulfstream.screens.ConfirmSwitchTariffActivity
import com.dordatec.gulfstream.views.SwitchTariffView
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class SwitchTariffFragment : ToolbarFragment2<FragmentSwitchTariffBinding>(R.layout.fragment_switch_tariff), SwitchTariffView {

    /**
     * Re-read from the arguments on each access; it is null when there are no arguments or the
     * stored value is not a TariffModel.
     */
    private val tariff: TariffModel? get() = arguments?.getSerializable("model") as? TariffModel

    @InjectPresenter
    lateinit var presenter: SwitchTariffPresenter

    @ProvidePresenter
    fun providePresenter() = SwitchTariffPresenter(tariff)

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // The receiver is registered in onCreate, before any dialog can be shown, so every dialog
        // result reaches onReceive.
        receiver(this::onReceive, "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT")
    }

    override fun onActivityCreated(inState: Bundle?) {
        super.onActivityCreated(inState)
        binding.btnGoToTariff.setOnClickListener { onGoToTariffClick() }
        // The `context!!` call throws if the fragment is detached when the button is clicked.
        binding.btnAboutTariff.setOnClickListener { Utils.openUrl(context!!, string(R.string.sos_tariff_url)) }
    }

    override fun init(tariff: TariffModel) {
        binding.model = tariff
    }

    override fun switchTariff(model: String) {
        val args = bundle("id" to model)
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing ConfirmSwitchTariffActivity in the task and
        // clears the activities above it.
        showActivity(ConfirmSwitchTariffActivity::class, args, Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
        activity?.overridePendingTransition(R.anim.fade_in, 0)
    }

    private fun onGoToTariffClick() {
        val context = context
        // A detached fragment shows no dialog.
        if (context != null) {
            val args = AlertFragment.args(
                    null,
                    R.string.go_to_tariff,
                    string(R.string.go_to_tariff_dialog),
                    null,
                    null,
                    R.string.confirm,
                    null,
                    null,
                    true
            )
            context.showDialog(AlertFragment::class, args, buildTag(AlertFragment::class))
        }
    }

    private fun onReceive(intent: Intent) {
        val result = AlertResult.fromIntent(intent)
        // A null result is never equal to -1, so an unreadable intent is ignored.
        if (result?.id == -1)
            presenter.switchTariff()
    }

}
