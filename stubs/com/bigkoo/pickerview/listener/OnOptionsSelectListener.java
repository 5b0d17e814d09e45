/*
 * Replacement for Android-PickerView's confirm listener (the library is not served by any
 * registry): receives the chosen index of each column.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
