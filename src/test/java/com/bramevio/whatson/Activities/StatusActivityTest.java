/*
 * Robolectric tests for the status list, run against real files that are written before each test
 * into the fixed folder StatusActivity reads and deleted after it. Three files go in, a jpg, an
 * mp4 and the .nomedia marker, so the list should hold two rows. rowShowing finds a row by the
 * view it shows, iv_1 for the picture and rl_video_icon for the video, rather than by position,
 * because listFiles gives no fixed order.
 */
package com.bramevio.whatson.Activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.bramevio.whatson.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StatusActivityTest {
    private final File folder = new File("/storage/emulated/0/WhatsApp/Media/.Statuses/");
    private final File image = new File(folder, "status-test.jpg");
    private final File video = new File(folder, "status-test.mp4");
    private final File noMedia = new File(folder, ".nomedia");
    private final byte[] imageBytes = new byte[3000];

    @Before
    public void putStatuses() throws Exception {
        folder.mkdirs();
        for (int i = 0; i < imageBytes.length; i++) {
            // (byte) i wraps every 256, so byte 256 is 0 again; the patterned content lets the
            // save test compare the copy byte for byte.
            imageBytes[i] = (byte) i;
        }
        Files.write(image.toPath(), imageBytes);
        Files.write(video.toPath(), new byte[] {1, 2, 3});
        Files.write(noMedia.toPath(), new byte[0]);
    }

    @After
    public void removeStatuses() {
        image.delete();
        video.delete();
        noMedia.delete();
    }

    // The row whose view with viewId is visible.
    private View rowShowing(StatusActivity activity, int viewId) {
        ViewGroup list = activity.findViewById(R.id.rv_status);
        // Two rows, not three: the .nomedia file written in setup must have been left out.
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(viewId).getVisibility() == View.VISIBLE) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + viewId);
    }

    @Test
    public void rowsOpenTheirFilesInAViewer() {
        StatusActivity activity = Robolectric.setupActivity(StatusActivity.class);
        rowShowing(activity, R.id.iv_1).findViewById(R.id.iv_1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.fromFile(image), opened.getData());
        // The picture and video rows open the same way and differ only in the MIME type given with
        // the file URI.
        assertEquals("image/jpg", opened.getType());

        rowShowing(activity, R.id.rl_video_icon).findViewById(R.id.rl_video_icon).performClick();
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.fromFile(video), opened.getData());
        assertEquals("video/mp4", opened.getType());
    }

    @Test
    public void saveCopiesTheFileIntoWhatsOn() throws Exception {
        StatusActivity activity = Robolectric.setupActivity(StatusActivity.class);
        rowShowing(activity, R.id.iv_1).findViewById(R.id.rl_save_file).performClick();
        // The copy must land in a WhatsOn folder at the top of external storage, under the same
        // file name.
        File saved = new File(Environment.getExternalStorageDirectory(), "WhatsOn/status-test.jpg");
        assertArrayEquals(imageBytes, Files.readAllBytes(saved.toPath()));
        assertEquals("Saved To Gallary Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveOfAVanishedFileCopiesNothing() {
        StatusActivity activity = Robolectric.setupActivity(StatusActivity.class);
        // The file is removed after the list is built, so its row still exists but the file behind
        // it is gone.
        video.delete();
        rowShowing(activity, R.id.rl_video_icon).findViewById(R.id.rl_save_file).performClick();
        assertFalse(new File(Environment.getExternalStorageDirectory(), "WhatsOn/status-test.mp4").exists());
        // No toast at all may appear, neither the success toast nor any other.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
