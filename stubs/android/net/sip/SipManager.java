// Stand-in for the platform's android.net.sip, which the Android 15 jar lacks. It opens profiles
// locally, with no server and no network; an incoming-call intent carries the caller's SIP URI in
// EXTRA_CALL_ID.
package android.net.sip;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.text.ParseException;
import java.util.HashSet;
import java.util.Set;

public class SipManager {
    public static final String EXTRA_CALL_ID = "android:sipCallID";

    private final Context context;
    private final Set<String> openProfiles = new HashSet<>();

    private SipManager(Context context) {
        this.context = context;
    }

    public static SipManager newInstance(Context context) {
        return new SipManager(context);
    }

    public void open(SipProfile localProfile, PendingIntent incomingCallPendingIntent,
            SipRegistrationListener listener) throws SipException {
        // Keeps only the URI and never sends the pending intent, unlike the platform, which sends
        // it on each incoming call.
        openProfiles.add(localProfile.getUriString());
    }

    public SipAudioCall takeAudioCall(Intent incomingCallIntent, SipAudioCall.Listener listener)
            throws SipException {
        String callerUri = incomingCallIntent.getStringExtra(EXTRA_CALL_ID);
        if (openProfiles.isEmpty() || callerUri == null) {
            throw new SipException("Not an incoming call");
        }
        try {
            return new SipAudioCall(context, new SipProfile.Builder(callerUri).build());
        } catch (ParseException e) {
            throw new SipException(e.getMessage());
        }
    }

    public void close(String localProfileUri) throws SipException {
        openProfiles.remove(localProfileUri);
    }
}
