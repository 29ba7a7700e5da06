/*
 * Sends a login request on a background thread and records whether it worked: doInBackground
 * builds an HttpHelper from the user's name and password and parses the reply for reqType into an
 * Authentication. Only when that status equals Utility.CONST_LOGIN_SUCCESS does it set
 * loginResponseStatus to 1 and store the device token in default preferences.
 */
package com.calvefen.softwaresuggest;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.calvefen.softwaresuggest.bean.Authentication;
import com.calvefen.softwaresuggest.bean.User;
import com.calvefen.softwaresuggest.util.HttpHelper;
import com.calvefen.softwaresuggest.util.Utility;

public class BuyLeadLogin extends AsyncTask<Void, Void, Authentication> {

	String val;
	User user;
	int reqType;
	/**
	 * 1 after a successful login, else 0. doInBackground writes it and onPostExecute reads it;
	 * AsyncTask runs onPostExecute afterwards on the UI thread.
	 */
	int loginResponseStatus = 0;
	String tag = "BuyLeadLogin";
	Context mContext;

	BuyLeadLogin(int reqType, User user, Context mContext) {

		this.reqType = reqType;
		this.user = user;
		this.mContext = mContext;
	}

	@Override
	protected Authentication doInBackground(Void... params) {

		Log.d(tag, "Username [" + user.UserName + " ]");
		
		HttpHelper httpHelper = new HttpHelper(user.UserName , user.Password);
		String jsonRespose = httpHelper.doExecuteReq(reqType, user);
		Authentication authentication = (Authentication) httpHelper
				.parseResponse(reqType, jsonRespose);

		loginResponseStatus = 0;

		// The null check keeps getStatus from being called when parsing gave no Authentication.
		if (authentication != null && authentication.getStatus().equals(Utility.CONST_LOGIN_SUCCESS)) {
			// Successfully authorized
			Log.d(tag, "Login Success");
			loginResponseStatus = 1;
			// The token is registered: MainActivity sends it again only while none is stored.
			Utility.setStringDefaultPrefValue(mContext, Utility.KEY_DEVICE_TOKEN, user.DeviceToken);
		} else {
			loginResponseStatus = 0;
		}

		return authentication;

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Authentication authentication) {

		if (loginResponseStatus == 1) {
			Log.d(tag , "Login Successfull");
		}
	}

}
