/*
 * Shows the signed-in vendor's buy leads in a list and hosts the navigation drawer that leads to
 * the app's other screens. On start, with a connection, it loads leads and opens the login screen
 * if no login flag is stored. It also registers the device's Firebase token once, when no token is
 * stored yet. Every load, whether from startup, swipe, the toolbar button or the drawer, goes
 * through loadDataInList, which starts a new LoadBuyLeads task. That task stores the parsed
 * response in the shared buyLeads field and rebuilds the adapter from it on the UI thread.
 */
package com.calvefen.softwaresuggest;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvefen.softwaresuggest.bean.BuyLeadDetails;
import com.calvefen.softwaresuggest.bean.BuyLeads;
import com.calvefen.softwaresuggest.bean.Mylead;
import com.calvefen.softwaresuggest.bean.User;
import com.calvefen.softwaresuggest.util.HttpHelper;
import com.calvefen.softwaresuggest.util.Utility;
import com.google.android.gms.analytics.HitBuilders;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.List;

public class MainActivity extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemClickListener {
    SwipeRefreshLayout mySwipeRefreshLayout;
    private List<BuyLeadDetails> mAppList = null;
    private MainBuyLeadAdapter mListAdaptor = null;
    /**
     * Lead array from the most recent non-empty response; its length drives the record count
     * label.
     */
    Mylead leadInfoArray[];
    private LoadBuyLeads mBuyLead = null;
    public static FirebaseAnalytics mFirebaseAnalytics;
    Context mContext;
    private ListView mListView;
    TextView textLeadLength;
    BuyLeadLogin mAuthTask;
    ProgressDialog progress;
    int loginResponseStatus = 0;
    String deviceToken = "";
    /**
     * Written by LoadBuyLeads on its background thread and read back in onPostExecute and
     * onPreExecute. While it is null, onPreExecute shows the blocking progress dialog, so the
     * dialog appears only before the first result is stored.
     */
    BuyLeads buyLeads = null;
    String tag = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        mContext = this;
        mySwipeRefreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.swiperefresh);

        // Logs every launch extra, for example those delivered with a notification.
        // Bundle.getString returns null for values that are not strings, so such values are logged
        // as null.
        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                String value = getIntent().getExtras().getString(key);
                Log.d(tag, "Key: " + key + " Value: " + value);
            }
        }

        textLeadLength = (TextView) findViewById(R.id.textleadCounts);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Without a connection only the toast is shown. No refresh listener is attached, no leads
        // load, and the login check and token registration are skipped.
        if (!Utility.internetConnectionAvailable(getApplicationContext())) {
            Toast.makeText(MainActivity.this, R.string.toast_nointernet_connection, Toast.LENGTH_LONG).show();
        } else {
            // Setup refresh listener which triggers new data loading
            mySwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    Log.i(tag, "onRefresh called from SwipeRefreshLayout");
                    // The swipe gesture already shows the spinner, so this only starts the load.
                    // The spinner is hidden again in LoadBuyLeads.onPostExecute.
                    loadDataInList();

                }
            });
            // The first load starts before the login check below, using whatever company id and
            // credentials are already stored.
            setDataToUi();
            // A missing "login" flag reads as false, so a fresh install always goes to the login
            // screen. This activity stays underneath it.
            if (!Utility.getDefaultPrefValue(getApplicationContext(), "login", false)) {
                Log.d(tag, "Logged in");
                Intent i = new Intent(this, SoftwareSuggestLoginActivity.class);
                startActivity(i);
            }

            SoftwareSuggest.tracker().send(new HitBuilders.EventBuilder("Activity", "View").setLabel("Leads")
                    .build());


            // Registration runs only while no token is stored under "device_token". If
            // FirebaseInstanceId has no token yet, the empty check below skips registration, and
            // it is tried again on the next start.
            if (Utility.getStringDefaultPrefValue(getApplicationContext(), "device_token", "").toString().equals("")) {

                deviceToken = FirebaseInstanceId.getInstance().getToken();

                if (!TextUtils.isEmpty(deviceToken)) {
                    String userNote = Utility.getAdditionalInfo(getApplicationContext());
                    User user = new User();
                    user.MobileDevice = Utility.getDeviceName();
                    user.UserName = Utility.getStringDefaultPrefValue(getApplicationContext(), Utility.PREF_USER_NAME, Utility.DEF_ALL).toString().trim();
                    user.DeviceToken = deviceToken.toString().trim();
                    try {
                        // If the device id cannot be read, the user is still registered with an
                        // empty MacId instead of aborting.
                        user.MacId = Utility.getDeviceID(getApplicationContext()).toString();
                    } catch (Exception e) {
                        user.MacId = "";
                    }
                    user.UserNotes = userNote.toString().trim();
                    user.Password = Utility.getStringDefaultPrefValue(getApplicationContext(), Utility.PREF_PASSWORD, Utility.DEF_ALL).toString().trim();

                    // The login request is sent with the assembled user; mContext is this activity.
                    mAuthTask = new BuyLeadLogin(Utility.REQ_LOGIN, user, mContext);
                    mAuthTask.execute();
                }
            }
        }

    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer. Only a second press leaves the activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            Log.d(tag, "OnBackPressed");
            finish();
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        boolean status = true;

        switch (item.getItemId()) {
            case R.id.action_refresh:
                if (!Utility.internetConnectionAvailable(getApplicationContext())) {
                    Toast.makeText(MainActivity.this, R.string.toast_nointernet_connection, Toast.LENGTH_LONG).show();
                } else {
                    // The spinner is turned on here by hand because, unlike a swipe, a menu press
                    // does not show it.
                    mySwipeRefreshLayout.setRefreshing(true);
                    loadDataInList();

                }
                break;
            default:
                // Items other than refresh fall through to the superclass, which decides the
                // returned value.
                status = super.onOptionsItemSelected(item);
        }

        return status;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // A lead load still running when the screen goes is cancelled, so it no longer reaches these
    // views, and its progress dialog is closed with it.
    @Override
    protected void onDestroy() {
        if (mBuyLead != null) mBuyLead.cancel(true);
        if (progress != null && progress.isShowing()) progress.dismiss();
        super.onDestroy();
    }

    /**
     * The item click listener is attached through getListView, which also strips the list's
     * dividers on first use.
     */
    private void setDataToUi() {

              mySwipeRefreshLayout.setRefreshing(true);

         loadDataInList();
        getListView().setOnItemClickListener(this);
    }

    /**
     * Each call builds a new LoadBuyLeads task, because an AsyncTask instance can execute only
     * once. mBuyLead always refers to the newest task.
     */
    void loadDataInList() {

        String companyId = Utility.getStringDefaultPrefValue(
                getApplicationContext(), Utility.PREF_COMP_ID,
                Utility.DEF_ALL);


        User user = new User();

        // The company id is the only field set on the request user. The username and password are
        // read separately inside the task.
        user.CompanyId = companyId.toString().trim();

        mBuyLead = new LoadBuyLeads(Utility.REQ_BUYLEAD, user);
        mBuyLead.execute();

    }
    // Get the ListView and remove its dividers

    protected ListView getListView() {
        // Looks up the framework list id once and caches it. The nested getListView calls reuse
        // the field that has just been assigned, so the divider setup runs only on the first call.
        if (mListView == null) {
            mListView = (ListView) findViewById(android.R.id.list);
            getListView().setDivider(null);
            getListView().setDividerHeight(0);
        }
        return mListView;
    }

    // For refreshing the list
    private class LoadBuyLeads extends AsyncTask<Void, Void, BuyLeads> {
        int reqType;
        User user;

        LoadBuyLeads(int reqType, User user) {
            this.reqType = reqType;
            this.user = user;
        }

        @Override
        protected BuyLeads doInBackground(Void... params) {

            // The credentials are read again on every run, so a login in between takes effect on
            // the next load.
            String username = Utility.getStringDefaultPrefValue(
                    MainActivity.this.getApplicationContext(),
                    Utility.PREF_USER_NAME, Utility.DEF_ALL);
            String password = Utility.getStringDefaultPrefValue(
                    MainActivity.this.getApplicationContext(),
                    Utility.PREF_PASSWORD, Utility.DEF_ALL);

            HttpHelper httpHelper = new HttpHelper(username,
                    password);

            String jsonRespose = httpHelper.doExecuteReq(this.reqType, this.user);
            Object object = httpHelper.parseResponse(this.reqType, jsonRespose);
            // The parsed object is stored in the activity field, not only returned. onPostExecute
            // reads that field rather than its parameter. Any other answer, such as the
            // invalid-login one, is stored as null and ends in the could-not-connect toast.
            buyLeads = object instanceof BuyLeads ? (BuyLeads) object : null;
            return buyLeads;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(BuyLeads mbuyLeads) {

            try {
                if (progress.isShowing()) {
                    progress.dismiss();
                }

                // The spinner is cleared before the status check, so it stops whether leads were
                // found or not.
                mySwipeRefreshLayout.setRefreshing(false);


                // A status of "0" means the server has no leads; only a toast is shown and the
                // current list stays as it is. Any exception in this block, for example from a
                // null response, shows the could-not-connect toast instead.
                if (buyLeads.getStatus().toString().equals("0")) {
                    Toast.makeText(getApplicationContext(), (R.string.no_leads_available), Toast.LENGTH_SHORT).show();
                } else {
                    leadInfoArray = buyLeads.getMylead();
                    textLeadLength.setVisibility(View.VISIBLE);
                    // For a response holding 12 leads, the label reads "12 records".
                    textLeadLength.setText(leadInfoArray.length + " records");
                    // A new adapter is created from the whole BuyLeads object on every successful
                    // load, replacing the previous list contents.
                    mListAdaptor = new MainBuyLeadAdapter(MainActivity.this,
                            R.layout.app_list_buylead, buyLeads);
                    getListView().setAdapter(mListAdaptor);

                    Log.d(tag, "Device Token [" + Utility.getStringDefaultPrefValue(getApplicationContext(), "device_token", "") + " ]");

                }
            } catch (Exception e) {
                Toast.makeText(MainActivity.this.getApplicationContext(),
                        R.string.toast_could_not_connect, Toast.LENGTH_LONG)
                        .show();
            }

            super.onPostExecute(buyLeads);
        }

        // Called before doInBackground
        @Override
        protected void onPreExecute() {

            if (buyLeads == null) {
                progress = ProgressDialog.show(
                        MainActivity.this,
                        null,
                        getString(R.string.dialog_buy_lead_loading_message));
            }
            super.onPreExecute();
        }

        // Called from publishProgress
        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }
    }

    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Choosing buy leads from the drawer reloads the list in place instead of opening another
        // screen.
        if (id == R.id.buy_lead) {
            if (!Utility.internetConnectionAvailable(getApplicationContext())) {
                Toast.makeText(MainActivity.this, R.string.toast_nointernet_connection, Toast.LENGTH_LONG).show();
            } else {
                mySwipeRefreshLayout.setRefreshing(true);
                loadDataInList();
            }
        } else if (id == R.id.my_lead) {
            Intent i = new Intent(this, MyLeadActivity.class);
            startActivity(i);
        } else if (id == R.id.credits) {
            Intent i = new Intent(this, CreditActivity.class);
            startActivity(i);
        } else if (id == R.id.logout) {
            // Logout clears the stored flag before leaving, so the next start of this activity
            // redirects to login again.
            Utility.setDefaultPrefValue(getApplicationContext(), "login", false);
            Intent intent = new Intent(this, SoftwareSuggestLoginActivity.class);
            // NEW_TASK together with CLEAR_TASK clears the existing back stack, so Back from the
            // login screen cannot return to the leads.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else if (id == R.id.promote) {

            Intent i = new Intent(this, PromoteViewActivity.class);
            i.putExtra("putextra_url",
                    "http://www.softwaresuggest.com/vendorsportal/index.php?r=site/profileCompare");
            startActivity(i);
        } else if (id == R.id.rate_us) {
            String Id = "com.calvefen.softwaresuggest";
            Intent aRateIntent = new Intent(Intent.ACTION_VIEW);

            // The market: scheme targets the installed store app. If no activity handles it, the
            // same page is opened as an https link. The toast appears only if both attempts fail.
            aRateIntent.setData(Uri.parse("market://details?id=" + Id));
            if (!MyStartActivity(aRateIntent)) {
                aRateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id="
                        + Id));
                if (!MyStartActivity(aRateIntent)) {
                    Toast.makeText(getApplicationContext(),
                            "Could not open Android market, please install the market app.",
                            Toast.LENGTH_SHORT).show();
                }
            }

        } else if (id == R.id.contact) {
            Intent i = new Intent(this, ContactActivity.class);
            startActivity(i);
        }
        else if(id == R.id.setting){
            Intent i = new Intent(this, SettingsActivity.class);
            startActivity(i);
        }

        // Runs after every drawer choice except logout, whose finish does not stop this code
        // either. It refreshes the header's username label.
        TextView txtUsername = (TextView) findViewById(R.id.txtUsername);
        txtUsername.setVisibility(View.VISIBLE);
        String u_name = Utility.getStringDefaultPrefValue(
                getApplicationContext(), Utility.PREF_USER_NAME,
                Utility.DEF_ALL).toString();
        // The label is written when it is still blank or a stored username exists. For a stored
        // name "abc", it becomes "Username -  abc".
        if (txtUsername.getText().toString().equals("") || !u_name.isEmpty()) {

            txtUsername
                    .setText("Username -  "
                            + Utility.getStringDefaultPrefValue(
                            getApplicationContext(),
                            Utility.PREF_USER_NAME,
                            Utility.DEF_ALL));
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning false leaves the tapped drawer item unhighlighted.
        return false;
    }

    /**
     * Turns a missing handler into a false result instead of a crash. Other exceptions from
     * startActivity are not caught.
     */
    public boolean MyStartActivity(Intent aIntent) {
        try {
            startActivity(aIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
