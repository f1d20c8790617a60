/*
 * Runs end-to-end tests of the business list and business home screens against the WithServer test
 * server, using AppHost helpers to log in, follow started activities, wait on conditions and read
 * alerts. They cover listing and opening a business, the empty and failed list states, the record
 * income and record expense buttons, and the order of checks on the home screen, where
 * subscription state is checked before permission to add records. Failures are produced by
 * stopping the server and cycling the activity through pause and resume so it fetches again. Each
 * test depends on the fixture data the server holds for its user.
 */
package com.ixbenex.hamdroid.businesses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbenex.hamdroid.AppHost;
import com.ixbenex.hamdroid.R;
import com.ixbenex.hamdroid.WithServer;
import com.ixbenex.hamdroid.invoices.ExpenseQuickEntryActivity;
import com.ixbenex.hamdroid.invoices.IncomeQuickEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class BusinessJobsTest extends WithServer {

    @Test
    public void theListShowsTheUsersBusinessesAndATapOpensItsHome() throws Exception {
        // Logging in lands on the list, and this user's fixture has two businesses, shown in the
        // order asserted.
        BusinessListActivity list = AppHost.logIn("alice@books.example", "alice-password");
        ListView listView = list.findViewById(R.id.business_list_list);
        assertEquals(View.VISIBLE, listView.getVisibility());
        assertEquals(2, listView.getAdapter().getCount());
        assertEquals("Archer Bakery", listView.getAdapter().getItem(0).toString());
        assertEquals("Archer Consulting", listView.getAdapter().getItem(1).toString());
        // Login also identifies the user to analytics with an id and profile traits, and the check
        // matches the logged payload text exactly.
        assertTrue(AppHost.logged("Analytics").contains(
                "IdentifyPayload{\"userId=\"1\",{email=alice@books.example, firstName=Alice, lastName=Archer}}"));

        // Tapping row 1 opens the home screen for the second business, which receives that
        // business's title and id, 11.
        listView.performItemClick(listView.getChildAt(1), 1, 1);
        BusinessHomeActivity home = (BusinessHomeActivity) AppHost.follow(list);
        assertEquals("Archer Consulting", home.getTitle().toString());
        assertEquals(11, home.getBusinessId());
    }

    @Test
    public void aUserWithoutBusinessesOrAFailedRequestSeesItsText() throws Exception {
        // This user has no businesses, so the empty-state text view shows the no-business message.
        BusinessListActivity list = AppHost.logIn("carol@books.example", "carol-password");
        TextView text = list.findViewById(R.id.business_list_no_business_text);
        assertEquals(app.getString(R.string.business_list_activity_no_business_message), text.getText().toString());

        // With the server down, pause and resume trigger a new request, and the test waits for the
        // progress bar to hide because the request completes asynchronously.
        server.stop();
        AppHost.controller(list).pause().resume();
        AppHost.await(() -> list.findViewById(R.id.business_list_progress_bar).getVisibility() != View.VISIBLE);
        assertEquals(app.getString(R.string.business_list_activity_business_request_failed_message), text.getText().toString());
    }

    @Test
    public void goodStandingAndAddRecordsOpenQuickEntry() throws Exception {
        // Row 0 is in good standing and allows adding records, so each button starts its
        // quick-entry activity directly.
        BusinessHomeActivity home = AppHost.openBusiness("alice@books.example", "alice-password", 0);
        home.findViewById(R.id.business_home_activity_record_income).performClick();
        Intent income = shadowOf(home).getNextStartedActivity();
        assertEquals(IncomeQuickEntryActivity.class.getName(), income.getComponent().getClassName());
        // The intent carries the whole BusinessInfo as a serializable extra, and row 0 has id 10.
        assertEquals(10, ((BusinessInfo) income.getSerializableExtra(BaseBusinessActivity.BUSINESS_INFO_KEY)).getId());

        home.findViewById(R.id.business_home_activity_record_expense).performClick();
        assertEquals(ExpenseQuickEntryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAddRecordsTheNotAllowedAlertShows() throws Exception {
        // Row 0 for this user passes the subscription check but refuses both kinds of record, so
        // each button shows an alert instead of starting an activity.
        BusinessHomeActivity home = AppHost.openBusiness("bob@books.example", "bob-password", 0);
        home.findViewById(R.id.business_home_activity_record_income).performClick();
        assertEquals(app.getString(R.string.business_home_activity_not_allowed_to_add_income), AppHost.alertMessage());
        AppHost.dismissAlert();
        home.findViewById(R.id.business_home_activity_record_expense).performClick();
        assertEquals(app.getString(R.string.business_home_activity_not_allowed_to_add_expense), AppHost.alertMessage());
    }

    @Test
    public void aLapsedSubscriptionComesBeforeThePrivilegeAndLinksToTheBooksApp() throws Exception {
        // Row 1 has a lapsed subscription, and its message shows in place of the privilege alert,
        // so the subscription is checked first.
        BusinessHomeActivity home = AppHost.openBusiness("bob@books.example", "bob-password", 1);
        home.findViewById(R.id.business_home_activity_record_expense).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.business_home_activity_bad_subscription_message), shadowOf(dialog).getMessage().toString());

        // The positive button opens a VIEW intent in the browser on the server's base URL plus
        // app/login.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.await(() -> true);
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(server.baseUrl() + "app/login"), browser.getData());
    }

    @Test
    public void aFailedSubscriptionRequestShowsItsMessageAndLeaves() throws Exception {
        BusinessHomeActivity home = AppHost.openBusiness("alice@books.example", "alice-password", 0);
        server.stop();
        // Resuming with the server stopped makes the home screen fetch the subscription again, and
        // when that fetch fails it shows its message and finishes, so the test waits on
        // isFinishing.
        AppHost.controller(home).pause().resume();
        AppHost.await(home::isFinishing);
        assertEquals(app.getString(R.string.business_home_activity_subscription_failed_message), AppHost.alertMessage());
    }
}
