/*
 * Tests the login screen end to end. signInWith fills both fields of a newly started login
 * activity and clicks sign in. Each test then either settles the queued tasks so the request
 * reaches the local leads server, or checks the state before anything runs. Results are read from
 * the default preferences, the latest toast and the next started intent.
 */
package com.calvefen.softwaresuggest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.calvefen.softwaresuggest.util.Utility;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends ScreenTest {

    /**
     * start has already settled the launch work. Any request that this click queues therefore
     * stays paused in backgroundTasks until the caller runs settle().
     */
    private SoftwareSuggestLoginActivity signInWith(String username, String password) {
        SoftwareSuggestLoginActivity login = start(SoftwareSuggestLoginActivity.class);
        ((EditText) login.findViewById(R.id.username)).setText(username);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.sign_in_button).performClick();
        return login;
    }

    @Test
    public void goodPairStoresPrefsAndOpensLeads() {
        SoftwareSuggestLoginActivity login = signInWith("vendor1", "secret1");
        settle();

        assertTrue(Utility.getDefaultPrefValue(app, Utility.KEY_LOGIN, false));
        assertEquals("vendor1", Utility.getStringDefaultPrefValue(app, Utility.PREF_USER_NAME, ""));
        assertEquals("secret1", Utility.getStringDefaultPrefValue(app, Utility.PREF_PASSWORD, ""));
        assertEquals("501", Utility.getStringDefaultPrefValue(app, Utility.PREF_COMP_ID, ""));
        // The token the server saved from the login form must equal the one kept in preferences,
        // so both came from the same request.
        assertEquals(server.account("vendor1").get("device_token"),
                Utility.getStringDefaultPrefValue(app, Utility.KEY_DEVICE_TOKEN, ""));
        Intent leads = nextStarted(login);
        assertEquals(MainActivity.class.getName(), leads.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPairShowsServerMessageAndStoresNothing() {
        SoftwareSuggestLoginActivity login = signInWith("vendor1", "wrong");
        settle();

        // The toast shows the msg of the server's invalid-login body unchanged.
        assertEquals("Error: User Name & Password is invalid", ShadowToast.getTextOfLatestToast());
        assertFalse(Utility.getDefaultPrefValue(app, Utility.KEY_LOGIN, false));
        assertEquals("", Utility.getStringDefaultPrefValue(app, Utility.KEY_DEVICE_TOKEN, ""));
        assertNull(nextStarted(login));
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() {
        SoftwareSuggestLoginActivity login = signInWith("vendor1", "");

        assertNotNull(((EditText) login.findViewById(R.id.password)).getError());
        // There is no settle() here. An empty password must set the field error without queuing
        // any task, so the paused executor stays empty.
        assertFalse(backgroundTasks.hasQueuedTasks());
        assertNull(nextStarted(login));
    }
}
