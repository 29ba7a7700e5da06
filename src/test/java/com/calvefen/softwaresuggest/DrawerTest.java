/*
 * Opens each drawer entry from a signed-in leads screen and checks the intent it starts, which
 * Robolectric records rather than runs. nextStarted takes that intent, and start builds the target
 * screen from it when that screen's content matters. ContactActivity and SettingsActivity are
 * started directly, with no sign-in.
 */
package com.calvefen.softwaresuggest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;
import android.webkit.WebView;

import com.calvefen.softwaresuggest.util.Utility;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class DrawerTest extends ScreenTest {

    private MainActivity signedInMain() {
        signIn();
        return start(MainActivity.class);
    }

    @Test
    public void creditsShowServerCreditAndBuyCreditOpensItsPage() {
        MainActivity main = signedInMain();
        chooseInDrawer(main, R.id.credits);
        CreditActivity credits = start(CreditActivity.class, nextStarted(main));

        assertEquals(server.account("vendor1").get("credit"), text(credits, R.id.txtCredit));
        credits.findViewById(R.id.btnBuyCredit).performClick();
        Intent page = nextStarted(credits);
        assertEquals(PromoteViewActivity.class.getName(), page.getComponent().getClassName());
        // Buy credit reuses PromoteViewActivity and passes the buy-leads page through
        // PUTEXTRA_URL.
        assertEquals(Utility.URL_FOR_BUYLEADS, page.getStringExtra(Utility.PUTEXTRA_URL));
    }

    @Test
    public void promoteLoadsTheGivenPage() {
        MainActivity main = signedInMain();
        chooseInDrawer(main, R.id.promote);
        Intent promote = nextStarted(main);
        PromoteViewActivity page = start(PromoteViewActivity.class, promote);

        WebView webView = (WebView) page.findViewById(R.id.webView);
        // The web view loads exactly the address from the extra, unchanged.
        assertEquals(promote.getStringExtra(Utility.PUTEXTRA_URL), shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void rateUsOpensStoreElseHttpsElseToast() {
        MainActivity main = signedInMain();
        chooseInDrawer(main, R.id.rate_us);
        // Without activity checks Robolectric records any started intent, so the market link is
        // the one taken first.
        assertEquals("market://details?id=com.calvefen.softwaresuggest", nextStarted(main).getDataString());

        // From here on, startActivity fails for an intent nothing resolves. The market link
        // therefore fails, and the screen falls back to the https link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String https = "https://play.google.com/store/apps/details?id=com.calvefen.softwaresuggest";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(https)), browser);

        chooseInDrawer(main, R.id.rate_us);
        assertEquals(https, nextStarted(main).getDataString());

        shadowOf(main.getPackageManager()).removeResolveInfosForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(https)), "browser");
        // With no resolver left both links fail, and the toast is the last resort.
        chooseInDrawer(main, R.id.rate_us);
        assertEquals("Could not open Android market, please install the market app.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactOpensMailChooserAndDialer() {
        ContactActivity contact = start(ContactActivity.class);

        contact.findViewById(R.id.textEmail1).performClick();
        Intent mail = nextStarted(contact).getParcelableExtra(Intent.EXTRA_INTENT);
        // The mail chooser wraps an intent addressed to the one address shown on screen.
        assertArrayEquals(new String[] {text(contact, R.id.textEmail1)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        contact.findViewById(R.id.textPhone).performClick();
        Intent dial = nextStarted(contact);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialed number is the shown number with its dashes removed.
        assertEquals(text(contact, R.id.textPhone).replace("-", ""), dial.getData().getSchemeSpecificPart());
    }

    @Test
    public void settingsCheckboxFollowsTheStoredFlag() {
        // Storing false first makes the starting state known, whatever the preference default is.
        Utility.setDefaultPrefValue(app, Utility.KEY_ENABLE_NOTIFY, false);
        SettingsActivity settings = start(SettingsActivity.class);
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        CheckBoxPreference checkbox = (CheckBoxPreference) fragment.findPreference(app.getString(R.string.pref_key_enable_push_notification));

        assertFalse(checkbox.isChecked());
        checkbox.performClick(fragment.getPreferenceScreen());
        assertTrue(checkbox.isChecked());
        // The click writes through to the same flag that Utility reads.
        assertTrue(Utility.getDefaultPrefValue(app, Utility.KEY_ENABLE_NOTIFY, false));
    }

    @Test
    public void logoutClearsFlagAndOpensLoginOnClearedTask() {
        MainActivity main = signedInMain();
        chooseInDrawer(main, R.id.logout);

        // Reading with a default of true means false can only come from logout writing it.
        assertFalse(Utility.getDefaultPrefValue(app, Utility.KEY_LOGIN, true));
        Intent login = nextStarted(main);
        assertEquals(SoftwareSuggestLoginActivity.class.getName(), login.getComponent().getClassName());
        // Exactly these two flags and no others, so the login screen starts a fresh task with the
        // old screens cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertTrue(main.isFinishing());
    }

    @Test
    public void drawerHeaderShowsTheUsername() {
        MainActivity main = signedInMain();
        chooseInDrawer(main, R.id.contact);

        // The header text has two spaces after the dash.
        assertEquals("Username -  vendor1", text(main, R.id.txtUsername));
    }
}
