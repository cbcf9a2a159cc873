// Stand-in for the support library's Fragment: it exists only so that Glide 3.7's Glide.with
// overloads compile.
package android.support.v4.app;

public class Fragment {
}
