package com.calvefen.softwaresuggest;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.calvefen.softwaresuggest.bean.BuyLeads;
import com.calvefen.softwaresuggest.bean.SoldLead;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AdapterRulesTest extends ScreenTest {

    /**
     * One lead whose requirement replaces %s; the empty pincode and reseller "No" are what hide
     * those dialog rows below.
     */
    private static final String LEAD = "{\"id\":\"7\",\"name\":\"Zoe\",\"mobile\":\"12345\",\"requirement\":\"%s\","
            + "\"budget\":\"1\",\"date\":\"2026-01-02 03:04:05\",\"lead_status\":\"Open\",\"reseller\":\"No\","
            + "\"country\":\"India\",\"pincode\":\"\",\"credit\":\"3\"}";

    private View buyRow(String requirement) {
        BuyLeads leads = new Gson().fromJson("{\"status\":\"1\",\"mylead\":[" + String.format(LEAD, requirement) + "]}", BuyLeads.class);
        ContactActivity host = start(ContactActivity.class);
        // A null convert view makes the adapter inflate a fresh row for position 0.
        return new MainBuyLeadAdapter(host, R.layout.app_list_buylead, leads).getView(0, null, new ListView(host));
    }

    @Test
    public void buyRowCutsRequirementAndKeepsSingleName() {
        View row = buyRow("");
        assertEquals("Req: require...", text(row, R.id.txtRequirement));
        assertEquals("Zoe", text(row, R.id.txtConsumerName));

        row = buyRow("short need");
        // Text shorter than 150 characters is neither padded nor cut, yet it still gets "..."
        // appended.
        assertEquals("Req: short need...", text(row, R.id.txtRequirement));
        row.findViewById(R.id.btnBuyLead).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("Zoe", text(dialog, R.id.leadName));
        assertEquals(View.GONE, dialog.findViewById(R.id.tableRowReseller).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.tableRowPincode).getVisibility());
        // The dialog drops the time part of "2026-01-02 03:04:05".
        assertEquals("2026-01-02", text(dialog, R.id.leadDate));
    }

    @Test
    public void myLeadRowShowsAnEmptyDateAsItIs() {
        SoldLead sold = new Gson().fromJson("{\"status\":\"1\",\"purchasedlead\":[{\"id\":\"7\",\"name\":\"Zoe Lee\","
                + "\"date\":\"\",\"requirement\":\"x\",\"cat_name\":\"CRM\"}]}", SoldLead.class);
        ContactActivity host = start(ContactActivity.class);
        View row = new MainMyLeadAdapter(host, R.layout.app_list_mylead, sold).getView(0, null, new ListView(host));

        assertEquals("", text(row, R.id.txtdate));
        assertEquals("Zoe Lee", text(row, R.id.txtConsumerName));
        // The category name comes back with one space on each side.
        assertEquals(" CRM ", text(row, R.id.txtSoftwareName));
    }
}
