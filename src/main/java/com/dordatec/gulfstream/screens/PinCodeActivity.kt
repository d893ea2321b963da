/*
 * Runs a PIN screen in three modes: creating a PIN (enter, then confirm), changing it (verify the
 * old one, then enter and confirm a new one), and unlocking the app by PIN or biometric prompt.
 * The companion entry points write lock flags to Settings and start the screen with the mode, an
 * optional target class, params or a follow-up intent as extras, which the private getters read
 * back. Each completed code goes from a CodeView through codeCompleteListener to createPin,
 * changePin or unlocking, which update counters and either show a timed error or move on. A
 * correct unlock with a selected object goes through ConfigHandler, then the agreements request,
 * then an optional debt request, and finally unlock() routes to the next screen; the progress
 * animation locks the keypad while these calls run.
 */
package com.dordatec.gulfstream.screens

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.os.CancellationSignal
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.showSnackbar
import com.briletec.ui.utils.string
import com.gallarix.dialogs.AlertFragment
import com.gallarix.server.Request
import com.gallarix.server.data.ApiResult
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.controls.CodeView
import com.dordatec.gulfstream.drawables.MeteorDrawable
import com.dordatec.gulfstream.models.ConfigHandler
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.payments.DebtModel
import com.dordatec.gulfstream.screens.objects.ObjectsActivity
import com.dordatec.gulfstream.screens.payment.DebtActivity
import com.dordatec.gulfstream.serverlegacy.AgreementsService
import com.dordatec.gulfstream.serverlegacy.FinancialNotificationsService
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener
import com.dordatec.gulfstream.utils.AppUtils
import com.dordatec.gulfstream.utils.GulfStreamUtils
import com.dordatec.gulfstream.utils.vibrate
import java.io.Serializable
import java.util.Random
import java.util.concurrent.Executor
import kotlin.jvm.JvmStatic
import kotlin.math.min

class PinCodeActivity: ToolbarActivity(R.layout.activity_pin_code) {

	/**
	 * Serializable so the mode can travel as an intent extra and be read back by the mode getter.
	 */
	enum class Mode: Serializable {
		CREATE_PIN,
		CHANGE_PIN,
		UNLOCKING
	}

	companion object {

		/**
		 * Milliseconds an error stays shown before the message and the affected CodeView are
		 * cleared.
		 */
		private const val ERROR_SHOWING_TIME = 2000

		/**
		 * In UNLOCKING, every fourth wrong code in a row starts a timed block; in CHANGE_PIN,
		 * reaching this count of wrong old codes reopens the unlock screen.
		 */
		private const val TEMPORARY_BLOCK = 4
		/**
		 * At this many stored wrong attempts, unlocking sets Settings.block to -1 instead of a
		 * timestamp.
		 */
		private const val TOTAL_BLOCK = 18

		@JvmOverloads
		fun requestPinCode(activity: Activity, openAfterUnlock: Class<out Activity>, params: Bundle? = null) {
			show(activity, Mode.UNLOCKING, true, openAfterUnlock, params, null)
		}

		@JvmStatic
		fun requestPinCode(activity: Activity) {
			show(activity, Mode.UNLOCKING, false, null, null, null)
		}

		@JvmStatic
		fun createPinCode(activity: Activity) {
			show(activity, Mode.CREATE_PIN, true, null, null, null)
		}

		@JvmStatic
		fun changePinCode(activity: Activity) {
			show(activity, Mode.CHANGE_PIN, false, null, null, null)
		}

		/**
		 * Flags: from an Activity with clearTask false, CLEAR_TOP keeps the task; otherwise
		 * NEW_TASK|CLEAR_TASK replaces it, which a non-Activity context also needs. For example,
		 * createPinCode clears the task, while changePinCode from an Activity does not.
		 */
		fun show(context: Context, mode: Mode, clearTask: Boolean, tClass: Class<out Activity>?, params: Bundle?, afterUnlock: Intent?) {
			// The flag is persisted before the screen starts and is cleared only by a successful
			// unlock or the error fallbacks.
			if (mode == Mode.UNLOCKING) {
				Settings.lockAfterReopen = true
				Settings.save()
			}

			context.startActivity(
					Intent(context, PinCodeActivity::class.java)
							.apply {
								flags = if (context is Activity && !clearTask) Intent.FLAG_ACTIVITY_CLEAR_TOP else Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
								putExtra("mode", mode)
								putExtra("params", params)
								tClass?.let { putExtra("class", tClass) }
								afterUnlock?.let { putExtra("intent", afterUnlock) }
							}
			)
			// The fade-out applies only when the task is cleared and the context is an Activity.
			if (clearTask) {
				(if (context is Activity) context else null)?.overridePendingTransition(0, R.anim.fade_out)
			}
		}
	}

	private val params: Bundle?
		get() = intent.getBundleExtra("params")

	/**
	 * Non-null cast: the screen must be started with a "mode" extra, as show() does, or this
	 * getter throws.
	 */
	private val mode: Mode
		get() = intent.getSerializableExtra("mode") as Mode

	private val intentAfterUnlock: Intent?
		get() = if (intent.hasExtra("intent")) intent.getParcelableExtra("intent") else null

	/**
	 * The safe cast yields null if the extra is not a Class.
	 */
	private val screenClass: Class<out Activity>?
		get () =
			if (intent.hasExtra("class")) (intent.getSerializableExtra("class") as? Class<out Activity>)
			else null

	private lateinit var configHandler: ConfigHandler
	private lateinit var biometricPrompt: BiometricPrompt
	private lateinit var promptInfo: BiometricPrompt.PromptInfo
	private var cancellationSignal: CancellationSignal? = null

	private lateinit var executor: Executor

	private lateinit var tvFingerprintHint: TextView
	private lateinit var tvHint: TextView
	private lateinit var tvTitle: TextView

	private lateinit var cvPin: CodeView
	private lateinit var areaSecondCode: View
	private lateinit var tvSecondTitle: TextView
	private lateinit var cvSecondPin: CodeView
	private lateinit var tvError: TextView
	private lateinit var btnBackspace: View
	private lateinit var btnCancel: View
	private lateinit var tvCancel: TextView

	private val numberButtons: ArrayList<FrameLayout> = ArrayList()
	private val circles: ArrayList<FrameLayout> = ArrayList()

	/**
	 * Empty while the first entry is active; once it holds the first code, the second CodeView
	 * takes digits, backspace and errors.
	 */
	private var codeForConfirm = ""
	/**
	 * Local retry counter for mismatched confirmations, separate from the persisted
	 * Settings.tryingCount; in CHANGE_PIN, -1 means the old PIN is not yet verified.
	 */
	private var tryingCount = 0

	private var showFingerprintError = true

	/**
	 * Set to false for 300 ms after a correct old PIN, so digits can't land in the view being
	 * reset.
	 */
	private var keyboardEnabled = true

	/**
	 * progressHandler runs the repeating animation; progressCancelHandler holds the delayed stop,
	 * so showProgress can cancel a pending stop.
	 */
	private val progressHandler = Handler()
	private val progressCancelHandler = Handler()

	override fun onCreate(inState: Bundle?) {
		super.onCreate(inState)

		executor = ContextCompat.getMainExecutor(this)
		// Callbacks run on the main executor, and every outcome shows the keypad again. Success
		// follows the same path as a correct PIN, but it tests ObjectManager's id instead of the
		// Settings ids.
		biometricPrompt = BiometricPrompt(this, executor, object : BiometricPrompt.AuthenticationCallback() {
			override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
				super.onAuthenticationError(errorCode, errString)
				onBiometricFinished()
			}

			override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
				super.onAuthenticationSucceeded(result)
				onBiometricFinished()
				if (ObjectManager.getInstance().id == -1) {
					unlock()
				} else {
					configHandler.startConfigAwaiting()
				}
			}

			override fun onAuthenticationFailed() {
				super.onAuthenticationFailed()
				onBiometricFinished()
				this@PinCodeActivity.showSnackbar(string(R.string.detect_error_try_again))
			}
		})
		promptInfo = BiometricPrompt.PromptInfo.Builder()
				.setTitle(string(R.string.login_in_template, string(R.string.app_name)))
				.setNegativeButtonText(string(R.string.use_pin_code))
				.build()

		// ConfigHandler gets the saved state, the action handler and the progress controller; its
		// callbacks continue the unlock chain after startConfigAwaiting.
		configHandler = ConfigHandler(this, actionHandler, inState)
		configHandler.setProgressController(progressController)

		tvFingerprintHint = findViewById(R.id.tv_fingerprint_hint)
		tvHint = findViewById(R.id.tv_hint)
		tvTitle = findViewById(R.id.tv_title)

		cvPin = findViewById(R.id.cv_pin)
		areaSecondCode = findViewById(R.id.area_second_code)
		tvSecondTitle = findViewById(R.id.tv_second_title)
		cvSecondPin = findViewById(R.id.cv_second_pin)
		tvError = findViewById(R.id.tv_error)
		btnBackspace = findViewById(R.id.btn_backspace)
		btnCancel = findViewById(R.id.btn_cancel)
		tvCancel = findViewById(R.id.tv_cancel)

		// The order matters: numberClickListener uses a button's index here as the digit it
		// pushes, so btn_zero must be index 0.
		numberButtons.apply {
			add(findViewById(R.id.btn_zero))
			add(findViewById(R.id.btn_one))
			add(findViewById(R.id.btn_two))
			add(findViewById(R.id.btn_three))
			add(findViewById(R.id.btn_fore))
			add(findViewById(R.id.btn_five))
			add(findViewById(R.id.btn_six))
			add(findViewById(R.id.btn_seven))
			add(findViewById(R.id.btn_eight))
			add(findViewById(R.id.btn_nine))
		}

		// Exactly four circles; showProgress picks one with random.nextInt(4).
		circles.apply {
			add(findViewById(R.id.iv_first_circle))
			add(findViewById(R.id.iv_second_circle))
			add(findViewById(R.id.iv_third_circle))
			add(findViewById(R.id.iv_fourth_circle))
		}

		cvPin.setCodeCompleteListener(codeCompleteListener)
		cvSecondPin.setCodeCompleteListener(codeCompleteListener)

		when (mode) {
			Mode.CREATE_PIN -> {
				tvFingerprintHint.visibility = View.INVISIBLE

				tvHint.visibility = View.VISIBLE

				tvSecondTitle.setText(R.string.enter_code_again)
			}
			Mode.CHANGE_PIN -> {
				tvFingerprintHint.visibility = View.INVISIBLE
				tvHint.visibility = View.INVISIBLE

				tvSecondTitle.setText(R.string.confirm_code)

				// -1 routes the first completed code to the old-PIN check in changePin.
				tryingCount = -1
			}
			Mode.UNLOCKING -> {
				tvFingerprintHint.visibility = if (fingerprintAvailable()) View.VISIBLE else View.INVISIBLE
				tvHint.visibility = View.INVISIBLE
			}
		}

		setTitleToInitialState()

		btnBackspace.setOnClickListener(backspaceClickListener)

		// Cancel logs out in UNLOCKING and closes in CHANGE_PIN; CREATE_PIN has no cancel button.
		val canCancel = mode == Mode.UNLOCKING || mode == Mode.CHANGE_PIN
		btnCancel.visibility = if (canCancel) View.VISIBLE else View.INVISIBLE
		btnCancel.isEnabled = canCancel
		btnCancel.setOnClickListener(cancelClickListener)

		tvCancel.setText(if (mode == Mode.UNLOCKING) R.string.logout else R.string.cancel_pin_code)

		numberButtons.forEach { it.setOnClickListener(numberClickListener) }

		// Each circle gets its own MeteorDrawable, which showProgress starts and dismissProgress
		// stops.
		circles.forEach { it.foreground = MeteorDrawable() }

		checkDebtListener.register()
		getAgreementsListener.register()

		tvFingerprintHint.setOnClickListener { authByBiometric() }
	}

	override fun onStart() {
		super.onStart()

		// Each start clears lockApp and, when biometrics apply, opens the prompt at once.
		Settings.lockApp = false
		Settings.save()

		if (fingerprintAvailable()) {
			showFingerprintError = true
			authByBiometric()
		}
	}

	override fun onResume() {
		super.onResume()

		if (mode == Mode.UNLOCKING) {
			tvFingerprintHint.visibility = if (fingerprintAvailable()) View.VISIBLE else View.INVISIBLE
		}
	}

	override fun onStop() {
		super.onStop()

		cancellationSignal?.also {
			if (!it.isCanceled) {
				showFingerprintError = false
				it.cancel()
				cancellationSignal = null
			}
		}
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		configHandler.onSaveInstanceState(outState)
	}

	override fun onBackPressed() {
		// Back in UNLOCKING goes to the home screen rather than closing this screen and showing
		// the one under it.
		if (mode == Mode.UNLOCKING) {
			Intent(Intent.ACTION_MAIN)
				.addCategory(Intent.CATEGORY_HOME)
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				.also { startActivity(it) }
		} else {
			super.onBackPressed()
		}
	}

	/**
	 * The keypad is hidden while the prompt is up; onBiometricFinished shows it again.
	 */
	private fun authByBiometric() {
		biometricPrompt.authenticate(promptInfo)

		numberButtons.forEach { it.visibility = View.INVISIBLE }
	}

	private fun onBiometricFinished() {
		numberButtons.forEach { it.visibility = View.VISIBLE }
	}

	/**
	 * True only in UNLOCKING, with the user's fingerprint setting on and the device able to
	 * authenticate with the app's biometric types.
	 */
	private fun fingerprintAvailable() = BiometricManager.from(this).canAuthenticate(AppUtils.appBiometricTypes) == BiometricManager.BIOMETRIC_SUCCESS && mode == Mode.UNLOCKING && Settings.isUseFingerprint

	// region action handlers
	private fun setErrorMessage(message: String?) {
		tvError.visibility = if (message.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
		tvError.text = message
	}

	private fun setCodeForConfirm(code: String) {
		codeForConfirm = code
		areaSecondCode.visibility = if (codeForConfirm.isEmpty()) View.INVISIBLE else View.VISIBLE
	}

	/**
	 * Only the active CodeView is marked; after 2000 ms it is emptied, and any stored first code
	 * is kept, so only the confirmation is retried.
	 */
	private fun emitErrorToCurrent(message: String) {
		if (message.isNotEmpty()) vibrate(500)

		setErrorMessage(message)

		val current = if (TextUtils.isEmpty(codeForConfirm)) cvPin else cvSecondPin

		current.isErrorState = true
		current.postDelayed({
			setErrorMessage(null)
			current.isErrorState = false
			current.clear()
		}, ERROR_SHOWING_TIME.toLong())
	}

	/**
	 * After the delay, this also clears the stored first code and resets the title, so entry
	 * restarts from the first view.
	 */
	private fun emitErrorToAll(message: String) {
		if (message.isNotEmpty()) vibrate(500)

		setErrorMessage(message)

		cvPin.isErrorState = true
		cvSecondPin.isErrorState = true

		cvSecondPin.postDelayed({
			setCodeForConfirm("")
			setErrorMessage(null)
			cvPin.isErrorState = false
			cvSecondPin.isErrorState = false
			cvPin.clear()
			cvSecondPin.clear()

			setTitleToInitialState()
		}, ERROR_SHOWING_TIME.toLong())
	}

	private fun setTitleToInitialState() {
		when (mode) {
			Mode.CREATE_PIN -> tvTitle.setText(R.string.create_code)
			Mode.CHANGE_PIN -> tvTitle.setText(R.string.enter_old_code)
			Mode.UNLOCKING -> tvTitle.setText(R.string.enter_code)
		}
	}
	// endregion

	// region mode commands
	private fun createPin(pinCode: String) {
		// A first completed code is stored and the confirmation view appears; the next one is
		// compared against it.
		if (codeForConfirm.isEmpty()) {
			setCodeForConfirm(pinCode)
		} else {
			if (codeForConfirm == pinCode) {
				// A match saves the PIN, clears pinCodeWaiting, restarts at the login screen and,
				// when biometrics are available, stacks FingerprintActivity on top.
				Settings.pinCode = pinCode
				Settings.pinCodeWaiting = false
				Settings.save()

				startActivity(Intent(this, LoginActivity.getStartActivity(true)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
				overridePendingTransition(0, R.anim.fade_out)

				if (BiometricManager.from(this).canAuthenticate(AppUtils.appBiometricTypes) == BiometricManager.BIOMETRIC_SUCCESS) {
					showActivity(FingerprintActivity::class, null, Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
				}
			} else {
				// A first mismatch (0 becomes 1) retries only the confirmation; a second one
				// resets to 0 and restarts both entries.
				if (tryingCount < 1) {
					tryingCount++
					emitErrorToCurrent(getString(R.string.wrong_code))
				} else {
					tryingCount = 0
					emitErrorToAll(getString(R.string.wrong_code))
				}
			}
		}
	}

	private fun changePin(pinCode: String) {
		// Phase -1 checks the old PIN; wrong tries count toward the persisted Settings.tryingCount
		// shared with unlocking.
		if (tryingCount == -1) {
			// On a match, the keypad pauses 300 ms, then the title asks for the new code and
			// tryingCount 0 starts the new-PIN phase.
			if (Settings.pinCode == pinCode) {
				Settings.tryingCount = 0
				keyboardEnabled = false
				cvPin.postDelayed({
					keyboardEnabled = true
					tvTitle.setText(R.string.enter_new_code)
					cvPin.clear()
					tryingCount = 0
				}, 300)
			} else {
				// Example: a count of 2 becomes 3, leaving 1, so the message shows; at 4, nothing
				// remains, no message shows, and the unlock screen is requested.
				Settings.tryingCount++
				val remainCount = TEMPORARY_BLOCK - Settings.tryingCount
				if (remainCount > 0) emitErrorToCurrent(getString(R.string.trying_remain, remainCount))
				if (Settings.tryingCount == TEMPORARY_BLOCK) {
					requestPinCode(this)
				}
			}
			Settings.save()
		} else {
			if (TextUtils.isEmpty(codeForConfirm)) {
				setCodeForConfirm(pinCode)
			} else {
				if (codeForConfirm == pinCode) {
					Settings.pinCode = pinCode
					Settings.save()
					finish()
				} else {
					if (tryingCount < 1) {
						tryingCount++
						emitErrorToCurrent(getString(R.string.wrong_code))
					} else {
						// After two mismatches the flow returns to old-PIN verification, and
						// emitErrorToAll resets the title to match.
						tryingCount = -1
						emitErrorToAll(getString(R.string.wrong_code))
					}
				}
			}
		}
	}

	/**
	 * A correct code unlocks directly when no object or panel is selected; otherwise it waits for
	 * config, then agreements and debt.
	 */
	private fun unlocking(pinCode: String) {
		if (Settings.pinCode == pinCode) {
			if (Settings.selectedObjectId == -1 || Settings.selectedPanelId == -1) {
				unlock()
			} else {
				configHandler.startConfigAwaiting()
			}
		} else {
			// Example: a count of 5 gives totalRemain 13 and tempRemain 3, so "3" is shown; 8
			// starts a timed block; 17 shows min(3, 1) = 1; 18 sets the lasting block.
			Settings.tryingCount++

			val totalRemain = TOTAL_BLOCK - Settings.tryingCount
			val tempRemain = TEMPORARY_BLOCK - Settings.tryingCount % TEMPORARY_BLOCK

			val minRemain = min(tempRemain, totalRemain)

			if (Settings.tryingCount >= TOTAL_BLOCK) {
				Settings.block = -1
				startActivity(Intent(this, BlockActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
				overridePendingTransition(0, R.anim.fade_out)
			} else if (Settings.tryingCount % TEMPORARY_BLOCK == 0) {
				Settings.block = System.currentTimeMillis()
				startActivity(Intent(this, BlockActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
				overridePendingTransition(0, R.anim.fade_out)
			} else {
				emitErrorToCurrent(getString(R.string.trying_remain, minRemain))
			}

			Settings.save()
		}
	}
	// endregion

	private fun checkDebt() {
		// Reached after agreements load.
		val panel = ObjectManager.getActualPanel()

		// With the finance right, the debt notice is asked for first; its listener unlocks.
		if (panel.support(OperationType.VIEW_FINANCIAL_INFO)) return FinancialNotificationsService.get(Settings.selectedObjectId, checkDebtListener)

		unlock()
	}

	private fun unlock() {
		// These resets are persisted by the save at the end; the follow-up intent takes priority
		// over the target class, and with neither the screen just finishes.
		Settings.tryingCount = 0
		Settings.lockAfterReopen = false
		Settings.lockApp = false
		Settings.pinCodeWaiting = false

		val intentAfterUnlock = intentAfterUnlock
		if (intentAfterUnlock != null) {
			startActivity(intentAfterUnlock.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
			// Devices are activated only in the intent and finish branches, not when a target
			// class is started.
			ObjectManager.activateCurrentDevices()
		} else {
			if (screenClass == null) {
				finish()
				ObjectManager.activateCurrentDevices()
			} else {
				startActivity(Intent(this, screenClass).putExtra("params", params).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
				overridePendingTransition(0, R.anim.fade_out)
			}
		}

		Settings.save()
	}

	// Backspace button click listener
	private val backspaceClickListener = object : View.OnClickListener {
		override fun onClick(v: View?) {
			// Ignored during an error display or the 300 ms pause, so the delayed clear works on
			// an unchanged view.
			if (!keyboardEnabled || cvPin.isErrorState || cvSecondPin.isErrorState) return

			val current = if (TextUtils.isEmpty(codeForConfirm)) cvPin else cvSecondPin
			current.pop()
		}
	}

	// Cancel button click listener
	private val cancelClickListener = object : View.OnClickListener {
		override fun onClick(v: View?) {
			when (mode) {
				Mode.UNLOCKING -> {
					AlertFragment.create()
							.setMessage(R.string.are_you_sure_you_want_to_exit)
							.setPositiveText(R.string.yes)
							.setPositiveListener(object : DialogInterface.OnClickListener {
								override fun onClick(dialog: DialogInterface?, which: Int) {
									GulfStreamUtils.logout(this@PinCodeActivity)
								}
							})
							.setNegativeText(R.string.no)
							.setNegativeListener(object : DialogInterface.OnClickListener {
								override fun onClick(dialogInterface: DialogInterface, which: Int) {
									dialogInterface.dismiss()
								}
							})
							.show(this@PinCodeActivity)
				}
				Mode.CHANGE_PIN -> {
					finish()
				}
				else -> {}
			}
		}
	}

	// Number button click listener
	private val numberClickListener = object : View.OnClickListener {
		override fun onClick(view: View) {
			if (!keyboardEnabled) return

			// indexOf gives the digit, because the buttons were added in order from zero to nine.
			val number = numberButtons.indexOf(view)

			val current = if (TextUtils.isEmpty(codeForConfirm)) cvPin else cvSecondPin

			current.push(number)
		}
	}

	// Code complete listener
	private val codeCompleteListener = object : CodeView.OnCodeCompleteListener {
		override fun onComplete(code: String) {
			// Codes completed while an error is showing are dropped; the delayed clear empties
			// them.
			if (!cvPin.isErrorState && !cvSecondPin.isErrorState) {
				when (mode) {
					Mode.CREATE_PIN -> createPin(code)
					Mode.CHANGE_PIN -> changePin(code)
					Mode.UNLOCKING -> unlocking(code)
				}
			}
		}
	}


	/**
	 * On success, the app unlocks first and then passes any debt data to DebtActivity; on error,
	 * it resets the lock state like unlock() but always starts a screen, falling back to
	 * ObjectsActivity, and does not activate devices.
	 */
	private val checkDebtListener: AppCallListener = object : AppCallListener(this, false) {
		override fun onStart() {
			super.onStart()
			showProgress()
		}

		override fun onSuccess(result: ApiResult) {
			super.onSuccess(result)

			dismissProgress()

			unlock()

			result.getData(DebtModel::class.java)?.let {
				// process debt notification
				DebtActivity.processDebtNotification(activity, it)
			}
		}

		override fun onError(result: ApiResult) {
			super.onError(result)

			dismissProgress()

			Settings.tryingCount = 0
			Settings.lockAfterReopen = false
			Settings.lockApp = false
			Settings.pinCodeWaiting = false
			Settings.save()
			var startActivity = intentAfterUnlock
			if (startActivity == null) {
				startActivity = Intent(applicationContext, screenClass ?: ObjectsActivity::class.java)
			}
			startActivity
					.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
			this@PinCodeActivity.startActivity(startActivity)
		}
	}

	/**
	 * After the new agreements are handled, the flow continues to checkDebt; the !! throws if the
	 * response has no agreements list.
	 */
	private val getAgreementsListener: AppCallListener = object : AppCallListener(this) {
		override fun onSuccess(request: Request, result: ApiResult) {
			super.onSuccess(request, result)

			Agreements.handleNewAgreements(result.getData(Agreements::class.java).agreements!!)

			checkDebt()
		}
	}

	/**
	 * performAction ignores its arguments and only starts the agreements request; onError uses the
	 * same fallback as the debt error path.
	 */
	private val actionHandler: ConfigHandler.ActionHandler = object : ConfigHandler.ActionHandler {
		override fun performAction(objectId: Int, panelId: Int, firstTime: Boolean) {
			AgreementsService.buildGetAgreementsRequest()
					.setCache(16)
					.call(getAgreementsListener)
		}

		override fun onError(msg: String) {
			Settings.tryingCount = 0
			Settings.lockAfterReopen = false
			Settings.lockApp = false
			Settings.pinCodeWaiting = false
			Settings.save()
			var startActivity = intentAfterUnlock
			if (startActivity == null) {
				startActivity = Intent(applicationContext, screenClass ?: ObjectsActivity::class.java)
			}
			startActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
			this@PinCodeActivity.startActivity(startActivity)
		}
	}

	private val random = Random()

	/**
	 * Routes ConfigHandler's progress calls to the activity's own methods.
	 */
	private val progressController: ConfigHandler.ProgressController = object : ConfigHandler.ProgressController {
		override fun showProgress() {
			this@PinCodeActivity.showProgress()
		}

		override fun dismissProgress() {
			this@PinCodeActivity.dismissProgress()
		}
	}

	private fun showProgress() {

		// Cancelling both handlers first drops a pending stop and any running loop, so repeated
		// calls never stack animation loops.
		progressCancelHandler.removeCallbacksAndMessages(null)
		progressHandler.removeCallbacksAndMessages(null)

		numberButtons.forEach {
			it.isClickable = false
			it.isEnabled = false
		}
		btnBackspace.isClickable = false
		btnBackspace.isEnabled = false

		btnCancel.isClickable = false
		btnCancel.isEnabled = false

		// Every 250 ms a random circle's meteor starts; the loop reposts itself until
		// dismissProgress's delayed block removes it.
		progressHandler.post(object : Runnable {
			override fun run() {

				val index = random.nextInt(4)
				val circle = circles[index]

				(circle.foreground as MeteorDrawable).start()

				progressHandler.postDelayed(this, 250)
			}
		})

	}

	private fun dismissProgress() {
		progressCancelHandler.removeCallbacksAndMessages(null)
		// The stop waits 200 ms; a showProgress in that window cancels it, so back-to-back
		// requests keep one continuous animation and the keys stay locked.
		progressCancelHandler.postDelayed({
			circles.forEach { (it.foreground as MeteorDrawable).stop() }
			progressHandler.removeCallbacksAndMessages(null)

			numberButtons.forEach {
				it.isClickable = true
				it.isEnabled = true
			}
			btnBackspace.isClickable = true
			btnBackspace.isEnabled = true

			btnCancel.isClickable = true
			btnCancel.isEnabled = true
		}, 200)
	}
}
