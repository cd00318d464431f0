/* Stand-in for the design library's NavigationView: lists the items of its app:menu and hands the tapped one to its listener. */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

public class NavigationView extends ScrollView
{
    private OnNavigationItemSelectedListener mListener;

    public NavigationView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list);
        int menuRes = 0;
        for (int i = 0; i < attrs.getAttributeCount(); i++)
        {
            if ("menu".equals(attrs.getAttributeName(i)))
                menuRes = attrs.getAttributeResourceValue(i, 0);
        }
        if (menuRes == 0)
            return;
        PopupMenu holder = new PopupMenu(context, this);
        holder.inflate(menuRes);
        Menu menu = holder.getMenu();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        for (int i = 0; i < menu.size(); i++)
        {
            final MenuItem item = menu.getItem(i);
            if (!item.isVisible())
                continue;
            TextView row = new TextView(context);
            // Rows show only the item's title, not its icon as in the design library.
            row.setText(item.getTitle());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(new OnClickListener()
            {
                public void onClick(View view)
                {
                    // The listener's boolean result is ignored here, whereas the design library
                    // marks the item as checked when it returns true.
                    if (mListener != null)
                        mListener.onNavigationItemSelected(item);
                }
            });
            list.addView(row);
        }
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener)
    {
        mListener = listener;
    }

    public interface OnNavigationItemSelectedListener
    {
        /** Called with the item tapped in the navigation view. */
        boolean onNavigationItemSelected(MenuItem item);
    }
}
