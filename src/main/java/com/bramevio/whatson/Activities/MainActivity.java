/*
 * Reads the number and message fields when the send button is tapped, then hands a WhatsApp send
 * link to whichever app handles ACTION_VIEW for it. onCreate must call init before sendHandler,
 * because the click listener is set on the button that init looks up.
 */
package com.bramevio.whatson.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.bramevio.whatson.R;

/**
 * Message screen: opens a WhatsApp chat with the entered number, the message ready to send.
 */
public class MainActivity extends AppCompatActivity {
    EditText et_number,et_message;
    Button bt_send;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        init();
        sendHandler();
    }

    private void init(){
        et_number=findViewById(R.id.et_number);
        et_message=findViewById(R.id.et_message);
        bt_send=findViewById(R.id.bt_send);
    }

    private void sendHandler(){
        bt_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number=et_number.getText().toString();
                // Only a zero-length field is stopped here; any other text goes into the link as
                // typed.
                if (number.length()==0){
                    Toast.makeText(MainActivity.this, "Enter Number", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The message is percent-encoded so that its spaces and ampersands stay inside the
                // text parameter: "hi & bye" becomes hi%20%26%20bye.
                String url="https://api.whatsapp.com/send?phone="+number+"&text="+Uri.encode(et_message.getText().toString());
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
    }
}
