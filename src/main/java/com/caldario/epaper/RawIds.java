/*
 * Holds R.raw ids of the repeat-read recording cue and of five total_level sounds; the numbers 1
 * to 5 are part of the names only.
 */
package com.caldario.epaper;

/**
 * 提示音资源 (src/main/res/raw).
 */
public final class RawIds {
    public static final int repeat_read_start_record = R.raw.repeat_read_start_record;
    public static final int total_level1 = R.raw.total_level1;
    public static final int total_level2 = R.raw.total_level2;
    public static final int total_level3 = R.raw.total_level3;
    public static final int total_level4 = R.raw.total_level4;
    public static final int total_level5 = R.raw.total_level5;
}
