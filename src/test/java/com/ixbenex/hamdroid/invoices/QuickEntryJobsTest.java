/*
 * Runs end-to-end tests of the income and expense quick-entry screen against the WithServer test
 * server. Each test opens the screen from a business home screen, fills the amount, the date and
 * the contact, account and terms pickers, submits, and checks the record the server stored.
 * Helpers press the same views a user would and use AppHost.await to wait for picker fragments,
 * found by tag, to appear or go away, because their lists load asynchronously. Other tests cover
 * each validation alert in turn, empty and failed list fetches, a failed POST followed by a retry,
 * and state kept across activity recreation, read from the activity's package-visible fields.
 */
package com.ixbenex.hamdroid.invoices;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.ixbenex.hamdroid.AppHost;
import com.ixbenex.hamdroid.R;
import com.ixbenex.hamdroid.WithServer;
import com.ixbenex.hamdroid.businesses.BusinessHomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


public class QuickEntryJobsTest extends WithServer {

    /** From the start: logs in, taps the business at the row, then Record income or Record expense. */
    private InvoiceQuickEntryActivity open(String email, String password, int row, int recordButton) throws Exception {
        BusinessHomeActivity home = AppHost.openBusiness(email, password, row);
        home.findViewById(recordButton).performClick();
        // Both record buttons open an activity that is cast to the shared
        // InvoiceQuickEntryActivity type.
        return (InvoiceQuickEntryActivity) AppHost.follow(home);
    }

    /** Taps a picker field and waits for its list; returns the rows it shows. */
    private String[] openPicker(InvoiceQuickEntryActivity entry, int field, String tag) throws Exception {
        entry.findViewById(field).performClick();
        // The wait checks both the tagged fragment and its dialog, since getDialog can return null
        // until the fragment has built it.
        AppHost.await(() -> entry.getFragmentManager().findFragmentByTag(tag) != null && dialog(entry, tag) != null);
        ListAdapter adapter = ((AlertDialog) dialog(entry, tag)).getListView().getAdapter();
        String[] rows = new String[adapter.getCount()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = adapter.getItem(i).toString();
        }
        return rows;
    }

    /**
     * Callers must wait for the tagged fragment first, because with no such fragment getDialog is
     * called on null and throws.
     */
    private static android.app.Dialog dialog(InvoiceQuickEntryActivity entry, String tag) {
        return ((DialogFragment) entry.getFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** Picks the row in the picker a field opens; returns the rows it showed. */
    private String[] pick(InvoiceQuickEntryActivity entry, int field, String tag, int row) throws Exception {
        String[] rows = openPicker(entry, field, tag);
        ((AlertDialog) dialog(entry, tag)).getListView().performItemClick(null, row, row);
        // Choosing a row dismisses the picker, and waiting until its tag is gone stops the next
        // step from finding the old fragment.
        AppHost.await(() -> entry.getFragmentManager().findFragmentByTag(tag) == null);
        return rows;
    }

    /**
     * Month is zero-based, as DatePickerDialog expects, so 0 is January and 11 is December.
     */
    private void pickDate(InvoiceQuickEntryActivity entry, int year, int month, int day) throws Exception {
        entry.findViewById(R.id.invoice_quick_entry_date).performClick();
        String tag = "invoice-quick-entry-date-picker";
        AppHost.await(() -> entry.getFragmentManager().findFragmentByTag(tag) != null);
        DatePickerDialog dialog = (DatePickerDialog) dialog(entry, tag);
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.await(() -> entry.getFragmentManager().findFragmentByTag(tag) == null);
    }

    private void typeAmount(InvoiceQuickEntryActivity entry, String amount) {
        EditText field = entry.findViewById(R.id.invoice_quick_entry_amount);
        field.setText(amount);
        // The done action makes the screen reformat the amount to the currency's places, as the
        // 1234.50 check after 1234.5 shows.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /**
     * A submit that fails validation shows an alert instead of posting, and the alert is dismissed
     * so the next submit's message is read fresh.
     */
    private String submitExpectingAlert(InvoiceQuickEntryActivity entry) throws Exception {
        shadowOf(entry).clickMenuItem(R.id.invoice_quick_entry_submit);
        String message = AppHost.alertMessage();
        AppHost.dismissAlert();
        return message;
    }

    /**
     * Tags of the three list pickers, which openPicker, pick and dialog use to find them.
     */
    private static final String CONTACTS = "invoice-quick-entry-contact-list-picker";
    private static final String ACCOUNTS = "invoice-quick-entry-account-list-picker";
    private static final String TERMS = "invoice-quick-entry-terms-list-picker";

    @Test
    public void incomeQuickEntryPostsTheInvoice() throws Exception {
        InvoiceQuickEntryActivity entry = open("alice@books.example", "alice-password", 0, R.id.business_home_activity_record_income);
        // Row 0's business shows a dollar symbol and formats amounts with two places.
        assertEquals("$", ((TextView) entry.findViewById(R.id.invoice_quick_entry_currency)).getText().toString());
        typeAmount(entry, "1234.5");
        assertEquals("1234.50", ((TextView) entry.findViewById(R.id.invoice_quick_entry_amount)).getText().toString());
        pickDate(entry, 2026, 0, 15);

        assertArrayEquals(new String[] {"Corner Market", "dana Diaz", "Zed's Cafe"},
                pick(entry, R.id.invoice_quick_entry_contact_list, CONTACTS, 1));
        // Reopening the picker leaves the same contacts array in place, checked by identity, so
        // the list is not fetched again.
        ContactInfo[] fetched = entry.contacts;
        openPicker(entry, R.id.invoice_quick_entry_contact_list, CONTACTS);
        assertSame(fetched, entry.contacts);
        dialog(entry, CONTACTS).cancel();
        AppHost.await(() -> entry.getFragmentManager().findFragmentByTag(CONTACTS) == null);

        assertArrayEquals(new String[] {"Catering", "Sales"}, pick(entry, R.id.invoice_quick_entry_invoice_account_list, ACCOUNTS, 1));
        // The terms list shows the receivables account's default entry and its standard-terms
        // entries first, then the accounts without terms. Row 1 is the 30 days entry.
        assertArrayEquals(new String[] {"Receivables - Due on receipt", "Receivables - 30 days", "Receivables - 60 days",
                "Cash Drawer", "Checking"}, pick(entry, R.id.invoice_quick_entry_payment_account_list, TERMS, 1));
        assertEquals("dana Diaz", ((TextView) entry.findViewById(R.id.invoice_quick_entry_contact_list)).getText().toString());

        shadowOf(entry).clickMenuItem(R.id.invoice_quick_entry_submit);
        AppHost.await(entry::isFinishing);
        assertEquals("Invoice INV-0001 recorded", ShadowToast.getTextOfLatestToast());
        // The record stores amounts in minor units, so 1234.50 becomes 123450. The due date is 30
        // days after 2026-01-15, which gives 2026-02-14. The record's account comes from the
        // chosen terms entry, and the line item's account comes from the income account.
        JsonNode invoice = server.records(10).get(0);
        assertEquals("invoice", invoice.get("type").asText());
        assertEquals(123450, invoice.get("totalDue").asLong());
        assertEquals("2026-01-15", invoice.get("date").asText());
        assertEquals("2026-02-14", invoice.get("dueDate").asText());
        assertEquals("net 30", invoice.get("terms").asText());
        assertEquals(1200, invoice.get("account").asLong());
        assertEquals(1002, invoice.get("contact").asLong());
        assertEquals(4000, invoice.get("lineItems").get(0).get("account").asLong());
    }

    @Test
    public void expenseQuickEntryPostsTheBill() throws Exception {
        InvoiceQuickEntryActivity entry = open("alice@books.example", "alice-password", 0, R.id.business_home_activity_record_expense);
        typeAmount(entry, "80");
        // The contact picker is only opened and cancelled, so no contact is chosen, and the bill
        // still posts.
        assertArrayEquals(new String[] {"City Power", "Flour Mill Co"}, openPicker(entry, R.id.invoice_quick_entry_contact_list, CONTACTS));
        dialog(entry, CONTACTS).cancel();
        AppHost.await(() -> entry.getFragmentManager().findFragmentByTag(CONTACTS) == null);
        pick(entry, R.id.invoice_quick_entry_invoice_account_list, ACCOUNTS, 0);
        // Row 4 is an account without terms, so the bill is marked paid and balanceDue holds 80 as
        // 8000.
        assertArrayEquals(new String[] {"Payables - Due on receipt", "Payables - 15 days", "Cash Drawer", "Checking", "Store Card"},
                pick(entry, R.id.invoice_quick_entry_payment_account_list, TERMS, 4));

        shadowOf(entry).clickMenuItem(R.id.invoice_quick_entry_submit);
        AppHost.await(entry::isFinishing);
        assertEquals("Bill BILL-0001 recorded", ShadowToast.getTextOfLatestToast());
        JsonNode bill = server.records(10).get(0);
        assertEquals("bill", bill.get("type").asText());
        assertEquals(8000, bill.get("balanceDue").asLong());
        assertEquals("paid", bill.get("terms").asText());
        assertEquals(2100, bill.get("account").asLong());
        assertEquals(5000, bill.get("lineItems").get(0).get("account").asLong());
    }

    @Test
    public void eachMissingOrWrongInputShowsItsMessage() throws Exception {
        InvoiceQuickEntryActivity entry = open("alice@books.example", "alice-password", 0, R.id.business_home_activity_record_income);
        // Each submit fixes one input, showing this screen's order: no amount, no terms, no income
        // account, then the zero amount and finally the locked period.
        assertEquals(app.getString(R.string.invoice_quick_entry_activity_submit_failed_no_amount), submitExpectingAlert(entry));
        typeAmount(entry, "0");
        assertEquals(app.getString(R.string.invoice_quick_entry_activity_submit_failed_no_terms), submitExpectingAlert(entry));
        pick(entry, R.id.invoice_quick_entry_payment_account_list, TERMS, 3);
        assertEquals(app.getString(R.string.income_quick_entry_activity_submit_failed_no_income_account), submitExpectingAlert(entry));
        pick(entry, R.id.invoice_quick_entry_invoice_account_list, ACCOUNTS, 0);
        assertEquals(app.getString(R.string.invoice_quick_entry_activity_submit_failed_amount_zero), submitExpectingAlert(entry));
        typeAmount(entry, "12");
        // December 31, 2024 falls in the fixture's locked period, and the message embeds that date
        // in medium form.
        pickDate(entry, 2024, 11, 31);
        assertEquals(app.getString(R.string.invoice_quick_entry_activity_submit_failed_locked_period, "Dec 31, 2024"),
                submitExpectingAlert(entry));
        pickDate(entry, 2025, 0, 1);

        // A failed POST shows its text, and a second Submit can follow.
        String apiUrl = server.baseUrl();
        // An unreachable base URL makes the POST fail while the screen stays open. The URL is read
        // per request, so restoring it below lets the second submit succeed.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("books_api_base_url", AppHost.unreachableUrl()).commit();
        shadowOf(entry).clickMenuItem(R.id.invoice_quick_entry_submit);
        AppHost.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(app.getString(R.string.invoice_quick_entry_activity_create_failed), AppHost.alertMessage());
        AppHost.dismissAlert();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("books_api_base_url", apiUrl).commit();
        shadowOf(entry).clickMenuItem(R.id.invoice_quick_entry_submit);
        AppHost.await(entry::isFinishing);
        assertEquals("2025-01-01", server.records(10).get(0).get("date").asText());
    }

    @Test
    public void emptyAndFailedListsShowTheirAlertsInTheCurrencysOwnPlaces() throws Exception {
        // Row 2 for this user has a three-place currency, so 1.5 shows as 1.500, and its empty
        // customer list gives an alert instead of a picker.
        InvoiceQuickEntryActivity entry = open("bob@books.example", "bob-password", 2, R.id.business_home_activity_record_income);
        typeAmount(entry, "1.5");
        assertEquals("1.500", ((TextView) entry.findViewById(R.id.invoice_quick_entry_amount)).getText().toString());
        entry.findViewById(R.id.invoice_quick_entry_contact_list).performClick();
        AppHost.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(app.getString(R.string.income_quick_entry_activity_customer_list_empty), AppHost.alertMessage());
        AppHost.dismissAlert();

        server.stop();
        // With the server stopped, the income-account fetch fails and shows its own alert.
        entry.findViewById(R.id.invoice_quick_entry_invoice_account_list).performClick();
        AppHost.await(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(app.getString(R.string.income_quick_entry_activity_income_account_list_failed), AppHost.alertMessage());
    }

    @Test
    public void choicesListsAlertAndBusinessSurviveRecreation() throws Exception {
        InvoiceQuickEntryActivity entry = open("alice@books.example", "alice-password", 0, R.id.business_home_activity_record_income);
        pickDate(entry, 2026, 2, 3);
        pick(entry, R.id.invoice_quick_entry_contact_list, CONTACTS, 2);
        pick(entry, R.id.invoice_quick_entry_payment_account_list, TERMS, 2);
        shadowOf(entry).clickMenuItem(R.id.invoice_quick_entry_submit);
        String alert = AppHost.alertMessage();

        // After recreate, the open alert, the date, both selections and both fetched lists are
        // restored, and the contact field shows the restored name.
        InvoiceQuickEntryActivity recreated = (InvoiceQuickEntryActivity) AppHost.controller(entry).recreate().get();
        assertEquals(alert, AppHost.alertMessage());
        assertEquals(entry.selectedDate, recreated.selectedDate);
        assertEquals(2, recreated.selectedContact);
        assertEquals(2, recreated.selectedPaymentTerms);
        assertEquals("Zed's Cafe", recreated.contacts[2].toString());
        assertEquals("Receivables - 60 days", recreated.paymentTerms[2].toString());
        assertEquals("Zed's Cafe", ((TextView) recreated.findViewById(R.id.invoice_quick_entry_contact_list)).getText().toString());

        AppHost.dismissAlert();
        typeAmount(recreated, "5");
        pick(recreated, R.id.invoice_quick_entry_invoice_account_list, ACCOUNTS, 0);
        shadowOf(recreated).clickMenuItem(R.id.invoice_quick_entry_submit);
        AppHost.await(recreated::isFinishing);
        // The restored choices reach the post: contact row 2 is id 1001, and month 2 with day 3
        // gives 2026-03-03.
        JsonNode invoice = server.records(10).get(0);
        assertEquals("2026-03-03", invoice.get("date").asText());
        assertEquals(1001, invoice.get("contact").asLong());
    }
}
