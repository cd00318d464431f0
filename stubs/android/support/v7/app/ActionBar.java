/* Stand-in for AppCompat's ActionBar: hands on to the framework's action bar. */
package android.support.v7.app;

public class ActionBar
{
    private final android.app.ActionBar mBar;

    ActionBar(android.app.ActionBar bar)
    {
        mBar = bar;
    }

    /** Sets the title. */
    public void setTitle(CharSequence title)
    {
        mBar.setTitle(title);
    }
}
