/*
 * Holds the views of one row in MyServicesAdapter. Each view is looked up once when the holder is
 * built, and bindService fills it on every bind.
 */
package com.caldario.epaper.modules.me.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.epaper.ResourceIds;

public class MyServiceViewHolder extends RecyclerView.ViewHolder {
    ImageView logo;
    TextView nameView;
    TextView expireView;
    /**
     * Made visible only for expired services, both those still listed and those taken down. It is
     * hidden for purchased and trial services.
     */
    View linearView;
    TextView deleteView;
    /**
     * Shows the applicable school stage and is hidden when the service has no period text.
     */
    TextView levelView;
    public MyServiceViewHolder(View view) {
        super(view);
        logo = (ImageView) view.findViewById(ResourceIds.my_services_logo);
        nameView = (TextView) view.findViewById(ResourceIds.my_services_name);
        expireView = (TextView) view.findViewById(ResourceIds.my_services_expire);
        linearView = view.findViewById(ResourceIds.my_services_linear_view);
        deleteView = (TextView) view.findViewById(ResourceIds.my_services_delete);
        levelView = (TextView) view.findViewById(ResourceIds.my_services_level);
    }
}
