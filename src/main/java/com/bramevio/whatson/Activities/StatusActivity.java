/*
 * Builds a list of file names from a fixed WhatsApp statuses folder on external storage and shows
 * it in a RecyclerView through StatusAdapter, with one map per row. onCreate looks up the list
 * view in init before showStatuses gives it a layout manager and an adapter. The folder is read
 * once, when the adapter is made, so files added later do not appear until the screen is created
 * again.
 */
package com.bramevio.whatson.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bramevio.whatson.Adapters.StatusAdapter;
import com.bramevio.whatson.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the WhatsApp statuses, one row per file in the folder that StatusAdapter reads.
 */
public class StatusActivity extends AppCompatActivity {
    RecyclerView rv_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status);
        init();
        showStatuses();
    }

    private void init(){
        rv_status=findViewById(R.id.rv_status);
    }

    private void showStatuses(){
        rv_status.setLayoutManager(new LinearLayoutManager(this));
        rv_status.setAdapter(new StatusAdapter(this, readStatuses()));
    }

    // One map keyed "fileName" per status file; a missing folder lists nothing.
    private ArrayList<HashMap<String, String>> readStatuses(){
        ArrayList<HashMap<String, String>> statuses=new ArrayList<>();
        File[] files=new File("/storage/emulated/0/WhatsApp/Media/.Statuses/").listFiles();
        if (files==null) {
            return statuses;
        }
        for (File file : files) {
            // The .nomedia marker file is skipped so that it never becomes a row.
            if (!file.getName().equals(".nomedia")) {
                HashMap<String, String> status=new HashMap<>();
                status.put("fileName", file.getName());
                statuses.add(status);
            }
        }
        return statuses;
    }
}
