/*
 * Gates entry to MainActivity behind a password compared against a string resource, remembering
 * success in private shared preferences named access. On launch, a stored granted value of ok
 * skips the form and closes this screen; otherwise the button handler validates the input. A
 * successful check stores that flag so later launches bypass the form.
 */
package com.bramevio.whatson.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.bramevio.whatson.R;

public class LoginAccessActivity extends AppCompatActivity {
    Button bt_access;
    EditText et_user_id,et_password;
   /**
    * Preference file holding the granted flag; read in onCreate and written after a correct
    * password.
    */
   SharedPreferences pre;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_access);
        et_user_id=findViewById(R.id.et_user_id);
        et_password=findViewById(R.id.et_password);
        bt_access=findViewById(R.id.bt_access);
        pre=getSharedPreferences("access",MODE_PRIVATE);

        // A returning user who was granted access goes straight on to MainActivity.
        if ("ok".equals(pre.getString("granted",null))) {
            startActivity(new Intent(this,MainActivity.class));
            finish();
        } else {
            buttonHanler();
        }

    }

    /**
     * Every failing check shows the same toast, so the user cannot tell an empty field from a
     * wrong password.
     */
    private void buttonHanler() {
        bt_access.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pass=getResources().getString(R.string.password);
                String etPasspword=et_password.getText().toString();
                String etUserID = et_user_id.getText().toString();
                // The user ID only has to be non-empty; its value is never compared against
                // anything.
                if (etUserID.length()==0){
                    Toast.makeText(LoginAccessActivity.this, "Enter Cred", Toast.LENGTH_SHORT).show();
                }
                else if (etPasspword.length()==0){
                    Toast.makeText(LoginAccessActivity.this, "Enter Cred", Toast.LENGTH_SHORT).show();
                }
                else if (!etPasspword.equals(pass)){
                    Toast.makeText(LoginAccessActivity.this, "Enter Cred", Toast.LENGTH_SHORT).show();
                }
                else{
                    startActivity(new Intent(LoginAccessActivity.this,MainActivity.class));
                    SharedPreferences.Editor editor;
                    editor= pre.edit();
                    editor.putString("granted","ok");
                    // commit writes synchronously, so the flag is stored before finish closes this
                    // screen.
                    editor.commit();
                    finish();
                }
            }
        });
    }
}
