package com.calvefen.softwaresuggest;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.calvefen.softwaresuggest.bean.Authentication;
import com.calvefen.softwaresuggest.bean.User;
import com.calvefen.softwaresuggest.util.HttpHelper;

public class BuyLeadLogin extends AsyncTask<Void, Void, Authentication> {

	String val;
	User user;
	int reqType;
	int loginResponseStatus = 0;
	String tag = "BuyLeadLogin";
	Context mContext;

	BuyLeadLogin(int reqType, User user, Context mContext) {

		this.reqType = reqType;
		this.user = user;

	}

	@Override
	protected Authentication doInBackground(Void... params) {

		Log.d(tag, "Username [" + user.UserName + " ]");
		
		HttpHelper httpHelper = new HttpHelper(user.UserName , user.Password);
		String jsonRespose = httpHelper.doExecuteReq(reqType, user);
		Authentication authentication = (Authentication) httpHelper
				.parseRates(reqType, jsonRespose);

		loginResponseStatus = 0;

		if (authentication.getStatus().equals("100")) {
			// Successfully authorized
			Log.d(tag, "Login Success");
			loginResponseStatus = 1;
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

		if (authentication.getStatus().equals("100")) {
			Log.d(tag , "Login Successfull");
		}
	}

}
