// Stand-in for the platform's android.net.sip, which the Android 15 jar lacks: a call's state. It
// carries no audio; setSpeakerMode switches the device's speakerphone as the platform does.
package android.net.sip;

import android.content.Context;
import android.media.AudioManager;

public class SipAudioCall {
    private final Context context;
    private final SipProfile peer;
    private boolean inCall;
    private boolean muted;

    public SipAudioCall(Context context, SipProfile peer) {
        this.context = context;
        this.peer = peer;
    }

    public void answerCall(int timeout) throws SipException {
        inCall = true;
    }

    public void startAudio() {
    }

    public void setSpeakerMode(boolean speakerMode) {
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setSpeakerphoneOn(speakerMode);
    }

    public boolean isMuted() {
        return muted;
    }

    public void toggleMute() {
        muted = !muted;
    }

    public boolean isInCall() {
        return inCall;
    }

    public SipProfile getPeerProfile() {
        return peer;
    }

    public void close() {
        inCall = false;
    }

    public static class Listener {
        public void onRinging(SipAudioCall call, SipProfile caller) {
        }
    }
}
