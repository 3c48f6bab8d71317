/*
 * Flips the selection flag of one service entry each time its grid cell is tapped, and shows or
 * hides that cell's marker image to match. It reads and writes the serviceDetails list that it
 * shares with AddBookActivity.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.caldario.epaper.ResourceIds;

class AddBookItemClickListener implements AdapterView.OnItemClickListener {
    final AddBookActivity addBookActivity;

    AddBookItemClickListener(final AddBookActivity addBookActivity) {
        this.addBookActivity = addBookActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> gridview, View view, int position, long id) {
        ImageView iv = (ImageView) view.findViewById(ResourceIds.item_pop_img);
        // Grid positions are offset by one, so the cell at position 1 maps to serviceDetails[0],
        // and position 0 must never reach this listener. An entry that was selected becomes
        // unselected and its marker is shown; an unselected entry becomes selected and its marker
        // is hidden.
        if (addBookActivity.serviceDetails.get(position - 1).isSelect()) {
            iv.setVisibility(View.VISIBLE);
            addBookActivity.serviceDetails.get(position - 1).setSelect(false);
        } else {
            iv.setVisibility(View.GONE);
            addBookActivity.serviceDetails.get(position - 1).setSelect(true);
        }

    }
}
