// Replacement for SmartRefreshLayout 1.x's RefreshLayout interface (not served by any registry):
// what a header creator may set on the layout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Colour resources: header background, then its text. */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);
}
