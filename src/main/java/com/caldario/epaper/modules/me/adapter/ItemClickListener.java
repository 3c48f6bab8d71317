/*
 * Callback for a tap on a whole list item. It receives the tapped view and the tag that view
 * carries.
 */
package com.caldario.epaper.modules.me.adapter;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, Object tag);
}
