/*
 * Launches MainActivity under Robolectric and checks its start state: the Home title, the checked
 * home item in the drawer, the news fragment shown by the navigation host, and the notification
 * permission request.
 */
package com.cydevik.buzzline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.view.Menu;

import androidx.navigation.fragment.NavHostFragment;

import com.cydevik.buzzline.fragments.home.NewsFragment;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Runs after every test, even a failing one, so the database is closed before the next test
     * launches the activity.
     */
    @After
    public void tearDown() throws Exception {
        AppTestSupport.closeDatabase();
    }

    @Test
    public void mainActivityStartsOnTheHomeSection() {
        AppTestSupport.server();
        MainActivity activity = AppTestSupport.launch().get();
        assertEquals("Home", activity.getTitle().toString());
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        assertTrue(menu.findItem(R.id.nav_home).isChecked());
        // The drawer menu must hold exactly eight items, so adding or removing one breaks this
        // assertion.
        assertEquals(8, menu.size());
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // Checks the fragment the host actually shows, so a wrong start destination that shares
        // the Home label still fails.
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof NewsFragment);
        // SDK 35: the notification permission is asked for, under request code 423
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        assertEquals(423, request.requestCode);
    }
}
