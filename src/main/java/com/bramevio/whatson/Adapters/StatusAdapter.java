/*
 * Binds a list of status entries to RecyclerView rows; each entry is a map whose "fileName" value
 * names a file in a fixed WhatsApp statuses folder. onBindViewHolder builds the full path, then
 * shows a Glide thumbnail for paths containing "mp4" and a Picasso image for all others. It also
 * wires three click targets: two pass the file Uri to another app through ACTION_VIEW, and the
 * save button copies the file into a WhatsOn folder via saveFileToFolder. The constructor keeps
 * the caller's list itself, so that list's size drives getItemCount.
 */
package com.bramevio.whatson.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bramevio.whatson.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.MyViewHolder> {

    /**
     * Activity used for image loading, toasts and launching viewer intents; because it is an
     * Activity, startActivity needs no new-task flag.
     */
    private Activity mContext;
    /**
     * Rows to show; each map is expected to hold a "fileName" key, which onBindViewHolder reads.
     */
    private ArrayList<HashMap<String, String>> dataArray;
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * When true, getItemViewType reports the last row as LOADING.
     */
    private boolean isLoadingAdded = false;
    public static final int REQUEST_PERMISSION_CODE = 300;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv_1, vv_1,iv_play_icon;
        public VideoView video_view;
        public RelativeLayout rl_save_file;
        RelativeLayout rl_video_icon;

        public MyViewHolder(View view) {
            super(view);

            iv_1 = view.findViewById(R.id.iv_1);
            vv_1 = view.findViewById(R.id.vv_1);

            iv_play_icon = view.findViewById(R.id.iv_play_icon);
            rl_video_icon = view.findViewById(R.id.rl_video_icon);

            video_view = view.findViewById(R.id.video_view);
            rl_save_file = view.findViewById(R.id.rl_save_file);

        }

    }

    public StatusAdapter(Activity context , ArrayList<HashMap<String, String>> statusList) {
        this.mContext = context;

        this.dataArray = statusList;
    }

    /**
     * Every view type, ITEM or LOADING, gets the same row layout; viewType is used only in the log
     * line.
     */
    @Override
    public StatusAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.e("TAg", "the view type : "+viewType);
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custome_status_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        if (holder instanceof MyViewHolder)
        {
            // Keeps this holder out of the recycle pool, so the visibilities and click listeners
            // set below are never carried over to another position.
            holder.setIsRecyclable(false);
            // A map without a "fileName" key yields a path ending in "null", because Java string
            // concatenation turns a null value into that text.
            final String fileAddress = "/storage/emulated/0/WhatsApp/Media/.Statuses/" + dataArray.get(position).get("fileName");

            File file = new File(fileAddress);
            final Uri file_uri = Uri.fromFile(file);
            // Any path containing "mp4" anywhere is treated as video; for example "a.mp4" gets the
            // video tile and "a.jpg" gets the image.
            if (fileAddress.contains("mp4"))
            {
                Log.e("Tg", "the location path of file is "+fileAddress);
                holder.iv_1.setVisibility(View.GONE);
                holder.rl_video_icon.setVisibility(View.VISIBLE);
                // Raises the play icon above the thumbnail within their shared parent.
                holder.iv_play_icon.bringToFront();
                Glide.with(mContext)
                        .load(Uri.fromFile(new File(fileAddress)))
                        .into(holder.vv_1);
            }
            else
            {
                holder.iv_1.setVisibility(View.VISIBLE);
                holder.rl_video_icon.setVisibility(View.GONE);
                // Picasso shows R.drawable.logo until the file decodes; both callback methods do
                // nothing.
                Picasso.with(mContext).load(file_uri)
                        .placeholder(R.drawable.logo)
                        .into(holder.iv_1, new Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError() {
                            }

                        });
            }

            // Both tiles get listeners on every bind, but only the visible one can be tapped; the
            // MIME type ("video/mp4" here, "image/jpg" below) decides which viewer apps the system
            // offers.
            holder.rl_video_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // setDataAndType below sets the data and the MIME type together.
                    Intent intent = new Intent(Intent.ACTION_VIEW, file_uri);

                    intent.setDataAndType(file_uri, "video/mp4");
                    mContext.startActivity(intent);
                }
            });

            holder.iv_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, file_uri);

                    intent.setDataAndType(file_uri, "image/jpg");
                    mContext.startActivity(intent);
                }
            });
            holder.rl_save_file.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The destination is a WhatsOn folder at the root of external storage, created
                    // along with any missing parents before the copy.
                    String directory_path = Environment.getExternalStorageDirectory().getPath() + "/WhatsOn/";
                    File folder = new File(directory_path);
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }

                    // The copy runs synchronously inside the click handler.
                    saveFileToFolder(folder,fileAddress);

                }
            });


        }
    }
    /**
     * Copies the file at filePath into folder under the same name, so an existing file
     * with that name there is overwritten. A missing source only logs; any exception is printed
     * and shown as a "Saving Failed" toast.
     */
    private void saveFileToFolder(File folder,String filePath) {

        try {
            File currentFile = new File(filePath);
            final String fileName = currentFile.getName();
            final File newfile = new File(folder, fileName);

            if (currentFile.exists()) {
                try (InputStream in = new FileInputStream(currentFile);
                     OutputStream out = new FileOutputStream(newfile)) {

                // Copy the bits from the input stream to the output stream
                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at end of stream, which ends the loop, and only len bytes are
                // written each time; a 2500-byte file goes out as 1024, 1024 and 452.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                }
                // Reached only after try-with-resources has closed both streams.
                Log.e("TAG", "Video file saved successfully.");
                Toast.makeText(mContext, "Saved To Gallary Successfully", Toast.LENGTH_SHORT).show();
            } else {
                // A missing source produces only this log line and no toast.
                Log.e("TAG", "Video saving failed. Source file missing.");
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, "Saving Failed", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public int getItemCount() {
        return dataArray.size();
    }

    @Override
    public long getItemId(int position) {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns LOADING only for the final row and only while isLoadingAdded is set; with 5 rows
        // and the flag on, position 4 is LOADING and positions 0 to 3 are ITEM.
        return (position == dataArray.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }


}
