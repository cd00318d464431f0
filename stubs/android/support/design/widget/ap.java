/* Stand-in for the design library's obfuscated NavigationView item listener. */
package android.support.design.widget;

import android.view.MenuItem;

public interface ap
{
    /** Called with the item tapped in the navigation view. */
    boolean a(MenuItem item);
}
