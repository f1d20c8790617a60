/*
 * Acts as a router screen: on every resume it records a login event if the user is signed in, then
 * starts either the business list or the welcome screen in a fresh, cleared task and finishes
 * itself, so it never stays on the back stack.
 */
package com.ixbenex.hamdroid;

import android.content.Intent;
import android.os.Bundle;

import com.ixbenex.hamdroid.books.BooksApiManager;
import com.ixbenex.hamdroid.businesses.BusinessListActivity;
import com.ixbenex.hamdroid.fragments.BasicAlertFragment;
import com.segment.analytics.Analytics;

public class MainActivity extends BaseActivity {
    /**
     * Kept as a separate reference because the field in BaseActivity is private.
     */
    private BooksApiManager apiManager;

    @Override
    protected void onCreate(Bundle savedInstanceState, BooksApiManager apiManager, BasicAlertFragment alertFragment) {
        super.onCreate(savedInstanceState, apiManager, alertFragment);
        this.apiManager = apiManager;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (apiManager.loggedIn()) {
            Analytics.with(this).track("Logged In");
        }
        Intent intent = new Intent(this, apiManager.loggedIn() ? BusinessListActivity.class : WelcomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
