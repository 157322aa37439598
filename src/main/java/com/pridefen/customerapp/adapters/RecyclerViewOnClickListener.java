/*
 * Callbacks for clicking, adding or subtracting an item at a position.
 */
package com.pridefen.customerapp.adapters;

public interface RecyclerViewOnClickListener<T> {

    void onItemClick(T product ,int position);
    void onAdded(T product,int position);
    void onSubtracted(T product,int position);
}
