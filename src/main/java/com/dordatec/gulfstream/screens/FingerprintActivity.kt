/*
 * Opens a biometric prompt as soon as the screen is created, and turns on the fingerprint setting
 * only when authentication succeeds. Callbacks run on the main executor. An error closes the
 * screen without changing the setting, and pressing the skip button also arrives as an error. A
 * failed match only shows a snackbar, and the prompt stays open for another try.
 */
package com.dordatec.gulfstream.screens

import android.os.Bundle
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.briletec.ui.utils.showSnackbar
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Settings
import java.util.concurrent.Executor

class FingerprintActivity : ProtectedActivity(R.layout.activity_fingerprint) {

    private lateinit var executor: Executor
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        executor = ContextCompat.getMainExecutor(this)

        biometricPrompt = BiometricPrompt(this, executor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                finish()
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                // The flag is saved before finish so the choice persists.
                Settings.useFingerprint = true
                Settings.save()
                finish()
            }

            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                showSnackbar(string(R.string.detect_error_try_again))
            }
        })

        // The builder needs negative button text when device-credential fallback is not allowed,
        // and pressing that button ends in onAuthenticationError.
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(string(R.string.biometric_activation))
            .setNegativeButtonText(string(R.string.skip))
            .build()

        biometricPrompt.authenticate(promptInfo)
    }
}
