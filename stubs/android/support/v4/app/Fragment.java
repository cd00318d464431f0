/* Stand-in for the support library's Fragment: a piece of a FragmentActivity's screen that its FragmentManager attaches, creates, shows and brings along the host's lifecycle. */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment
{
    private FragmentActivity mActivity;
    private Bundle mArguments;
    private FragmentManager mChildFragmentManager;

    int mState = FragmentManager.INITIALIZING;
    int mFragmentId;
    boolean mFromLayout;
    ViewGroup mContainer;
    View mView;

    public Fragment()
    {
    }

    /** Makes the named Fragment class through its public no-argument constructor. */
    public static Fragment instantiate(Context context, String fname)
    {
        try
        {
            return (Fragment) context.getClassLoader().loadClass(fname).newInstance();
        }
        catch (Exception e)
        {
            // Failures come out as a plain RuntimeException here, while the support library throws
            // its own Fragment.InstantiationException.
            throw new RuntimeException("Unable to instantiate fragment " + fname, e);
        }
    }

    public void setArguments(Bundle args)
    {
        mArguments = args;
    }

    public final Bundle getArguments()
    {
        return mArguments;
    }

    public final FragmentActivity getActivity()
    {
        return mActivity;
    }

    public final Resources getResources()
    {
        if (mActivity == null)
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        return mActivity.getResources();
    }

    public final String getString(int resId)
    {
        return getResources().getString(resId);
    }

    public void startActivity(Intent intent)
    {
        if (mActivity == null)
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        mActivity.startActivity(intent);
    }

    /** The manager of the fragments that this fragment's own layout brings. */
    public final FragmentManager getChildFragmentManager()
    {
        if (mChildFragmentManager == null)
            mChildFragmentManager = new FragmentManager(mActivity);
        return mChildFragmentManager;
    }

    void attach(FragmentActivity activity)
    {
        mActivity = activity;
    }

    void detach()
    {
        mActivity = null;
    }

    FragmentManager childManager()
    {
        return mChildFragmentManager;
    }

    /** The host's inflater, with <fragment> tags going to this fragment's child manager. */
    LayoutInflater makeLayoutInflater()
    {
        LayoutInflater inflater = mActivity.getLayoutInflater().cloneInContext(mActivity);
        inflater.setFactory2(getChildFragmentManager().mFactory);
        return inflater;
    }

    public void onAttach(Context context)
    {
        if (context instanceof Activity)
            onAttach((Activity) context);
    }

    public void onAttach(Activity activity)
    {
    }

    public void onCreate(Bundle savedInstanceState)
    {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return null;
    }

    /**
     * These callbacks are empty and record nothing, so an override that skips super is not caught,
     * unlike the support library, which throws SuperNotCalledException.
     */
    public void onResume()
    {
    }

    public void onPause()
    {
    }

    public void onDestroyView()
    {
    }

    public void onDestroy()
    {
    }

    public void onDetach()
    {
    }
}
