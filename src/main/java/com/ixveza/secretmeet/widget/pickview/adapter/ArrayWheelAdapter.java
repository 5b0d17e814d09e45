package com.ixveza.secretmeet.widget.pickview.adapter;

import java.util.List;

/**
 * The items of a WheelView, shown by their toString().
 */
public class ArrayWheelAdapter<T> {
    private final List<T> items;

    /**
     * The caller's list is kept as given, so the wheel draws its later contents at the next
     * redraw.
     */
    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.size();
    }

    /**
     * Throws IndexOutOfBoundsException outside 0..getItemsCount()-1.
     */
    public T getItem(int index) {
        return items.get(index);
    }
}
