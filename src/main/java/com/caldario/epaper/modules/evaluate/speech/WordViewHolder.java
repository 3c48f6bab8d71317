/*
 * Holds the three TextViews of one word-result row, so WordResultAdapter can skip findViewById
 * when a row is reused.
 */
package com.caldario.epaper.modules.evaluate.speech;

import android.widget.TextView;

final class WordViewHolder {
    TextView wordText;
    TextView symbolText;
    TextView scoreText;
    final WordResultAdapter adapter;

    WordViewHolder(WordResultAdapter adapter) {
        this.adapter = adapter;
    }
}
