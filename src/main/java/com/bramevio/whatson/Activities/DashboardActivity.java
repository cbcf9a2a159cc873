/*
 * Shows a dashboard of three tiles that open the status, message and call screens, plus two banner
 * ads. onCreate binds the tiles in init before the click-wiring methods use them, so that order
 * must hold. The status and call tiles open their screens only when storage or contacts permission
 * is already held. Otherwise they request it with codes 333 and 111, which
 * onRequestPermissionsResult matches. A contacts grant then opens the call screen directly, while
 * after a storage grant the user taps the status tile again.
 */
package com.bramevio.whatson.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bramevio.whatson.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class DashboardActivity extends AppCompatActivity {
    /**
     * Tile views bound by init; they stay null until then, so the listener setup in onCreate must
     * run after it.
     */
    RelativeLayout rl_status,rl_message,rl_call;
    /**
     * Two banners, each created and loaded into its own container by loadAds with the same
     * placement key.
     */
    private AdView adView,adView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        init();
        startingStatusActivity();
        startingMessageActivity();
        startingCallActivity();
        loadAds();
    }

    private void init(){
        rl_status=findViewById(R.id.rl_status);
        rl_message=findViewById(R.id.rl_message);
        rl_call=findViewById(R.id.rl_call);
    }

    private void startingStatusActivity(){
        rl_status.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                // Both storage permissions are required; if either one is missing, both are
                // requested together.
                if (doesUserHaveExternalStorageReadPermission() && doesUserHaveExternalStorageWritePermission())
                {
                    //Starting status Activity
                    Intent i=new Intent(DashboardActivity.this,StatusActivity.class);
                    startActivity(i);
                }else
                {
                    checkPermissionForReadAndWriteStorage();
                }

            }
        });
    }



    /**
     * Opens MainActivity without any permission check, unlike the other two tiles.
     */
    private void startingMessageActivity(){
        rl_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ii=new Intent(DashboardActivity.this,MainActivity.class);
                startActivity(ii);
            }
        });
    }

    private void startingCallActivity(){
        rl_call.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                // Uses the contacts check that has no API gate; if it fails, contacts access is
                // requested with code 111, and a grant then opens the call screen from
                // onRequestPermissionsResult.
                if (doesUserHavePermission())
                {
                    Intent ii=new Intent(DashboardActivity.this, WhatsAppCallActivity.class);
                    startActivity(ii);
                }

                else
                {
                    checkPermissionForReadContacts();
                }
            }
        });
    }

    private void loadAds()
    {
        // Each banner is created with this activity as context and added to its layout container
        // before loadAd starts its request.
        adView = new AdView(this, getResources().getString(R.string.fb_add_key), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        adView2 = new AdView(this, getResources().getString(R.string.fb_add_key), AdSize.BANNER_HEIGHT_50);
        LinearLayout layout = findViewById(R.id.banner_container1);
        layout.addView(adView2);
        adView2.loadAd();
    }


    // Checking permissions for reading contacts
    private boolean doesUserHavePermission()
    {
        // checkCallingOrSelfPermission is available at every API level, unlike the
        // checkSelfPermission calls below, which is why this method carries no @RequiresApi.
        int result = this.checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS);
        //If permission not granted then result is  PERMISSION_DENIED
        return (result == PackageManager.PERMISSION_GRANTED);
    }

    // Checking permission for external reading storage
    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean doesUserHaveExternalStorageReadPermission()
    {
        int result = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        //If permission not granted then result is  PERMISSION_DENIED
        return (result == PackageManager.PERMISSION_GRANTED);
    }

    // Checking permission for external writing storage
    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean doesUserHaveExternalStorageWritePermission()
    {
        int result = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        //If permission not granted then result is  PERMISSION_DENIED
        return (result == PackageManager.PERMISSION_GRANTED);
    }

    // Check Permission for read contact at runtime
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void checkPermissionForReadContacts()
    {
        // Requests only when not already granted; the request code 111 must stay equal to the
        // matching case in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)

        {
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS))
            {}
            requestPermissions(new String[] {Manifest.permission.READ_CONTACTS},111);
        }
    }

    // Checking permission for read and write external storage at runtime
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void checkPermissionForReadAndWriteStorage()
    {
        // Either missing permission triggers a request for both; code 333 must stay equal to its
        // case below.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED)

        {
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE))
            {}
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            {}
            requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},333);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        switch (requestCode) {

            case 111:

                // One permission was requested, so one result is expected; an empty array, as
                // delivered when the request is interrupted, falls through to the denial toast.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED)

                {
                    // Permission granted, Now your application can access Contacts Data.
                    Intent ii=new Intent(this, WhatsAppCallActivity.class);
                    startActivity(ii);

                } else  {

                    Toast.makeText(this, "Read Contacts permission denied", Toast.LENGTH_SHORT).show();

                }
                break;
            case 333:
                // Storage permission result needs no further handling
                break;
            // Any other code is passed to the superclass.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        }
    }
}
