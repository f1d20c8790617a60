package com.ixbenex.hamdroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbenex.hamdroid.auth.LoginActivity;
import com.ixbenex.hamdroid.businesses.BusinessHomeActivity;
import com.ixbenex.hamdroid.businesses.BusinessListActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import booksapi.BooksApiServer;

/**
 * Does the host's part, as Android does on a phone: brings up the Books API stand-in, points the
 * developer base-URL settings at it, launches activities and starts the ones the app asks for.
 */
public class AppHost {

    public static BooksApiServer startServer() throws Exception {
        return startServer(new File("stubs/books-seed.json"));
    }

    public static BooksApiServer startServer(File seed) throws Exception {
        BooksApiServer server = new BooksApiServer(0, seed, 3600);
        server.start();
        // As a user sets them on the Settings screen.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("books_api_base_url", server.baseUrl())
                .putString("books_app_base_url", server.baseUrl())
                .putString("oauth2_provider_base_url", server.baseUrl())
                .commit();
        return server;
    }

    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    public static Activity launch(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<Activity> activityClass = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<Activity> controller = Robolectric.buildActivity(activityClass, intent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** The controller that drives a launched activity through its lifecycle, as the system would. */
    public static ActivityController<?> controller(Activity activity) {
        return controllers.get(activity);
    }

    public static Activity launchMain() throws ClassNotFoundException {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        return launch(intent);
    }

    /** Starts the activity that the given one asked for last, or returns null when it asked for none. */
    public static Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : launch(next);
    }

    /** Runs the main looper until the condition holds, while the answers of the server come in. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
        }
    }

    /** From the start: Welcome, then Log in. */
    public static LoginActivity openLogin() throws Exception {
        Activity welcome = follow(launchMain());
        welcome.findViewById(R.id.log_in_button).performClick();
        return (LoginActivity) follow(welcome);
    }

    /** From the start: Welcome, Log in, the form sent with the keyboard's Done; returns the login screen. */
    public static LoginActivity submitLogin(String email, String passwordText) throws Exception {
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.login_email)).setText(email);
        EditText password = login.findViewById(R.id.login_password);
        password.setText(passwordText);
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        return login;
    }

    /** Logs in from the start and returns the business list that MainActivity then opens, once loaded. */
    public static BusinessListActivity logIn(String email, String password) throws Exception {
        LoginActivity login = submitLogin(email, password);
        await(login::isFinishing);
        BusinessListActivity list = (BusinessListActivity) follow(follow(login));
        await(() -> list.findViewById(R.id.business_list_progress_bar).getVisibility() != View.VISIBLE);
        return list;
    }

    /** Logs in, taps the business at the given row and returns its home once the subscription is in. */
    public static BusinessHomeActivity openBusiness(String email, String password, int row) throws Exception {
        BusinessListActivity list = logIn(email, password);
        ((ListView) list.findViewById(R.id.business_list_list)).performItemClick(null, row, row);
        BusinessHomeActivity home = (BusinessHomeActivity) follow(list);
        await(() -> home.findViewById(R.id.business_form).getVisibility() == View.VISIBLE);
        return home;
    }

    /** A base URL on this machine where nothing listens. */
    public static String unreachableUrl() throws Exception {
        BooksApiServer closed = new BooksApiServer(0, new File("stubs/books-seed.json"), 1);
        closed.start();
        closed.stop();
        return closed.baseUrl();
    }

    /** Taps OK on the latest alert, as a user does before going on. */
    public static void dismissAlert() throws InterruptedException {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> true);
    }

    /** The messages logged under a tag, oldest first: the stand-ins' analytics payloads and HockeyApp registrations. */
    public static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The message of the latest alert, once pending fragment transactions have run. */
    public static String alertMessage() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    public static String screen(Activity activity) {
        StringBuilder text = new StringBuilder("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle() + "\n");
        appendTexts(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void appendTexts(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence shown = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (shown != null && shown.length() > 0) {
                text.append("  ").append(view.getClass().getSimpleName()).append(": ").append(shown).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                appendTexts(group.getChildAt(i), text);
            }
        }
    }
}
