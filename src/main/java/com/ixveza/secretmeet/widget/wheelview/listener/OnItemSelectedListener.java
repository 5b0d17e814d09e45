package com.ixveza.secretmeet.widget.wheelview.listener;

/**
 * Told the index of the item a WheelView settles on.
 */
public interface OnItemSelectedListener {
    /**
     * Called once per settle, after the wheel is back on a row; when cyclic, the index is wrapped
     * into range.
     */
    void onItemSelected(int index);
}
