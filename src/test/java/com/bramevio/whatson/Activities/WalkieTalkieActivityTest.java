/*
 * Robolectric tests of the incoming-call path. They look up the receiver that WalkieTalkieActivity
 * registered for ACTION_INCOMING_CALL and call its onReceive with an intent carrying the caller's
 * SIP URI, as the SIP manager would.
 */
package com.bramevio.whatson.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.sip.SipManager;
import android.widget.TextView;

import com.bramevio.whatson.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WalkieTalkieActivityTest {
    private final WalkieTalkieActivity activity = Robolectric.setupActivity(WalkieTalkieActivity.class);
    /**
     * The stub SipManager builds the peer profile from this URI, so the user name alice is what
     * the status text shows.
     */
    private final Intent incoming = new Intent(WalkieTalkieActivity.ACTION_INCOMING_CALL)
            .putExtra(SipManager.EXTRA_CALL_ID, "sip:alice@localhost");

    private BroadcastReceiver registeredReceiver() {
        List<BroadcastReceiver> receivers = shadowOf(activity.getApplication()).getReceiversForIntent(incoming);
        // Exactly one receiver must match, showing the activity registered it once.
        assertEquals(1, receivers.size());
        return receivers.get(0);
    }

    @Test
    public void incomingCallIsAnsweredOnSpeakerAndShown() {
        registeredReceiver().onReceive(activity, incoming);
        assertTrue(activity.call.isInCall());
        assertFalse(activity.call.isMuted());
        assertTrue(((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).isSpeakerphoneOn());
        assertEquals("alice", ((TextView) activity.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void anotherContextTakesNoCall() {
        // Given the application instead of the activity, the receiver takes no call, so the
        // activity's call field stays null.
        registeredReceiver().onReceive(activity.getApplication(), incoming);
        assertNull(activity.call);
    }
}
