/*
 * Shows the welcome layout with a login and a sign-up choice: login opens the login screen on top
 * of this one, while sign-up records an analytics event and opens the sign-up URL in the browser.
 * Update checks run once at creation, and crash checks run on each resume together with a
 * screen-view event.
 */
package com.ixbenex.hamdroid;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.ixbenex.hamdroid.auth.LoginActivity;
import com.ixbenex.hamdroid.books.BooksApiManager;
import com.ixbenex.hamdroid.fragments.BasicAlertFragment;
import com.segment.analytics.Analytics;

public class WelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState, BooksApiManager apiManager, BasicAlertFragment basicAlertFragment) {
        super.onCreate(savedInstanceState, apiManager, basicAlertFragment);
        setContentView(R.layout.activity_welcome);
        checkForUpdates();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.with(this).screen("", "Welcome");
        checkForCrashes();
    }

    /**
     * Public with a single View parameter, the signature Android requires for click handlers named
     * in a layout's onClick attribute.
     */
    public void onLogIn(View view) {
        startActivity(new Intent(this, LoginActivity.class));
    }

    public void onSignUp(View view) {
        Analytics.with(this).track("Tapped Sign Up");
        String signUpUrl = getString(R.string.sign_up_url);
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(signUpUrl));
        startActivity(browserIntent);
    }
}
