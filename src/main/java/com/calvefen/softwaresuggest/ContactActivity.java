/*
 * Shows the app version and contact details, and turns taps on the two email labels and the phone
 * label into outgoing intents: an email chooser through sendEmail, or the dialer with the number
 * filled in.
 */
package com.calvefen.softwaresuggest;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class ContactActivity extends AppCompatActivity implements View.OnClickListener{

    TextView textVersion,textEmail1,textEmail2,textPhone;
    PackageInfo pInfo = null;
    String email_id, phone_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        setTitle(R.string.title_contact_activity);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        /*VERSION NAME*/
        textVersion = (TextView) findViewById(R.id.textVersion);
        try {
            // Flags 0 asks for no extra package data, since only versionName is used. If the
            // lookup throws NameNotFoundException, the label keeps its layout text.
            pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            // For a versionName of 2.1 the label reads V_ 2.1L.
            textVersion.setText("V_ " + pInfo.versionName + "L");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        /*EMAIL, PHONE*/
        textEmail1= (TextView) findViewById(R.id.textEmail1);
        textEmail2= (TextView) findViewById(R.id.textEmail2);
        textPhone= (TextView) findViewById(R.id.textPhone);

        textEmail1.setOnClickListener(this);
        textEmail2.setOnClickListener(this);
        textPhone.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            default:
                break;
        }
        // Returns true for every item, including ones it ignores, so none reach the superclass.
        return true;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.textEmail1:
                // The address used is whatever the label displays, so changing the layout text
                // changes the recipient.
                email_id = textEmail1.getText().toString();
                sendEmail("Need Help | LeadHub Vendors App", email_id);
                break;

            case R.id.textEmail2:
                email_id = textEmail2.getText().toString();
                sendEmail("Need Help | LeadHub Vendors App", email_id);
                break;

            case R.id.textPhone:
                phone_no = textPhone.getText().toString();
                // Dashes are stripped before the tel: URI is built, so 12-34-56 becomes 123456.
                phone_no = phone_no.replaceAll("-", "");
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone_no , null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    public void sendEmail(String mail_subject, String mail_id) {

        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("message/rfc822");
        // EXTRA_EMAIL takes an array of recipients, so the single address is wrapped in one.
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{mail_id});
        i.putExtra(Intent.EXTRA_SUBJECT, mail_subject);
        i.putExtra(Intent.EXTRA_TEXT, "Hi,\n\n");
        try {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(Intent.createChooser(i, "Send mail."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }
}
