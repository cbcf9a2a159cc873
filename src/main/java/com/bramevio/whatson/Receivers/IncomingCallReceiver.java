/*
 * Handles a broadcast for an incoming SIP call by taking the call through the SipManager held in
 * WalkieTalkieActivity, then answering it and starting audio on speaker, unmuted. The context must
 * be that activity, because onReceive casts it. The answered call is stored in the activity's call
 * field and passed to updateStatus. A listener attached when the call is taken also answers on
 * ringing and logs the caller's profile. Any failure is logged, and a call already taken is
 * closed.
 */
package com.bramevio.whatson.Receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.sip.SipAudioCall;
import android.net.sip.SipProfile;
import android.util.Log;

import com.bramevio.whatson.Activities.WalkieTalkieActivity;

public class IncomingCallReceiver extends BroadcastReceiver {



    @Override
    public void onReceive(Context context, Intent intent) {
        SipAudioCall incomingCall = null;
        try {
            SipAudioCall.Listener listener = new SipAudioCall.Listener() {
                @Override
                public void onRinging(SipAudioCall call, SipProfile caller) {
                    try {
                        // The argument to answerCall is a timeout in seconds, here 30.
                        call.answerCall(30);
                        Log.e("tag", "result is 1: "+caller.getAuthUserName());
                        Log.e("tag", "result is 2: "+caller.getDisplayName());
                        Log.e("tag", "result is 3: "+caller.getProfileName());
                        Log.e("tag", "result is 4: "+caller.getProtocol());
                        Log.e("tag", "result is 5: "+caller.getProxyAddress());
                        Log.e("tag", "result is 6: "+caller.getSipDomain());
                        Log.e("tag", "result is 7: "+caller.getUriString());
                        Log.e("tag", "result is 9: "+caller.getAutoRegistration());
                        Log.e("tag", "result is 10: "+caller.getAutoRegistration());
                        Log.e("tag", "result is 11: "+caller.getPort());
                        Log.e("tag", "result is 12: "+caller.getSendKeepAlive());
                        Log.e("tag", "the imcoming call is: "+call);
                        Log.e("tag", "the imcoming call is caller: "+caller);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            // A context of any other type throws ClassCastException here, and the outer catch logs
            // it.
            WalkieTalkieActivity wtActivity = (WalkieTalkieActivity) context;

                    incomingCall = wtActivity.manager.takeAudioCall(intent, listener);
                    incomingCall.answerCall(30);

                    incomingCall.startAudio();
                    incomingCall.setSpeakerMode(true);
                    // Mute is a toggle, so it is flipped only when the call is currently muted;
                    // the call ends up unmuted either way.
                    if (incomingCall.isMuted()) {
                        incomingCall.toggleMute();
                    }

                    wtActivity.call = incomingCall;
                    wtActivity.updateStatus(incomingCall);
                    Log.e("tag", "the imcoming call is imcoming: "+incomingCall);


        } catch (Exception e) {
            Log.e("tag", "incoming call failed", e);
            // incomingCall is still null if takeAudioCall threw, and in that case there is nothing
            // to close.
            if (incomingCall != null) {
                incomingCall.close();
            }
        }
    }
}
