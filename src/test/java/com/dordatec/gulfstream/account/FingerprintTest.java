/*
 * Checks that a phone reporting a strong biometric is offered the fingerprint after PIN creation,
 * and that a matching finger turns the setting on. The biometric manager's Robolectric shadow is
 * set up before any screen opens. The PIN is then typed twice. The intent the PIN screen starts is
 * only read, not followed, so the test can check its target and build FingerprintActivity from it.
 * The test then completes the current biometric prompt, after which the fingerprint setting must
 * be on and the offer screen finishing.
 */
package com.dordatec.gulfstream.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.screens.FingerprintActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

/** On a phone with a finger enrolled, creating the PIN offers the fingerprint, and a match turns it on. */
@RunWith(RobolectricTestRunner.class)
public class FingerprintTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void aMatchAfterCreatingThePinEnablesTheFingerprint() throws Exception {
        // Shadow.extract reaches the shadow behind the application's BiometricManager, so the test
        // decides what it reports: that authentication is possible, and with a strong
        // authenticator.
        ShadowBiometricManager biometrics = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        biometrics.setCanAuthenticate(true);
        biometrics.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        AppSession session = new AppSession();
        Activity pin = session.logIn(session.start(), AppSession.LOGIN, AppSession.PASSWORD);
        // Typed twice: the first entry sets the new PIN and the second confirms it.
        session.typePin(pin, AppSession.PIN);
        session.typePin(pin, AppSession.PIN);
        // nextStarted returns the intent the PIN screen started without running it, so the
        // component class can be compared before anything is built.
        Intent intent = session.launcher.nextStarted(pin);
        assertEquals(FingerprintActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume; the idle that follows lets
        // it bring up the prompt that authenticateCurrentSessionSuccessfully answers.
        Activity offer = Robolectric.buildActivity(FingerprintActivity.class, intent).setup().get();
        AppSession.idle();

        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        AppSession.idle();

        assertTrue(Settings.INSTANCE.isUseFingerprint());
        assertTrue(offer.isFinishing());
    }
}
