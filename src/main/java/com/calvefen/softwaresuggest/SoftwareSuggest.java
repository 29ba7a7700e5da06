package com.calvefen.softwaresuggest;

import android.app.Application;

import com.calvefen.softwaresuggest.util.Utility;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * The application: hands out the one analytics tracker that every screen sends its events to.
 */
public class SoftwareSuggest extends Application {

    private static SoftwareSuggest sInstance;
    private static Tracker sTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    /**
     * Made on first use from Utility.GOOGLE_ANALYTICS_ID and kept for the life of the process.
     */
    public static synchronized Tracker tracker() {
        if (sTracker == null) {
            sTracker = GoogleAnalytics.getInstance(sInstance).newTracker(Utility.GOOGLE_ANALYTICS_ID);
        }
        return sTracker;
    }
}
