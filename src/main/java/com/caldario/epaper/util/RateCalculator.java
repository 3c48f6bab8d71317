package com.caldario.epaper.util;

import java.math.BigDecimal;

/**
 * Rates of a count within a total.
 */
public class RateCalculator {
    /**
     * part / total rounded half up to scale decimals, e.g. (3, 4, 2) gives 0.75.
     */
    public static double calculateShare(float part, int total, int scale) {
        return new BigDecimal(part).divide(new BigDecimal(total), scale, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
    }
}
