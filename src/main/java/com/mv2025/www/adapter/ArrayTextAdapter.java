/*
 * Supplies display text for each element of an array through the count and text methods of
 * AbstractTextAdapter.
 */
package com.mv2025.www.adapter;

import android.content.Context;

public class ArrayTextAdapter<T> extends AbstractTextAdapter{

    private T[] items;

    public ArrayTextAdapter(Context context, T[] items){
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        // Indexes out of range return null. CharSequence elements are returned unchanged, and any
        // other element goes through toString, so an Integer 5 becomes "5".
        if (index >= 0 && index < items.length) {
            T item = items[index];
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }
            return item.toString();
        }
        return null;
    }
}
