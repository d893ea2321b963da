/*
 * Walks AppState.Companion.currentState through its rules by changing one value at a time on the
 * shared Settings.INSTANCE, starting from everything cleared. Each step keeps all earlier values,
 * so each assertion shows that the rule just satisfied was the one deciding the state. The order
 * of the setters follows the order in which the rules take effect.
 */
package com.dordatec.gulfstream.objects;

import static org.junit.Assert.assertEquals;

import com.dordatec.gulfstream.models.AppState;
import com.dordatec.gulfstream.models.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules by which the app picks where to go after its start (first matching rule wins). */
@RunWith(RobolectricTestRunner.class)
public class AppStateTest {

    @Test
    public void eachRuleInItsOrder() {
        Settings s = Settings.INSTANCE;
        s.setUserToken(null);
        s.setPinCode(null);
        s.setHasAccessRequests(false);
        s.getAgreementsOrder().clear();
        s.setSelectedPanelId(-1);
        // A nonzero block wins even though no token is set.
        s.setBlock(1L);
        assertEquals(AppState.BLOCKED, AppState.Companion.currentState());
        s.setBlock(0L);
        assertEquals(AppState.NEED_TO_LOGIN, AppState.Companion.currentState());
        s.setUserToken("token");
        assertEquals(AppState.CREATE_PIN, AppState.Companion.currentState());
        s.setPinCode("1234");
        // Once a PIN exists, lockApp decides between asking for it and going on.
        s.setLockApp(true);
        assertEquals(AppState.REQUEST_PIN, AppState.Companion.currentState());
        s.setLockApp(false);
        assertEquals(AppState.EMPTY, AppState.Companion.currentState());
        // After EMPTY, pending access requests give AWAIT_REQUESTS, an ordered agreement gives
        // NO_SELECT_PANEL, and selecting panel 301 gives MAIN.
        s.setHasAccessRequests(true);
        assertEquals(AppState.AWAIT_REQUESTS, AppState.Companion.currentState());
        s.getAgreementsOrder().add(101);
        assertEquals(AppState.NO_SELECT_PANEL, AppState.Companion.currentState());
        s.setSelectedPanelId(301);
        assertEquals(AppState.MAIN, AppState.Companion.currentState());
    }
}
