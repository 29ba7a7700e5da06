package com.calvefen.softwaresuggest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BuyLeadsTest extends ScreenTest {

    private static final String REQUIREMENT = "We need a CRM for our sales team of twenty people that tracks every "
            + "enquiry from the website and from phone calls, sends follow-up reminders, and gives the managers a weekly "
            + "report of the pipeline by region.";

    private View row(MainActivity main, int position) {
        ListView list = (ListView) main.findViewById(android.R.id.list);
        // A null convert view gives a freshly built row, never a recycled one.
        return list.getAdapter().getView(position, null, list);
    }

    /** Opens the purchase dialog of the row and presses its Buy button. */
    private void buy(MainActivity main, int position) {
        row(main, position).findViewById(R.id.btnBuyLead).performClick();
        // Must come after the row click, because the latest dialog is the one that click opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnBuylead).performClick();
        settle();
    }

    @Test
    public void listShowsRowsAndReloads() {
        signIn();
        MainActivity main = start(MainActivity.class);

        assertEquals("6 records", text(main, R.id.textleadCounts));
        View first = row(main, 0);
        assertEquals("Asha", text(first, R.id.txtConsumerName));
        assertEquals("#1001", text(first, R.id.txtLeadId));
        assertEquals(" CRM Software ", text(first, R.id.txtSoftwareName));
        assertEquals("2026-12-01", text(first, R.id.txtdate));
        assertEquals("Mumbai", text(first, R.id.txtCity));
        assertEquals("Req: " + REQUIREMENT.substring(0, 150) + "...", text(first, R.id.txtRequirement));
        assertEquals("Budget: 50000 INR", text(first, R.id.txtBudget));
        assertEquals(View.VISIBLE, first.findViewById(R.id.btnBuyLead).getVisibility());
        // Row 2 holds a lead that is already sold, so it has no buy button.
        assertEquals(View.GONE, row(main, 2).findViewById(R.id.btnBuyLead).getVisibility());

        ListAdapter before = ((ListView) main.findViewById(android.R.id.list)).getAdapter();
        shadowOf(main).clickMenuItem(R.id.action_refresh);
        settle();
        // Refresh replaces the adapter instead of updating it, so a different instance proves the
        // list reloaded.
        assertNotSame(before, ((ListView) main.findViewById(android.R.id.list)).getAdapter());
    }

    @Test
    public void buyingOpensTheWholeLeadAndChargesCredits() {
        signIn();
        MainActivity main = start(MainActivity.class);
        row(main, 0).findViewById(R.id.btnBuyLead).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Asha ***", text(dialog.getWindow().getDecorView(), R.id.leadName));
        assertEquals("98765 *****", text(dialog.getWindow().getDecorView(), R.id.leadMobile));
        // The dialog shows the masked name and mobile, and the price with a trailing space.
        assertEquals("10 ", text(dialog.getWindow().getDecorView(), R.id.leadCredit));

        dialog.findViewById(R.id.btnBuylead).performClick();
        settle();

        // 30 credits less the lead's 10 leaves 20, and the lead records company 501 as its buyer.
        assertEquals("20", server.account("vendor1").get("credit"));
        assertEquals("501", server.lead("1001").get("sold_to"));
        Intent bought = nextStarted(main);
        assertEquals(LeadPurchaseActivity.class.getName(), bought.getComponent().getClassName());

        LeadPurchaseActivity purchase = start(LeadPurchaseActivity.class, bought);
        assertEquals(View.GONE, purchase.findViewById(R.id.relativeLayoutLead).getVisibility());
        // The bought lead stays hidden until three seconds of main-looper time have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, purchase.findViewById(R.id.relativeLayoutLead).getVisibility());
        assertEquals("Purchased Lead #1001", purchase.getTitle().toString());
        assertEquals("Asha Rao", text(purchase, R.id.leadName));
        assertEquals("9876543210", text(purchase, R.id.leadMobile));
        assertEquals("asha.rao@mail.example", text(purchase, R.id.leadEmail));
        assertEquals(REQUIREMENT, text(purchase, R.id.leadRequirement));

        shadowOf(purchase).clickMenuItem(R.id.action_share);
        // Sharing starts a chooser; the share intent itself travels in EXTRA_INTENT.
        Intent shared = nextStarted(purchase).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("\nLead Id: 1001\nEmail: asha.rao@mail.example"));
    }

    @Test
    public void refusedPurchasesShowTheServerMessage() {
        signIn();
        MainActivity main = start(MainActivity.class);

        // Row 3 costs more than the balance and row 2 is sold; both refusals surface the server's
        // message as a toast.
        buy(main, 3);
        assertEquals("Not enough credits to buy this lead", ShadowToast.getTextOfLatestToast());
        buy(main, 2);
        assertEquals("This lead is already sold", ShadowToast.getTextOfLatestToast());
        // Neither refusal charged anything, so the balance is still the seeded 30.
        assertEquals("30", server.account("vendor1").get("credit"));
    }
}
