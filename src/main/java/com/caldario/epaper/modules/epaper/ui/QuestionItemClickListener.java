/*
 * Handles a tap on an answer-card entry by jumping to that question. It closes the card, moves the
 * bottom progress, clears the current question's views and playback, then parses the entry text to
 * get the big, small and child indexes. A tap on the entry that is already selected does nothing.
 * Within the current big question it shows the chosen small or child question directly, but only
 * for choice types; other types get an error toast.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.epaper.bean.Questions;

import java.util.List;

class QuestionItemClickListener implements AdapterView.OnItemClickListener {
    final ListenSpeakWorkActivity activity;

    QuestionItemClickListener(ListenSpeakWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (activity.answerCardAdapter.getSelectedPosition() != position) {
            activity.answerCardDialog.dismiss();
            activity.bottomProgress.setCurrentPoint(position);
            // The hint shows a one-based current point over the total; position 4 of 10 points
            // shows 5 and 10.
            activity.bottomNoText.setHint(activity.getString(StringResourceIds.show_bottom_no, new Object[]{Integer.valueOf(activity.bottomProgress.getCurrentPoint() + 1), Integer.valueOf(activity.bottomProgress.getPoint())}));
            activity.clearQuestionViews();
            activity.answerCardAdapter.setSelectedPosition(position);
            activity.answerCardAdapter.notifyDataSetChanged();
            // item text is the question number: "big", "big.small" or "big.small.child"
            String qno = ((TextView) view).getText().toString();
            // For "3.2.1" index is 1 and number is "3"; for "3" there is no dot and index becomes
            // 1, the full length.
            int index = qno.indexOf(".");
            if (index == -1) {
                // With no dot, the whole text is parsed as the big number.
                index = qno.length();
            }
            String number = qno.substring(0, index);
            activity.hideTimer();
            if (activity.optionsContainer != null) {
                activity.optionsContainer.removeAllViews();
            }
            if (activity.imageContainer != null) {
                activity.imageContainer.setVisibility(View.GONE);
            }
            activity.stopPlayback();
            activity.setStemBody(null);
            activity.setChildStem(null);
            activity.answeredCount = position;
            // Entry text must be numbers separated by dots; Integer.parseInt throws on anything
            // else.
            int bigQNO = Integer.parseInt(number);
            // Entry numbers are one-based while the indexes are zero-based: entry "3.1" while
            // bigQuestionIndex is 2 stays in the current big question.
            if (bigQNO != activity.bigQuestionIndex + 1 || index == qno.length()) {
                activity.bigQuestionIndex = bigQNO - 1;
                // A different big question, or a no-dot big-question item, restarts from its stem. The small and child indexes
                // come from resetState.
                activity.resetState();
                activity.playBigQuestionStem();
            } else {
                // With one dot lastIndex equals index and the entry is a small question; with two
                // dots lastIndex lies further on and the entry is a child.
                int lastIndex = qno.lastIndexOf(".");
                if (lastIndex == index) {
                    // "3.2" gives smallQuestionIndex 1, and childQuestionIndex is set to -1 for a
                    // small-question entry.
                    activity.smallQuestionIndex = Integer.parseInt(qno.substring(index + 1, qno.length())) - 1;
                    activity.childQuestionIndex = -1;
                    Questions smallQuestion = activity.resourceDetails.get(activity.bigQuestionIndex).getQuestions().get(activity.smallQuestionIndex);
                    if (activity.isChoiceType(smallQuestion.getType())) {
                        activity.showQuestion(smallQuestion);
                    } else {
                        activity.showToastError(StringResourceIds.question_type_not_exist);
                    }
                } else {
                    // For "3.2.1" the small number is the text between the dots, 2, looked up at
                    // index 1.
                    int smallQNO = Integer.parseInt(qno.substring(index + 1, lastIndex));
                    Questions smallQuestion = activity.resourceDetails.get(activity.bigQuestionIndex).getQuestions().get(smallQNO - 1);
                    if (activity.isChoiceType(smallQuestion.getType())) {
                        // The small stem is shown, and smallQuestionIndex updated, only when the
                        // tapped small number differs from the current one.
                        if (smallQNO != activity.smallQuestionIndex + 1) {
                            activity.smallQuestionIndex = smallQNO - 1;
                            activity.showSmallQuestionStem(smallQuestion, true);
                        }
                        List<Questions> childrenQuestions = smallQuestion.getChildren();
                        if (childrenQuestions != null && !childrenQuestions.isEmpty()) {
                            List children = smallQuestion.getChildren();
                            if (children != null) {
                                // The child number is the text after the last dot, made
                                // zero-based, so "3.2.1" gives 0; childQuestionIndex changes only
                                // if that child is a choice type.
                                int childQNO = Integer.parseInt(qno.substring(lastIndex + 1, qno.length())) - 1;
                                Questions childQuestion = (Questions) children.get(childQNO);
                                if (activity.isChoiceType(childQuestion.getType())) {
                                    activity.childQuestionIndex = childQNO;
                                    activity.showChildQuestionStem(childQuestion, true);
                                } else {
                                    activity.showToastError(StringResourceIds.question_type_not_exist);
                                }
                            }
                        }
                    } else {
                        activity.showToastError(StringResourceIds.question_type_not_exist);
                    }
                }
            }
        }
    }
}
