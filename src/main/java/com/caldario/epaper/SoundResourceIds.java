/*
 * Holds the R.raw ids of two scan sounds, answer_card_beep and beep.
 */
package com.caldario.epaper;

/**
 * 扫描提示音 (src/main/res/raw).
 */
public final class SoundResourceIds {
    public static final int answer_card_beep = R.raw.answer_card_beep;
    public static final int beep = R.raw.beep;
}
