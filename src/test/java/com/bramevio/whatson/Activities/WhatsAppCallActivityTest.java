/*
 * Robolectric tests for the WhatsApp call list. A fake cursor with two contact rows is set on the
 * Data content URI before setup, and the test checks the query's selection, the listed names and
 * the intent a tap builds. With no cursor set, the list must be empty.
 */
package com.bramevio.whatson.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.provider.ContactsContract;
import android.widget.ListView;

import com.bramevio.whatson.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WhatsAppCallActivityTest {
    private static final String MIME = "vnd.android.cursor.item/vnd.com.whatsapp.voip.call";

    @Test
    public void listsWhatsAppContactsAndCallsTheTappedOne() {
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList(ContactsContract.Data._ID, ContactsContract.Data.DISPLAY_NAME));
        cursor.setResults(new Object[][] {{7L, "Alice"}, {42L, "Bob"}});
        // The cursor must be set before setupActivity, because the activity queries the provider
        // in onCreate.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(ContactsContract.Data.CONTENT_URI, cursor);

        WhatsAppCallActivity activity = Robolectric.setupActivity(WhatsAppCallActivity.class);
        ListView list = activity.findViewById(R.id.lv_contacts);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Alice", list.getAdapter().getItem(0));
        assertEquals("Bob", list.getAdapter().getItem(1));
        // RoboCursor records the selection it was queried with, so this checks the filter on
        // WhatsApp's voice-call MIME type.
        assertEquals(ContactsContract.Data.MIMETYPE + "=?", cursor.selection);
        assertEquals(MIME, cursor.selectionArgs[0]);

        // Position 1 picks Bob, whose row id 42 must end the intent's data URI.
        list.performItemClick(null, 1, 1);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        assertEquals(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, 42), call.getData());
        assertEquals(MIME, call.getType());
        assertEquals("com.whatsapp", call.getPackage());
    }

    @Test
    public void noContactsProviderListsNothing() {
        // No cursor is set here, so the query gives null and readContacts leaves both lists empty.
        WhatsAppCallActivity activity = Robolectric.setupActivity(WhatsAppCallActivity.class);
        assertEquals(0, ((ListView) activity.findViewById(R.id.lv_contacts)).getAdapter().getCount());
    }
}
