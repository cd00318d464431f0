/* Stand-in for the support library's FragmentManager: keeps a host's fragments, puts their views in their containers, moves them along the host's lifecycle and inflates <fragment> tags. */
package android.support.v4.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManager
{
    static final int DESTROYED = -1;
    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int RESUMED = 2;

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final FragmentActivity mHost;
    private final ArrayList<Fragment> mAdded = new ArrayList<Fragment>();
    private int mState = INITIALIZING;

    /** Hands <fragment> tags to this manager; other tags go on to the inflater's own factories. */
    final LayoutInflater.Factory2 mFactory = new LayoutInflater.Factory2()
    {
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs)
        {
            return "fragment".equals(name) ? inflateFragment(parent, context, attrs) : null;
        }

        public View onCreateView(String name, Context context, AttributeSet attrs)
        {
            return null;
        }
    };

    FragmentManager(FragmentActivity host)
    {
        mHost = host;
    }

    /** The fragment a layout tag gave this id, or the last one added to the container with this id. */
    public Fragment findFragmentById(int id)
    {
        for (int i = mAdded.size() - 1; i >= 0; i--)
        {
            if (mAdded.get(i).mFragmentId == id)
                return mAdded.get(i);
        }
        return null;
    }

    /** Adds a fragment whose view goes into container, and brings it to the host's state. */
    void add(Fragment fragment, ViewGroup container)
    {
        if (mAdded.contains(fragment))
            return;
        fragment.mFragmentId = container.getId();
        fragment.mContainer = container;
        mAdded.add(fragment);
        moveToState(fragment, mState);
    }

    /** Makes the fragment of a <fragment> tag and gives its view to the inflater. */
    View inflateFragment(View parent, Context context, AttributeSet attrs)
    {
        // No check for an id, tag or parent id here, unlike the support library, which throws when
        // all three are missing.
        String fname = attrs.getAttributeValue(null, "class");
        if (fname == null)
            fname = attrs.getAttributeValue(ANDROID_NS, "name");
        Fragment fragment = Fragment.instantiate(context, fname);
        fragment.mFragmentId = attrs.getAttributeResourceValue(ANDROID_NS, "id", View.NO_ID);
        fragment.mFromLayout = true;
        fragment.mContainer = (ViewGroup) parent;
        mAdded.add(fragment);
        moveToState(fragment, Math.max(mState, CREATED));
        if (fragment.mView == null)
            throw new IllegalStateException("Fragment " + fname + " did not create a view.");
        if (fragment.mView.getId() == View.NO_ID)
            fragment.mView.setId(fragment.mFragmentId);
        return fragment.mView;
    }

    /** Moves every fragment, and the fragments of their layouts, to the host's new state. */
    void dispatch(int state)
    {
        mState = state;
        for (Fragment fragment : new ArrayList<Fragment>(mAdded))
            moveToState(fragment, state);
    }

    /**
     * Only these states exist, so onActivityCreated, onStart and onStop are never called and no
     * saved state is passed, unlike the support library.
     */
    private void moveToState(Fragment f, int state)
    {
        if (f.mState == RESUMED && state < RESUMED)
        {
            dispatchChild(f, state);
            f.onPause();
            f.mState = CREATED;
        }
        if (f.mState == CREATED && state == DESTROYED)
        {
            dispatchChild(f, state);
            f.onDestroyView();
            f.onDestroy();
            f.onDetach();
            f.detach();
            f.mState = DESTROYED;
        }
        if (f.mState == INITIALIZING && state >= CREATED)
        {
            f.attach(mHost);
            f.onAttach((Context) mHost);
            f.onCreate(null);
            f.mState = CREATED;
            LayoutInflater inflater = f.makeLayoutInflater();
            dispatchChild(f, CREATED);
            f.mView = f.onCreateView(inflater, f.mContainer, null);
            if (f.mView != null && !f.mFromLayout && f.mContainer != null)
                f.mContainer.addView(f.mView);
        }
        if (f.mState == CREATED && state == RESUMED)
        {
            f.onResume();
            f.mState = RESUMED;
            dispatchChild(f, state);
        }
    }

    private static void dispatchChild(Fragment f, int state)
    {
        if (f.childManager() != null)
            f.childManager().dispatch(state);
    }
}
