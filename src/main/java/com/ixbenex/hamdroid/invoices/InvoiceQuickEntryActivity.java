/*
 * Drives a quick-entry screen that creates one single-line record for the current business from an
 * amount, a date, a contact, an item account and payment terms. Contacts, item accounts and
 * payment terms are fetched from the API the first time the user opens each picker. They are
 * sorted, kept in array fields and shown in list-picker dialog fragments, and those fragments
 * report back the index of the chosen element. Selected indices, the date and the fetched arrays
 * are saved to the instance-state bundle, so rotation keeps both the choices and the lists.
 * Submitting reformats and validates the amount, builds the record, converts it to a JSON tree and
 * POSTs it, while allowSubmit blocks a second submission until the first one fails. Subclasses
 * supply the text resources, API paths, account types, the empty record and the success text.
 */
package com.ixbenex.hamdroid.invoices;

import android.app.DatePickerDialog;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixbenex.hamdroid.R;
import com.ixbenex.hamdroid.books.BooksApiManager;
import com.ixbenex.hamdroid.books.TransferDate;
import com.ixbenex.hamdroid.businesses.BaseBusinessActivity;
import com.ixbenex.hamdroid.businesses.BusinessInfo;
import com.ixbenex.hamdroid.fragments.BasicAlertFragment;
import com.ixbenex.hamdroid.fragments.DatePickerFragment;
import com.ixbenex.hamdroid.fragments.ListPickerFragment;
import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.collections4.map.MultiValueMap;
import org.apache.commons.lang3.StringUtils;

/**
 * Subclasses provide the abstract hooks at the bottom of the class; everything else about the
 * form's behaviour is fixed here.
 */
public abstract class InvoiceQuickEntryActivity extends BaseBusinessActivity {

    /**
     * Bundle keys for the selections and the fetched arrays, so a recreated activity can reopen a
     * picker without fetching the list again.
     */
    private static final String KEY_SELECTED_DATE = "invoice-quick-entry-selected-date";
    private static final String KEY_SELECTED_CONTACT = "invoice-quick-entry-selected-contact";
    private static final String KEY_SELECTED_INVOICE_ACCOUNT = "invoice-quick-entry-selected-invoice-account";
    private static final String KEY_SELECTED_PAYMENT_TERMS = "invoice-quick-entry-selected-payment-terms";
    private static final String KEY_CONTACTS = "invoice-quick-entry-contact-list";
    private static final String KEY_INVOICE_ACCOUNTS = "invoice-quick-entry-invoice-accounts-list";
    private static final String KEY_PAYMENT_TERMS = "invoice-quick-entry-payment-terms-list";

    /**
     * Fragment tags are used both when a picker is added and when it is looked up after
     * recreation, so the two must stay identical.
     */
    private static final String TAG_DATE_PICKER = "invoice-quick-entry-date-picker";
    private static final String TAG_CONTACT_LIST_PICKER = "invoice-quick-entry-contact-list-picker";
    private static final String TAG_ACCOUNT_LIST_PICKER = "invoice-quick-entry-account-list-picker";
    private static final String TAG_PAYMENT_TERMS_LIST_PICKER = "invoice-quick-entry-terms-list-picker";

    private EditText amountField;
    private EditText dateField;
    private TextView currencyField;
    private EditText contactField;
    private EditText invoiceAccountField;
    private EditText paymentTermsField;
    private View invoiceQuickEntryForm;
    private ProgressBar progressBar;
    /**
     * Receives focus in clearFocus, which makes the amount field lose focus and triggers its
     * reformatting listener.
     */
    private View hiddenFocus;
    /**
     * Cleared at the start of submitInvoice and set back after a validation failure, an unqueued
     * request or an error response. It stays false after success because the activity then
     * finishes.
     */
    private boolean allowSubmit = true;

    private DatePickerFragment datePicker;
    private ListPickerFragment contactListPicker;
    private ListPickerFragment accountListPicker;
    private ListPickerFragment termsListPicker;

    /**
     * Defaults to the current moment on first creation and is replaced by the date picker's value.
     */
    Date selectedDate;
    private CurrencyManager currencyManager;
    private InvoiceValidator invoiceValidator;
    /**
     * Each index points into the matching array below, and -1 means nothing is chosen. The getters
     * also treat an index that is out of range as no selection.
     */
    int selectedContact;
    ContactInfo[] contacts;
    int selectedInvoiceAccount;
    AccountInfo[] invoiceAccounts;
    int selectedPaymentTerms;
    PaymentTerms[] paymentTerms;

    /**
     * Final, so every subclass gets a validator built from the business currency's number format
     * and its own missing-account message. The overload below takes both collaborators as
     * parameters, so other callers can hand in their own.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState, BooksApiManager apiManager,
                    BasicAlertFragment alertFragment) {
        CurrencyManager currencyManager = new CurrencyManager(this);

        InvoiceValidator invoiceValidator = new InvoiceValidator(
                currencyManager.createCurrencyNumberFormat(getBusinessInfo().getCurrency()),
                getString(R.string.invoice_quick_entry_activity_submit_failed_no_amount),
                getString(R.string.invoice_quick_entry_activity_submit_failed_amount_zero),
                getString(R.string.invoice_quick_entry_activity_submit_failed_no_date),
                getString(R.string.invoice_quick_entry_activity_submit_failed_no_terms),
                getString(getMissingAccountErrorMessage()),
                getString(R.string.invoice_quick_entry_activity_submit_failed_locked_period),
                getString(R.string.invoice_quick_entry_activity_line_item_limit_exceeded));

        onCreate(savedInstanceState, apiManager, alertFragment, invoiceValidator, currencyManager);
    }

    protected void onCreate(Bundle savedInstanceState, BooksApiManager apiManager,
                    BasicAlertFragment alertFragment, InvoiceValidator invoiceValidator,
                    CurrencyManager currencyManager) {
        // The base class is set up before the layout is inflated and before any views are looked
        // up by id.
        super.onCreate(savedInstanceState, apiManager, alertFragment);
        setContentView(R.layout.activity_invoice_quick_entry);

        this.invoiceValidator = invoiceValidator;
        this.currencyManager = currencyManager;

        currencyField = (TextView) findViewById(R.id.invoice_quick_entry_currency);
        amountField = (EditText) findViewById(R.id.invoice_quick_entry_amount);
        dateField = (EditText) findViewById(R.id.invoice_quick_entry_date);
        contactField = (EditText) findViewById(R.id.invoice_quick_entry_contact_list);
        invoiceAccountField = (EditText) findViewById(R.id.invoice_quick_entry_invoice_account_list);
        paymentTermsField = (EditText) findViewById(R.id.invoice_quick_entry_payment_account_list);
        invoiceQuickEntryForm = findViewById(R.id.invoice_quick_entry_form);
        progressBar = (ProgressBar) findViewById(R.id.invoice_quick_entry_activity_progress_bar);
        hiddenFocus = findViewById(R.id.invoice_quick_entry_hidden_focus);
        amountField.setFilters(new InputFilter[] { new CurrencyInputFilter() });
        // Done or Enter hides the keyboard, moves focus away and reformats the amount. Returning
        // true consumes the action so the IME does nothing further with it.
        amountField.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    clearFocus();
                    handleAmountChanged(v, getBusinessInfo());
                    handled = true;
                }
                return handled;
            }

        });
        // On losing focus the typed text is parsed and rewritten in the currency format. With a
        // format that has two fraction digits, typing 12.5 shows 12.50.
        amountField.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    handleAmountChanged((TextView) v, getBusinessInfo());
                }
            }

        });

        // Focus starts on the amount so the keyboard targets it first. This is also why the
        // focus-loss listener above fires when the user moves to another field.
        amountField.requestFocus();

        contactField.setHint(getContactFieldHint());
        invoiceAccountField.setHint(getInvoiceAccountFieldHint());

        // A missing int key yields -1, which is the same "nothing selected" value used on first
        // creation.
        if (savedInstanceState != null) {
            selectedDate = (Date) savedInstanceState.getSerializable(KEY_SELECTED_DATE);
            selectedContact = savedInstanceState.getInt(KEY_SELECTED_CONTACT, -1);
            selectedInvoiceAccount = savedInstanceState.getInt(KEY_SELECTED_INVOICE_ACCOUNT, -1);
            selectedPaymentTerms = savedInstanceState.getInt(KEY_SELECTED_PAYMENT_TERMS, -1);

            // An array stored with putSerializable can come back as a plain Object[] after the
            // bundle is parcelled, so a direct cast to ContactInfo[] could fail. Arrays.copyOf
            // rebuilds it with the right element type.
            Object[] serializedArray =
                            (Object[]) savedInstanceState.getSerializable(KEY_CONTACTS);
            if (serializedArray != null) {
                contacts = Arrays.copyOf(serializedArray, serializedArray.length, ContactInfo[].class);
            }

            serializedArray =
                            (Object[]) savedInstanceState.getSerializable(KEY_INVOICE_ACCOUNTS);
            if (serializedArray != null) {
                invoiceAccounts =
                                Arrays.copyOf(serializedArray, serializedArray.length, AccountInfo[].class);
            }

            serializedArray =
                            (Object[]) savedInstanceState.getSerializable(KEY_PAYMENT_TERMS);
            if (serializedArray != null) {
                paymentTerms =
                                Arrays.copyOf(serializedArray, serializedArray.length, PaymentTerms[].class);
            }

            // Pickers that were showing are recreated by the fragment manager and found here by
            // tag. If none is found, the null checks below create fresh instances.
            datePicker =
                            (DatePickerFragment) getFragmentManager().findFragmentByTag(TAG_DATE_PICKER);
            contactListPicker =
                            (ListPickerFragment) getFragmentManager().findFragmentByTag(TAG_CONTACT_LIST_PICKER);
            accountListPicker =
                            (ListPickerFragment) getFragmentManager().findFragmentByTag(TAG_ACCOUNT_LIST_PICKER);
            termsListPicker =
                            (ListPickerFragment) getFragmentManager().findFragmentByTag(TAG_PAYMENT_TERMS_LIST_PICKER);
        }
        else {
            selectedDate = new Date();
            selectedContact = -1;
            selectedInvoiceAccount = -1;
            selectedPaymentTerms = -1;
        }

        if (datePicker == null) {
            datePicker = new DatePickerFragment();
        }
        if (contactListPicker == null) {
            contactListPicker = new ListPickerFragment();
        }
        if (accountListPicker == null) {
            accountListPicker = new ListPickerFragment();
        }
        if (termsListPicker == null) {
            termsListPicker = new ListPickerFragment();
        }

        // Uses the default locale's medium date style. Later dates come from the picker's own
        // localized string, so the two formats can differ.
        dateField.setText(DateFormat.getDateInstance().format(selectedDate));

        // Listeners are attached on every creation, including to restored fragments, so callbacks
        // update this instance's fields and views.
        datePicker.setDateSetListener(new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // Reads the date back from the picker instead of building it from year, month and
                // day.
                selectedDate = datePicker.getDate();
                dateField.setText(datePicker.getDateAsLocalizedString());
            }

        });

        contactListPicker.setListListener(new ListPickerFragment.OnListElementSelectedListener() {

            @Override
            public void onListElementSelected(int position, Object contact) {
                // The picker was given the contacts array itself in handleLoadListSuccess, so
                // position indexes that array directly.
                selectedContact = position;
                contactField.setText(contact.toString());
            }

        });

        accountListPicker.setListListener(new ListPickerFragment.OnListElementSelectedListener() {

            @Override
            public void onListElementSelected(int position, Object account) {
                // The position indexes invoiceAccounts, the same array the picker was given.
                selectedInvoiceAccount = position;
                invoiceAccountField.setText(account.toString());
            }

        });

        termsListPicker.setListListener(new ListPickerFragment.OnListElementSelectedListener() {

            @Override
            public void onListElementSelected(int position, Object terms) {
                // The position indexes paymentTerms, which was built from the fetched payment
                // accounts.
                selectedPaymentTerms = position;
                paymentTermsField.setText(terms.toString());
            }

        });
    }

    /**
     * Called before opening any picker or dialog so a pending amount edit is reformatted and the
     * keyboard does not cover the dialog.
     */
    private void clearFocus() {
        hideKeyboard(amountField);
        hiddenFocus.requestFocus();
    }

    /**
     * Refreshed on each resume in case the business info arrives or changes after creation. The
     * blank check keeps Currency.getInstance from throwing IllegalArgumentException on an empty
     * code.
     */
    @Override
    protected void onResume() {
        super.onResume();

        BusinessInfo businessInfo = getBusinessInfo();
        if (businessInfo != null && !StringUtils.isBlank(businessInfo.getCurrency())) {
            currencyField.setText(Currency.getInstance(businessInfo.getCurrency()).getSymbol());
        }
    }

    /**
     * Lists that were never fetched are left out, and restoring then leaves those fields null so
     * the next pick fetches them.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable(KEY_SELECTED_DATE, selectedDate);
        outState.putInt(KEY_SELECTED_CONTACT, selectedContact);
        outState.putInt(KEY_SELECTED_INVOICE_ACCOUNT, selectedInvoiceAccount);
        outState.putInt(KEY_SELECTED_PAYMENT_TERMS, selectedPaymentTerms);
        if (contacts != null) {
            outState.putSerializable(KEY_CONTACTS, contacts);
        }
        if (invoiceAccounts != null) {
            outState.putSerializable(KEY_INVOICE_ACCOUNTS, invoiceAccounts);
        }
        if (paymentTerms != null) {
            outState.putSerializable(KEY_PAYMENT_TERMS, paymentTerms);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.invoice_quick_entry, menu);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * A submit tap is reported as handled even while a submission is in progress, so the event
     * does not fall through to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.invoice_quick_entry_submit) {
            if (allowSubmit) {
                submitInvoice(amountField);
            }
            handled = true;
        }
        else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /**
     * Empty text is left as it is. Whitespace-only text becomes a formatted zero, and so does text
     * that fails to parse, after a warning is logged. NumberFormat.parse reads only a leading
     * number, so "12abc" becomes 12 rather than failing. The business info must be non-null
     * because its currency is read straight away.
     */
    void handleAmountChanged(TextView amountField, BusinessInfo businessInfo) {
        NumberFormat currencyFormat =
                currencyManager.createCurrencyNumberFormat(businessInfo.getCurrency());
        String amountString = amountField.getText().toString();

        if (!StringUtils.isEmpty(amountString)) {
            Number amountValue;

            try {
                if (StringUtils.isNotBlank(amountField.getText())) {
                    amountValue = currencyFormat.parse(amountString);
                }
                else {
                    amountValue = 0.0d;
                }
            }
            catch (ParseException ex) {
                Log.w(InvoiceQuickEntryActivity.class.getName(), "Invalid amount entered: " + amountString, ex);
                amountValue = 0.0d;
            }

            String formattedAmount = currencyFormat.format(amountValue);
            amountField.setText(formattedAmount);
        }
    }

    /**
     * These handlers are synchronized on the activity together with submitInvoice and
     * handleLoadListSuccess, so they never interleave with each other.
     */
    public synchronized void onSelectContact(View view) {
        clearFocus();
        startContactsQuery();
    }

    public synchronized void onSelectInvoiceAccount(View view) {
        clearFocus();
        startInvoiceAccountsQuery();
    }

    public synchronized void onSelectPaymentAccount(View view) {
        clearFocus();
        startPaymentAccountsQuery();
    }

    /**
     * The isAdded check stops a second tap from adding the same fragment twice while the dialog is
     * already showing.
     */
    public synchronized void onPickDate(View view) {
        if (!datePicker.isAdded()) {
            clearFocus();

            // The picker is seeded with the current selection every time, so it opens on the last
            // chosen date.
            datePicker.setDate(selectedDate);

            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.add(datePicker, TAG_DATE_PICKER);
            fragmentTransaction.commit();
        }
    }

    /**
     * If contacts are already cached, the picker opens at once with no request. Otherwise the
     * response is sorted, cached and then shown, and later picks reuse that cache.
     */
    void startContactsQuery() {
        if (contacts != null) {
            handleContactsSuccess(getContactListTitleResource(), getContactListEmptyResource());
        }
        else {
            boolean querySubmitted = submitApiGetRequest(ContactInfo[].class,
                            getContactsPath(getBusinessInfo().getId()), null, new Response.Listener<ContactInfo[]>() {

                                @Override
                                public void onResponse(ContactInfo[] contactInfos) {
                                    // Nulls sort last and the rest sort by their text without
                                    // regard to case. For example, "bob" comes before "Carol" even
                                    // though 'b' sorts after 'C' in plain string order.
                                    Arrays.sort(contactInfos, new Comparator<ContactInfo>() {

                                        @Override
                                        public int compare(ContactInfo lhs, ContactInfo rhs) {
                                            final int result;
                                            if (lhs == rhs) {
                                                result = 0;
                                            }
                                            else if (lhs == null) {
                                                result = 1;
                                            }
                                            else if (rhs == null) {
                                                result = -1;
                                            }
                                            else {
                                                result = lhs.toString().compareToIgnoreCase(rhs.toString());
                                            }
                                            return result;
                                        }

                                    });

                                    contacts = contactInfos;
                                    handleContactsSuccess(getContactListTitleResource(), getContactListEmptyResource());
                                }

                            }, new Response.ErrorListener() {

                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    handleApiRequestError(error, getString(getContactListFailedResource()));
                                }

                            });
            // The form is hidden behind the progress bar only when a request was actually queued.
            // Otherwise the form stays usable.
            if (querySubmitted) {
                showProgressBar();
            }
        }
    }

    /**
     * Payment terms are derived from the business's accounts of the types the subclass supplies,
     * not fetched as terms. The result is cached in paymentTerms the same way the other lists are.
     */
    void startPaymentAccountsQuery() {
        if (paymentTerms != null) {
            handlePaymentTermsSuccess(R.string.invoice_quick_entry_activity_payment_account_list_title,
                            R.string.invoice_quick_entry_activity_payment_account_list_empty);
        }
        else {
            // Locale.ENGLISH makes %d write ASCII digits whatever the device locale is, so the
            // business id in the path stays readable.
            String path = String.format(Locale.ENGLISH, "api/businesses/%d/accounts.json",
                            getBusinessInfo().getId());
            MultiValueMap<String, String> queryParams =
                            new MultiValueMap<String, String>();
            // Every type from the subclass is stored under the single "type" key.
            queryParams.putAll("type", getPaymentAccountTypes());

            boolean querySubmitted = submitApiGetRequest(AccountInfo[].class, path,
                            queryParams, new Response.Listener<AccountInfo[]>() {

                                @Override
                                public void onResponse(AccountInfo[] accountInfos) {
                                    Arrays.sort(accountInfos, new AccountComparator());

                                    // The due-on-receipt label is passed in as a localized string
                                    // so the generated terms show it in the user's language.
                                    List<PaymentTerms> paymentTermsList =
                                                    PaymentTerms.generateFromAccounts(accountInfos,
                                                                    getString(R.string.invoice_quick_entry_activity_payment_terms_due_on_receipt));

                                    paymentTerms = paymentTermsList.toArray(new PaymentTerms[paymentTermsList.size()]);
                                    handlePaymentTermsSuccess(R.string.invoice_quick_entry_activity_payment_account_list_title,
                                                    R.string.invoice_quick_entry_activity_payment_account_list_empty);
                                }

                            }, new Response.ErrorListener() {

                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    handleApiRequestError(error, getString(R.string.invoice_quick_entry_activity_payment_account_list_failed));
                                }

                            });
            if (querySubmitted) {
                showProgressBar();
            }
        }
    }

    void startInvoiceAccountsQuery() {
        if (invoiceAccounts != null) {
            handleInvoiceAccountsSuccess(getInvoiceAccountListTitleResource(),
                            getInvoiceAccountListEmptyResource());
        }
        else {
            boolean querySubmitted = submitApiGetRequest(AccountInfo[].class,
                            getInvoiceAccountsPath(getBusinessInfo().getId()), null, new Response.Listener<AccountInfo[]>() {

                                @Override
                                public void onResponse(AccountInfo[] accountInfos) {
                                    // Sorted with the same AccountComparator as the payment
                                    // accounts before being cached, so the list order matches
                                    // across pickers.
                                    Arrays.sort(accountInfos, new AccountComparator());

                                    invoiceAccounts = accountInfos;
                                    handleInvoiceAccountsSuccess(getInvoiceAccountListTitleResource(),
                                                    getInvoiceAccountListEmptyResource());
                                }

                            }, new Response.ErrorListener() {

                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    handleApiRequestError(error, getString(getInvoiceAccountListFailedResource()));
                                }

                            });
            if (querySubmitted) {
                showProgressBar();
            }
        }
    }

    /**
     * Returns true only when the POST was queued. Any earlier exit returns false, and every such
     * exit restores allowSubmit.
     */
    public synchronized boolean submitInvoice(View view) {
        boolean result;
        if (!allowSubmit) {
            result = false;
        }
        else {
            allowSubmit = false;

            hideKeyboard(view);
            // The field is reformatted before being read, so the validator sees the same text the
            // user sees.
            handleAmountChanged(amountField, getBusinessInfo());

            final String invoiceAmountString = amountField.getText().toString();
            // The values are copied into locals once, so validation and record building use the
            // same snapshot of the fields.
            final Date postingDate = selectedDate;
            final ContactInfo contact = getSelectedContact();
            final PaymentTerms paymentTermsInfo = getSelectedPaymentTerms();
            final AccountInfo itemAccount = getSelectedInvoiceAccount();

            // The validator receives the possibly-null terms and account and also supplies the
            // amount as a long. A contact is not validated and may be null.
            final InvoiceValidator.Result invoiceValidationResult =
                            invoiceValidator.validate(getBusinessInfo(), invoiceAmountString, postingDate, paymentTermsInfo, itemAccount);
            if (!invoiceValidationResult.isValid()) {
                showBasicAlert(invoiceValidationResult.getErrorMessage());
                allowSubmit = true;
                result = false;
            }
            else {
                // Built only after validation has passed, using the long amount from the result
                // instead of re-parsing the text.
                RecordInfo recordInfo = buildInvoiceInfo(invoiceValidationResult.getInvoiceAmount(), postingDate, contact,
                                paymentTermsInfo, itemAccount);
                ObjectMapper jsonMapper = new ObjectMapper();
                // Jackson turns the record bean into a JsonNode, which is then sent as the request
                // body.
                JsonNode jsonRecordInfo = jsonMapper.valueToTree(recordInfo);

                String requestPath = getInvoicePostPath();

                Response.Listener<RecordInfo> successListener = new Response.Listener<RecordInfo>() {

                    @Override
                    public void onResponse(RecordInfo response) {
                        handleSubmitSuccess(response);
                    }

                };

                Response.ErrorListener errorListener = new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        handleApiRequestError(error, getString(R.string.invoice_quick_entry_activity_create_failed));
                        // Submission is re-enabled only after the error alert is shown, so the
                        // user can correct the form and try again.
                        allowSubmit = true;
                    }

                };

                boolean requestSubmitted =
                                submitApiRequest(RecordInfo.class, Request.Method.POST, requestPath, jsonRecordInfo,
                                                successListener, errorListener);
                if (requestSubmitted) {
                    showProgressBar();
                    result = true;
                }
                else {
                    allowSubmit = true;
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * Returns null when contacts were never loaded or the index is out of range. For example, an
     * index of 3 with a list of two contacts yields null.
     */
    private ContactInfo getSelectedContact() {
        ContactInfo selectedContact;
        if (contacts == null || this.selectedContact < 0 ||
                        this.selectedContact >= contacts.length) {
            selectedContact = null;
        }
        else {
            selectedContact = contacts[this.selectedContact];
        }
        return selectedContact;
    }

    /**
     * Returns null under the same conditions as getSelectedContact, here for the item-account
     * list.
     */
    private AccountInfo getSelectedInvoiceAccount() {
        AccountInfo selectedAccount;
        if (invoiceAccounts == null || this.selectedInvoiceAccount < 0 ||
                        this.selectedInvoiceAccount >= invoiceAccounts.length) {
            selectedAccount = null;
        }
        else {
            selectedAccount = invoiceAccounts[this.selectedInvoiceAccount];
        }
        return selectedAccount;
    }

    /**
     * Returns null when payment terms were never loaded or no valid index is set.
     */
    private PaymentTerms getSelectedPaymentTerms() {
        PaymentTerms selectedTerms;
        if (paymentTerms == null || this.selectedPaymentTerms < 0 ||
                        this.selectedPaymentTerms >= paymentTerms.length) {
            selectedTerms = null;
        }
        else {
            selectedTerms = paymentTerms[this.selectedPaymentTerms];
        }
        return selectedTerms;
    }

    /**
     * The record's own account comes from the payment terms, while the single line item uses the
     * item account. Both arguments are dereferenced without null checks. Balance and total are
     * both set to the full amount, and a quantity of 1 at a rate of the amount makes the line
     * total equal that amount too.
     */
    protected RecordInfo buildInvoiceInfo(long invoiceAmount, Date invoiceDate,
                    ContactInfo invoiceContact, PaymentTerms invoicePaymentTerms,
                    AccountInfo invoiceAccount) {

        RecordInfo invoice = createRecordInfo();
        invoice.setAccount(invoicePaymentTerms.getAccount().getId());
        invoice.setContact((invoiceContact == null ? null : Long.valueOf(invoiceContact.getId())));
        invoice.setCurrency(getBusinessInfo().getCurrency());
        invoice.setDate(TransferDate.formatDate(invoiceDate));
        // The due date is computed by the terms from the posting date and formatted the same way
        // as the date itself.
        invoice.setDueDate(TransferDate.formatDate(invoicePaymentTerms.getDueDateFromPostingDate(invoiceDate)));
        invoice.setTerms(invoicePaymentTerms.getTermsString());
        invoice.setBalanceDue(invoiceAmount);
        invoice.setTotalDue(invoiceAmount);

        LineItemInfo lineItem = new LineItemInfo();
        lineItem.setAccount(invoiceAccount.getId());
        lineItem.setQuantity(1L);
        lineItem.setRate(invoiceAmount);

        invoice.addLineItem(lineItem);
        return invoice;
    }

    /**
     * Hides the progress bar before alerting so the form is visible behind the dialog. The
     * response body is decoded with the platform default charset, and "no response" is logged when
     * there is no body.
     */
    protected void handleApiRequestError(VolleyError error, String displayErrorMessage) {
        hideProgressBar();

        String response = "no response";
        if (error.networkResponse != null && error.networkResponse.data != null) {
            response = new String(error.networkResponse.data);
        }

        Log.w(InvoiceQuickEntryActivity.class.getName(), "API request failed: " + response,
                        error);
        showBasicAlert(displayErrorMessage);
    }

    /**
     * Records the posted record's number with the analytics event, shows the subclass's success
     * text and closes the screen.
     */
    protected void handleSubmitSuccess(RecordInfo recordInfo) {
        Analytics.with(this).track(getRecordPostedAnalyticsEvent(),
                        new Properties().putValue("Record Id", recordInfo.getNumber()));
        Toast.makeText(this, getSuccessMessage(recordInfo), Toast.LENGTH_LONG).show();
        finish();
    }

    protected void handleContactsSuccess(int titleResource, int emptyListResource) {
        handleLoadListSuccess(contactListPicker, TAG_CONTACT_LIST_PICKER, contacts, titleResource, emptyListResource);
    }

    protected void handlePaymentTermsSuccess(int titleResource, int emptyListResource) {
        handleLoadListSuccess(termsListPicker, TAG_PAYMENT_TERMS_LIST_PICKER, paymentTerms, titleResource, emptyListResource);
    }

    protected void handleInvoiceAccountsSuccess(int titleResource, int emptyListResource) {
        handleLoadListSuccess(accountListPicker, TAG_ACCOUNT_LIST_PICKER, invoiceAccounts, titleResource, emptyListResource);
    }

    /**
     * The isAdded check keeps a repeated or late callback from adding a picker that is already
     * showing. An empty array shows the empty-list alert instead of an empty dialog, and the
     * progress bar is hidden in both cases.
     */
    protected synchronized void handleLoadListSuccess(ListPickerFragment listPicker, String tag,
                    Serializable[] objects, int titleResource, int emptyListResource) {

        if (!listPicker.isAdded()) {
            hideProgressBar();
            if (objects.length > 0) {
                listPicker.setItems(objects);
                listPicker.setTitle(titleResource);

                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.add(listPicker, tag);
                fragmentTransaction.commit();
            }
            else {
                showBasicAlert(emptyListResource);
            }
        }
    }

    protected void showProgressBar() {
        invoiceQuickEntryForm.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * The form is switched back only while the progress bar is visible, so calling this without a
     * pending request changes nothing.
     */
    protected void hideProgressBar() {
        if (progressBar.getVisibility() == View.VISIBLE) {
            invoiceQuickEntryForm.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * String resource id for the missing-account message, read once when the validator is built.
     */
    protected abstract int getMissingAccountErrorMessage();

    protected abstract int getContactListTitleResource();

    protected abstract int getContactListFailedResource();

    protected abstract int getContactListEmptyResource();

    protected abstract int getContactFieldHint();

    protected abstract int getInvoiceAccountListTitleResource();

    protected abstract int getInvoiceAccountListFailedResource();

    protected abstract int getInvoiceAccountListEmptyResource();

    protected abstract int getInvoiceAccountFieldHint();

    /**
     * Builds the contacts request path from the business id.
     */
    protected abstract String getContactsPath(long id);

    protected abstract String getInvoiceAccountsPath(long id);

    /**
     * Account types whose accounts become payment terms, sent under the "type" query key.
     */
    protected abstract List<String> getPaymentAccountTypes();

    /**
     * Supplies the empty record that buildInvoiceInfo fills in.
     */
    protected abstract RecordInfo createRecordInfo();

    protected abstract String getRecordPostedAnalyticsEvent();

    protected abstract String getSuccessMessage(RecordInfo record);

    /**
     * Path that the finished record is POSTed to.
     */
    protected abstract String getInvoicePostPath();

}
