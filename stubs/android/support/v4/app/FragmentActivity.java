// Stand-in for the support library's FragmentActivity: it exists only so that Glide 3.7's
// Glide.with overloads compile.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
