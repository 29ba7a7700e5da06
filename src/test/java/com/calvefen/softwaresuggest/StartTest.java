/*
 * Covers what MainActivity does on launch in three cases: no stored login, no network, and a
 * stored login for vendor1. The tests check the toast, the lead count view, the next started
 * activity, and whether the device token reached the server.
 */
package com.calvefen.softwaresuggest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.calvefen.softwaresuggest.util.Utility;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends ScreenTest {

    @Test
    public void freshInstallOpensLoginAndFirstLoadFailsQuietly() {
        MainActivity main = start(MainActivity.class);

        assertEquals(SoftwareSuggestLoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // the load went out with no credentials: the server's invalid-login answer ends in the toast
        assertEquals(app.getString(R.string.toast_could_not_connect), ShadowToast.getTextOfLatestToast());
        // The token is still empty, so the failed load registered no token for the vendor.
        assertEquals("", server.account("vendor1").get("device_token"));
    }

    @Test
    public void withoutConnectionNothingLoads() {
        signIn();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the launch must stop at the no-internet toast and start no
        // screen.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        MainActivity main = start(MainActivity.class);

        assertEquals(app.getString(R.string.toast_nointernet_connection), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.textleadCounts).getVisibility());
        assertNull(nextStarted(main));
    }

    @Test
    public void signedInLoadsLeadsAndRegistersTokenOnce() {
        signIn();
        MainActivity main = start(MainActivity.class);

        assertEquals("6 records", text(main, R.id.textleadCounts));
        assertNull(nextStarted(main));
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, server.account("vendor1").get("device_token"));
        assertEquals(token, Utility.getStringDefaultPrefValue(app, Utility.KEY_DEVICE_TOKEN, ""));

        // reset empties the server's token while the app keeps its stored one. A second launch
        // must not register again, so the server's value stays empty.
        server.reset();
        start(MainActivity.class);
        assertEquals("", server.account("vendor1").get("device_token"));
    }
}
