/*
 * Tests each main-thread step of the news refresh on its own. Each test builds the step, calls
 * invoke with null arguments on a launched activity, and then checks the dialog, snackbar or
 * refresh layout the step touches. The database is closed after every test.
 */
package app.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cydevik.buzzline.AppTestSupport;
import com.cydevik.buzzline.MainActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The coroutine bodies newsRefresher runs on the main thread, run directly on a started MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class AccessBodiesTest {

    @After
    public void tearDown() throws Exception {
        // Runs after every test, including a failed one.
        AppTestSupport.closeDatabase();
    }

    /** A started activity whose home section loads from the stub server (no error of its own). */
    private static MainActivity activity() {
        AppTestSupport.server();
        return AppTestSupport.launch().get();
    }

    private static void idle() {
        // Advancing the main looper by one second lets posted work and animations, such as the
        // snackbar's, finish before the view is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void progressDialogShowsTheCategoryAndHideDismissesIt() {
        MainActivity activity = activity();
        // The category is part of the message, so business shows as Getting business.
        new ShowProgressDialog(activity, "business", null).invoke(null, null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Getting business", shadowOf(dialog).getMessage().toString());
        // Hiding is checked on the same dialog instance that was shown.
        new HideProgressDialog(activity, null).invoke(null, null);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noInternetSnackbarShowsAndItsDismissActionDismissesIt() {
        MainActivity activity = activity();
        new ShowNoInternetSnackbar(activity, null).invoke(null, null);
        idle();
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertTrue(text.isShown());
        assertEquals("No internet. Kindly connect to a Wi-Fi or mobile network to continue using the app.",
                text.getText().toString());
        Button action = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("Dismiss", action.getText().toString());
        // Pressing the action must run its handler and dismiss the snackbar; after the dismiss
        // animation, the text view is detached from the window.
        action.performClick();
        idle();
        assertFalse(text.isAttachedToWindow());
    }

    @Test
    public void errorDialogShowsAndOkClosesIt() {
        new ShowErrorDialog(activity(), null).invoke(null, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("An error occurred while fetching the news articles. Please try again later.",
                message.getText().toString());
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void stopSwipeRefreshStopsARefreshingLayout() {
        // No activity is needed here: a bare layout built on the application context is enough.
        SwipeRefreshLayout layout = new SwipeRefreshLayout(RuntimeEnvironment.getApplication());
        // The layout starts out refreshing, so the test shows the step turning it off.
        layout.setRefreshing(true);
        new StopSwipeRefresh(layout, null).invoke(null, null);
        assertFalse(layout.isRefreshing());
    }
}
