/*
 * Queries the contacts provider for data rows of WhatsApp's voice-call MIME type, sorted by
 * display name, and keeps each row's id and name in two lists. The name list feeds a simple list
 * view. A tap uses its position to pick the matching id and starts a view intent on that data row,
 * typed with the same MIME and aimed at the WhatsApp package. readContacts runs before
 * listContacts so that the lists are filled when the adapter is set.
 */
package com.bramevio.whatson.Activities;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bramevio.whatson.R;

import java.util.ArrayList;

/**
 * Call screen: lists the contacts that WhatsApp can call and starts a WhatsApp voice call to the
 * tapped one.
 */
public class WhatsAppCallActivity extends AppCompatActivity {
    private static final String VOIP_CALL_MIME = "vnd.android.cursor.item/vnd.com.whatsapp.voip.call";
    ListView lv_contacts;
    /**
     * ids and names stay index-aligned: entry i of each comes from the same cursor row, so a list
     * position maps straight to a row id.
     */
    private final ArrayList<Long> ids=new ArrayList<>();
    private final ArrayList<String> names=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whats_app_call);
        init();
        readContacts();
        listContacts();
    }

    private void init(){
        lv_contacts=findViewById(R.id.lv_contacts);
    }

    // A null cursor, as when there is no contacts provider, leaves the list empty.
    private void readContacts(){
        Cursor cursor=getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.Data._ID, ContactsContract.Data.DISPLAY_NAME},
                ContactsContract.Data.MIMETYPE+"=?", new String[]{VOIP_CALL_MIME},
                ContactsContract.Data.DISPLAY_NAME);
        if (cursor==null) {
            return;
        }
        while (cursor.moveToNext()) {
            ids.add(cursor.getLong(0));
            names.add(cursor.getString(1));
        }
        cursor.close();
    }

    private void listContacts(){
        lv_contacts.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        lv_contacts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(Intent.ACTION_VIEW);
                // For a tapped row whose id is 42, the data is the Data content URI with /42
                // appended.
                intent.setDataAndType(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, ids.get(position)), VOIP_CALL_MIME);
                intent.setPackage("com.whatsapp");
                startActivity(intent);
            }
        });
    }
}
