// Replacement for SmartRefreshLayout 1.x's RefreshHeader (not served by any registry):
// the view shown above the content while it is pulled down.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    View getView();

    /** Colours: background, then text. */
    void setPrimaryColors(int... colors);
}
