/*
 * Defines the callback through which a Custom Tabs service connection reports a ready client and a
 * lost connection.
 */
package com.calvefen.softwaresuggest.chrome_service;

import android.support.customtabs.CustomTabsClient;

public interface ServiceConnectionCallback {
    void onServiceConnected(CustomTabsClient client);
    void onServiceDisconnected();
}
