/*
 * Base class for the screen tests. Before each test it takes the single in-process leads server,
 * reloads its seed data, and routes AsyncTasks into a paused executor. No background work runs
 * until settle is called. Tests store login preferences with signIn, launch activities through
 * start (which settles once), and read results with nextStarted and text.
 */
package com.calvefen.softwaresuggest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.TextView;

import com.calvefen.softwaresuggest.util.Utility;

import java.io.IOException;

import leadserver.LeadsServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Drives the app's screens against the leads server stand-in, put back to its seed data first. */
@RunWith(LeadsTestRunner.class)
public abstract class ScreenTest {

    protected final Context app = RuntimeEnvironment.getApplication();
    protected LeadsServer server;
    protected PausedExecutorService backgroundTasks;

    @Before
    public void resetServer() throws IOException {
        // start(0) binds a free port only on the first call in the JVM. Later tests get the same
        // server, which is why reset follows.
        server = LeadsServer.start(0);
        server.reset();
        // A new executor for each test keeps tasks queued in one test from running in the next.
        backgroundTasks = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(backgroundTasks);
    }

    /** Runs the AsyncTasks that were started, and those they start, up to their onPostExecute. */
    protected void settle() {
        // Each pass idles the main looper, which delivers results of tasks just run and queues any
        // tasks they start. It then runs the queued background work. The loop ends after a pass in
        // which runAll ran nothing.
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (backgroundTasks.runAll() > 0);
    }

    /** What a successful login of a seed vendor leaves stored. */
    protected void signIn(String username, String password, String compId) {
        Utility.setDefaultPrefValue(app, Utility.KEY_LOGIN, true);
        Utility.setStringDefaultPrefValue(app, Utility.PREF_USER_NAME, username);
        Utility.setStringDefaultPrefValue(app, Utility.PREF_PASSWORD, password);
        Utility.setStringDefaultPrefValue(app, Utility.PREF_COMP_ID, compId);
    }

    protected void signIn() {
        signIn("vendor1", "secret1", "501");
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app, type));
    }

    protected Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected void chooseInDrawer(Activity activity, int itemId) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        settle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }
}
