/* Stand-in for AppCompat's AppCompatActivity: its toolbar becomes the framework's action bar. */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity
{
    public void setSupportActionBar(Toolbar toolbar)
    {
        setActionBar(toolbar);
    }

    /** The action bar that setSupportActionBar made, or null. */
    public ActionBar getSupportActionBar()
    {
        return getActionBar() == null ? null : new ActionBar(getActionBar());
    }
}
