/*
 * Checks the form before any network work: a blank user name, then a blank password, then no
 * connection each stop the attempt with a message, and nothing is sent. Otherwise a progress
 * dialog covers the wait until the task's onPostExecute runs. That method dismisses the dialog and
 * then either saves the session and hands over to the leads screen, or leaves the user here with a
 * toast.
 */
package com.calvefen.softwaresuggest;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.calvefen.softwaresuggest.bean.Authentication;
import com.calvefen.softwaresuggest.bean.User;
import com.calvefen.softwaresuggest.util.Utility;
import com.google.firebase.iid.FirebaseInstanceId;

/**
 * Signs the vendor in with a user name and password. The request goes out as a BuyLeadLogin task
 * (request type 1) together with the device's token; on success the credentials, the company id
 * and the "login" flag are stored and the leads screen opens.
 */
public class SoftwareSuggestLoginActivity extends AppCompatActivity {

    EditText mUsernameView, mPasswordView;
    BuyLeadLogin mAuthTask;
    /**
     * Opened just before the task starts and dismissed first thing in onPostExecute, whatever the
     * outcome.
     */
    ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_software_suggest_login);

        mUsernameView = (EditText) findViewById(R.id.username);
        mPasswordView = (EditText) findViewById(R.id.password);

        Button btnSignIn = (Button) findViewById(R.id.sign_in_button);
        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptLogin();
            }
        });
    }

    /**
     * An empty field is marked and nothing is sent.
     */
    void attemptLogin() {
        // Only the user name is trimmed; spaces in the password are kept and sent as typed.
        final String username = mUsernameView.getText().toString().trim();
        final String password = mPasswordView.getText().toString();

        if (TextUtils.isEmpty(username)) {
            mUsernameView.setError(getString(R.string.error_field_required));
            mUsernameView.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            mPasswordView.setError(getString(R.string.error_field_required));
            mPasswordView.requestFocus();
            return;
        }
        // Runs after the field checks, so a blank field is reported even when offline.
        if (!Utility.internetConnectionAvailable(getApplicationContext())) {
            Toast.makeText(this, R.string.toast_nointernet_connection, Toast.LENGTH_LONG).show();
            return;
        }

        User user = new User();
        user.UserName = username;
        user.Password = password;
        user.DeviceToken = FirebaseInstanceId.getInstance().getToken();
        user.UserNotes = Utility.getAdditionalInfo(getApplicationContext()).trim();
        user.MacId = Utility.getDeviceID(getApplicationContext());
        user.MobileDevice = Utility.getDeviceName();

        // Made with the three-argument show, so the user cannot cancel it; only onPostExecute
        // takes it down.
        progress = ProgressDialog.show(this, null, getString(R.string.dialog_login_message));

        mAuthTask = new BuyLeadLogin(Utility.REQ_LOGIN, user, getApplicationContext()) {
            @Override
            protected void onPostExecute(Authentication authentication) {
                super.onPostExecute(authentication);
                progress.dismiss();

                // A null answer means the task got nothing it could parse, for example no response
                // body, and is told apart from a refused login.
                if (authentication == null) {
                    Toast.makeText(getApplicationContext(), R.string.toast_could_not_connect, Toast.LENGTH_LONG).show();
                } else if (loginResponseStatus == 1) {
                    // Reached only when loginResponseStatus, which the task sets, equals 1; the
                    // status field of authentication is not consulted.
                    Utility.setDefaultPrefValue(getApplicationContext(), Utility.KEY_LOGIN, true);
                    Utility.setStringDefaultPrefValue(getApplicationContext(), Utility.PREF_USER_NAME, username);
                    Utility.setStringDefaultPrefValue(getApplicationContext(), Utility.PREF_PASSWORD, password);
                    // All four values are written before the leads screen starts, so that screen
                    // finds the session in place.
                    Utility.setStringDefaultPrefValue(getApplicationContext(), Utility.PREF_COMP_ID, authentication.getComp_id());

                    // CLEAR_TOP replaces a leads screen left below this one, so the leads load
                    // again with the new credentials.
                    Intent intent = new Intent(SoftwareSuggestLoginActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    // Finishing takes the login screen off the back stack, so Back from the leads
                    // does not return here.
                    finish();
                } else {
                    // Any other status shows the server's own message, such as the invalid user
                    // name and password text.
                    Toast.makeText(getApplicationContext(), authentication.getMsg(), Toast.LENGTH_LONG).show();
                }
            }
        };
        mAuthTask.execute();
    }
}
