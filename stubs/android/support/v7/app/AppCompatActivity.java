// Stand-in for the support library's AppCompatActivity, which Maven Central serves only as an AAR.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
