package com.caldario.epaper.modules.me.ui.mall;

/**
 * Told which price row the user chose: the price paid, the original price and the months.
 */
public interface PriceChangeListener {
    void onPriceSelected(float price, float originalPrice, int months);
}
