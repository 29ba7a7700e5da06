/*
 * Shows the company's credit balance and links to a web page for buying more. onCreate and the
 * refresh menu item each check connectivity and then call loadDataInList, which reads the company
 * id from preferences and starts a new LoadCredit task. That task shows a progress dialog and
 * fetches the credits with the stored username and password. It then writes the balance into
 * txtCredit or shows a toast.
 */
package com.calvefen.softwaresuggest;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.calvefen.softwaresuggest.bean.MyCredits;
import com.calvefen.softwaresuggest.bean.User;
import com.calvefen.softwaresuggest.util.HttpHelper;
import com.calvefen.softwaresuggest.util.Utility;
import com.google.android.gms.analytics.HitBuilders;

public class CreditActivity extends AppCompatActivity implements NavigationView
        .OnNavigationItemSelectedListener {

    TextView txtCredit;
    Button btnBuyCredit;

    LoadCredit loadCredit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit);
        setTitle(R.string.title_credit_activity);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        /**
         * Initialiazing Objects
         **/
        txtCredit = (TextView) findViewById(R.id.txtCredit);
        btnBuyCredit = (Button) findViewById(R.id.btnBuyCredit);

        btnBuyCredit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CreditActivity.this, PromoteViewActivity.class);
                // PromoteViewActivity receives this address under the putextra_url key.
                String purchaseCreditAddress = "http://www.leadhub.example/vendorsportal/index.php?r=cc";
                i.putExtra("putextra_url", purchaseCreditAddress);
                startActivity(i);
            }
        });
        
        // Without a connection only a toast is shown: the credits are not requested, no analytics
        // event is sent, and txtCredit keeps its layout text.
        if(!Utility.internetConnectionAvailable(getApplicationContext())){
            Toast.makeText(this, R.string.toast_nointernet_connection, Toast.LENGTH_LONG).show();
        }else {
            loadDataInList();
            SoftwareSuggest.tracker().send(new HitBuilders.EventBuilder("Activiy","View").setLabel("Credits").build());
        }
    }

    void loadDataInList() {
        /**
         * User companyID
         * */
        String companyId = Utility.getStringDefaultPrefValue(getApplicationContext(), Utility.PREF_COMP_ID, Utility.DEF_ALL);
        User user = new User();
        user.CompanyId = companyId.toString().trim();

        // An AsyncTask instance can be executed only once, so each load, including every refresh,
        // creates a new task; the field keeps just the latest.
        loadCredit = new LoadCredit(Utility.REQ_MYCREDITS, user);
        loadCredit.execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_refresh:
                if (!Utility.internetConnectionAvailable(getApplicationContext())) {
                    Toast.makeText(this, R.string.toast_nointernet_connection, Toast.LENGTH_LONG).show();
                } else
                    loadDataInList();
                break;
            default:
                break;
        }

        return true;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returning false marks navigation items as not handled here.
        return false;
    }

    private class LoadCredit extends AsyncTask<Void, Void, MyCredits> {

        private ProgressDialog progress = null;
        int reqType;
        User user;

        LoadCredit(int reqType, User user) {
            this.reqType = reqType;
            this.user = user;
        }

        @Override
        protected MyCredits doInBackground(Void... arg0) {

            // Credentials come from preferences on each run; the User passed in carries only the
            // company id set in loadDataInList.
            String username = Utility.getStringDefaultPrefValue(getApplicationContext(), Utility.PREF_USER_NAME, Utility.DEF_ALL);
            String password = Utility.getStringDefaultPrefValue(getApplicationContext(), Utility.PREF_PASSWORD, Utility.DEF_ALL);

            HttpHelper httpHelper = new HttpHelper(username, password);
            String jsonRespose = httpHelper.doExecuteReq(reqType, user);
            Object object = httpHelper.parseResponse(reqType, jsonRespose);
            // Any result that is not a MyCredits, including null, is passed on as null.
            return object instanceof MyCredits ? (MyCredits) object : null;
        }

        @Override
        protected void onPostExecute(MyCredits myCredits) {
            // progress was created in onPreExecute, which runs before this. Dismissing it ahead of
            // the try closes the dialog whether or not the update below succeeds.
            progress.dismiss();
            try{

                txtCredit.setText(myCredits.getCredit());

            }catch (Exception e){
                Toast.makeText(getApplicationContext(), R.string.toast_could_not_connect, Toast
                        .LENGTH_LONG).show();
            }

            super.onPostExecute(myCredits);
        }

        @Override
        protected void onPreExecute() {
            // Shown on the UI thread before doInBackground starts, so it stays up for the whole
            // request.
            progress = ProgressDialog.show(CreditActivity.this, null, CreditActivity.this
                    .getString(R.string.dialog_credit_loading_message));
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

    }
}
