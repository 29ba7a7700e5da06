/*
 * Sends one of five account and lead requests to a server as a multipart POST and turns the JSON
 * reply into a bean. A caller runs doExecuteReq with a request-type constant and a User, then
 * passes the same constant and the returned body to parseResponse. The username and password given
 * to the constructor are added as form parts to every request except login, which takes its
 * credentials from the User. Failures at any step are printed and come back as null rather than
 * thrown.
 */
package com.calvefen.softwaresuggest.util;

import android.util.Log;

import com.calvefen.softwaresuggest.bean.Authentication;
import com.calvefen.softwaresuggest.bean.BuyLeads;
import com.calvefen.softwaresuggest.bean.ErrorLogin;
import com.calvefen.softwaresuggest.bean.LeadPurchase;
import com.calvefen.softwaresuggest.bean.MyCredits;
import com.calvefen.softwaresuggest.bean.SoldLead;
import com.calvefen.softwaresuggest.bean.User;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpHelper {

	final String tag = "http";
	/**
	 * Sent as the HTTP_X_USERNAME and HTTP_X_PASSWORD parts of the purchase, my-lead, buy-lead and
	 * credits requests; login does not use them.
	 */
	String user_name,pass_word;
	public HttpHelper(String user,String pass) {
		user_name=user;
		pass_word=pass;
	}

	/**
	 * Returns the raw response body, or null if building the entity, casting user or executing the
	 * request throws. The body is returned whatever the HTTP status, so an error reply also comes
	 * back as a string. Every known reqType casts user to User, so an object of another type
	 * reaches the outer catch and yields null.
	 */
	public String doExecuteReq(int reqType,Object user){
		String jsonString = null;
		HttpEntity entity = null;
		InputStream is = null; 
		HttpClient httpclient = null;  
		HttpPost httppost = null;

		Log.v(tag, "executing["+reqType+"]");
		try{
			HttpParams params = new BasicHttpParams();
			httpclient = new DefaultHttpClient(params);
			// The client returned by Utility.createHttpClient replaces the plain one and is the
			// one that sends the request.
			httpclient = Utility.createHttpClient(httpclient);
			switch(reqType){	
			// Login is the only case that sends the User's own name, password, device token, notes
			// and MAC id instead of the constructor credentials.
			case Utility.REQ_LOGIN:
				String username,password,device_token,user_notes,mac_id;
				username = ((User) user).UserName;
				password = ((User) user).Password;
				device_token = ((User) user).DeviceToken;
				user_notes = ((User) user).UserNotes;
				mac_id = ((User) user).MacId;
				httppost = new HttpPost(Utility.API_LOGIN);
				// Concatenating with an empty string lets a null note be logged as the text null.
				Log.d("HttpHelper", user_notes+"");

				try {
					MultipartEntity reqEntity = new MultipartEntity(
							HttpMultipartMode.BROWSER_COMPATIBLE);
					reqEntity.addPart("vp_username",
							new StringBody(username, Charset.forName("UTF-8")));
					reqEntity.addPart("vp_password",
							new StringBody(password, Charset.forName("UTF-8")));
					reqEntity.addPart("vp_device_token",
							new StringBody(device_token, Charset.forName("UTF-8")));

					reqEntity.addPart("vp_user_notes",
							new StringBody(user_notes, Charset.forName("UTF-8")));
					reqEntity.addPart("vp_mac_id",
							new StringBody(mac_id, Charset.forName("UTF-8")));

					httppost.setEntity(reqEntity);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}

				break;

			// Needs both CompanyId and LeadId on the User, whereas the other company-scoped cases
			// send only CompanyId.
			case Utility.REQ_LEAD_PURCHASE:
				String firm_id,mylead_id;
				firm_id = ((User) user).CompanyId;
				mylead_id = ((User) user).LeadId;

				httppost = new HttpPost(Utility.API_LEAD_PURCHASE);
				try {
					MultipartEntity reqEntity = new MultipartEntity(
							HttpMultipartMode.BROWSER_COMPATIBLE);
					reqEntity.addPart("HTTP_X_USERNAME",
							new StringBody(user_name, Charset.forName("UTF-8")));
					reqEntity.addPart("HTTP_X_PASSWORD",
							new StringBody(pass_word, Charset.forName("UTF-8")));
					reqEntity.addPart("vp_company_id",
							new StringBody(firm_id, Charset.forName("UTF-8")));
					reqEntity.addPart("vp_lead_id",
							new StringBody(mylead_id, Charset.forName("UTF-8")));

					httppost.setEntity(reqEntity);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}

				break;
			case Utility.REQ_MYLEAD:

				firm_id = ((User) user).CompanyId;

				httppost = new HttpPost(Utility.API_MYLEAD);
				try {
					MultipartEntity reqEntity = new MultipartEntity(
							HttpMultipartMode.BROWSER_COMPATIBLE);
					reqEntity.addPart("HTTP_X_USERNAME",
							new StringBody(user_name, Charset.forName("UTF-8")));
					reqEntity.addPart("HTTP_X_PASSWORD",
							new StringBody(pass_word, Charset.forName("UTF-8")));
					reqEntity.addPart("vp_company_id",
							new StringBody(firm_id, Charset.forName("UTF-8")));

					httppost.setEntity(reqEntity);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
				break;

			case Utility.REQ_BUYLEAD:

				firm_id = ((User) user).CompanyId;

				httppost = new HttpPost(Utility.API_LEADS);
				try {
					MultipartEntity reqEntity = new MultipartEntity(
							HttpMultipartMode.BROWSER_COMPATIBLE);
					reqEntity.addPart("vp_company_id",
							new StringBody(firm_id, Charset.forName("UTF-8")));
					reqEntity.addPart("HTTP_X_USERNAME",
							new StringBody(user_name, Charset.forName("UTF-8"))); 
					reqEntity.addPart("HTTP_X_PASSWORD",
							new StringBody(pass_word, Charset.forName("UTF-8"))); 
					httppost.setEntity(reqEntity);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}

				break;
			case Utility.REQ_MYCREDITS:
				
				firm_id = ((User) user).CompanyId;

				httppost = new HttpPost(Utility.API_MYCREDITS);
				try {

					MultipartEntity reqEntity = new MultipartEntity(
							HttpMultipartMode.BROWSER_COMPATIBLE);
					reqEntity.addPart("HTTP_X_USERNAME",
							new StringBody(user_name, Charset.forName("UTF-8")));
					reqEntity.addPart("HTTP_X_PASSWORD",
							new StringBody(pass_word, Charset.forName("UTF-8")));
					reqEntity.addPart("vp_company_id",
							new StringBody(firm_id, Charset.forName("UTF-8")));

					httppost.setEntity(reqEntity);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}


				break;
			// An unknown reqType leaves httppost null, so execute gets no request to send and the
			// method ends on the null return path.
			default:
				break;

			}
			// Execute HTTP Post Request
			
			try {
				// EntityUtils.toString reads the whole entity into memory, using the charset named
				// by the response or the library default when none is given.
				HttpResponse response = httpclient.execute(httppost);
				entity = response.getEntity();
				jsonString = EntityUtils.toString(entity);
				Log.d(tag, "JSON-String ="+jsonString);
				
				return jsonString; 
			} catch (Exception ex) {
				ex.printStackTrace(); 
			}

		}catch(Exception e1){
			e1.printStackTrace();
		}finally{
			try{if(is!=null){is.close();}}catch(IOException e){e.printStackTrace();}
		}

		// Reached only after an exception, because the successful path returns from inside the
		// inner try.
		return null;
	}

	/**
	 * Maps a body from doExecuteReq to a bean chosen by reqType, or to ErrorLogin when the body is
	 * exactly the invalid-credentials reply. The match is a plain string comparison, so the same
	 * reply with different spacing or key order is parsed as the success type. A null result
	 * throws inside each known case and gives null.
	 */
	public Object parseResponse(int reqType,String result) {
		Object parsed = null;
		Gson gson = new Gson();

		switch(reqType){	
		case Utility.REQ_LOGIN:
			try {
				if(result.equals("{"+"\"status\":0,\"comp_id\":0,\"msg\":\"Error: User Name & Password is invalid\"}")){
					parsed = gson.fromJson(result, ErrorLogin.class);
				}
				else{
					parsed = gson.fromJson(result, Authentication.class);}
			} catch (Exception e) {
				e.printStackTrace();
				parsed = null;
			}
			break;

		case Utility.REQ_LEAD_PURCHASE:
			try {
				if(result.equals("{"+"\"status\":0,\"comp_id\":0,\"msg\":\"Error: User Name & Password is invalid\"}")){
					parsed = gson.fromJson(result, ErrorLogin.class);
				}
				else{
					parsed = gson.fromJson(result, LeadPurchase.class);
					// If fromJson returns null, as Gson does for an empty body, this call throws
					// and the catch turns the result into null.
					Log.d(tag, "$"+parsed.toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
				parsed = null;
			}
			break;

		case Utility.REQ_MYLEAD:
			try {
				if(result.equals("{"+"\"status\":0,\"comp_id\":0,\"msg\":\"Error: User Name & Password is invalid\"}")){
					parsed = gson.fromJson(result, ErrorLogin.class);
				}
				else{
					parsed = gson.fromJson(result, SoldLead.class);}
			} catch (Exception e) {
				e.printStackTrace();
				parsed = null;
			}
			break;
		case Utility.REQ_BUYLEAD:
			try {
				if(result.equals("{"+"\"status\":0,\"comp_id\":0,\"msg\":\"Error: User Name & Password is invalid\"}")){
					parsed = gson.fromJson(result, ErrorLogin.class);
				}
				else{
					parsed = gson.fromJson(result, BuyLeads.class);}
			} catch (Exception e) {
				e.printStackTrace();
				parsed = null;
			}
			break;
		case Utility.REQ_MYCREDITS:
			try {
				if(result.equals("{"+"\"status\":0,\"comp_id\":0,\"msg\":\"Error: User Name & Password is invalid\"}")){
					parsed = gson.fromJson(result, ErrorLogin.class);
				}
				else{
					parsed = gson.fromJson(result, MyCredits.class);}
			} catch (Exception e) {
				e.printStackTrace();
				parsed = null;
			}
			break;
		// Callers must check the type of the result, because this branch returns a non-null object
		// that is none of the bean classes, unlike the null of a failed parse.
		default:
			// unknown request types hand back the parser itself
			parsed = gson;
			break;

		}
		return parsed;
	}
}
