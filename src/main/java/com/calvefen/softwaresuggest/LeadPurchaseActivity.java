/*
 * Displays a lead passed in as JSON and lets the user share it or leave. onCreate decodes the
 * my_purchaselead extra with Gson into leadInfo, fills every field view at once and hides the rows
 * whose optional values are empty. The details layout stays hidden behind a progress dialog that a
 * Handler cancels after three seconds; the cancel listener then retitles the screen and reveals
 * the layout. The share menu item turns the same leadInfo into plain text. Both back and home-up
 * clear Utility.KEY_LEAD_PURCHASE and return to MainActivity.
 */
package com.calvefen.softwaresuggest;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.calvefen.softwaresuggest.bean.Lead_info;
import com.calvefen.softwaresuggest.util.Utility;
import com.google.gson.Gson;

public class LeadPurchaseActivity extends AppCompatActivity {

    Button btnBuy,btnCancel;


    TextView tvName,tvEmail,tvId,tvReseller,tvDesignation,tvCity,tvCountry,tvPincode,tvMobile,
            tvAlternateMobile,tvCompany,
            tvReq,tvCurrentSoftare,
            tvIndustry,tvDeployment,
            tvBudget,tvTimeFrame,tvDate,
            tvLocation,tvPrefferedTimeToCall,tvLeadValue,tvCredit,tvSellLiveDate;




    TableRow tableRowAlternateMobile,tableRowPincode,tableRowTimeFrame,tableRowPreferredLocation,tableRowReseller;

    String stringToJson;
    Lead_info leadInfo;

    /**
     * Kept as a field because getSharingData checks the same extra again.
     */
    Bundle bundle;

    String tag  = "Lead Purchase Dialog";

     RelativeLayout
             relativeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_purchase_dialog);

        setTitle("Buy Lead");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        tvId= (TextView) findViewById(R.id.leadid);
        tvName = (TextView) findViewById(R.id.leadName);
        tvReseller=(TextView) findViewById(R.id.leadReseller);
        tvDesignation = (TextView) findViewById(R.id.leadDesignation);
        tvCity = (TextView) findViewById(R.id.leadCity);
        tvCountry= (TextView) findViewById(R.id.leadCountry);
        tvPincode= (TextView) findViewById(R.id.leadPincode);
        tvMobile = (TextView) findViewById(R.id.leadMobile);
        tvAlternateMobile= (TextView) findViewById(R.id.leadAlternateMobile);
        tvCompany= (TextView) findViewById(R.id.leadCompany);
        tvReq= (TextView) findViewById(R.id.leadRequirement);
        tvCurrentSoftare = (TextView) findViewById(R.id.leadCurrentSoftware);
        tvIndustry = (TextView) findViewById(R.id.leadIndustry);
        tvDeployment = (TextView) findViewById(R.id.leadDeployment);
        tvBudget= (TextView) findViewById(R.id.leadBudget);
        tvTimeFrame= (TextView) findViewById(R.id.leadTimeFrame);
        tvDate= (TextView) findViewById(R.id.leadDate);
        tvLocation = (TextView) findViewById(R.id.leadPreferredLocation);
        tvPrefferedTimeToCall= (TextView) findViewById(R.id.leadPreferTimeToCall);
        tvEmail = (TextView) findViewById(R.id.leadEmail);
        tvLeadValue= (TextView) findViewById(R.id.leadLeadValue);


        tableRowPincode = (TableRow) findViewById(R.id.tableRowPincode);
        tableRowAlternateMobile= (TableRow) findViewById(R.id.tableRowAlternateMobile);
        tableRowPreferredLocation = (TableRow) findViewById(R.id.tableRowPreferredLocation);
        tableRowTimeFrame= (TableRow) findViewById(R.id.tableRowTimeFrame);
        tableRowReseller = (TableRow) findViewById(R.id.tableRowReseller);

        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayoutLead);
        // Stays hidden until the progress dialog is cancelled, and for good when no lead extra is
        // present.
        relativeLayout.setVisibility(View.GONE);


        /* GET BUNDLE TO RETIREVE EXTRA DATA */
        bundle = getIntent().getExtras();

        // When the extra is missing or empty, nothing is filled, the title stays Buy Lead and the
        // details never appear.
        if(bundle.getString("my_purchaselead") != null && !TextUtils.isEmpty(bundle.getString("my_purchaselead"))) {
            stringToJson = bundle.getString("my_purchaselead");
            Gson g = new Gson();
            // Gson maps the JSON fields onto a Lead_info, and the getters below read the result.
            leadInfo = g.fromJson(stringToJson, Lead_info.class);

            final ProgressDialog progress = new ProgressDialog(this);
            progress.setMessage("Purchasing Lead #"+leadInfo.getId() + " ...");
            // The dialog only delays the reveal; this activity makes no request while it is
            // showing.
            progress.show();

            Runnable progressRunnable = new Runnable() {
                @Override
                public void run() {
                    progress.cancel();
                }
            };

            Handler pdCanceller = new Handler();
            // After 3000 ms the runnable cancels the dialog on the main thread, which fires the
            // cancel listener. Backing out of the dialog earlier cancels it too and reveals the
            // details sooner.
            pdCanceller.postDelayed(progressRunnable, 3000);

            // Registering the listener after postDelayed still works, because the runnable cannot
            // run on the main thread until onCreate returns.
            progress.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    setTitle("Purchased Lead #"+leadInfo.getId());
                    relativeLayout.setVisibility(View.VISIBLE);
                }
            });
            // The views are filled right away, before the dialog ends, so the layout is complete
            // when it becomes visible.
            tvId.setText(leadInfo.getId());
            tvEmail.setText(leadInfo.getEmail());
            tvLeadValue.setText(leadInfo.getLead_value());
            tvName.setText(leadInfo.getName() );
            // A reseller value that is empty or 0 hides the row. Any other value, such as 1,
            // leaves it visible showing Yes, which is set either way.
            if (TextUtils.isEmpty(leadInfo.getReseller()) || leadInfo.getReseller().equals("0")){
                tableRowReseller.setVisibility(View.GONE);
            }
            tvReseller.setText("Yes");
            tvDesignation.setText(leadInfo.getDesignation());
            tvCity.setText(leadInfo.getCity());
            // The match is exact and case-sensitive: India shows as is, while Nepal shows as
            // (Global) Nepal.
            if(leadInfo.getIp_country().toString().equals("India")){
                tvCountry.setText(leadInfo.getIp_country());
            }else{
                tvCountry.setText("(Global) " + leadInfo.getIp_country());
            }


            // Each optional row is hidden when its value is empty; the text is still set, but a
            // GONE row is not drawn.
            if(TextUtils.isEmpty(leadInfo.getPincode())){
                tableRowPincode.setVisibility(View.GONE);
            }
            tvPincode.setText(leadInfo.getPincode());
            tvMobile.setText(leadInfo.getMobile());
            if(TextUtils.isEmpty(leadInfo.getAlternative_mobile())){
                tableRowAlternateMobile.setVisibility(View.GONE);
            }
            tvAlternateMobile.setText(leadInfo.getAlternative_mobile());
            tvCompany.setText(leadInfo.getCompany());
            // Only the displayed requirement is trimmed; the shared text uses the raw value.
            tvReq.setText(leadInfo.getRequirement().trim());
            tvCurrentSoftare.setText(leadInfo.getCurrent_software());
            tvIndustry.setText(leadInfo.getIndustry());
            tvDeployment.setText(leadInfo.getDeployment());
            tvBudget.setText(leadInfo.getBudget());
            if(TextUtils.isEmpty(leadInfo.getTime_frame())){
                tableRowTimeFrame.setVisibility(View.GONE);
            }
            tvTimeFrame.setText(leadInfo.getTime_frame());
            tvDate.setText(leadInfo.getDate());
            if(TextUtils.isEmpty(leadInfo.getPreferred_location())){
                tableRowPreferredLocation.setVisibility(View.GONE);
            }
            tvLocation.setText(leadInfo.getPreferred_location());
            tvPrefferedTimeToCall.setText(leadInfo.getPrefer_time_to_call());
        }

    }


         @Override
         public boolean onCreateOptionsMenu(Menu menu) {
             getMenuInflater().inflate(R.menu.lead_open, menu);
             return super.onCreateOptionsMenu(menu);
         }

         @Override
         public boolean onOptionsItemSelected(MenuItem item) {
             boolean ret = true;
             switch (item.getItemId()) {
                 case android.R.id.home:
                     onBackPressed();
                     break;

                 case R.id.action_share:
                     String shareBody = getSharingData();
                     Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                     sharingIntent.setType("text/plain");
                     sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Lead Details");
                     sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                     // The chooser lets the user pick any app that accepts plain text.
                     startActivity(Intent.createChooser(sharingIntent, "Share Lead..."));
                     break;

                 default:
                     // Unknown items go to the superclass, unlike the home and share cases, which
                     // report true.
                     ret = super.onOptionsItemSelected(item);
                     break;
             }

             return ret ;
         }

         /**
          * Builds one line per field in a fixed order, leaving out reseller, country, pincode,
          * alternate mobile, time frame and lead value. With no lead extra it returns an empty
          * string, so the share sheet opens with an empty body.
          */
         private String getSharingData() {

             String shareData = "";
             if (bundle.getString("my_purchaselead") != null) {

                 shareData = ("Lead From LeadHub.example\n");
                 shareData = shareData + ("\nLead Id: " + leadInfo.getId());
                 shareData = shareData + ("\nEmail: " + leadInfo.getEmail());
                 shareData = shareData + ("\nName: " + leadInfo.getName());
                 shareData = shareData + ("\nDesignation: " + leadInfo.getDesignation());
                 shareData = shareData + ("\nCity: " + leadInfo.getCity());
                 shareData = shareData + ("\nMobile: " + leadInfo.getMobile());
                 shareData = shareData + ("\nCompany: " + leadInfo.getCompany());
                 shareData = shareData + ("\nRequirement: " + leadInfo.getRequirement());
                 shareData = shareData + ("\nCurrent Software: " + leadInfo.getCurrent_software());
                 shareData = shareData + ("\nIndustry: " + leadInfo.getIndustry());
                 shareData = shareData + ("\nDeployment: " + leadInfo.getDeployment());
                 shareData = shareData + ("\nBudget: " + leadInfo.getBudget());
                 shareData = shareData + ("\nDate: " + leadInfo.getDate());
                 shareData = shareData + ("\nPreferred Location: " + leadInfo.getPreferred_location());
                 shareData = shareData + ("\nPreffer Time To call: " + leadInfo.getPrefer_time_to_call());

                 shareData = shareData + ("\n\nShared from LeadHub Vendors App");
             }
             return shareData;
         }

         @Override
         public void onBackPressed() {
             // super.onBackPressed finishes this activity first; the home-up item also comes
             // through here.
             super.onBackPressed();

             // The shared static is cleared on every exit through this method.
             Utility.KEY_LEAD_PURCHASE = null;

             Intent intent = new Intent(this,MainActivity.class);
             // CLEAR_TOP removes any activities above an existing MainActivity in the task, so
             // returning does not stack a new copy over old screens.
             intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
             startActivity(intent);
             finish();
         }
}
