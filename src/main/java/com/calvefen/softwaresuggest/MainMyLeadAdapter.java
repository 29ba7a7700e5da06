/*
 * Lists the user's purchased leads, one row per Purchasedlead taken from the SoldLead given to the
 * constructor. getView fills a row with the full name, category, date, city, a shortened
 * requirement and the budget. The row's Show button turns that lead into JSON with Gson and opens
 * MyLeadOpenActivity with it under "my_openlead". showDialog lays out the same lead's details in a
 * dialog titled with its lead id.
 */
package com.calvefen.softwaresuggest;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvefen.softwaresuggest.bean.Purchasedlead;
import com.calvefen.softwaresuggest.bean.SoldLead;
import com.google.gson.Gson;

import java.util.ArrayList;

public class MainMyLeadAdapter extends BaseAdapter {
    private SoldLead soldLead = null;
	private Context context;
    private int mAdapterMode;
	private PackageManager packageManager;
	/**
	 * Starts empty; nothing in this class adds to it, and getCheckbox returns this same list
	 * object.
	 */
	private ArrayList<Boolean> checkList = new ArrayList <Boolean>(); 
	public static String tag = "ManageWebsiteAdapater";
    
    String requirementString;
	String requirement;
	
	/**
	 * Rows map to this array by position; a null array counts as zero rows in getCount.
	 */
	Purchasedlead[] leadInfoArray;

	public MainMyLeadAdapter(Context context, int textViewResourceId,
			SoldLead soldLead) {
		this.context = context;
		this.soldLead = soldLead;
		leadInfoArray = soldLead.getPurchasedlead();
		packageManager = context.getPackageManager();
		
	}
	
	public int getCount() {
		return (leadInfoArray != null) ? leadInfoArray.length : 0;
	}

	public Purchasedlead getItem(int position) {
		return (leadInfoArray != null) ? leadInfoArray[position] : null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater adbAppInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row view is inflated on each call, so each row gets its own Show listener.
		View view = adbAppInflater.inflate(R.layout.app_list_mylead, null);

		final Purchasedlead data = leadInfoArray[position]; 
		if (data != null) {
			RelativeLayout layout = (RelativeLayout)view.findViewById(R.id.leadValues);
			
			TextView consumerName = (TextView)view.findViewById(R.id.txtConsumerName);
			TextView leadId = (TextView)view.findViewById(R.id.txtLeadId); 
			TextView softwareName = (TextView)view.findViewById(R.id.txtSoftwareName);
			TextView datePublish = (TextView)view.findViewById(R.id.txtdate);
			TextView CustomerCity = (TextView)view.findViewById(R.id.txtCity);
			
			TextView requirements = (TextView)view.findViewById(R.id.txtRequirement);
			TextView budgets = (TextView)view.findViewById(R.id.txtBudget);
			
			Button btnShow = (Button) view.findViewById(R.id.btnShowLead);
			
			requirement = data.getRequirement();
			// Same cut as the buy list: an empty or null requirement shows a placeholder, and 300
			// characters become the first 150 plus "...".
			if(TextUtils.isEmpty(data.getRequirement())){
				requirementString = "<b>Req: </b> require...";
			}else {
				requirement = requirement.substring(0, Math.min(requirement.length(), 150));
				requirement = requirement.concat("...");
				requirementString = "<b>Req: </b> " + requirement;
			}
			String budgetString = "<b>Budget: </b> " + data.getBudget();
			
			// date part only, cut at the first space
			String date = data.getDate();
			// An empty or null date is shown as it is; any other value is expected to contain a
			// space, since indexOf gives -1 otherwise and substring throws.
			if(!TextUtils.isEmpty(date))
				date = date.substring(0,date.indexOf(' '));

			
			leadId.append(data.getId());
			// Unlike the buy list, the purchased lead's full name is shown.
			consumerName.setText(data.getName());
			softwareName.setText(" " + data.getCat_name() + " ");
			datePublish.setText(date);
			CustomerCity.setText(data.getCity());
			requirements.setText(Html.fromHtml(requirementString));
			budgets.setText(Html.fromHtml(budgetString));
			
			btnShow.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View arg0) {
					Gson gson = new Gson();
					String myOpenLead = gson.toJson(data);
					// The full JSON, contact details included, goes to the debug log under tag.
					Log.d(tag,"Gson Object to convert [" + myOpenLead + " ]");
					Intent intent = new Intent(context,MyLeadOpenActivity.class);
					intent.putExtra("my_openlead",myOpenLead);
					context.startActivity(intent);
					
				}
			});
	
			
		}

		return view;
	}
		
	public ArrayList<Boolean> getCheckbox() {
		return checkList;
	}
	
	@SuppressWarnings("unused")
	private void showDialog(final Purchasedlead data) {
		
		final Dialog dialog = new Dialog(context,R.style.Theme_Dialog);
		LayoutInflater adbAppInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		View view = adbAppInflater.inflate(R.layout.dialog_my_lead, null);
		
			
		TextView tvId = (TextView)view.findViewById(R.id.leadid);
		TextView tvName = (TextView)view.findViewById(R.id.leadName);
		TextView tvDesignation = (TextView)view.findViewById(R.id.leadDesignation);
		TextView tvCity = (TextView)view.findViewById(R.id.leadCity);
		TextView tvMobile = (TextView)view.findViewById(R.id.leadMobile);
		TextView tvCompany = (TextView)view.findViewById(R.id.leadCompany);
		TextView tvReq = (TextView)view.findViewById(R.id.leadRequirement);
		
		TextView tvCurrentSoftare = (TextView)view.findViewById(R.id.leadCurrentSoftware);
		TextView tvIndustry = (TextView)view.findViewById(R.id.leadIndustry);
		TextView tvDeployment = (TextView)view.findViewById(R.id.leadDeployment);
		TextView tvBudget = (TextView)view.findViewById(R.id.leadBudget);

		
		TextView tvDate = (TextView)view.findViewById(R.id.leadDate);
		TextView tvLocation = (TextView)view.findViewById(R.id.leadPreferredLocation);
		TextView tvPrefferedTimeToCall = (TextView)view.findViewById(R.id.leadPreferTimeToCall);
		TextView tvEmail = (TextView)view.findViewById(R.id.leadEmail);
		
		String name = data.getName();
		name.replaceAll(" .*", " ***");
		
		String date = data.getDate();
		date.substring(0,date.indexOf(' '));

		
		tvId.setText(data.getId());
		tvEmail.setText(data.getEmail());
		tvName.setText(data.getName());
		tvDesignation.setText(data.getDesignation());
		tvCity.setText(data.getCity());
		tvMobile.setText(data.getMobile());
		tvCompany.setText(data.getMain_requirement());
		
		// append puts the requirement on a new line after any text the layout already gives this
		// view.
		tvReq.append("\n" + data.getRequirement().trim());
		
		tvCurrentSoftare.setText(data.getCurrent_software());
		tvIndustry.setText(data.getIndustry());
		tvDeployment.setText(data.getDeployment());
		tvBudget.setText(data.getBudget());
		
		tvDate.setText(data.getDate());
		tvLocation.setText(data.getPreferred_location());
		tvPrefferedTimeToCall.setText(data.getPrefer_time_to_call());

		dialog.setContentView(view);
		// The title uses getLead_id, while the id view above shows getId.
		dialog.setTitle("Lead Info #" + data.getLead_id());
		
		dialog.show();
	}




}
