/*
 * Stand-in for the Android support library's android.support.v7.app.AppCompatActivity, which no
 * reachable registry serves. The app uses only what a plain framework Activity has, so it is one.
 */
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
