// Stand-in for androidx.appcompat's AppCompatActivity: the plain platform Activity.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity
{
}
