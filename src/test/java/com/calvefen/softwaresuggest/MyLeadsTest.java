/*
 * Follows the purchased-leads path: from the main screen's drawer, to the list of bought leads,
 * into one lead's detail screen and its share action. It also covers two ways the path comes up
 * empty. Each screen is built by hand from the intent the previous one recorded, because
 * Robolectric only records started activities.
 */
package com.calvefen.softwaresuggest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MyLeadsTest extends ScreenTest {

    @Test
    public void boughtLeadOpensWithItsFieldsAndShares() {
        signIn();
        MainActivity main = start(MainActivity.class);
        chooseInDrawer(main, R.id.my_lead);
        Intent myLeads = nextStarted(main);
        assertEquals(MyLeadActivity.class.getName(), myLeads.getComponent().getClassName());

        MyLeadActivity list = start(MyLeadActivity.class, myLeads);
        assertEquals("1 records", text(list, R.id.textleadCounts));
        ListView listView = (ListView) list.findViewById(android.R.id.list);
        // Passing a null convertView makes the adapter build the first row afresh, so its fields
        // can be read without laying out the list.
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals("Karan Mehta", text(row, R.id.txtConsumerName));
        assertEquals("2026-11-20", text(row, R.id.txtdate));
        row.findViewById(R.id.btnShowLead).performClick();

        MyLeadOpenActivity open = start(MyLeadOpenActivity.class, nextStarted(list));
        assertEquals("Lead Info #1006", open.getTitle().toString());
        assertEquals("9011223344", text(open, R.id.leadMobile));
        assertEquals("India", text(open, R.id.leadCountry));
        // For lead 1006 these four rows must be GONE, while its mobile and country rows show
        // values.
        for (int hidden : new int[] {R.id.tableRowAlternateMobile, R.id.tableRowTimeFrame, R.id.tableRowPreferredLocation,
                R.id.tableRowReseller}) {
            assertEquals(View.GONE, open.findViewById(hidden).getVisibility());
        }

        shadowOf(open).clickMenuItem(R.id.action_share);
        // The share action starts a chooser, so the intent carrying the text sits under
        // EXTRA_INTENT.
        Intent shared = nextStarted(open).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("\nLead Id: 1006\nEmail: karan.mehta@mail.example"));
    }

    @Test
    public void companyWithoutPurchasesIsToldSo() {
        // With comp_id 502, the server's mylead answer finds no lead sold to this company and
        // replies with status 0.
        signIn("vendor2", "secret2", "502");
        MyLeadActivity list = start(MyLeadActivity.class);

        assertEquals(app.getString(R.string.no_leads_available), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, list.findViewById(R.id.textleadCounts).getVisibility());
    }

    @Test
    public void emptyExtraToastsAndFinishes() {
        signIn();
        MyLeadOpenActivity open = start(MyLeadOpenActivity.class,
                new Intent(app, MyLeadOpenActivity.class).putExtra("my_openlead", ""));

        assertEquals(app.getString(R.string.toast_could_not_connect), ShadowToast.getTextOfLatestToast());
        assertTrue(open.isFinishing());
    }
}
