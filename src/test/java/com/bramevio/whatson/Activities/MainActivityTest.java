/*
 * Robolectric checks that the send button turns the two fields into a WhatsApp send link, and that
 * an empty number is refused with a toast.
 */
package com.bramevio.whatson.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.bramevio.whatson.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    @Test
    public void sendOpensTheChatWithNumberAndText() {
        ((EditText) activity.findViewById(R.id.et_number)).setText("15551234567");
        ((EditText) activity.findViewById(R.id.et_message)).setText("hi & bye");
        activity.findViewById(R.id.bt_send).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // In the raw link the text is percent-encoded: a space becomes %20 and & becomes %26, so
        // the & cannot start a new parameter.
        assertEquals("https://api.whatsapp.com/send?phone=15551234567&text=hi%20%26%20bye", started.getDataString());
        // getQueryParameter decodes the text back, showing the message arrives whole.
        assertEquals("hi & bye", started.getData().getQueryParameter("text"));
    }

    @Test
    public void sendWithoutNumberToastsAndOpensNothing() {
        activity.findViewById(R.id.bt_send).performClick();
        assertEquals("Enter Number", ShadowToast.getTextOfLatestToast());
        // null here means no intent was started after the toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
