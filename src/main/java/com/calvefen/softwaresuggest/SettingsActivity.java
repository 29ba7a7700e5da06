/*
 * Hosts a preference screen for turning push notifications on or off. The activity sets its title
 * and up button and places SettingAppFragment over its content area. The fragment loads
 * R.xml.setting_app and keeps its checkbox in step with the "enable_notify" flag in default
 * preferences. The flag is read when the fragment is created and written on every click.
 */
package com.calvefen.softwaresuggest;

import android.content.Context;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;

import com.calvefen.softwaresuggest.util.Utility;

public class SettingsActivity extends AppCompatActivity {
    /**
     * Static so that the nested static fragment class can use it in its log calls.
     */
    static String tag="Settings";
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.title_app_setting);
        mContext=this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Replaces android.R.id.content, so the fragment becomes the whole screen without a layout
        // file.
        getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingAppFragment()).commit();
    }

    public static class SettingAppFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener {

        String[] listOrientationArray;
        CheckBoxPreference enableNotification;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            Log.d(tag,"In Fragment");

            addPreferencesFromResource(R.xml.setting_app);

            // Found by the key string resource, which must match the key declared in
            // R.xml.setting_app.
            enableNotification=(CheckBoxPreference)findPreference(getString(R.string.pref_key_enable_push_notification));
            enableNotification.setOnPreferenceClickListener(this);

            Log.d(tag,"Notify Status ["+ Utility.getDefaultPrefValue(getActivity(),"enable_notify",true)+" ]");

            // The default is true, so a user who never changed the setting sees notifications
            // enabled.
            if(Utility.getDefaultPrefValue(getActivity(),"enable_notify",true)){
                enableNotification.setChecked(true);
            }else {
                enableNotification.setChecked(false);
            }

        }

        /**
         * Copies the checkbox's current checked state into "enable_notify" whenever the
         * notification preference is clicked.
         */
        public boolean onPreferenceClick(Preference preference) {

            if (preference.getKey().equals(getString(R.string.pref_key_enable_push_notification))) {
                if (enableNotification.isChecked()) {
                    enableNotification.setChecked(true);
                    Utility.setDefaultPrefValue(getActivity(),"enable_notify",true);
                } else {
                    enableNotification.setChecked(false);
                    Utility.setDefaultPrefValue(getActivity(),"enable_notify",false);
                }
            }
            // Returning true marks the click as handled for any preference, matched or not.
            return true;
        }

        @Override
        public void onResume() {
            super.onResume();
        }

        @Override
        public void onPause() {
            super.onPause();

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
               onBackPressed();
                break;

        }

        // Handles up navigation by going back, and reports true for every item.
        return true;
    }
}
