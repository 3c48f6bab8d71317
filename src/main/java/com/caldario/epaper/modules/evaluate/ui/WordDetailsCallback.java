/*
 * Builds WordReadActivity's word list from the fetched data and then starts evaluation. When
 * checkedResource holds comma-separated word ids, only the matching words are kept, in that list's
 * order; otherwise the whole result is used. A non-empty list calls startEvaluation with the key
 * and then showWord with the start position from construction. A plain failure finishes the
 * activity and shows a toast from the integer payload.
 */
package com.caldario.epaper.modules.evaluate.ui;

import android.text.TextUtils;

import com.caldario.epaper.modules.evaluate.bean.WordDetail;
import com.caldario.libs.utils.CWLog;
import com.caldario.mobilelib.callback.RequestCallback;

import java.util.ArrayList;
import java.util.List;

final class WordDetailsCallback extends RequestCallback {
    private final WordReadActivity activity;
    private final String remoteCacheKey;
    private final int position;

    WordDetailsCallback(WordReadActivity wordReadActivity, String remoteCacheKey, int position) {
        activity = wordReadActivity;
        this.remoteCacheKey = remoteCacheKey;
        // The start position is the saved answer count from RemoteAnswersCallback, or 0 for a new
        // session.
        this.position = position;
    }

    @Override
    public void success(Object result) {
        super.success(result);
        List<WordDetail> words = (List<WordDetail>) result;
        if (!TextUtils.isEmpty(activity.checkedResource)) {
            // For example, "w2,w1" keeps the word with id w2 and then w1; ids not found are
            // skipped.
            String wordIds[] = activity.checkedResource.split(",");
            activity.words = new ArrayList<WordDetail>();
            for (String word : wordIds) {
                // The probe holds only the word id. indexOf matches through WordDetail.equals, so
                // the lookup depends on that method comparing ids.
                WordDetail wordDetail = new WordDetail();
                wordDetail.setwId(word);
                int index = words.indexOf(wordDetail);
                if (index != -1) {
                    activity.words.add(words.get(index));
                }
            }
        } else {
            activity.words = words;
        }
        if (CWLog.isDebug()) {
        }
        // A null or empty list means the evaluator is never set up and no word is shown.
        if (activity.words != null && !activity.words.isEmpty()) {
            activity.startEvaluation(remoteCacheKey);
            // showWord runs after startEvaluation, so the evaluator already has the words when it
            // compares the position with the list size.
            activity.showWord(position);
        }
    }

    @Override
    public void failed(final int status, Object obj) {
    }

    @Override
    public void failed(Object result) {
        activity.finish();
        activity.showToastError((Integer) result);
    }
}
