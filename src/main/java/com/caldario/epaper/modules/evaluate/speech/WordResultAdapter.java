/*
 * Lists word details for the ListenRepeatController result view. Each row shows the word, its
 * getPretations text and, when a recorder exists at that position, the score on a colored
 * background. Rows reuse a WordViewHolder kept in the view tag and are inflated from the same
 * layout as SentenceAdapter.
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
import com.caldario.epaper.modules.evaluate.bean.AnswerRecorder;
import com.caldario.epaper.modules.evaluate.bean.WordDetail;

class WordResultAdapter extends BaseAdapter {
	
	final ListenRepeatController host;
	private LayoutInflater inflater;

	public WordResultAdapter(ListenRepeatController host) {
		this.host = host;
		inflater = LayoutInflater.from(host.context);
	}

	@Override
	public int getCount() {
		return host.wordDetails.size();
	}

	@Override
	public Object getItem(int position) {
		return host.wordDetails.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WordViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new WordViewHolder(this);
			convertView = inflater.inflate(LayoutIds.item_repeat_read_result, null);
			viewHolder.wordText = (TextView) convertView.findViewById(ResourceIds.words);
			// symbolText is looked up here but not in SentenceAdapter, although both inflate
			// item_repeat_read_result.
			viewHolder.symbolText = (TextView) convertView.findViewById(ResourceIds.symbol);
			viewHolder.scoreText = (TextView) convertView.findViewById(ResourceIds.score);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (WordViewHolder) convertView.getTag();
		}
		WordDetail wd = host.wordDetails.get(position);
		viewHolder.symbolText.setText(wd.getPretations());
		viewHolder.wordText.setText(host.wordDetails.get(position).getWords());
		// Recorders may be fewer than words. Rows past the end of recorders are not given a score
		// here, so their score text and background are cleared.
		if (host.recorders != null && !host.recorders.isEmpty() && position < host.recorders.size()) {
			AnswerRecorder recorder = host.recorders.get(position);
			viewHolder.scoreText.setText("" + recorder.getScore());

			int resId;
			// These bands differ from SentenceAdapter: 58 or less is red, 59 to 80 is yellow, and
			// above 80 is green; e.g. 85 is green here but yellow in the sentence list.
			if (recorder.getScore() <= 58) {
				resId = DrawableIds.score_red;
			} else if (recorder.getScore() <= 80) {
				resId = DrawableIds.score_yellow;
			} else {
				resId = DrawableIds.score_green;
			}
			viewHolder.scoreText.setBackgroundResource(resId);
		} else {
			// Both text and background are cleared because a reused row may still show the score
			// of the row it held before.
			viewHolder.scoreText.setText("");
			viewHolder.scoreText.setBackgroundResource(0);
		}
		return convertView;
	}
}
