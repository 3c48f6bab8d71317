/*
 * Shows a Service's purchase count and its price options in a vertical RecyclerView. A
 * PriceAdapter owned by this view is created at inflation, and bind then sets the count text and
 * hands the service to that adapter. A PriceChangeListener can be stored with setPriceBinder for
 * other code in the package to read.
 */
package com.caldario.epaper.modules.me.ui.mall;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.modules.me.bean.Service;

public class ItemServiceInfo extends LinearLayout {
    private TextView buyCountView;
    private RecyclerView priceList;
    
    private PriceAdapter priceAdapter;
    /**
     * Stored in each constructor before initViews runs, because initViews passes it to the
     * LinearLayoutManager.
     */
    private Context context;

    private SpannableString spannedPrice = null;

    PriceChangeListener priceBinder;
    
    public void setPriceBinder(PriceChangeListener priceBinder) {
        this.priceBinder = priceBinder;
    }

    public ItemServiceInfo(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(getContext()).inflate(LayoutIds.item_service_info, this);
        initViews();

    }

    public ItemServiceInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(getContext()).inflate(LayoutIds.item_service_info, this);
        initViews();
    }

    public ItemServiceInfo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater.from(getContext()).inflate(LayoutIds.item_service_info, this);
        initViews();
    }

    private void initViews() {
        buyCountView = (TextView) findViewById(ResourceIds.tv_buy_count);
        priceList = (RecyclerView) findViewById(ResourceIds.price_recycerview);

        priceAdapter = new PriceAdapter(this);
        priceList.setLayoutManager(new LinearLayoutManager(context));
        priceList.setAdapter(priceAdapter);
    }

    public void bind(Service service) {
        // A null service leaves the previous count and price list on screen.
        if (service != null) {
            // Yields text such as "12人已购买" from the buy count.
            buyCountView.setText(service.getBuycount() + "人已购买");
            priceAdapter.setService(service);
        }
    }

}
