/*
 * Shows each lead offered for sale as a list row and lets the user buy it. getView fills a row
 * from a Mylead, and a tap on the lead id, the name or the Buy button opens showDialog with a
 * partly masked view of that lead. The dialog's Buy button fills a User with the stored company id
 * and the lead id, sets categoryName and credits, and starts LeadPurchaseAsync, which sends the
 * request off the main thread. Its result either shows the server's message as a toast, or logs an
 * analytics event and opens LeadPurchaseActivity with the bought lead as JSON.
 */
package com.calvefen.softwaresuggest;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.calvefen.softwaresuggest.bean.BuyLeads;
import com.calvefen.softwaresuggest.bean.LeadPurchase;
import com.calvefen.softwaresuggest.bean.Lead_info;
import com.calvefen.softwaresuggest.bean.Mylead;
import com.calvefen.softwaresuggest.bean.User;
import com.calvefen.softwaresuggest.util.HttpHelper;
import com.calvefen.softwaresuggest.util.Utility;
import com.google.android.gms.analytics.HitBuilders;
import com.google.gson.Gson;

import java.util.ArrayList;

public class MainBuyLeadAdapter extends BaseAdapter {
    private BuyLeads buyLeads = null;
	private Context context;
    private int mAdapterMode;
	private PackageManager packageManager;
	/**
	 * Holds one flag per lead, each added as false in the constructor; getCheckbox returns this
	 * same list object, so callers read and change it directly.
	 */
	private ArrayList<Boolean> checkList = new ArrayList <Boolean>(); 
	public static LayoutInflater mLayoutInflater = null;
	public static AlertDialog mPasswordChangeDialog;
	/**
	 * Holds the most recent purchase task; each Buy tap in a dialog replaces it with a new one.
	 */
	LeadPurchaseAsync leadPurchase;
    /**
     * Tag for the Log call in showDialog.
     */
    public static String tag = "ManageWebsiteAdapater";
    
    String requirementString;
	String requirement;
	String categoryName;
	String credits;
	
	/**
	 * The leads behind the rows; a row's position is its index in this array.
	 */
	Mylead[] leadInfoArray;
	Lead_info[] leadPurchaseInfoArray;

	public MainBuyLeadAdapter(Context context, int textViewResourceId,
			BuyLeads buyLeads) {
		this.context = context;
		this.buyLeads = buyLeads;
		// getCount and getView read this array, while the loop below reads buyLeads.getMylead()
		// again, so the check list gets one false entry per lead at construction time.
		leadInfoArray = buyLeads.getMylead();
		packageManager = context.getPackageManager();
		for(int i=0;i<buyLeads.getMylead().length;i++)
			checkList.add(false);
	}
	
	public int getCount() {
		// A null array gives zero rows instead of an exception.
		return (leadInfoArray != null) ? leadInfoArray.length : 0;
	}

	public Mylead getItem(int position) {
		return (leadInfoArray != null) ? leadInfoArray[position] : null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater adbAppInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Each call inflates a new row layout, so every row gets its own views and listeners.
		View view = adbAppInflater.inflate(R.layout.app_list_buylead, null);

		final Mylead data = leadInfoArray[position]; 
		if (data != null) {
			RelativeLayout layout = (RelativeLayout)view.findViewById(R.id.leadValues);
			
			TextView consumerName = (TextView)view.findViewById(R.id.txtConsumerName);
			TextView leadId = (TextView)view.findViewById(R.id.txtLeadId); 
			TextView softwareName = (TextView)view.findViewById(R.id.txtSoftwareName);
			TextView datePublish = (TextView)view.findViewById(R.id.txtdate);
			TextView CustomerCity = (TextView)view.findViewById(R.id.txtCity);
			
			TextView requirements = (TextView)view.findViewById(R.id.txtRequirement);
			TextView budgets = (TextView)view.findViewById(R.id.txtBudget);
			
			Button btnBuy = (Button) view.findViewById(R.id.btnBuyLead);
			
			// keep only the first word of the customer's name
			String name = data.getName();
			name = name.replaceAll(" .*", "");
			// These fields hold the values of the row bound most recently; the Buy button sets them
			// again to its own lead before the purchase, whose analytics event reads them.
			categoryName = data.getCategories();
			credits = data.getCredit();
			
			
			
			requirement = data.getRequirement();
			// An empty or null requirement shows a fixed placeholder; otherwise the text is cut to
			// 150 characters and "..." is added, so 200 characters show the first 150 plus the
			// dots and 40 characters show all 40 plus the dots.
			if(TextUtils.isEmpty(data.getRequirement())){
				requirementString = "<b>Req: </b> require...";
			}else {
				requirement = requirement.substring(0, Math.min(requirement.length(), 150));
				requirement = requirement.concat("...");
				requirementString = "<b>Req: </b> " + requirement;
			}
			// The budget is shown as it comes; the bold labels take effect through Html.fromHtml.
			String budgetString = "<b>Budget: </b> " + data.getBudget();
			
			// date part only, cut at the first space
			String date = data.getDate();
			// The date is expected to contain a space, since indexOf gives -1 otherwise and
			// substring(0, -1) throws; a value "A B" keeps "A".
			date = date.substring(0,date.indexOf(' '));

			
			// append adds the id after any text the layout already gives this view.
			leadId.append(data.getId());
			consumerName.setText(name);
			softwareName.setText(" " + data.getCategories() + " ");
			datePublish.setText(date);
			CustomerCity.setText(data.getCity());
			requirements.setText(Html.fromHtml(requirementString));
			budgets.setText(Html.fromHtml(budgetString));
			
			// Only a status of exactly "Sold" hides the Buy button; the id and name below still
			// open the purchase dialog.
			if(data.getLead_status().equals("Sold")){
				btnBuy.setVisibility(View.GONE);
			}
			
			// Each of the three listeners captures this row's data, so the dialog always shows the
			// lead of the tapped row.
			leadId.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					showDialog(data);
				}
			});
			consumerName.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					showDialog(data);
				}
			});
			btnBuy.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					showDialog(data);
				}
			});
	
			
		}

		return view;
	}

	/**
	 * Builds and shows the purchase dialog for one lead with contact details partly hidden: the
	 * name keeps its first word plus " ***", so "first second" becomes "first ***", and the mobile
	 * number gets " *****" appended.
	 */
	private void showDialog(final Mylead data) {
		
		final Dialog dialog = new Dialog(context,R.style.Theme_Dialog);
		LayoutInflater adbAppInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		View view = adbAppInflater.inflate(R.layout.dialog_lead_purchase, null);
		
	
		TableRow tableRowPincode = (TableRow)view.findViewById(R.id.tableRowPincode);
		TableRow tableRowReseller= (TableRow)view.findViewById(R.id.tableRowReseller);
		TextView tvId = (TextView)view.findViewById(R.id.leadid);
		TextView tvName = (TextView)view.findViewById(R.id.leadName);
		TextView tvReseller = (TextView)view.findViewById(R.id.leadReseller);
		TextView tvDesignation = (TextView)view.findViewById(R.id.leadDesignation);
		TextView tvCity = (TextView)view.findViewById(R.id.leadCity);
		TextView tvCountry = (TextView)view.findViewById(R.id.leadCountry);
		TextView tvPincode = (TextView)view.findViewById(R.id.leadPincode);
		TextView tvMobile = (TextView)view.findViewById(R.id.leadMobile);
		TextView tvReq = (TextView)view.findViewById(R.id.leadRequirement);
		
		TextView tvCurrentSoftare = (TextView)view.findViewById(R.id.leadCurrentSoftware);
		TextView tvIndustry = (TextView)view.findViewById(R.id.leadIndustry);
		TextView tvDeployment = (TextView)view.findViewById(R.id.leadDeployment);
		TextView tvBudget = (TextView)view.findViewById(R.id.leadBudget);
		TextView tvTimeFrame = (TextView)view.findViewById(R.id.leadtimeFrame);
		TextView tvDate = (TextView)view.findViewById(R.id.leadDate);
		TextView tvLocation = (TextView)view.findViewById(R.id.leadPreferredLocation);
		TextView tvPrefferedTimeToCall = (TextView)view.findViewById(R.id.leadPreferTimeToCall);
		TextView tvCredit = (TextView)view.findViewById(R.id.leadCredit);
		
		Button btnBuyLead = (Button)view.findViewById(R.id.btnBuylead);
		Button btnCancel = (Button)view.findViewById(R.id.btnCancel);
		
		String name = data.getName();
		
		// mask everything after the first name
		name = name.replaceAll(" .*", " ***");
		Log.d(tag,"Name Of Customer [ " + name + " ]");
		
		String date = data.getDate();
		date = date.substring(0,date.indexOf(' '));
		
		
		tvId.setText(data.getId() + " ");
		tvName.setText(name);
					
		// The reseller row is hidden only when the value is exactly "No"; its text is still set on
		// the hidden view.
		if(data.getReseller().toString().equals("No"))
			tableRowReseller.setVisibility(View.GONE);
		tvReseller.setText(data.getReseller());
		tvDesignation.setText(data.getDesignation());
		tvCity.setText(data.getCity());
		
		// As on the lead screens, only "India" is shown as it is; any other country gets the prefix.
		if(!data.getCountry().toString().equals("India"))
			tvCountry.setText("(Global) " + data.getCountry());
		else
			tvCountry.setText(data.getCountry());
		
		// An empty or null pincode hides its row.
		if(TextUtils.isEmpty(data.getPincode()) )
			tableRowPincode.setVisibility(View.GONE);
		tvPincode.setText(data.getPincode());
				
		tvMobile.setText(data.getMobile().concat(" *****"));
		tvReq.setText(data.getRequirement().trim());
				
		tvCurrentSoftare.setText(data.getCurrent_software());
		tvIndustry.setText(data.getIndustry());
		tvDeployment.setText(data.getDeployment());
		tvBudget.setText(data.getBudget());
		tvTimeFrame.setText(data.getTime_frame());
		tvDate.setText(date);
		
		tvLocation.setText(data.getPreferred_location());
		tvPrefferedTimeToCall.setText(data.getPrefer_time_to_call());
		
		tvCredit.setText(data.getCredit() + " ");
		
		btnBuyLead.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// With no connection only a toast is shown and the dialog stays open, so the user
				// can tap Buy again.
				if(!Utility.internetConnectionAvailable(context)){
					Toast.makeText(context, R.string.toast_nointernet_connection, Toast.LENGTH_LONG).show();
				}
				else{
					User user = new User();
					// The company id comes from the default preferences and is trimmed before it
					// is sent.
					user.CompanyId = Utility.getStringDefaultPrefValue(context, Utility.PREF_COMP_ID, Utility.DEF_ALL).toString().trim();
					user.LeadId = data.getId();
					// The analytics label of the purchase names this lead, not the row bound last.
					categoryName = data.getCategories();
					credits = data.getCredit();
					
					// A new task is made per tap, since an AsyncTask instance can be executed only
					// once.
					leadPurchase = new LeadPurchaseAsync(Utility.REQ_LEAD_PURCHASE, user);
					leadPurchase.execute();
					
					// The dialog closes at once; the outcome arrives later in onPostExecute.
					dialog.dismiss();
				}
			}
		});
		
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.setContentView(view);
		
		dialog.setTitle("Buy lead with " + data.getCredit() + " Credit");
		
		dialog.show();
	}
	
	public ArrayList<Boolean> getCheckbox() {
		return checkList;
	}


	/**
	 * Sends the purchase request off the main thread using the stored username and password; the
	 * parsed result is handed on as a LeadPurchase, or as null for any other answer.
	 */
	public class LeadPurchaseAsync extends AsyncTask<Void,Void,LeadPurchase> {
		
		private ProgressDialog progress = null;
		int reqType;
		User user;

		LeadPurchaseAsync(int reqType, User user){
			this.reqType = reqType;	
			this.user = user;
		}
		
		@Override
		protected LeadPurchase doInBackground(Void... params) {

			// Credentials are read from preferences on each run, so a change made after the
			// adapter was built still reaches the next purchase.
			String username = Utility.getStringDefaultPrefValue(context, Utility.PREF_USER_NAME, Utility.DEF_ALL);
			String password = Utility.getStringDefaultPrefValue(context, Utility.PREF_PASSWORD, Utility.DEF_ALL);

			HttpHelper httpHelper = new HttpHelper(username, password);
			String jsonRespose = httpHelper.doExecuteReq(reqType, user);

			Object object = httpHelper.parseResponse(reqType, jsonRespose);
			return object instanceof LeadPurchase ? (LeadPurchase)object : null;
		}
	
		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(LeadPurchase leadPurchase) {
			try {
				// Statuses "-1" to "-4" each show the server's message as a short toast; any other
				// status is handled as a completed purchase.
				if(leadPurchase.getStatus().toString().equals("-1")){
					Toast.makeText(context, leadPurchase.getMsg().toString(), Toast.LENGTH_SHORT).show();
				}else if(leadPurchase.getStatus().toString().equals("-2")){
					Toast.makeText(context, leadPurchase.getMsg().toString(), Toast.LENGTH_SHORT).show();
				}else if(leadPurchase.getStatus().toString().equals("-3")){
					Toast.makeText(context, leadPurchase.getMsg().toString(), Toast.LENGTH_SHORT).show();
				}
				else if(leadPurchase.getStatus().toString().equals("-4")){
					Toast.makeText(context, leadPurchase.getMsg().toString(), Toast.LENGTH_SHORT).show();
				}else{
					// The label uses categoryName and credits, set by the Buy button to the lead
					// that was bought.
					SoftwareSuggest.tracker().send(new HitBuilders.EventBuilder()
		            .setCategory("Lead").setAction("buy")
		            .setLabel(categoryName+ " , " + credits)
		            .build());

	            Gson gson = new Gson();
	            // Only the first Lead_info is passed on; an empty or null array throws and ends in
	            // the catch below.
	            Lead_info leadPurchaseInfo = leadPurchase.getLead_info()[0];
	            
	            String myPurchaseLead = gson.toJson(leadPurchaseInfo);
	            
	            
	            Intent intent = new Intent(context, LeadPurchaseActivity.class);
	            // NEW_TASK lets the activity start from a context that is not an Activity;
	            // CLEAR_TOP brings an existing LeadPurchaseActivity forward and closes the
	            // activities above it.
	            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	            // The bought lead travels as a JSON string under the key "my_purchaselead".
	            intent.putExtra("my_purchaselead",myPurchaseLead);
	            context.startActivity(intent);
	            
				}

			}catch(Exception e){
				// A null result from doInBackground fails on getStatus and lands here, as does any
				// exception raised in the branches above, so each of these cases shows the
				// could-not-connect toast.
				Toast.makeText(context, R.string.toast_could_not_connect, Toast.LENGTH_LONG).show();
			}
			super.onPostExecute(leadPurchase);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		

	}
	
}
