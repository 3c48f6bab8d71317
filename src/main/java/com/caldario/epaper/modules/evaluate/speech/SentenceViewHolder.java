/*
 * Plain holder for one sentence-result row: its word and score views plus the owning adapter.
 */
package com.caldario.epaper.modules.evaluate.speech;

import android.widget.TextView;

/**
 * 缓存句子结果行的 TextView, 复用的行不再 findViewById
 */
final class SentenceViewHolder {
    TextView wordText;
    TextView scoreText;
    final SentenceAdapter adapter;

    SentenceViewHolder(SentenceAdapter adapter) {
        this.adapter = adapter;
    }
}
