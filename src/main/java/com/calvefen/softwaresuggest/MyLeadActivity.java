/*
 * Shows the company's purchased leads in a list, fetched from the server on a background task.
 * onCreate checks connectivity, attaches the pull-to-refresh listener, and starts the first load
 * through setDataToUi. The swipe gesture, the refresh menu item and the drawer's buy_lead item all
 * reload through the same loadDataInList call. LoadMyLeads sends request type 3 with the stored
 * credentials and writes the parsed SoldLead into the activity's soldLead field. Its onPostExecute
 * then turns that result into the record count and a MainMyLeadAdapter. The blocking progress
 * dialog appears only while soldLead is still null, so later reloads show only the swipe spinner.
 */
package com.calvefen.softwaresuggest;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvefen.softwaresuggest.bean.BuyLeadDetails;
import com.calvefen.softwaresuggest.bean.Purchasedlead;
import com.calvefen.softwaresuggest.bean.SoldLead;
import com.calvefen.softwaresuggest.bean.User;
import com.calvefen.softwaresuggest.util.HttpHelper;
import com.calvefen.softwaresuggest.util.Utility;
import com.google.android.gms.analytics.HitBuilders;

import java.util.List;

public class MyLeadActivity extends AppCompatActivity implements ListView.OnItemClickListener, NavigationView.OnNavigationItemSelectedListener {
    private List<BuyLeadDetails> mAppList = null;
    private MainMyLeadAdapter mListAdaptor = null;
    private ListView mListView;
    /**
     * Holds the most recent load task; every loadDataInList replaces it with a new task, and the
     * code never cancels an earlier one.
     */
    LoadMyLeads loadMyLeads = null;
    String tag = "MyLeadActivity";
    /**
     * Filled from soldLead in onPostExecute; its length becomes the record count shown above the
     * list.
     */
    Purchasedlead[] purchasedlead;
    /**
     * Shared between threads: doInBackground writes it, while onPreExecute and onPostExecute read
     * it on the UI thread. Once a first load completes it stays non-null, which keeps the progress
     * dialog from showing on later loads.
     */
    SoldLead soldLead;
    /**
     * Created only in onPreExecute, and only when no result has been loaded yet.
     */
    ProgressDialog progress;
    TextView textLeadLength;
    SwipeRefreshLayout mySwipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.content_my_lead);

        setTitle(R.string.title_my_lead_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        textLeadLength=(TextView)findViewById(R.id.textleadCounts);

        mySwipeRefreshLayout=(SwipeRefreshLayout)findViewById(R.id.swiperefresh);

        // Without a connection nothing is loaded and no refresh listener is attached, so pulling
        // down cannot trigger a load in this instance.
        if(!Utility.internetConnectionAvailable(getApplicationContext())){
            Toast.makeText(this, R.string.toast_nointernet_connection, Toast.LENGTH_LONG).show();
        }else{

            // The listener only starts a new load; onPostExecute is what calls
            // setRefreshing(false) to stop the spinner.
            mySwipeRefreshLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            Log.i(tag, "onRefresh called from SwipeRefreshLayout");
                            // This method performs the actual data-refresh operation.
                            // The loading task calls setRefreshing(false) when it's finished.
                            loadDataInList();
                        }
                    }
            );

            setDataToUi();

            SoftwareSuggest.tracker().send(new HitBuilders.EventBuilder("Activiy", "View")
                    .setLabel("My Lead")
                    .build());
        }

    }

    /**
     * Starts the first load before the list view is configured. The adapter is set later from
     * onPostExecute, so the click listener is in place before any rows appear.
     */
    private void setDataToUi() {
        loadDataInList();

        getListView().setOnItemClickListener(this);
        registerForContextMenu(getListView());
    }

    /**
     * Reads the company id from default preferences, falling back to Utility.DEF_ALL when none is
     * stored. It wraps the trimmed id in a User and starts request type 3 on a fresh task.
     */
    void loadDataInList(){
        String companyId = Utility.getStringDefaultPrefValue(getApplicationContext(), Utility.PREF_COMP_ID, Utility.DEF_ALL);
        User user = new User();
        user.CompanyId = companyId.toString().trim();
        loadMyLeads = new MyLeadActivity.LoadMyLeads(Utility.REQ_MYLEAD,user);
        loadMyLeads.execute((Void) null);
    }

    /**
     * Looks up android.R.id.list lazily and caches it, removing divider lines the first time.
     */
    protected ListView getListView() {
        if (mListView == null) {
            mListView = (ListView) findViewById(android.R.id.list);
            // The nested getListView call returns the cached view, because mListView was assigned
            // on the line above.
            getListView().setDivider(null);
            getListView().setDividerHeight(0);
        }
        return mListView;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Returns true for every item, including ids not handled here, so none reach the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.action_refresh:
                if (!Utility.internetConnectionAvailable(getApplicationContext())) {
                    Toast.makeText(this, R.string.toast_nointernet_connection, Toast.LENGTH_LONG).show();
                } else {
                    // Turns the spinner on by hand because this load does not come from a swipe
                    // gesture; onPostExecute turns it off again.
                    mySwipeRefreshLayout.setRefreshing(true);
                    loadDataInList();
                }
                break;
        }

        return true;
    }

    protected void setListAdapter(ListAdapter adapter) {
        getListView().setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {

    }

    /**
     * Fetches leads off the UI thread. reqType selects both the HTTP request and the parser in
     * HttpHelper.
     */
    private class LoadMyLeads extends AsyncTask<Void, Void, SoldLead> {
        User user;
        int reqType;

        LoadMyLeads(int reqType,User user) {
            this.reqType = reqType;
            this.user = user;
        }

        @Override
        protected SoldLead doInBackground(Void... params) {
            // The user name and password are read from default preferences on each run, so a
            // changed login applies to the next load.
            String username = Utility.getStringDefaultPrefValue(getApplicationContext(), Utility.PREF_USER_NAME, Utility.DEF_ALL);
            String password = Utility.getStringDefaultPrefValue(getApplicationContext(), Utility.PREF_PASSWORD, Utility.DEF_ALL);
            HttpHelper httpHelper = new HttpHelper(username, password);

            String jsonRespose = httpHelper.doExecuteReq(reqType, user);
            // Anything but a SoldLead, such as the invalid-login answer, is kept as null and ends
            // in the could-not-connect toast.
            Object object = httpHelper.parseResponse(reqType, jsonRespose);

            soldLead = object instanceof SoldLead ? (SoldLead) object : null;
            return soldLead;
        }


        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(SoldLead result) {

            try {

                // Dismisses the dialog if this task or an earlier one showed it.
                if (progress.isShowing()) {
                    progress.dismiss();
                }

                mySwipeRefreshLayout.setRefreshing(false);

                // A status of "0" means no leads; only a toast is shown, and the list keeps
                // whatever adapter it already had.
                if (soldLead.getStatus().toString().equals("0")) {
                    Toast.makeText(getApplicationContext(), R.string.no_leads_available, Toast.LENGTH_SHORT).show();

                } else {
                    purchasedlead = soldLead.getPurchasedlead();

                    textLeadLength.setVisibility(View.VISIBLE);
                    // For example, five purchased leads produce the text "5 records".
                    textLeadLength.setText(purchasedlead.length + " records");

                    // The adapter receives the whole SoldLead rather than the purchasedlead array,
                    // and replaces any earlier adapter.
                    mListAdaptor = new MainMyLeadAdapter(MyLeadActivity.this, R.layout.app_list_mylead, soldLead);
                    getListView().setAdapter(mListAdaptor);
                }
            } catch (Exception e) {

                // Any exception while updating the views ends in the same connection-error toast.
                Toast.makeText(getApplicationContext(), R.string.toast_could_not_connect, Toast.LENGTH_LONG).show();
            }
            super.onPostExecute(soldLead);
        }

        @Override
        protected void onPreExecute() {
            // Shows the dialog only when no result exists yet.
            if (soldLead == null) {
                progress = ProgressDialog.show(MyLeadActivity.this, null, getString(R.string.dialog_my_lead_loading_message));
            }
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Clears the adapter reference and reloads the list in this same activity.
        if (id == R.id.buy_lead) {

            mListAdaptor=null;
            loadDataInList();

        } else if (id == R.id.my_lead) {

            // Starts another instance of this same activity on top of the current one.
            Intent intent=new Intent(this,MyLeadActivity.class);
            startActivity(intent);

        } else if (id == R.id.credits) {

        } else if (id == R.id.logout) {

            // Clears the stored login flag before returning to the login screen, and finishes this
            // activity so it is not left on the back stack.
            Utility.setDefaultPrefValue(getApplicationContext(),"login",false);

            Intent intent=new Intent(MyLeadActivity.this,SoftwareSuggestLoginActivity.class);
            startActivity(intent);
            finish();

        }else if(id==R.id.promote){

            Intent intent = new Intent(MyLeadActivity.this,PromoteViewActivity.class);
            startActivity(intent);
        }


        TextView txtUsername=(TextView)findViewById(R.id.txtUsername);
        txtUsername.setVisibility(View.VISIBLE);
        // Fills the user name only once; a non-empty label is left unchanged on later selections.
        if(txtUsername.getText().toString().equals("")){
            txtUsername.setText("Username -  " + Utility.getStringDefaultPrefValue(getApplicationContext(), Utility.PREF_USER_NAME, Utility.DEF_ALL));
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning false leaves the tapped drawer item unmarked as selected.
        return false;
    }

}
