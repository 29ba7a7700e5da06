/*
 * Keeps the current Custom Tabs session in a static weak reference, so any caller can fetch it
 * without keeping the session alive.
 */
package com.calvefen.softwaresuggest.chrome_service;

import android.support.annotation.Nullable;
import android.support.customtabs.CustomTabsSession;

import java.lang.ref.WeakReference;

public class SessionHelper {

	public SessionHelper() {}

	private static WeakReference<CustomTabsSession> sCurrentSession;

	@Nullable
	public static CustomTabsSession getCurrentSession() {
		// Returns null before setCurrentSession is first called, and also once the referenced
		// session has been garbage collected.
		return sCurrentSession == null ? null : sCurrentSession.get();
	}

	public static void setCurrentSession(CustomTabsSession session) {
		sCurrentSession = new WeakReference<>(session);
	}
}
