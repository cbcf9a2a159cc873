/*
 * Opens a SIP profile, built from string resources, through a SipManager, and registers a receiver
 * for the broadcast that the manager's pending intent carries. The public call field holds the
 * call once it is taken, and updateStatus shows that call's peer in the status text. In onCreate
 * the receiver is registered and the manager is created before openLocalProfile uses the manager.
 * onDestroy undoes this in reverse: it closes the call, then the profile, then unregisters the
 * receiver.
 */
package com.bramevio.whatson.Activities;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.sip.SipAudioCall;
import android.net.sip.SipException;
import android.net.sip.SipManager;
import android.net.sip.SipProfile;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;

import com.bramevio.whatson.R;
import com.bramevio.whatson.Receivers.IncomingCallReceiver;

import java.text.ParseException;

/**
 * Receives SIP calls for the local profile; IncomingCallReceiver answers each one and hands it back
 * here.
 */
public class WalkieTalkieActivity extends AppCompatActivity {
    /**
     * The pending intent given to the manager and the receiver's filter share this action, so the
     * broadcast reaches the receiver.
     */
    public static final String ACTION_INCOMING_CALL = "com.bramevio.whatson.INCOMING_CALL";
    public SipManager manager;
    public SipAudioCall call;
    private SipProfile me;
    private IncomingCallReceiver callReceiver;
    TextView tv_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walkie_talkie);
        init();
        callReceiver=new IncomingCallReceiver();
        registerReceiver(callReceiver, new IntentFilter(ACTION_INCOMING_CALL));
        manager=SipManager.newInstance(this);
        openLocalProfile();
    }

    private void init(){
        tv_status=findViewById(R.id.tv_status);
    }

    private void openLocalProfile(){
        try {
            me=new SipProfile.Builder(getString(R.string.sip_user_name), getString(R.string.sip_domain))
                    .setPassword(getString(R.string.sip_password)).build();
            PendingIntent pi=PendingIntent.getBroadcast(this, 0, new Intent(ACTION_INCOMING_CALL), 0);
            manager.open(me, pi, null);
        } catch (ParseException | SipException e) {
            // A failure is only logged; if the builder threw, me stays null and onDestroy skips
            // closing the profile.
            Log.e("tag", "the sip profile could not be opened", e);
        }
    }

    public void updateStatus(SipAudioCall call){
        SipProfile peer=call.getPeerProfile();
        // Falls back to the user name when there is no display name, so a peer sip:alice@localhost
        // with no display name shows alice.
        tv_status.setText(peer.getDisplayName()!=null ? peer.getDisplayName() : peer.getUserName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // call stays null until an incoming call is taken, so there may be nothing to close.
        if (call!=null) {
            call.close();
        }
        try {
            if (me!=null) {
                manager.close(me.getUriString());
            }
        } catch (SipException e) {
            Log.e("tag", "the sip profile could not be closed", e);
        }
        // Paired with registerReceiver in onCreate; without it the receiver would stay registered
        // after the activity is gone.
        unregisterReceiver(callReceiver);
    }
}
