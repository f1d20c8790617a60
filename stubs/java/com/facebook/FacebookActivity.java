/*
 * Stand-in for the Facebook SDK's login screen (stubs/): Facebook's sign-in service is not rebuilt.
 * The user types a Facebook user id and logs in; the result carries that id and the token this
 * stand-in issues for it, which the Books API stand-in ties to a linked Facebook account.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class FacebookActivity extends Activity {
    public static final String EXTRA_USER_ID = "com.facebook.user_id";
    public static final String EXTRA_TOKEN = "com.facebook.token";
    public static final String EXTRA_ERROR = "com.facebook.error";

    public static String tokenFor(String userId) {
        return "facebook-token-" + userId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText userIdField = new EditText(this);
        userIdField.setHint("Facebook user id");
        Button logInButton = new Button(this);
        logInButton.setText("Log in with Facebook");
        logInButton.setOnClickListener(v -> {
            String userId = userIdField.getText().toString().trim();
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_USER_ID, userId).putExtra(EXTRA_TOKEN, tokenFor(userId)));
            finish();
        });
        layout.addView(userIdField);
        layout.addView(logInButton);
        setContentView(layout);
    }
}
