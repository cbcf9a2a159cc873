/*
 * Robolectric tests for the dashboard's three tiles and its two banner ads. Permissions are
 * granted through the shadow application, and a granted permission makes the next click skip the
 * request. A request shows up twice: once as the last requested permission with its code, and once
 * as a started ACTION_REQUEST_PERMISSIONS activity. Each test drains that started activity before
 * checking what opens next.
 */
package com.bramevio.whatson.Activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.LinearLayout;

import com.bramevio.whatson.R;
import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    /**
     * JUnit makes a new test-class instance for each test, so every test gets its own freshly set
     * up activity and shadow.
     */
    private final DashboardActivity activity = Robolectric.setupActivity(DashboardActivity.class);
    private final ShadowActivity shadow = shadowOf(activity);

    @Test
    public void statusTileAsksForBothStoragePermissionsThenOpensStatusScreen() {
        activity.findViewById(R.id.rl_status).performClick();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // The storage request uses code 333; the contacts request below uses 111.
        assertEquals(333, request.requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivity().getAction());
        assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // getNextStartedActivity removes what it returns, so once the permission screen has been
        // taken, null means the status screen did not open without the permissions.
        assertNull(shadow.getNextStartedActivity());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.rl_status).performClick();
        assertEquals(StatusActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void messageTileOpensMessageScreen() {
        activity.findViewById(R.id.rl_message).performClick();
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void callTileWithReadContactsOpensCallScreen() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        activity.findViewById(R.id.rl_call).performClick();
        assertEquals(WhatsAppCallActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void callTileWithoutReadContactsAsksAndActsOnTheResult() {
        activity.findViewById(R.id.rl_call).performClick();
        assertEquals(111, shadow.getLastRequestedPermission().requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivity().getAction());
        assertNull(shadow.getNextStartedActivity());

        String[] permissions = {Manifest.permission.READ_CONTACTS};
        // The result is delivered by hand because no dialog runs here; a grant for code 111 opens
        // the call screen at once.
        activity.onRequestPermissionsResult(111, permissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(WhatsAppCallActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        activity.onRequestPermissionsResult(111, permissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Read Contacts permission denied", ShadowToast.getTextOfLatestToast());
        // The toast is cleared so that the next assertion can only pass on a toast raised by the
        // empty result.
        ShadowToast.reset();
        // An empty results array, which a cancelled request produces, must also count as a denial.
        activity.onRequestPermissionsResult(111, permissions, new int[0]);
        assertEquals("Read Contacts permission denied", ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void eachBannerContainerHoldsALoadedAd() {
        for (int id : new int[] {R.id.banner_container, R.id.banner_container1}) {
            LinearLayout container = activity.findViewById(id);
            // Each container must hold exactly one view, an AdView whose background being set
            // stands for a loaded ad.
            assertEquals(1, container.getChildCount());
            AdView ad = (AdView) container.getChildAt(0);
            assertNotNull(ad.getBackground());
        }
    }
}
