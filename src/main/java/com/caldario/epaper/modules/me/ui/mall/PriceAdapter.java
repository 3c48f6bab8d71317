/*
 * Lists the price tiers of one Service as checkable rows and reports the chosen tier to
 * serviceInfo.priceBinder. setService must be called first: until then service is null and the
 * list is empty. When getSign() is 1 a single row is shown, always checked and reported on every
 * bind. Otherwise there is one row per tier, taken from the promotion list when ispromo() is true
 * and from the plain price list when it is not. The package-visible fields service and selected
 * are shared with the four click listeners, which rewrite selected, refresh the adapter and report
 * the tapped tier.
 */
package com.caldario.epaper.modules.me.ui.mall;

import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.modules.me.bean.Service;

import java.text.DecimalFormat;

public class PriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the priceBinder that receives each selection, and is passed into every view holder.
     */
    final ItemServiceInfo serviceInfo;

    Service service;

    /**
     * One flag per row, parallel to getItemCount(). When the list is not empty, exactly one entry
     * is true after setService, and the click listeners keep it that way.
     */
    Boolean[] selected;

    public PriceAdapter(ItemServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = View.inflate(parent.getContext(), LayoutIds.item_price, null);
        return new PriceViewHolder(serviceInfo, v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Two decimals with at least one integer digit, so 5 becomes "5.00" and 0.5 becomes
        // "0.50".
        DecimalFormat df = new DecimalFormat("#0.00");
        if (service != null) {
            PriceViewHolder viewHolder = (PriceViewHolder) holder;
            // Single-row mode: the row is checked unconditionally and no click listeners are
            // attached, so binding it is what reports the price.
            if (service.getSign() == 1) {
                if (service.ispromo()) {
                    viewHolder.checkBox.setChecked(true);
                    String oPrice= df.format(service.getPromotion().getPrice().get(position).getOprice());
                    String dPrice = df.format(service.getPromotion().getPrice().get(position).getDprice()) + "元";
                    // For an oprice of 100 the original price reads "(￥100.00)" and is struck
                    // through across its full length.
                    SpannableString spannableString = new SpannableString("(￥" + oPrice + ")");
                    spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    viewHolder.priceText.setText(dPrice);
                    viewHolder.originalPriceText.setText(spannableString);
                    // Discount in tenths of the original price: a dprice of 80 and an oprice of
                    // 100 give 80 / 100 * 10 = 8.0, shown as "8.0折". A dprice of zero or less
                    // leaves it at 0 and shows "0.0折".
                    double discount = 0;
                    if (new Double(service.getPromotion().getPrice().get(position).getDprice()) > 0) {
                        discount = (Double.valueOf(service.getPromotion().getPrice().get(position).getDprice()) / Double.valueOf(service.getPromotion().getPrice().get(position).getOprice())) * 10;
                    }
                    DecimalFormat disDF = new DecimalFormat("#0.0");
                    viewHolder.discountText.setText(disDF.format(discount) + "折");
                    // Promotion tiers report the discounted price, the original price and the
                    // month count, in that order.
                    serviceInfo.priceBinder.onPriceSelected(service.getPromotion().getPrice().get(position).getDprice(), service.getPromotion().getPrice().get(position).getOprice(), service.getPromotion().getPrice().get(position).getMonth());
                } else {
                    viewHolder.checkBox.setChecked(true);
                    String price = "" + df.format(service.getPrice().get(position).getPrice());
                    viewHolder.priceText.setText(price + "元");
                    viewHolder.discountText.setText("");
                    viewHolder.originalPriceText.setText("");
                    // Plain tiers have no separate original price, so the same price is passed
                    // twice, with the unit as the third argument.
                    serviceInfo.priceBinder.onPriceSelected(service.getPrice().get(position).getPrice(), service.getPrice().get(position).getPrice(), service.getPrice().get(position).getUnit());
                }

            } else {
                if (service.ispromo()) {
                    String oPrice = df.format(service.getPromotion().getPrice().get(position).getOprice());
                    // Multi-row labels put the month count first, so 3 and 80 give "3个月/80.00元".
                    String dPrice = service.getPromotion().getPrice().get(position).getMonth() + "个月/" + df.format(service.getPromotion().getPrice().get(position).getDprice()) + "元";
                    SpannableString spannableString = new SpannableString("(￥" + oPrice + ")");
                    spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    viewHolder.priceText.setText(dPrice);
                    viewHolder.originalPriceText.setText(spannableString);

                    double discount = 0;
                    if (new Double(service.getPromotion().getPrice().get(position).getDprice()) > 0) {
                        discount = (Double.valueOf(service.getPromotion().getPrice().get(position).getDprice()) / Double.valueOf(service.getPromotion().getPrice().get(position).getOprice())) * 10;
                    }
                    DecimalFormat disDF = new DecimalFormat("#0.0");
                    viewHolder.discountText.setText(disDF.format(discount) + "折");
                    // Only the selected row is reported again on bind, so the binder receives the
                    // current choice whenever that row is redrawn after a click.
                    if (selected != null && selected[position]) {
                        viewHolder.checkBox.setChecked(true);
                        serviceInfo.priceBinder.onPriceSelected(service.getPromotion().getPrice().get(position).getDprice(), service.getPromotion().getPrice().get(position).getOprice(), service.getPromotion().getPrice().get(position).getMonth());

                    } else {
                        viewHolder.checkBox.setChecked(false);
                    }
                    // Both the whole row and its checkbox select this tier, and each listener
                    // keeps the bound position.
                    viewHolder.serviceView.setOnClickListener(new PromoItemClickListener(this,position));
                    viewHolder.checkBox.setOnClickListener(new PromoCheckClickListener(this,position));
                } else {
                    String price = "" + df.format(service.getPrice().get(position).getPrice());
                    // The unit is shown as a month count here, so a unit of 12 and a price of 99
                    // give "12个月/99.00元".
                    String month = service.getPrice().get(position).getUnit() + "个月/" + price + "元";
                    viewHolder.priceText.setText(month);
                    viewHolder.discountText.setText("");
                    viewHolder.originalPriceText.setText("");

                    if (selected != null && selected[position]) {
                        viewHolder.checkBox.setChecked(true);
                        serviceInfo.priceBinder.onPriceSelected(service.getPrice().get(position).getPrice(), service.getPrice().get(position).getPrice(), service.getPrice().get(position).getUnit());
                    } else {
                        viewHolder.checkBox.setChecked(false);
                    }
                    viewHolder.serviceView.setOnClickListener(new PriceItemClickListener(this,position));
                    viewHolder.checkBox.setOnClickListener(new PriceCheckClickListener(this,position));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the same branches as bind: one row in sign-1 mode, otherwise the
        // size of whichever tier list ispromo() picks, and zero while no service is set.
        int count = 0;
        if (service != null) {
            if (service.ispromo()) {
                if (service.getSign() == 1) {
                    count = 1;
                } else {
                    count = service.getPromotion().getPrice().size();
                }
            } else {
                if (service.getSign() == 1) {
                    count = 1;
                } else {
                    count = service.getPrice().size();
                }
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position.
        return position;
    }

    public void setService(Service service) {
        // A null service is ignored, and the previous service and selection stay in place.
        if (service != null) {
            if (service.getSign() == 1) {
                if (service.ispromo()) {
                    // Sign-1 mode always has one row, which starts selected.
                    selected = new Boolean[1];
                    selected[0] = true;
                } else {

                    selected = new Boolean[1];
                    selected[0] = true;
                }
            } else {
                if (service.ispromo()) {
                    // One flag per tier, with the first tier preselected. An empty tier list
                    // yields an empty array and no selection.
                    selected = new Boolean[service.getPromotion().getPrice().size()];
                    for (int i = 0; i < service.getPromotion().getPrice().size(); i++) {
                        selected[i] = false;
                        if (i == 0) {
                            selected[0] = true;
                        }
                    }
                } else {
                    selected = new Boolean[service.getPrice().size()];
                    for (int i = 0; i < service.getPrice().size(); i++) {
                        selected[i] = false;
                        if (i == 0) {
                            selected[0] = true;
                        }
                    }
                }
            }

            // The selection array is rebuilt before service is swapped and the list refreshed, so
            // the next bind finds flags sized for the new tier list.
            this.service = service;
            notifyDataSetChanged();
        }
    }

}
