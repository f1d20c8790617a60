/*
 * Lists the signed-in user's businesses and opens the home screen of the one tapped. Each onResume
 * starts a chain: first the businesses request, then, on success, the user request. Only when both
 * succeed are analytics identified, the list filled and the progress bar hidden. Any failed or
 * unqueued request goes to displayError, which shows a message only while the progress bar is
 * still visible, so the first error of a load is the one shown.
 */
package com.ixbenex.hamdroid.businesses;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixbenex.hamdroid.BaseActivity;
import com.ixbenex.hamdroid.R;
import com.ixbenex.hamdroid.books.BooksApiManager;
import com.ixbenex.hamdroid.fragments.BasicAlertFragment;
import com.segment.analytics.Analytics;
import com.segment.analytics.Traits;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class BusinessListActivity extends BaseActivity {

    /**
     * Copy of the last loaded array in adapter order, so a row's position indexes straight into
     * it.
     */
    private final List<BusinessInfo> businesses = new ArrayList<>();
    private ListView businessListView;
    private TextView noBusinessText;
    private ProgressBar progressBar;
    private UserInfo userInfo;
    /**
     * Holds the result of the businesses request until the user request finishes. It is cleared
     * along with userInfo at each resume so every load starts empty.
     */
    private BusinessInfo[] businessInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState, BooksApiManager booksApiManager, BasicAlertFragment alertFragment) {
        super.onCreate(savedInstanceState, booksApiManager, alertFragment);
        setContentView(R.layout.activity_business_list);
        businessListView = (ListView) findViewById(R.id.business_list_list);
        noBusinessText = (TextView) findViewById(R.id.business_list_no_business_text);

        businessListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // ArrayAdapter reports each row's position as its id, so id is the index into
                // businesses.
                BusinessInfo businessInfo = BusinessListActivity.this.businesses.get((int) id);
                startBusinessHomeActivity(businessInfo);
            }
        });

        progressBar = (ProgressBar) findViewById(R.id.business_list_progress_bar);

        checkForUpdates();
    }

    @Override
    protected void onResume() {
        super.onResume();
        businessInfos = null;
        userInfo = null;

        boolean queued = submitApiGetRequest(BusinessInfo[].class, "api/users/me/businesses.json", null, new Response.Listener<BusinessInfo[]>() {
            @Override
            public void onResponse(BusinessInfo[] response) {
                handleSuccessfulBusinessRequest(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handleFailedBusinessRequest(error);
            }
        });

        // The progress bar must be visible for displayError to show anything, so it is set here
        // before either response arrives or the offline message is shown.
        progressBar.setVisibility(View.VISIBLE);
        if (queued) {
            noBusinessText.setVisibility(View.GONE);
            businessListView.setVisibility(View.GONE);
        } else {
            displayError(R.string.business_list_activity_business_network_unavailable_message);
        }

        checkForCrashes();
    }

    /**
     * Identifies the business in analytics by its id as a string and its creation-date string,
     * then opens BusinessHomeActivity with the BusinessInfo as an extra.
     */
    void startBusinessHomeActivity(BusinessInfo businessInfo) {
        String businessId = String.valueOf(businessInfo.getId());

        Analytics.with(this).identify(
                new Traits()
                        .putValue("Business Id", businessId)
                        .putCreatedAt(businessInfo.getCreationDate())
        );

        Intent intent = BaseBusinessActivity.createBusinessActivityIntent(BusinessHomeActivity.class, this, businessInfo);
        startActivity(intent);
    }

    /**
     * The businesses are not shown yet; they wait in businessInfos until the user request
     * completes. A failure there shows an error instead of the list.
     */
    void handleSuccessfulBusinessRequest(BusinessInfo[] result) {
        businessInfos = result;

        boolean queued = submitApiGetRequest(UserInfo.class, "api/users/me.json", null, new Response.Listener<UserInfo>() {
            @Override
            public void onResponse(UserInfo response) {
                handleSuccessfulUserRequest(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handleFailedUserRequest(error);
            }
        });

        if (!queued) {
            displayError(R.string.business_list_activity_user_network_unavailable_message);
        }
    }

    private void handleSuccessfulUserRequest(UserInfo result) {
        userInfo = result;
        trackUserLogIn();
        displayBusinesses();
        progressBar.setVisibility(View.GONE);
    }

    private void displayBusinesses() {
        // Clearing first keeps a repeated load from appending the same businesses after the
        // earlier rows.
        businesses.clear();
        businesses.addAll(Arrays.asList(businessInfos));
        // An empty array hides the list and shows the no-business message instead.
        if (businessInfos.length > 0) {
            ListAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, businessInfos);
            businessListView.setAdapter(adapter);

            businessListView.setVisibility(View.VISIBLE);
            noBusinessText.setVisibility(View.GONE);
        } else {
            businessListView.setVisibility(View.GONE);
            noBusinessText.setVisibility(View.VISIBLE);
            noBusinessText.setText(R.string.business_list_activity_no_business_message);
        }
    }

    private void trackUserLogIn() {
        // Boxed so that toString can build the analytics user id; for example, 17 becomes "17".
        Long userId = userInfo.getId();
        ContactDetailsInfo contactInfo = userInfo.getContactInformation();

        // The email is always sent. First and last names are left out when null or empty.
        Traits traits = new Traits()
                .putEmail(contactInfo.getEmail());

        if (StringUtils.isNotEmpty(contactInfo.getFirstName())) {
            traits.putFirstName(contactInfo.getFirstName());
        }

        if (StringUtils.isNotEmpty(contactInfo.getLastName())) {
            traits.putLastName(contactInfo.getLastName());
        }

        Analytics.with(this).identify(userId.toString(), traits, null);
    }

    private void handleFailedBusinessRequest(VolleyError error) {
        Log.e(BusinessListActivity.class.getName(), "what");
        Log.e(BusinessListActivity.class.getName(), getResponseDataFromError(error), error);
        displayError(R.string.business_list_activity_business_request_failed_message);
    }

    private void handleFailedUserRequest(VolleyError error) {
        Log.e(BusinessListActivity.class.getName(), "User request failed: " + getResponseDataFromError(error), error);
        displayError(R.string.business_list_activity_user_request_failed_message);
    }

    /**
     * Decodes the body with the platform default charset, or returns "no response" when the error
     * has no network response or no data.
     */
    private String getResponseDataFromError(VolleyError error) {
        return (error.networkResponse == null || error.networkResponse.data == null)
                ? "no response"
                : new String(error.networkResponse.data);
    }

    private void displayError(int resId) {
        // Acts only while a load is in progress. Once one error has hidden the bar, later errors
        // in the same load are dropped, and after a successful load no error is shown.
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
            businessListView.setVisibility(View.GONE);
            noBusinessText.setVisibility(View.VISIBLE);
            noBusinessText.setText(resId);
        }
    }
}
