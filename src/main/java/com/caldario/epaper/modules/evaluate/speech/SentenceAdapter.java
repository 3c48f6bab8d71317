/*
 * Lists each sentence with its score in the result list, reading text from the controller's
 * sentences and the score from its recorders at the same position. Each row is inflated once and
 * reused through a SentenceViewHolder stored as the view tag.
 */
package com.caldario.epaper.modules.evaluate.speech;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldario.epaper.DrawableIds;
import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;

class SentenceAdapter extends BaseAdapter {
    final SpeechController controller;
    private LayoutInflater inflater;

    public SentenceAdapter(SpeechController controller) {
        this.controller = controller;
        inflater = LayoutInflater.from(controller.context);
    }

    @Override
    public int getCount() {
        return controller.sentences.size();
    }

    @Override
    public Object getItem(int position) {
        return controller.sentences.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SentenceViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new SentenceViewHolder(this);
            convertView = inflater.inflate(LayoutIds.item_repeat_read_result, null);
            viewHolder.wordText = (TextView) convertView.findViewById(ResourceIds.words);
            viewHolder.scoreText = (TextView) convertView.findViewById(ResourceIds.score);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SentenceViewHolder) convertView.getTag();
        }

        String sentence = controller.sentences.get(position).getText();
        if (EvaluateUtils.findBraceRange(sentence) != null) {// 去掉{}
            sentence = sentence.replace("{", "").replace("}", "");
            viewHolder.wordText.setText(sentence);
        } else {
            viewHolder.wordText.setText(sentence);
        }

        int score = controller.recorders.get(position).getScore();

        viewHolder.scoreText.setText("" + score);

        int resId;
        // Score bands: 58 or less is red, 59 to 90 is yellow, and above 90 is green; e.g. 58 is
        // red, 90 is yellow and 91 is green.
        if (score <= 58) {
            resId = DrawableIds.score_red;
        } else if (score <= 90) {
            resId = DrawableIds.score_yellow;
        } else {
            resId = DrawableIds.score_green;
        }
        viewHolder.scoreText.setBackgroundResource(resId);

        return convertView;
    }
}
