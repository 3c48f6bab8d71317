/*
 * Builds the listener activity's sentence list from fetched data and then starts evaluation. When
 * checkedResource holds comma-separated version ids, only the matching sentences are kept, in the
 * order of that list; otherwise the whole result is used. A non-empty list configures the
 * evaluator and runs saveAndAdvance with the key. A plain failure finishes the activity and shows
 * a toast from the integer payload.
 */
package com.caldario.epaper.modules.evaluate.ui;

import android.text.TextUtils;

import com.caldario.epaper.modules.evaluate.bean.SentencesDetail;
import com.caldario.libs.utils.CWLog;
import com.caldario.mobilelib.callback.RequestCallback;

import java.util.ArrayList;
import java.util.List;

final class SentencesCallback extends RequestCallback {
    private final BaseListenerWorkActivity activity;
    private final String remoteCacheKey;

    SentencesCallback(BaseListenerWorkActivity listenerWorkActivity, String remoteCacheKey) {
        activity = listenerWorkActivity;
        this.remoteCacheKey = remoteCacheKey;
    }

    @Override
    public void success(Object result) {
        super.success(result);
        List<SentencesDetail> sentences = (List<SentencesDetail>) result;
        if (!TextUtils.isEmpty(activity.checkedResource)) {
            // For example, "b,a" yields the sentences matching b and then a, in that order; ids
            // with no match are skipped.
            String sentencesIds[] = activity.checkedResource.split(",");
            activity.sentences = new ArrayList<SentencesDetail>();
            for (String sentence : sentencesIds) {
                // The probe carries only a version id. indexOf compares using equals, so a match
                // depends on how SentencesDetail.equals treats that id.
                SentencesDetail sentencesDetail = new SentencesDetail();
                sentencesDetail.setVersionId(sentence);
                int index = sentences.indexOf(sentencesDetail);
                if (index != -1) {
                    activity.sentences.add(sentences.get(index));
                }
            }
        } else {
            // Without a selection, the fetched list is used as it is.
            activity.sentences = sentences;
        }
        if (CWLog.isDebug()) {
        }
        // A null or empty list leaves the evaluator unconfigured and the chain stops here.
        if (activity.sentences != null && !activity.sentences.isEmpty()) {
            activity.configureEvaluator();
            activity.saveAndAdvance(remoteCacheKey);
        }
    }

    @Override
    public void failed(final int status, Object obj) {
    }

    @Override
    public void failed(Object result) {
        activity.finish();
        // The payload is cast to Integer as a message resource for the toast.
        activity.showToastError((Integer) result);
    }
}
