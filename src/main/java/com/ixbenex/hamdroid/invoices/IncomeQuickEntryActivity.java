/*
 * Configures the quick-entry screen for income: customers as contacts, income accounts as the
 * record account and invoices as the record type, together with the matching payment account
 * types, strings and analytics event name.
 */
package com.ixbenex.hamdroid.invoices;

import com.ixbenex.hamdroid.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class IncomeQuickEntryActivity extends InvoiceQuickEntryActivity {

    @Override
    protected String getContactsPath(long businessId) {
        // Formatted with Locale.ENGLISH so the id stays in ASCII digits; id 7 gives
        // "api/businesses/7/contacts/customers.json".
        return String.format(Locale.ENGLISH, "api/businesses/%d/contacts/customers.json", businessId);
    }

    @Override
    protected int getContactListTitleResource() {
        return R.string.income_quick_entry_activity_customer_list_title;
    }

    @Override
    protected int getContactListEmptyResource() {
        return R.string.income_quick_entry_activity_customer_list_empty;
    }

    @Override
    protected int getContactListFailedResource() {
        return R.string.income_quick_entry_activity_customer_list_failed;
    }

    @Override
    protected String getInvoiceAccountsPath(long businessId) {
        // Same pattern as the contacts path, pointing at income accounts.
        return String.format(Locale.ENGLISH, "api/businesses/%d/accounts/income.json", businessId);
    }

    @Override
    protected int getInvoiceAccountListTitleResource() {
        return R.string.income_quick_entry_activity_income_account_list_title;
    }

    @Override
    protected int getInvoiceAccountListEmptyResource() {
        return R.string.income_quick_entry_activity_income_account_list_empty;
    }

    @Override
    protected int getInvoiceAccountListFailedResource() {
        return R.string.income_quick_entry_activity_income_account_list_failed;
    }

    @Override
    protected List<String> getPaymentAccountTypes() {
        // Three fixed payment account types; unlike expenses, Credit Card is not offered, and the
        // list is fixed-size.
        return Arrays.asList("Accounts Receivable", "Bank", "Cash");
    }

    @Override
    protected RecordInfo createRecordInfo() {
        RecordInfo invoice = new RecordInfo();

        // Marks the new record as an invoice, matching the invoices path from getInvoicePostPath.
        invoice.setType("invoice");

        return invoice;
    }

    @Override
    protected String getInvoicePostPath() {
        // Unlike the list paths, the business id comes from getBusinessInfo rather than a
        // parameter.
        return String.format(Locale.ENGLISH, "api/businesses/%d/records/invoices.json", getBusinessInfo().getId());
    }

    @Override
    protected String getSuccessMessage(RecordInfo postedInvoice) {
        // The posted record's number is inserted into the success text.
        return getString(R.string.income_quick_entry_activity_income_created_successfully, postedInvoice.getNumber());
    }

    @Override
    protected int getMissingAccountErrorMessage() {
        return R.string.income_quick_entry_activity_submit_failed_no_income_account;
    }

    @Override
    protected int getContactFieldHint() {
        return R.string.income_quick_entry_activity_customer_list_label;
    }

    @Override
    protected int getInvoiceAccountFieldHint() {
        return R.string.income_quick_entry_activity_income_account_list_label;
    }

    @Override
    protected String getRecordPostedAnalyticsEvent() {
        // Analytics event name for a posted income record.
        return "Recorded Income Quick Entry";
    }
}
