/*
 * Shows the form for adding a contract, bound to an AddSmartLockContract model that the presenter
 * supplies through init. The phone field is reformatted while the user types. Pressing next asks
 * the presenter to create the agreement. The presenter either calls showAddSmartLockScreen with a
 * request id, or calls terminate, which shows an error alert tagged TAG_EXIT. The result of that
 * alert comes back as a broadcast to onReceive, which leaves for the objects list or the empty
 * objects screen depending on whether ObjectManager has any managers. The progress methods are
 * overridden only to attach a state strategy.
 */
package com.dordatec.gulfstream.screens.smartlocks

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.string
import com.briletec.utils.bundle
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityAddSmartLockContractBinding
import com.dordatec.gulfstream.models.AddSmartLockContract
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.presenters.smartlocks.AddSmartLockContractPresenter
import com.dordatec.gulfstream.screens.ToolbarActivity2
import com.dordatec.gulfstream.screens.objects.ObjectsActivity
import com.dordatec.gulfstream.screens.objects.ObjectsIsEmptyActivity
import com.dordatec.gulfstream.screens.utils.HintActivity
import com.dordatec.gulfstream.utils.phoneformatters.RussiaPhoneFormatter
import com.dordatec.gulfstream.views.AddSmartLockContractView
import moxy.presenter.InjectPresenter
import moxy.viewstate.strategy.StateStrategyType

/**
 * Добавить контракт
 */
class AddSmartLockContractActivity : ToolbarActivity2<ActivityAddSmartLockContractBinding>(R.layout.activity_add_smart_lock_contract), AddSmartLockContractView {

    companion object {
        /**
         * Links the error alert shown by terminate to its handling in onReceive.
         */
        private val TAG_EXIT = "TAG_EXIT"
    }

    @InjectPresenter
    lateinit var presenter: AddSmartLockContractPresenter


    /**
     * Show and dismiss share the "TAG_PROGRESS" tag, so the strategy treats them as one kind of
     * command; the bodies just call the interface defaults.
     */
    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "TAG_PROGRESS")
    override fun dismissProgress() {
        super<AddSmartLockContractView>.dismissProgress()
    }

    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "TAG_PROGRESS")
    override fun showProgress(mode: ProgressMode) {
        super<AddSmartLockContractView>.showProgress(mode)
    }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // Alert results arrive as broadcasts with this action, and onReceive filters them by tag.
        receiver(::onReceive, "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT")
        supportActionBar?.setTitle("")

        // The formatter rewrites the number in place as it is typed.
        binding.etNumber.addTextChangedListener(RussiaPhoneFormatter())
        binding.btnNext.setOnClickListener(this::onNextClick)
        // The hint is anchored to the tapped end icon view v.
        binding.ilName.setEndIconOnClickListener { v -> HintActivity.show(this, string(R.string.enter_smart_lock_object_name), R.drawable.icon_questionmark_on_white, v, R.drawable.rectangle_rounded_solid_gray4, R.color.gray7) }
    }


    /**
     * Выкинуть на указанный экран и показать алерт с ошибкой
     * @param message - сообщение об ошибке
     */
    override fun terminate(message: String) {
        // Only a message is shown; when the user confirms, the result returns through onReceive
        // under TAG_EXIT.
        showDialog(
                AlertFragment::class,
                AlertFragment.args(messageString = message),
                TAG_EXIT
        )
    }

    /**
     * Проинициализировать нужными данными
     */
    override fun init(contract: AddSmartLockContract) {
        // Replaces the whole bound model; the layout reads and edits this object.
        binding.model = contract
    }


    /**
     * Показать экран добавления замка
     * @param requestId - ID заявки
     */
    override fun showAddSmartLockScreen(requestId: Int) {
        // requestId becomes the "id" extra, which AddSmartLockActivity passes on to the lock list.
        showActivity(AddSmartLockActivity::class, bundle("id" to requestId), Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }


    /**
     * Обработчик нажатия кнопки далее
     */
    private fun onNextClick(view: View) {
        presenter.createNewAgreement()
    }

    /**
     * Получить событие нажатия на алерт
     */
    private fun onReceive(intent: Intent) {
        // Intents that are not alert results give null and are ignored.
        AlertResult.fromIntent(intent)?.let {
            // Only TAG_EXIT is handled; results from alerts with other tags do nothing.
            when (it.tag) {
                // Когда пользователь нажал на ОК в диалоге ошибки то переходим на нужный экран в зависимости от описка агрейментов
                TAG_EXIT -> showActivity(if (ObjectManager.getAllManagers().isEmpty()) ObjectsIsEmptyActivity::class else ObjectsActivity::class)
            }
        }
    }

}
