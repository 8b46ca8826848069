package com.seldarex.artem.weatherincity;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

/**
 * AppBarLayout that the search list can open again, to show the map.
 */
public class ControllableAppBarLayout extends AppBarLayout {

    public ControllableAppBarLayout(Context context) {
        super(context);
    }

    public ControllableAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void expandToolbar(boolean animate) {
        setExpanded(true, animate);
    }
}
