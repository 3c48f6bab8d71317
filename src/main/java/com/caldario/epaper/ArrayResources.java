/*
 * Holds the R.array ids of sentence_speek_type_options and word_speek_type_options under the same
 * names.
 */
package com.caldario.epaper;

/**
 * 数组资源 (src/main/res/values/arrays.xml).
 */
public final class ArrayResources {
    public static final int sentence_speek_type_options = R.array.sentence_speek_type_options;
    public static final int word_speek_type_options = R.array.word_speek_type_options;
}
