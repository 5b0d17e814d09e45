/*
 * Replacement for Android-PickerView's change listener (the library is not served by any
 * registry): called whenever a column's selection changes.
 */
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {

    void onOptionsSelectChanged(int options1, int options2, int options3);
}
