/*
 * Lets the user pick a question from a list built over one boolean flag per question, taken from
 * the intent. While the activity lives, it is ListenSpeakWorkActivity's static answerCallback, so
 * new flags can be pushed in through applySelections. Item clicks and the look-result button go to
 * listener objects that hold this activity.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.widget.Button;
import android.widget.ListView;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.epaper.adapter.SelectQuestionAdapter;
import com.caldario.epaper.modules.epaper.util.SelectionListener;
import com.caldario.mobilelib.ui.BaseActivity;

import java.util.List;

public class SelectQuestionActivity extends BaseActivity implements
        SelectionListener {
    private Button lookResultButton;
    private SelectQuestionAdapter adapter;
    private ListView questionList;
    /**
     * Read in preCreate and replaced wholesale by applySelections.
     */
    List<Boolean> selections;

    @Override
    protected int setView() {
        return LayoutIds.select_question;
    }

    @Override
    protected void preCreate() {
        selections = (List<Boolean>) getIntent().getSerializableExtra("INTENT_FLAG_OBJ_LIST");
    }

    @Override
    protected void findViews() {
        questionList = (ListView) findViewById(ResourceIds.select_ques_lv);
        lookResultButton = (Button) findViewById(ResourceIds.submit_btn_look_result);
    }

    @Override
    protected void initEvent() {
        setBackText("关闭");

        setTitleText(StringResourceIds.please_select_question);
        lookResultButton.setOnClickListener(new QuestionSubmitClickListener(this));
        questionList.setOnItemClickListener(new SelectQuestionItemClickListener(this));
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void init() {
        // Set here and cleared in onDestroy, so the static field holds this activity only while it
        // is alive.
        ListenSpeakWorkActivity.answerCallback = this;
        adapter = new SelectQuestionAdapter(SelectQuestionActivity.this, selections);
        questionList.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ListenSpeakWorkActivity.answerCallback = null;
    }

    @Override
    public void applySelections(List<Boolean> selections) {
        // Replaces the field; the list gets an adapter over the new flags.
        this.selections = selections;
        // A new adapter is needed because the old one was built over the previous list.
        questionList.setAdapter(adapter = new SelectQuestionAdapter(this, selections));
    }


}
