/*
 * Callback for a tapped list row, given the row's view and its position.
 */
package com.pridefen.customerapp.interfaces;

import android.view.View;

public interface RecyclerItemClickListener {

    void onClickItem(View v, int position);

}
