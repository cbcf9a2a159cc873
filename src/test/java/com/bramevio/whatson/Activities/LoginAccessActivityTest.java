/*
 * Robolectric tests for the login screen: wrong or missing credentials, the right password, and a
 * user whose access is already saved. The expected password comes from the app's string resources.
 * The saved access is the value ok under key granted in the shared preferences file access, and
 * the third test writes it before setup to show the screen skipping itself.
 */
package com.bramevio.whatson.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.EditText;

import com.bramevio.whatson.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginAccessActivityTest {
    /**
     * The application context is used to read the password resource and the access preferences
     * that the activity writes.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private void enter(LoginAccessActivity activity, String userId, String password) {
        ((EditText) activity.findViewById(R.id.et_user_id)).setText(userId);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.bt_access).performClick();
    }

    @Test
    public void missingOrWrongCredentialsToastAndOpenNothing() {
        LoginAccessActivity activity = Robolectric.setupActivity(LoginAccessActivity.class);
        String password = app.getString(R.string.password);
        // Each pair is user id then password: an empty id, an empty password, and a password with
        // one extra character; all three must give the same toast.
        String[][] tries = {{"", password}, {"user", ""}, {"user", password + "x"}};
        for (String[] attempt : tries) {
            // The toast is cleared so that each assertion reads only the toast from this attempt,
            // not one left by the attempt before.
            ShadowToast.reset();
            enter(activity, attempt[0], attempt[1]);
            assertEquals("Enter Cred", ShadowToast.getTextOfLatestToast());
        }
        // Across all three attempts no screen was started and the login screen stayed open.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void rightPasswordOpensMessageScreenAndSavesAccess() {
        LoginAccessActivity activity = Robolectric.setupActivity(LoginAccessActivity.class);
        assertFalse(activity.isFinishing());
        enter(activity, "user", app.getString(R.string.password));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("ok", app.getSharedPreferences("access", 0).getString("granted", null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grantedUserGoesStraightToMessageScreen() {
        // commit writes synchronously, so the value is stored before the activity is set up and
        // reads it.
        app.getSharedPreferences("access", 0).edit().putString("granted", "ok").commit();
        LoginAccessActivity activity = Robolectric.setupActivity(LoginAccessActivity.class);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
