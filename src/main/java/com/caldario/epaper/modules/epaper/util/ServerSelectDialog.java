/*
 * Dialog that shows servers as a horizontal row of tappable items, each with a name, a logo loaded
 * by ImageLoader and a badge for sign 0. The constructor sets the layout, hooks the scroll view to
 * ServerSelectStateListener to toggle two tab views, then builds the rows.
 */
package com.caldario.epaper.modules.epaper.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.modules.epaper.bean.EpaperInfo;
import com.caldario.epaper.util.ImageDisplayConfig;
import com.caldario.libs.utils.CWResource;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ServerSelectDialog  extends Dialog {
    private Context context;
    private LinearLayout container;
    private HorizontalScrollClick scrollView;
    private List<EpaperInfo.Server> servers;
    private LayoutInflater inflater;
    View firstTab;
    View secondTab;
    OnServerClickListener callback;

    public ServerSelectDialog(Context context, List<EpaperInfo.Server> list) {
        super(context, CWResource.getStyles("libs_cw_dialog"));
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.scer_dialog);
        inflater = LayoutInflater.from(getContext());
        servers = list;
        this.context = context;
        container = (LinearLayout) findViewById(ResourceIds
                .ima_lins);
        scrollView = (HorizontalScrollClick) findViewById(ResourceIds
                .scr_v);
        // listener is declared further down, but field initializers run before the constructor
        // body, so it is already set here.
        scrollView.setScrollStateCallback(listener);
        firstTab = findViewById(ResourceIds.t1);
        secondTab = findViewById(ResourceIds.t2);
        // Runs last because it needs inflater, servers and container to be set first.
        populateServers();
    }


    public ServerSelectDialog(Context context, List<EpaperInfo.Server> list, OnServerClickListener callback) {
        this(context, list);
        // Assigned after the rows are built; rows read callback only when tapped, so it is in
        // place by then.
        this.callback = callback;
    }

    private ScrollStateCallback listener = new ServerSelectStateListener(this);


    private void populateServers() {
        for (int i = 0; i < servers.size(); i++) {
            EpaperInfo.Server server = servers.get(i);
            View view = inflater.inflate(LayoutIds.cser_item, null);
            ImageView monthSign = (ImageView) view.findViewById(ResourceIds.month_id);
            ImageView icon = (ImageView) view.findViewById(ResourceIds.item_icon);
            TextView text = (TextView) view.findViewById(ResourceIds.item_text);
            text.setText(server.getName());
            if (server.getSign() == 0) {
                monthSign.setVisibility(View.VISIBLE);
            } else {
                monthSign.setVisibility(View.GONE);
            }
            ImageLoader.getInstance().displayImage(server.getLogo(), icon, ImageDisplayConfig.getDefaultOptions());
            // Each row gets its own listener, bound to that row's server.
            view.setOnClickListener(new ServerItemClickListener(this, server));
            container.addView(view);
        }
        // With exactly two servers the row is centered horizontally; the cast requires the
        // container to hold FrameLayout params.
        if (2 == servers.size()) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
            params.gravity = Gravity.CENTER_HORIZONTAL;
            container.setLayoutParams(params);
        }
    }
}
