/*
 * Configures the quick-entry screen for expenses: vendors as contacts, expense accounts as the
 * record account and bills as the record type, together with the matching payment account types,
 * strings and analytics event name.
 */
package com.ixbenex.hamdroid.invoices;

import com.ixbenex.hamdroid.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ExpenseQuickEntryActivity extends InvoiceQuickEntryActivity {

    @Override
    protected String getContactsPath(long businessId) {
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale, so id 42 yields
        // "api/businesses/42/contacts/vendors.json".
        return String.format(Locale.ENGLISH, "api/businesses/%d/contacts/vendors.json", businessId);
    }

    @Override
    protected int getContactListTitleResource() {
        return R.string.expense_quick_entry_activity_vendor_list_title;
    }

    @Override
    protected int getContactListEmptyResource() {
        return R.string.expense_quick_entry_activity_vendor_list_empty;
    }

    @Override
    protected int getContactListFailedResource() {
        return R.string.expense_quick_entry_activity_vendor_list_failed;
    }

    @Override
    protected String getInvoiceAccountsPath(long businessId) {
        return String.format(Locale.ENGLISH, "api/businesses/%d/accounts/expense.json", businessId);
    }

    @Override
    protected int getInvoiceAccountListTitleResource() {
        return R.string.expense_quick_entry_activity_expense_account_list_title;
    }

    @Override
    protected int getInvoiceAccountListEmptyResource() {
        return R.string.expense_quick_entry_activity_expense_account_list_empty;
    }

    @Override
    protected int getInvoiceAccountListFailedResource() {
        return R.string.expense_quick_entry_activity_expense_account_list_failed;
    }

    @Override
    protected List<String> getPaymentAccountTypes() {
        // Account types offered for payment; the list is fixed-size, so adding or removing entries
        // throws.
        return Arrays.asList("Accounts Payable", "Bank", "Cash", "Credit Card");
    }

    @Override
    protected RecordInfo createRecordInfo() {
        RecordInfo invoice = new RecordInfo();

        // Marks the new record as a bill, matching the bills path from getInvoicePostPath.
        invoice.setType("bill");

        return invoice;
    }

    @Override
    protected String getInvoicePostPath() {
        // Reads the id through getBusinessInfo instead of taking it as a parameter as the list
        // paths do.
        return String.format(Locale.ENGLISH, "api/businesses/%d/records/bills.json", getBusinessInfo().getId());
    }

    @Override
    protected String getSuccessMessage(RecordInfo postedInvoice) {
        // The posted record's number fills the placeholder in the success text.
        return getString(R.string.expense_quick_entry_activity_expense_created_successfully, postedInvoice.getNumber());
    }

    @Override
    protected int getMissingAccountErrorMessage() {
        return R.string.expense_quick_entry_activity_submit_failed_no_expense_account;
    }

    @Override
    protected int getContactFieldHint() {
        return R.string.expense_quick_entry_activity_vendor_list_label;
    }

    @Override
    protected int getInvoiceAccountFieldHint() {
        return R.string.expense_quick_entry_activity_expense_account_list_label;
    }

    @Override
    protected String getRecordPostedAnalyticsEvent() {
        // Analytics event name for a posted expense.
        return "Recorded Expense Quick Entry";
    }
}
