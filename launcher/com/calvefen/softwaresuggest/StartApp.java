/*
 * Starts the app as Android would, under Robolectric, against the leads server stand-in that
 * LeadsTestRunner starts: MainActivity from a fresh install, a sign-in on the login screen with a
 * seed account, then it prints what the leads screen shows. README names the command.
 */
package com.calvefen.softwaresuggest;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class StartApp extends ScreenTest {

    @Test
    public void run() {
        MainActivity firstStart = start(MainActivity.class);
        SoftwareSuggestLoginActivity login = start(SoftwareSuggestLoginActivity.class, nextStarted(firstStart));
        ((EditText) login.findViewById(R.id.username)).setText(System.getProperty("user", "vendor1"));
        ((EditText) login.findViewById(R.id.password)).setText(System.getProperty("password", "secret1"));
        login.findViewById(R.id.sign_in_button).performClick();
        settle();

        MainActivity leads = start(MainActivity.class, nextStarted(login));
        System.out.println("\n" + leads.getTitle() + ": " + text(leads, R.id.textleadCounts));
        ListView list = (ListView) leads.findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            System.out.println(shown(list.getAdapter().getView(i, null, list)).trim());
        }
    }

    /** The visible text of a view and its children, one after the other. */
    private static String shown(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return " | " + ((TextView) view).getText();
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(shown(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }
}
