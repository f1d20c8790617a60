/*
 * Home screen for one business. It fetches the business's subscription each time the screen
 * resumes and gates the expense and income quick-entry screens on that subscription.
 * startSubscriptionInfoRequest hides the form behind a progress bar until
 * handleSuccessfulSubscriptionRequest stores the SubscriptionInfo and shows the form, or until
 * handleFailedSubscriptionRequest alerts and closes the screen. Each record button checks the
 * stored subscription first, then the business's ADD_RECORDS privilege, and only then starts the
 * entry activity with the same BusinessInfo.
 */
package com.ixbenex.hamdroid.businesses;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixbenex.hamdroid.R;
import com.ixbenex.hamdroid.books.BooksApiManager;
import com.ixbenex.hamdroid.books.BooksAppUrlHelper;
import com.ixbenex.hamdroid.fragments.BasicAlertFragment;
import com.ixbenex.hamdroid.invoices.ExpenseQuickEntryActivity;
import com.ixbenex.hamdroid.invoices.IncomeQuickEntryActivity;
import com.segment.analytics.Analytics;
import com.segment.analytics.Traits;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class BusinessHomeActivity extends BaseBusinessActivity {

    private SubscriptionInfo subscriptionInfo;
    private ProgressBar progressBar;
    private View businessHomeForm;

    @Override
    protected void onCreate(Bundle savedInstanceState, BooksApiManager booksApiManager, BasicAlertFragment alertFragment) {
        super.onCreate(savedInstanceState, booksApiManager, alertFragment);
        setContentView(R.layout.activity_business_home);
        businessHomeForm = findViewById(R.id.business_form);
        progressBar = (ProgressBar) findViewById(R.id.business_home_progress_bar);

        // The title is replaced only when the business has a non-blank name, so a missing contact
        // or name keeps the default title.
        if (!StringUtils.isBlank(getBusinessName())) {
            setTitle(getBusinessName());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here rather than in onCreate refreshes the subscription each time the screen
        // comes back to the foreground, for example after the browser opened by the
        // bad-subscription dialog.
        startSubscriptionInfoRequest();
    }

    void startSubscriptionInfoRequest() {
        // Locale.ENGLISH keeps the id in ASCII digits. A business id of 42 gives
        // api/businesses/42/subscription.json, and a missing business gives id 0.
        String apiPath = String.format(Locale.ENGLISH, "api/businesses/%d/subscription.json", getBusinessId());

        boolean queued = submitApiGetRequest(SubscriptionInfo.class, apiPath, null, new Response.Listener<SubscriptionInfo>() {
            @Override
            public void onResponse(SubscriptionInfo response) {
                handleSuccessfulSubscriptionRequest(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handleFailedSubscriptionRequest(error);
            }
        });

        if (queued) {
            businessHomeForm.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            // The request could not be submitted, so leave the screen.
            finish();
        }
    }

    /**
     * The View parameter matches the click-handler signature and is not used. The checks run in
     * order, so a bad subscription is reported even when the privilege is also missing.
     */
    public void startExpenseRecord(View view) {
        BusinessInfo businessInfo = getBusinessInfo();

        if (!subscriptionInfo.isInGoodStanding()) {
            showBadSubscriptionMessage();
        } else if (!businessInfo.getPrivileges().contains("ADD_RECORDS")) {
            showBasicAlert(R.string.business_home_activity_not_allowed_to_add_expense);
        } else {
            startActivity(createBusinessActivityIntent(ExpenseQuickEntryActivity.class, this, businessInfo));
        }
    }

    public void startIncomeRecord(View view) {
        BusinessInfo businessInfo = getBusinessInfo();

        if (!subscriptionInfo.isInGoodStanding()) {
            showBadSubscriptionMessage();
        } else if (!businessInfo.getPrivileges().contains("ADD_RECORDS")) {
            showBasicAlert(R.string.business_home_activity_not_allowed_to_add_income);
        } else {
            startActivity(createBusinessActivityIntent(IncomeQuickEntryActivity.class, this, businessInfo));
        }
    }

    private void showBadSubscriptionMessage() {
        // The URL is resolved before the dialog is built and is captured as final for the button
        // listener. The positive button opens it with whatever app handles ACTION_VIEW. The
        // negative button has no listener, so it only closes the dialog.
        final String url = BooksAppUrlHelper.getBooksAppUrl(this, "app/login");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.business_home_activity_bad_subscription_message)
                .setPositiveButton(R.string.business_home_activity_subscription_alert_launch_action_label, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent browserIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(browserIntent);
                    }
                })
                .setNegativeButton(R.string.business_home_activity_subscription_alert_cancel_action_label, null)
                .setTitle(R.string.business_home_activity_subscription_alert_title);
        AlertDialog alert = builder.create();
        alert.show();
    }

    void handleSuccessfulSubscriptionRequest(SubscriptionInfo subscriptionInfo) {
        this.subscriptionInfo = subscriptionInfo;

        // The plan id is sent as a string trait; for example, plan 3 becomes "3".
        String planId = String.valueOf(subscriptionInfo.getPlanId());

        Analytics.with(this).identify(
                new Traits()
                        .putValue("Plan Id", planId));

        // The form is shown only here, once subscriptionInfo is set, which the record buttons
        // read.
        businessHomeForm.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    void handleFailedSubscriptionRequest(VolleyError error) {
        // With no network response or no body the log says "no response"; otherwise the raw body
        // bytes are decoded with the platform default charset.
        String responseData = (error.networkResponse == null || error.networkResponse.data == null)
                ? "no response"
                : new String(error.networkResponse.data);

        Log.e(BusinessHomeActivity.class.getName(), "Subscription request failed: " + responseData, error);
        showBasicAlert(R.string.business_home_activity_subscription_failed_message);
        // Closing the screen after a failure means the form is not used without a loaded
        // subscription.
        finish();
    }
}
