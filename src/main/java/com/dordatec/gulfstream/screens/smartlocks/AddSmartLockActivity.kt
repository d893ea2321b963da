/*
 * Lets the user enter login and password for a lock account into the presenter's model, which the
 * layout is bound to, and then moves to the lock list screen. Pressing next hands the work to the
 * presenter. The presenter then calls showProgress and dismissProgress, which switch
 * model.isNextStep and animate the content container between the first step and the final step.
 * Both the activity and the presenter change that model, and every screen update is a full
 * invalidateAll of the binding. When the presenter calls showDanalockListScreen, the request id
 * from this activity's intent and the entered credentials are passed on to the list screen.
 */
package com.dordatec.gulfstream.screens.smartlocks

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.utils.buildTag
import com.briletec.ui.utils.hideKeyboard
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.showDialog
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityAddSmartLockBinding
import com.dordatec.gulfstream.presenters.smartlocks.AddSmartLockPresenter
import com.dordatec.gulfstream.screens.ToolbarActivity2
import com.dordatec.gulfstream.views.AddSmartLockView
import moxy.presenter.InjectPresenter

/**
 * Отвечает за подключение данных замка к пользователю
 */
class AddSmartLockActivity : ToolbarActivity2<ActivityAddSmartLockBinding>(R.layout.activity_add_smart_lock), AddSmartLockView {

    /**
     * Set by the generated presenters binder; its model object is the state that this screen and
     * the presenter share.
     */
    @InjectPresenter
    lateinit var presenter: AddSmartLockPresenter

    /**
     * Used by both the forward step change and the backward step change, so each takes 230 ms.
     */
    private val transition = AutoTransition().apply { this.duration = 230 }

    override fun showError(response: ResponseInfo<*>) {
        super.showError(response)
    }

    override fun showError(message: String?) {
        super.showError(message)
    }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)

        binding.btnNext.setOnClickListener(this::onNextClick)
        binding.btnForgotPassword.setOnClickListener(this::onForgotClick)
        binding.btnDontHaveDanalockAccount.setOnClickListener(this::onDontHaveDanalockClick)
        // Reading the lateinit presenter is only valid after super.onCreate has run, so this line
        // must stay after it; the layout then shows and edits the same model the presenter uses.
        binding.model = presenter.model
    }

    override fun onResume() {
        super.onResume()
        // Redraws from the model so any changes made while the screen was not in front become
        // visible.
        binding.invalidateAll()
    }

    /**
     * Показать список замков
     */
    override fun showDanalockListScreen() {
        // Resets the step so that coming back to this screen shows the first step rather than the
        // final one.
        presenter.model.isNextStep = false
        // The "id" extra is the request id given by
        // AddSmartLockContractActivity.showAddSmartLockScreen, forwarded unchanged.
        showActivity(AddDanalockListActivity::class,
            bundle("id" to intent?.getObject("id"),
                "keyLogin" to presenter.model.login,
                "keyPassword" to presenter.model.password), Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    /**
     * Обновить экран
     */
    override fun updateScreen() {
        binding.invalidateAll()
    }

    /**
     * Показать прогресс
     */
    override fun showProgress(mode: ProgressMode) {
        //Устанавливаем что началось следущий (финальный) шаг этого flow
        presenter.model.isNextStep = true

        //Переходим к следующему шагу и проигрываем анимацию
        TransitionManager.beginDelayedTransition(binding.clContent, transition)
        hideKeyboard()
        // The binding is invalidated after beginDelayedTransition, so the layout changes caused by
        // isNextStep are animated instead of applied instantly.
        binding.invalidateAll()
    }

    /**
     * Спрятать прогресс
     */
    override fun dismissProgress() {
        presenter.model.isNextStep = false

        //Сбрасываем до первого шага и проигрываем анимацию
        TransitionManager.beginDelayedTransition(binding.clContent, transition)
        binding.invalidateAll()
    }

    /**
     * Обработчик нажатия далее
     */
    private fun onNextClick(view: View) {
        presenter.addSmartLockProcess()
    }

    /**
     * Обработчик нажатия забыли пароль
     */
    private fun onForgotClick(view: View) {
        // Only shows fixed text resources; no result from this alert is handled here.
        showDialog(AlertFragment::class, AlertFragment.args(titleRes = R.string.pass_from_danalock, messageRes = R.string.need_pass_recovery), AlertFragment::class.buildTag())
    }

    /**
     * Обработчик нажатия нет аккаунта
     */
    private fun onDontHaveDanalockClick(view: View) {
        showActivity(DownloadDanalockActivity::class, flags = Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
