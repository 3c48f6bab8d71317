/*
 * Feeds a Gallery strip with one TextView per module name and makes it look endless: getCount
 * reports Integer.MAX_VALUE whenever there is a module, and each position maps back to a module by
 * remainder. setSelectedPosition stores a raw strip position, not a module index, and redraws so
 * that one cell turns orange.
 */
package com.caldario.epaper.modules.epaper.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.TextView;

import com.caldario.epaper.modules.epaper.bean.Module;

import java.util.List;

/**
 * Index strip of a chapter's modules (one name per item). The strip repeats endlessly: a position
 * maps to module position % getRealCount().
 */
public class GalleryCoverflowAdapter extends BaseAdapter {
    private final Context context;
    private final List<Module> modules;
    private int selectedPosition;

    public GalleryCoverflowAdapter(Context context, List<Module> modules) {
        this.context = context;
        this.modules = modules;
    }

    public int getRealCount() {
        return modules == null ? 0 : modules.size();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Null or empty modules give 0, which keeps getItem's modulo from dividing by zero.
        return getRealCount() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        // With 3 modules, position 7 gives 7 % 3 = 1, the second module; positions 1, 4, 7, ...
        // all show it.
        return modules.get(position % getRealCount());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) convertView;
        if (view == null) {
            view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            // 10 dp of side padding in pixels, e.g. density 2.0 gives 20 px; the cast drops any
            // fraction.
            int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
            view.setPadding(padding, 0, padding, 0);
            view.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        Module module = (Module) getItem(position);
        view.setText(module.getModuleInfo().getModuleName());
        // Only the exact raw position matches, so other copies of the selected module further
        // along the strip stay dark gray.
        view.setTextColor(position == selectedPosition ? Color.parseColor("#ff7f00") : Color.DKGRAY);
        return view;
    }
}
