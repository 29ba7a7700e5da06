/*
 * Displays one purchased lead that arrives as a JSON string under the intent extra "my_openlead".
 * Gson decodes it into a Purchasedlead, which is kept in data. onCreate fills one text view per
 * field, hides the table rows of optional fields that are empty, and sends an analytics event.
 * Without the extra it shows an error toast and finishes. The share menu item builds a plain-text
 * summary from the same data object in getSharingData and hands it to the system chooser.
 */
package com.calvefen.softwaresuggest;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.calvefen.softwaresuggest.bean.Purchasedlead;
import com.google.android.gms.analytics.HitBuilders;
import com.google.gson.Gson;

public class MyLeadOpenActivity extends AppCompatActivity {
    TextView tvId, tvName, tvEmail, tvDate, tvMobile, tvDesignation, tvCity, tvCompany, tvBudget, tvDeployment, tvIndustry, tvCountry, tvCurrentSoftare,
            tvTimeFrame, tvLocation, tvPrefferedTimeToCall, tvReq, tvReseller,tvAlternateMobile;
    /**
     * Rows for optional fields, hidden in onCreate when their value is empty or, for the reseller
     * row, "0".
     */
    TableRow tableRowTimeFrame,tableRowPreferredLocation,tableRowAlternateMobile,tableRowReseller;

    /**
     * Kept after onCreate so that getSharingData can check the extra again before using data.
     */
    Bundle bundle;
    Purchasedlead data = null;
    String stringToJson;
    String tag="My Lead Open";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_lead_open);

        tableRowPreferredLocation=(TableRow)findViewById(R.id.tableRowPreferredLocation);
        tableRowAlternateMobile=(TableRow)findViewById(R.id.tableRowAlternateMobile);
        tableRowTimeFrame=(TableRow)findViewById(R.id.tableRowTimeFrame);
        tableRowReseller=(TableRow)findViewById(R.id.tableRowReseller);

        tvId = (TextView) findViewById(R.id.leadid);
        tvName = (TextView) findViewById(R.id.leadName);
        tvReseller=(TextView)findViewById(R.id.leadReseller);
        tvDesignation = (TextView) findViewById(R.id.leadDesignation);
        tvCity = (TextView) findViewById(R.id.leadCity);
        tvCountry = (TextView) findViewById(R.id.leadCountry);
        tvMobile = (TextView) findViewById(R.id.leadMobile);
        tvAlternateMobile=(TextView)findViewById(R.id.leadAlternateMobile);
        tvCompany = (TextView) findViewById(R.id.leadCompany);
        tvReq = (TextView) findViewById(R.id.leadRequirement);
        tvCurrentSoftare = (TextView) findViewById(R.id.leadCurrentSoftware);
        tvIndustry = (TextView) findViewById(R.id.leadIndustry);
        tvDeployment = (TextView) findViewById(R.id.leadDeployment);
        tvBudget = (TextView) findViewById(R.id.leadBudget);
        tvTimeFrame = (TextView) findViewById(R.id.leadTimeFrame);
        tvDate = (TextView) findViewById(R.id.leadDate);
        tvLocation = (TextView) findViewById(R.id.leadPreferredLocation);
        tvPrefferedTimeToCall = (TextView) findViewById(R.id.leadPreferTimeToCall);
        tvEmail=(TextView)findViewById(R.id.leadEmail);

        bundle = getIntent().getExtras();

        // Rejects both a missing and an empty extra, so data is decoded only from a non-empty
        // string.
        if (bundle.getString("my_openlead") != null && !TextUtils.isEmpty(bundle.getString("my_openlead"))) {

            Log.d(tag,
                    "My lead Data [" + bundle.getString("my_openlead") + " ]");
            stringToJson = bundle.getString("my_openlead"); // Bundle with a string

            Gson g = new Gson();

            data = g.fromJson(stringToJson, Purchasedlead.class);

            // The title uses getLead_id, while the id row below uses getId; the two fields are
            // shown separately.
            setTitle("Lead Info #" + data.getLead_id());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // The event label joins the category name and lead value with " , ".
            SoftwareSuggest.tracker().send(new HitBuilders.EventBuilder()
                    .setCategory("Lead")
                    .setAction("show")
                    .setLabel(data.getCat_name()+" , "+data.getLead_value())
                    .build());

            String name, maskedName;
            name = data.getName();
            maskedName = name.replaceAll(" .*", " ***");

            String date, datePart;
            date = data.getDate();
            datePart = date.substring(0, date.indexOf(' '));

            tvId.setText(data.getId());
            tvEmail.setText(data.getEmail());
            tvName.setText(data.getName());

            // The label is always set to "Yes", so whenever the row stays visible it reads "Yes".
            if(TextUtils.isEmpty(data.getReseller())||data.getReseller().equals("0")){
                tableRowReseller.setVisibility(View.GONE);
            }
            tvReseller.setText("Yes");
            tvDesignation.setText(data.getDesignation());
            tvCity.setText(data.getCity());

            // Only "India" is shown as it is; any other country gets a prefix, so "Kenya" becomes
            // "(Global) Kenya".
            if(data.getIp_country().toString().equals("India")){
                tvCountry.setText(data.getIp_country());
            }else{
                tvCountry.setText("(Global) "+data.getIp_country());
            }

            tvMobile.setText(data.getMobile());

            // The text is still set after hiding the row, which leaves the view filled but
            // invisible.
            if(TextUtils.isEmpty(data.getAlternative_mobile())){
                tableRowAlternateMobile.setVisibility(View.GONE);
            }
            tvAlternateMobile.setText(data.getAlternative_mobile());

            tvCompany.setText(data.getCompany());
            // Surrounding whitespace is trimmed from the requirement only on screen; the shared
            // text uses the untrimmed value.
            tvReq.setText(data.getRequirement().trim());
            tvCurrentSoftare.setText(data.getCurrent_software());
            tvIndustry.setText(data.getIndustry());
            tvDeployment.setText(data.getDeployment());
            tvBudget.setText(data.getBudget());

            // Time frame and preferred location follow the same pattern: the row is hidden when
            // empty, and the value is set either way.
            if(TextUtils.isEmpty(data.getTime_frame())){
                tableRowTimeFrame.setVisibility(View.GONE);
            }

            tvTimeFrame.setText(data.getTime_frame());
            tvDate.setText(data.getDate());

            if(TextUtils.isEmpty(data.getPreferred_location())){
                tableRowPreferredLocation.setVisibility(View.GONE);
            }

            tvLocation.setText(data.getPreferred_location());
            tvPrefferedTimeToCall.setText(data.getPrefer_time_to_call());

        } else {
            // Reached when the extra is missing or empty; the activity closes without showing any
            // fields.
            Toast.makeText(getApplicationContext(), R.string.toast_could_not_connect, Toast.LENGTH_LONG).show();
            finish();

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.lead_open, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true for the handled items; only other ids fall through to the superclass result.
        boolean bool=true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_share:
                String shareBody = getSharingData();
                // Sends plain text with a fixed subject. The chooser lets the user pick any app
                // that accepts ACTION_SEND.
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Lead Details");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share Lead..."));
                break;
            default:
                bool=super.onOptionsItemSelected(item);
        }

        return bool;
    }

    /**
     * Returns the lead as newline-separated "Label: value" lines between a fixed header and
     * footer, or an empty string when the extra is gone.
     */
    private String getSharingData(){
        String shareData="";

        // Only null is checked here. An empty extra never gets this far, because onCreate finishes
        // in that case.
        if (bundle.getString("my_openlead") != null) {

            shareData="Lead From vendorhub.example\n";

            // Fields are appended in a fixed order. Country, alternate mobile, reseller and time
            // frame are left out of the shared text.
            shareData+= "\nLead Id: "+ data.getLead_id();
            shareData+="\nEmail: "+data.getEmail();
            shareData+="\nName: "+data.getName();
            shareData+="\nDesignation: "+data.getDesignation();
            shareData+="\nCity: "+data.getCity();
            shareData+="\nMobile: "+data.getMobile();
            shareData+="\nRequirement: "+data.getRequirement();
            shareData+="\nCurrent Software: "+data.getCurrent_software();
            shareData+="\nIndustry: "+data.getIndustry();
            shareData+="\nDeployment: "+(data.getDeployment());
            shareData+="\nBudget: "+(data.getBudget());
            shareData+="\nDate: "+data.getDate();
            shareData+="\nPreferred Location: "+data.getPreferred_location();
            shareData+="\nPreffer Time To call: "+data.getPrefer_time_to_call();
            shareData+="\n\nShared from VendorHub Vendors App";

        } else {
            // Shows the toast, finishes the activity, and still returns the empty string to the
            // caller.
            Toast.makeText(getApplicationContext(), R.string.toast_could_not_connect, Toast.LENGTH_LONG).show();
            finish();
        }
        return shareData;
    }
}
