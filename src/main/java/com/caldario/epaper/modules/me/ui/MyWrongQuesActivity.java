/*
 * Shows the wrong questions of one finished assignment, whose Answer arrives in the
 * INTENT_FLAG_OBJ extra. The questions are fetched from MeDao by the assignment's doWork id into
 * wrongQuestions and then paged through a ViewPager with dot indicators. showQuestion fills one of
 * two panels for the current question: a choice panel for qtype up to 3, or a composition panel
 * for qtype 6 and 7. The analysis and the example work are visible only while the application's
 * current service has uses left; otherwise a prompt to open the service is shown instead. A
 * RESULT_OK on request 0 runs that check again.
 */
package com.caldario.epaper.modules.me.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldario.epaper.R;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.me.adapter.WrongQuestionPagerAdapter;
import com.caldario.epaper.modules.me.bean.ServiceDetail;
import com.caldario.epaper.modules.me.bean.WrongQuestion;
import com.caldario.epaper.modules.me.dao.MeDao;
import com.caldario.libs.utils.DeviceUtils;
import com.caldario.mobilelib.activity.DelayedTaskScheduler;
import com.caldario.mobilelib.activity.ImageLoaderManager;
import com.caldario.mobilelib.ui.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyWrongQuesActivity extends BaseActivity {
    private ViewPager pager;
    private View choiceQuesView;
    private TextView refAnswerView;
    private TextView userAnswerView;
    private TextView analyzeView;
    private TextView exampleWorkView;//实例作文
    private TextView openTipView;
    private Button openServiceButton;
    private View noOpenView;
    Answer answer;
    LinearLayout pointContainer;
    private View shortQuesView;//主观题 作文
    View workLayout;
    private TextView scoreView;
    ImageView userAnswerImage;
    boolean imageLoaded;
    View progressBar;
    /**
     * One listener handles both the open-service button and the composition layout.
     */
    View.OnClickListener clickListener = new
            WrongQuesClickListener(this);

    @Override
    protected void preCreate() {
        super.preCreate();
        // The answer is read in preCreate, before the layout is built, because init and loadData
        // both use it.
        answer = (Answer) getIntent().getSerializableExtra("INTENT_FLAG_OBJ");
    }

    @Override
    protected int setView() {
        return R.layout.activity_wrong_question;
    }

    @Override
    protected void findViews() {
        pager = (ViewPager) findViewById(R.id.ques_view_pager);
        choiceQuesView = findViewById(R.id.wrong_choice_ques_view);
        refAnswerView = (TextView) findViewById(R.id.wrong_ques_ref_answer_tv);
        userAnswerView = (TextView) findViewById(R.id.wrong_ques_user_answer_tv);
        progressBar = findViewById(R.id.pro_bar_wrong_ques_img);
        userAnswerImage = (ImageView) findViewById(R.id.wrong_ques_user_answer_iv);
        analyzeView = (TextView) findViewById(R.id.wrong_ques_analyze_tv);
        noOpenView = findViewById(R.id.no_open_view);
        openTipView = (TextView) findViewById(R.id.open_tip_tv);
        openServiceButton = (Button) findViewById(R.id.to_open_service);
        shortQuesView = findViewById(R.id.wrong_short_ques_view);
        workLayout = findViewById(R.id.my_work_layout);
        scoreView = (TextView) findViewById(R.id.my_composition_score);
        exampleWorkView = (TextView) findViewById(R.id.wrong_example_work_tv);
        pointContainer = (LinearLayout) findViewById(R.id
                .wrong_ques_bottom_point_view);
    }

    @Override
    protected void initEvent() {
        openServiceButton.setOnClickListener(clickListener);
        workLayout.setOnClickListener(clickListener);
        pager.setOnPageChangeListener(new WrongQuesPageChangeListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 0 is the open-service flow. On success, only the visibility of the analysis is
        // refreshed.
        if (resultCode == RESULT_OK && requestCode == 0) {
            updateOpenState();
        }
    }

    @Override
    protected void init() {
        setTitleText(answer.getResourceName());
        // The teacher-comment button is enabled only when the answer has a non-empty comment.
        if (answer != null && answer.getComment() != null && answer.getComment().length() > 0) {
            setRightBtnBG(R.drawable.icon_teacher_comment);
            setRightBtnEnable(true);
            setRightBtnListener(new WrongQuesCommentClickListener(this));
        }
    }

    @Override
    protected void loadData() {
        showMiddleProgressBar(getTitleText());
        // The progress bar goes up first. WrongQuesListCallback receives the questions for this
        // assignment.
        MeDao.getInstance().getMyWrongQuestion(answer.getDoWorkId
                (), new WrongQuesListCallback(this));
    }

    /**
     * Starts empty, and showWrongQuestions does nothing while it stays empty.
     */
    List<WrongQuestion> wrongQuestions = new ArrayList<WrongQuestion>();

    final void showWrongQuestions() {
        if (!wrongQuestions.isEmpty()) {
            int position = 0;
            // The first question's details are drawn before the adapter is attached, so the panels
            // match page 0.
            showQuestion(position);
            WrongQuestionPagerAdapter qAdapter = new WrongQuestionPagerAdapter(this, wrongQuestions);
            pager.setAdapter(qAdapter);
            pager.setCurrentItem(position);
            int pageCnt = qAdapter.getCount();
            // The limit keeps every page alive, for example 4 offscreen pages for 5 questions.
            // With one question the limit is 0, which ViewPager raises to its minimum of 1.
            pager.setOffscreenPageLimit(pageCnt - 1);
            addPageIndicators(pageCnt);
        }
    }

    int currentPosition = 0;

    public void showQuestion(int position) {
        // Out-of-range positions are ignored, including any call made before the questions have
        // loaded.
        if (position < 0 || position >= wrongQuestions.size())
            return;
        WrongQuestion q = wrongQuestions.get(position);
        int type = q.getQtype();
        // Types up to 3 use the choice panel. Type 3 means the user's answer is an image URL, not
        // text.
        if (type <= 3) {
            choiceQuesView.setVisibility(View.VISIBLE);
            shortQuesView.setVisibility(View.GONE);
            // The label is reset with setText before the append, so moving between pages does not
            // stack answers.
            refAnswerView.setText(R.string.ref_answer);
            String refAnswer = q.getRefAnswer();
            if (!TextUtils.isEmpty(refAnswer)) {
                SpannableString ss = new SpannableString(refAnswer);
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.score_green)), 0,
                        ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                refAnswerView.append(ss);
            }
            userAnswerView.setText(R.string.user_answer);
            String userAnswer = q.getUserAnswer();
            if (!TextUtils.isEmpty(userAnswer)) {
                if (type == 3) {
                    // Any earlier image is cleared first. Tapping the image gets a listener that
                    // holds this answer's URL.
                    loadImage(userAnswer);
                    userAnswerImage.setOnClickListener(new WrongQuesAnswerClickListener(this, userAnswer));
                    userAnswerImage.setVisibility(View.VISIBLE);
                } else {
                    SpannableString ss = new SpannableString(userAnswer);
                    ss.setSpan(new ForegroundColorSpan(getResources().getColor(
                                    R.color.score_red)), 0, ss.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    userAnswerView.append(ss);
                    userAnswerImage.setVisibility(View.GONE);
                }
            } else {
                userAnswerImage.setVisibility(View.GONE);
            }
            String solvingIdea = q.getSolvingIdea();
            if (!TextUtils.isEmpty(solvingIdea)) {
                // The solving idea is HTML, rendered and inserted into the question_analyze format
                // string.
                analyzeView.setText(getString(R.string.question_analyze, Html.fromHtml(solvingIdea)));
            } else {
                analyzeView.setText("");
            }
        } else if (type == 6 || type == 7) {
            shortQuesView.setVisibility(View.VISIBLE);
            choiceQuesView.setVisibility(View.GONE);
            String result = q.getRefAnswer();//获取点评  实例
            exampleWorkView.setText(result);
            //获取图片
            String url = q.getUserAnswer()+q.getDoodleUrl();
            String filePath = ImageLoaderManager.getInstance().
                    getLocalImagePath(url);
            workLayout.setTag("file://"+filePath);
            File f = new File(filePath);
            // When the local file is missing, SaveAnswerImageRunnable is scheduled with a delay of
            // 10 to produce it.
            if (!f.exists()) {
                DelayedTaskScheduler.getInstance().schedule(new
                        SaveAnswerImageRunnable(this, q, filePath), 10);
            }
            scoreView.setText(q.getScore() + "分");
        }
        // Runs after every page change, so the open-service state always applies to the question
        // now shown.
        updateOpenState();
    }
    private DisplayImageOptions displayOptions;

    /**
     * Built once and reused for every image load. It caches in memory, honours EXIF orientation
     * and shows placeholders for empty or failed URLs.
     */
    private DisplayImageOptions buildDisplayOptions() {
        if (displayOptions == null) {
            displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                    .considerExifParams(true)
                    .showImageForEmptyUri
                            (R.drawable.lib_default_rect)
                    .showImageOnFail
                            (R.drawable.lib_default_rect_failed)
                    .build();
        }
        return displayOptions;
    }

    /**
     * The target size is the screen width by the word_pic_height dimension. The old bitmap is
     * cleared first so the previous page's image never shows while this one loads.
     */
    void loadImage(String url) {
        com.nostra13.universalimageloader.core.assist.ImageSize targetSize =
                new com.nostra13.universalimageloader.core.assist.ImageSize(DeviceUtils.getScreenWdith(), getResources().getDimensionPixelSize(R.dimen.word_pic_height));
        userAnswerImage.setImageBitmap(null);
        ImageLoader.getInstance().loadImage(url, targetSize, buildDisplayOptions()
                , new WrongQuesImageLoadListener(this));
    }

    /**
     * 根据服务剩余次数显示解析或开通提示
     */
    private void updateOpenState() {
        ServiceDetail serviceDetail = ((EApplication) getApplication()).getServiceDetail();
        // A null service or zero remaining uses hides the analysis and example work. The prompt
        // then names the service type, or uses "" when there is no service.
        if (serviceDetail != null && serviceDetail.getSurplusData() > 0) {
            analyzeView.setVisibility(View.VISIBLE);
            exampleWorkView.setVisibility(View.VISIBLE);
            noOpenView.setVisibility(View.GONE);
        } else {
            noOpenView.setVisibility(View.VISIBLE);
            analyzeView.setVisibility(View.GONE);
            exampleWorkView.setVisibility(View.GONE);
            openTipView.setText(getString(R.string.no_open_to_look_analyze,
                    serviceDetail == null ? "" : serviceDetail.getServiceTypeName()));
        }
    }

    /**
     * 添加页面指示点
     */
    private void addPageIndicators(int pageCnt) {
        // Old dots are removed first so that repeated calls do not duplicate them.
        pointContainer.removeAllViews();
        for (int i = 0; i < pageCnt; i++) {
            View pointView = View.inflate(this, R.layout
                    .item_wrong_ques_point, null);
            // Only the dot for the pager's current item, 0 right after showWrongQuestions, starts
            // selected.
            pointView.setSelected(i == pager.getCurrentItem());
            // Each dot is an 8dp square (the value named height) with a 5dp margin on each side
            // (the value named width). That gives each dot 18dp of row width.
            int height = DeviceUtils.dip2px(8.0f);
            int width = DeviceUtils.dip2px(5.0f);
            LinearLayout.LayoutParams lp =
                    new LinearLayout.LayoutParams(height,
                            height);
            lp.setMargins(width, 0, width, 0);
            pointView.setLayoutParams(lp);
            pointContainer.addView(pointView, i);
        }
    }
}
