/*
 * Holds the app's shared constants and static helpers: server endpoints built by appending route
 * queries to a base URL, request-parameter and preference keys, task ids, page and analytics
 * labels, plus helpers for preferences, networking and device details. Two preference files are in
 * play: the one named by MY_PREFS_NAME for plain strings, and the one named by
 * CONST_PREF_APPSETTING for the default-value getters and setters. getAdditionalInfo builds a text
 * block from package data, Build fields and the account, device-id and MAC helpers, and
 * getDeviceID falls back from getIMEI to getWifiMac. The two static bean fields are mutable state
 * shared by all callers.
 */
package com.calvefen.softwaresuggest.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.calvefen.softwaresuggest.bean.LeadPurchase;
import com.calvefen.softwaresuggest.bean.Purchasedlead;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * Every member is static, so the class is used directly and never needs an instance.
 */
public class Utility {

    public static String tag = "Utility";

    public static final String API_HTTP_PRODUCTION = "https://api.leadhub.example/";
    public static final String API_HTTP_TESTING = "http://apid.leadhub.example/";
    // The "leadhub.api.url" system property points the app at another server, such as a local one.
    public static final String API_HTTP_URL = System.getProperty("leadhub.api.url", API_HTTP_PRODUCTION);

    public static final int REQ_LOGIN = 1;
    public static final int REQ_LEAD_PURCHASE = 2;
    public static final int REQ_MYLEAD = 3;
    public static final int REQ_BUYLEAD = 4;
    public static final int REQ_MYCREDITS = 5;

    public static final String URL_FOR_BUYLEADS = "http://www.leadhub.example/vendorsportal/index.php?r=cc";
    public static final String URL_FOR_PROMOTE = "http://www.leadhub.example/vendorsportal/index.php?r=site/profileCompare";
    public static final String URL_FOR_FORGOTPASS = "https://www.leadhub.example/vendorsportal/index.php?r=site/forgotpassword";
    public static final String CONST_LOGIN_FAIL_USERNAME = "-1";

    public static final String LEAD_SOLDOUT = "Sold";
    // Request Params
    public static final String REQ_PARAM_HTTP_XX_USERNAME = "HTTP_X_USERNAME";
    public static final String REQ_PARAM_HTTP_XX_PASSWORD = "HTTP_X_PASSWORD";
    public static final String REQ_PARAM_HTTP_X_USERNAME = "vp_username";
    public static final String REQ_PARAM_HTTP_X_PASSWORD = "vp_password";
    public static final String REQ_PARAM_HTTP_X_COMPANY_ID = "vp_company_id";
    public static final String REQ_PARAM_HTTP_X_LEAD_ID = "vp_lead_id";
    public static final String REQ_PARAM_HTTP_DEVICE_TOKEN = "vp_device_token";
    public static final String REQ_PARAM_HTTP_MAC_ID = "vp_mac_id";
    public static final String REQ_PARAM_HTTP_USER_NOTES = "vp_user_notes";
    public static final String REQ_PARAM_HTTP_X_ID = "id";

    /**
     * These endpoints are concatenated once, when the class is first loaded, so the base URL
     * property must be set before Utility is first touched. The base must end with a slash because
     * each route begins with "index.php".
     */
    public static final String API_LOGIN = API_HTTP_URL + "index.php?r=api/login&v=2";
    public static final String API_LEADS = API_HTTP_URL + "index.php?r=api/getlead&v=2";
    public static final String API_MYLEAD = API_HTTP_URL + "index.php?r=api/mylead&v=2";
    public static final String API_LEAD_PURCHASE = API_HTTP_URL + "index.php?r=api/buylead&v=2";
    public static final String API_MYCREDITS = API_HTTP_URL + "index.php?r=api/showcredit&v=2";

    public static final String CONST_RESELLER = "Yes";
    public static final String CONST_COMPANY_ID = "company_id";
    public static final String CONST_LEAD_ID = "lead_id";
    public static final String CONST_MY_OPENLEAD = "my_openlead";
    public static final String CONST_MY_PURCHASELEAD = "my_purchaselead";
    public static final String CONST_PREF_APPSETTING = "app_setting";


    public static String MY_PREFS_NAME = "stored_pref";
    public static String PREF_MOBILE_NUMBER = "pre_number";
    public static String PREF_USER_NAME = "pre_username";
    public static String PREF_REMEMBER_ME = "remember_me";
    public static String PREF_PASSWORD = "pre_password";
    public static String PREF_COMP_ID = "comp_id";
    public static String PREF_COMP_NAME = "comp_name";

    public static String DEF_ALL = "";

    /**
     * A ready-made login failure body in JSON, with status 0 and comp_id 0, for use where no
     * server reply is available.
     */
    public static final String ERROR_RESP_LOGIN = "{" + "\"status\":0," + "\"comp_id\":0," + "\"msg\":\"Error: User Name & Password is invalid\"}";

    public static final String TASK_N_COMPUTER = "Computer Repair";
    public static final String TASK_N_CARPENTER = "Carpentar";
    public static final String TASK_N_CHAIRREPAID = "Chair Repair";
    public static final String TASK_N_TV = "TV Repair";
    public static final String TASK_N_MICROWAVE = "Microwave";
    public static final String TASK_N_KEYREPAIR = "Key Maker";
    public static final String TASK_N_PLUMBER = "Plumber";
    public static final String TASK_N_WASHINGMACHINE = "Washing Machine Repair";
    public static final String TASK_N_ELETRCIAN = "Electrician";
    public static final String TASK_N_ACSERVICE = "A.C. Fitting/Service";

    // Task ids are running numbers starting at 0
    public static final int TASK_CHAIRREPAID = 0;
    /**
     * The numeric ids do not follow the order in which the TASK_N_ names are declared, so map
     * names to ids by constant, not by position.
     */
    public static final int TASK_CARPENTER = 1;
    public static final int TASK_COMPUTER = 2;
    public static final int TASK_ELETRCIAN = 3;
    public static final int TASK_MICROWAVE = 4;
    public static final int TASK_PLUMBER = 5;
    public static final int TASK_TV = 6;
    public static final int TASK_WASHINGMACHINE = 7;
    public static final int TASK_KEYREPAIR = 8;
    public static final int TASK_ACSERVICE = 9;

    public static final String KEY_ENABLE_NOTIFY = "enable_notify";
    public static final boolean DEF_ENABLE_NOTIFY = true;

    public static final String KEY_LOGIN = "login";
    public static final boolean DEF_LOGIN = false;

    public static final String KEY_DEVICE_TOKEN = "device_token";
    public static final String DEF_DEVICE_TOKEN = "";

    public static final String KEY_PASSWORD = "password";
    public static final String DEF_PASSWORD = "";

    public static final String CONST_LOGIN_SUCCESS = "100";
    public static final String CONST_COUNTRY_NAME = "India";
    public static final String CONST_COUNTRY_GLOBAL = "(Global)";
    public static final String PUTEXTRA_URL = "putextra_url";
    public static final String KEY_PURCHASED_JSON = "purchase_json";

    /**
     * Both start as null and are plain static fields, so whichever code assigns last is what every
     * reader sees until the process ends.
     */
    public static LeadPurchase KEY_LEAD_PURCHASE = null;
    public static Purchasedlead KEY_PURCHASE_LEAD = null;

    //Support Mail
    public static final String SUPPORT_MAIL_SUB = "Need Help | Leadhub Vendors App";
    public static final String SUPPORT_MAIL_BODY = "Hi,\n\n";


    public static final String PAGE_LEADS = "Leads";
    public static final String PAGE_PURCHASE_LEAD = "Purchase Lead";
    public static final String PAGE_MY_LEAD = "My Lead";
    public static final String PAGE_BUY_LEAD = "Buy Lead";
    public static final String PAGE_PROMOTE = "Promote";
    public static final String PAGE_CREDITS = "Credits";
    public static final String PAGE_SHOW_PURCHASED_LEAD = "Show Purchased Lead";

    public static final String ANALYTICS_CATEGORY = "Lead";
    public static final String ANALYTICS_ACTIVIY = "Activity";
    public static final String ANALYTICS_ACTION_BUY = "buy";
    public static final String ANALYTICS_ACTION_SHOW = "show";
    public static final String ANALYTICS_VIEW = "View";

    //Application Constant
    public static final String GOOGLE_ANALYTICS_ID = "UA-XXXXXXXX-X";

    /**
     * commit writes synchronously, and its boolean result is ignored here, so a failed write goes
     * unnoticed by the caller.
     */
    public static void saveToSharedPref(Context context, String params, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(params, value);
        editor.commit();
    }

    /**
     * Reads from the same MY_PREFS_NAME file that saveToSharedPref writes, and returns null when
     * the key was never stored.
     */
    public static String getFromSharedPref(Context context, String params) {
        SharedPreferences prefs = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(params, null);
    }

    /**
     * Uses the CONST_PREF_APPSETTING file, not MY_PREFS_NAME, so keys saved through
     * saveToSharedPref are not visible here; def is returned when the key is absent.
     */
    public static boolean getDefaultPrefValue(Context context, String params, boolean def) {
        SharedPreferences prefs = context.getSharedPreferences(CONST_PREF_APPSETTING, Context.MODE_PRIVATE);
        return prefs.getBoolean(params, def);
    }

    /**
     * The result is the commit outcome, true when the value reached storage.
     */
    public static boolean setDefaultPrefValue(Context context, String params, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences(CONST_PREF_APPSETTING, Context.MODE_PRIVATE);
        return prefs.edit().putBoolean(params, value).commit();
    }

    /**
     * Same app-settings file as the boolean helpers; a key stored there as a boolean makes
     * getString throw ClassCastException.
     */
    public static String getStringDefaultPrefValue(Context context, String params, String def) {
        SharedPreferences prefs = context.getSharedPreferences(CONST_PREF_APPSETTING, Context.MODE_PRIVATE);
        return prefs.getString(params, def);
    }

    /**
     * Returns the synchronous commit result, like setDefaultPrefValue.
     */
    public static boolean setStringDefaultPrefValue(Context context, String params, String value) {
        SharedPreferences prefs = context.getSharedPreferences(CONST_PREF_APPSETTING, Context.MODE_PRIVATE);
        return prefs.edit().putString(params, value).commit();
    }


    /**
     * Avoids repeating the maker: manufacturer "Acme" with model "Acme X1" gives "ACME X1", while
     * model "X1" gives "ACME X1" by prefixing. The prefix test is case-sensitive, so model "acme
     * X1" gives "ACME acme X1".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return model.toUpperCase();
        } else {
            return manufacturer.toUpperCase() + " " + model;
        }
    }

    /**
     * The passed client only supplies its scheme registry, which is changed in place and then
     * shared with the new client. The body charset is ISO-8859-1 and Expect: 100-continue is on,
     * so request bodies wait for the server's go-ahead.
     */
    public static HttpClient createHttpClient(HttpClient httpClient) {
        HttpParams params = new BasicHttpParams();

        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, "ISO-8859-1");
        HttpProtocolParams.setUseExpectContinue(params, true);

        SchemeRegistry schemeRegistry = httpClient.getConnectionManager().getSchemeRegistry();
        // Register the SNI-capable socket factory for https
        schemeRegistry.register(new Scheme("https", new TlsSniSocketFactory(), 443));

        // A thread-safe connection manager lets one returned client serve requests from several
        // threads at once.
        ClientConnectionManager conMgr = new ThreadSafeClientConnManager(
                params, schemeRegistry);

        //return a customized HttpClient
        return new DefaultHttpClient(conMgr, params);
    }

    /**
     * getActiveNetworkInfo returns null when no network is active, which reads as offline here.
     */
    public static boolean internetConnectionAvailable(Context context) {
        ConnectivityManager connec = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = connec.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Gives the integer versionCode as a decimal string, or null when the package lookup fails.
     */
    public static String currentVersionCodeOfApp(Context context) {
        String szCode = null;
        try {
            szCode = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return szCode;
    }

    /**
     * Every append sits inside the try, so a failed package lookup returns only the blank lines
     * and dashes, with no device details.
     */
    public static String getAdditionalInfo(Context context) {
        String strInfo = "\n\n\n\n\n\n\n\n----------\n";
        PackageInfo pInfo;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            strInfo += "App Version : " + pInfo.versionName + ", " + pInfo.versionCode;
            strInfo += "\nModel : " + Build.MODEL + ", " + Build.BRAND + ", " + Build.MANUFACTURER;
            strInfo += "\nOS Version : " + Build.VERSION.RELEASE + ", " + Build.VERSION.SDK_INT;
            // Each helper below catches its own errors, so one missing value leaves the text "" or
            // "null" in its line rather than failing the whole block.
            strInfo += "\nGoogle Account : " + getMailId(context);
            strInfo += "\nIMEI Number : " + getDeviceID(context);
            strInfo += "\nMAC Number : " + getWifiMac();

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return strInfo;
    }

    /**
     * Takes the first account whose type is "com.google" and stops; with no such account, or on
     * any exception, the result stays "".
     */
    public static String getMailId(Context context) {
        String emailId = "";
        try {
            Account[] accounts = AccountManager.get(context).getAccounts();
            Log.e("PIKLOG", "Size: " + accounts.length);
            for (Account account : accounts) {
                String possibleEmail = account.name;
                String type = account.type;

                if (type.equals("com.google")) {
                    emailId = possibleEmail;

                    Log.e("PIKLOG", "Emails: " + emailId);
                    break;
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return emailId;
    }


    /**
     * isEmpty covers both null and "", so a missing or blank IMEI falls through to the Wi-Fi MAC,
     * which is then stripped of colons.
     */
    public static String getDeviceID(Context context) {
        String strDeviceId = getIMEI(context);
        if (TextUtils.isEmpty(strDeviceId)) {
            strDeviceId = getWifiMac().replace(":", "");
        } else {
            Log.d("Mac Id", strDeviceId + "Device ID");

        }
        return strDeviceId;
    }

    /**
     * When getDeviceId throws, ANDROID_ID is used instead; when it simply returns null, null is
     * returned and getDeviceID takes the MAC path.
     */
    public static String getIMEI(Context context) {
        String deviceIMEI = null;
        try {
            TelephonyManager mngr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceIMEI = mngr.getDeviceId();
            Log.d("deviceIMEI", deviceIMEI + "device ID");
        } catch (Exception ex) {
            ex.printStackTrace();
            deviceIMEI = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceIMEI;
    }


    /**
     * Only the interface named wlan0 is used, matched case-insensitively; if none exists the
     * result stays "".
     */
    public static String getWifiMac() {
        String deviceMac = "";
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());

            String interfaceName = "wlan0";
            for (NetworkInterface intf : interfaces) {
                if (intf.getName().equalsIgnoreCase(interfaceName)) {

                    byte[] mac = intf.getHardwareAddress();
                    // An interface with no hardware address ends the search at once with "".
                    if (mac == null) return "";

                    StringBuilder buf = new StringBuilder();
                    // Formatting a byte with %02x gives two unsigned hex digits, so a byte of -1
                    // becomes "ff" and 10 becomes "0a".
                    for (byte aMac : mac) buf.append(String.format("%02x:", aMac));
                    // Removes the trailing colon the loop leaves: bytes 10 and -1 produce
                    // "0a:ff:", then "0a:ff", and after the colon removal below, "0aff".
                    if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);

                    deviceMac = buf.toString();
                    deviceMac = deviceMac.replace(":", "");
                }
            }

        } catch (Exception ex) {
            // Any failure while listing interfaces yields "", the same value as a missing
            // interface.
            ex.printStackTrace();
            return "";
        }
        return deviceMac;
    }


}
