/* Stand-in for the support library's FragmentActivity: an Activity whose support fragments follow its lifecycle. */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

public class FragmentActivity extends Activity
{
    private final FragmentManager mFragments = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager()
    {
        return mFragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The saved state is not passed on, so fragments are not restored after the activity is
        // recreated, as they are in the support library.
        mFragments.dispatch(FragmentManager.CREATED);
    }

    @Override
    protected void onPostResume()
    {
        super.onPostResume();
        mFragments.dispatch(FragmentManager.RESUMED);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        mFragments.dispatch(FragmentManager.CREATED);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        mFragments.dispatch(FragmentManager.DESTROYED);
    }

    /** <fragment> tags in the activity's layouts become support fragments. */
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs)
    {
        if ("fragment".equals(name))
            return mFragments.inflateFragment(parent, context, attrs);
        return super.onCreateView(parent, name, context, attrs);
    }
}
