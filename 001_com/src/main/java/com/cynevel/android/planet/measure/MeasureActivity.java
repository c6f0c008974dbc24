/*
 * Runs a multi-grade questionnaire of two-option cards, one TextProblem per ViewPager page. Each
 * tap records like 1 (option A) or -1 (option B) into the shared Answer and then either moves to
 * the next page or, on the last page, submits. Problems and the Answer come from JSON intent
 * extras when both are present; otherwise the grade's problem list is fetched, and the server's
 * measure result picks which stored Answer to continue. After a successful submit the result
 * screen opens, and while answer.grades is below the problem count the same Answer advances a
 * grade and the pager restarts at page 0. currentIndex, not the pager's own position, decides
 * which result entry a tap writes.
 */
package com.cynevel.android.planet.measure;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.talvafen.android.lib.common.utils.AnimUtil;
import cn.talvafen.lib.basic.utils.ActivityUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynevel.android.middleware.base.BaseActivity;
import com.cynevel.android.middleware.bean.MeasureResult2;
import com.cynevel.android.middleware.utils.DialogUtils;
import com.cynevel.android.middleware.view.LoadingDialog;
import com.cynevel.android.planet.R;
import com.cynevel.android.planet.bean.Answer;
import com.cynevel.android.planet.bean.Problem;
import com.cynevel.android.planet.bean.TextProblem;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.annotation2.StatusBarStyle;
import app.mvp.BasePresenter;
import app.util.ListUtils;
import app.util.PreferenceUtils;
import app.util.ScreenUtils;
import app.rx.consumer.RxUtils;

import planet.remote.PlanetRequests;
import app.planet.measurecheck.MeasureAnswerStore;
import app.planet.measure.MeasureClickConsumer;
import app.pager.FadePageTransformer;
import app.avatar.DataCenter;
import app.service.main.MainServiceProvider;

import app.log.Logger;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@StatusBarStyle(show = false)
public class MeasureActivity extends BaseActivity {

    /**
     * Neither start helper writes the problems or answer keys; readIntentData reads those two as
     * JSON strings.
     */
    private static final String EXTRA_PROBLEMS = "KEY_PROBLEMS";
    private static final String EXTRA_ANSWER = "KEY_ANSWER";
    private static final String EXTRA_RETEST = "KEY_RETEST";
    private static final String EXTRA_GRADE = "KEY_GRADE";
    private static final String EXTRA_IS_USER_HOME = "KEY_IS_USER_HOME";
    private static final int DEFAULT_REQUEST_CODE = 100;

    /**
     * The same list serves every grade; advanceGrade changes only the Answer, never this list.
     */
    private List<TextProblem> problems;
    /**
     * Changed in place by recordResult and advanceGrade and persisted through MeasureAnswerStore.
     */
    private Answer answer;
    private ProblemPagerAdapter adapter;

    private boolean retest;
    private int grade;
    /**
     * Only answer taps and the previous buttons move this; swipes only update the progress bar in
     * onPageSelected.
     */
    private int currentIndex;//First index is 0.
    private boolean fromUserHome;

    private ViewPager viewPager;
    private ProgressBar progressBar;

    /**
     * These launches carry no problems or answer, so init takes the fetch path for them.
     */
    public static void start(boolean retest, int grade) {
        ActivityUtils.startActivityWithBuilder(MeasureActivity.class, intent -> {
            intent.putExtra(EXTRA_RETEST, retest);
            intent.putExtra(EXTRA_GRADE, grade);
        });
    }

    public static void start(boolean retest, int grade, boolean isFromUserHome) {
        ActivityUtils.startActivityWithBuilder(MeasureActivity.class, intent -> {
            intent.putExtra(EXTRA_RETEST, retest);
            intent.putExtra(EXTRA_GRADE, grade);
            intent.putExtra(EXTRA_IS_USER_HOME, isFromUserHome);
        });
    }

    @Override
    public String id() {
        return "Plant_SoulQuiz";
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * The content view must exist before applyTopMargin looks up rlTitle. The pager is built at
     * once only when both problems and answer were parsed; otherwise the network chain calls
     * setupViews when it finishes.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.act_measure);
        applyTopMargin();
        readIntentData();
        if (problems == null || answer == null) {
            fetchProblems(grade);
        } else {
            setupViews();
        }
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //测试过程不能侧滑
        setSwipeBackEnable(false);
    }

    /**
     * Back never reaches super, so this screen closes only through the exit dialog or the paths
     * that call finish.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }


    private void showExitDialog() {
        // Only grades above 1 can be left. Cancel saves the Answer and stores the current page
        // under grade_test_<userId>_<grade>, which initPager(false) reads back. At grade 1 or
        // below, only a message is shown and the quiz stays open.
        if (grade > 1) {
            DialogUtils.showTwoButtonDialogWithTexts(this,
                    getString(R.string.planet_grade_test_dialog_tips),
                    getString(R.string.common_confirm_upper),
                    getString(R.string.common_cancel_upper),
                    "",
                    new DialogUtils.OnBtnClick() {
                        // Does nothing, so progress is not saved and the activity stays open.
                        @Override
                        public void sure() {
                        }

                        @Override
                        public void cancel() {
                            MeasureAnswerStore.saveMeasureAnswer(answer);
                            if (viewPager != null) {
                                PreferenceUtils.putInt("grade_test_" + DataCenter.getUserId() + "_" + grade, viewPager.getCurrentItem());
                            }
                            // Only a non-retest exit opens the main activity before finishing.
                            if (!retest) {
                                MainServiceProvider.getMainService().toMainActivity(0, true, true);
                            }
                            finish();
                        }
                    });
        } else {
            DialogUtils.showMessageDialog(this, getString(R.string.planet_do_not_work));
        }
    }

    private void readIntentData() {
        Intent intent = getIntent();
        // Gson returns null for a null string, so a missing extra leaves problems or answer null
        // and sends init to the fetch path. If anything throws, the extras after it are not read
        // and keep their field defaults: retest false, grade 0, fromUserHome false.
        try {
            String problemsJson = intent.getStringExtra(EXTRA_PROBLEMS);
            problems = new Gson().fromJson(problemsJson, new TypeToken<List<TextProblem>>() {
            }.getType());
            String answerJson = intent.getStringExtra(EXTRA_ANSWER);
            answer = new Gson().fromJson(answerJson, Answer.class);
            retest = intent.getBooleanExtra(EXTRA_RETEST, false);
            grade = intent.getIntExtra(EXTRA_GRADE, 1);
            fromUserHome = intent.getBooleanExtra(EXTRA_IS_USER_HOME, false);

        } catch (Exception e) {
            Logger.error(e, "MeasureActivity: getDataFromIntent error.");
        }

    }

    /**
     * progressBar is found before initPager, because initPager sets its range and the page
     * listener writes to it.
     */
    private void setupViews() {
        viewPager = (ViewPager) findViewById(R.id.measure_cardView);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages are 0-based and progress is 1-based, so page 4 shows progress 5.
                progressBar.setProgress(position + 1);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setPageTransformer(true, new FadePageTransformer());

        progressBar = findViewById(R.id.testProgress);
        initPager(false);


        ((ImageView) findViewById(R.id.back)).setOnClickListener(view -> onBackPressed());
        // The back arrow is shown only for retests or grades above 1, and it runs the same exit
        // dialog as the system back.
        viewFinder.setVisible(R.id.back, retest || grade > 1);
    }

    /**
     * Steps back one page, stopping at 0, and jumps there without animation; each card's previous
     * button does the same.
     */
    public void onClickActionPre(View view) {
        if (viewPager == null) {
            return;
        }
        if (currentIndex > 0) {
            currentIndex--;
        }
        viewPager.setCurrentItem(currentIndex, false);
    }

    /**
     * Uses the grade from the intent; the stored Answer to resume is chosen afterwards from the
     * server result. On failure the activity closes.
     */
    private void fetchProblems(int grade) {
        showLoading();
        PlanetRequests.getMeasureList(grade, new SimpleHttpCallback<List<TextProblem>>() {
            @Override
            public void onNext(List<TextProblem> textProblems) {
                dismissLoading();
                problems = textProblems;
                // Loading is hidden before the second request starts, and fetchNextAnswer hides it
                // again when it completes.
                fetchNextAnswer();
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                dismissLoading();
                finish();
            }
        });
    }

    private void fetchNextAnswer() {
        PlanetRequests.getMeasureResult(DataCenter.getUserId(), new SimpleHttpCallback<MeasureResult2>() {

            @Override
            public void onNext(MeasureResult2 measureResult) {
                dismissLoading();
                // Values below 1 become 1 and the rest go up by one, then the stored Answer at
                // grades - 1 is used. For example, server 0 gives index 0, and server 2 gives
                // grade 3 and index 2.
                int grades = measureResult.grades;
                if (grades < 1) {
                    grades = 1;
                } else {
                    grades++;
                }
                answer = MeasureAnswerStore.getMeasureAnswers().get(grades - 1);
                // A stored Answer without a grade counts as grade 1, so the grade check in
                // submitAnswer and advanceGrade both start from 1.
                if (answer.grades < 1) {
                    answer.grades = 1;
                }
                setupViews();
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // An empty message falls back to the generic connection text; in both cases the
                // activity closes because no Answer is available.
                if (TextUtils.isEmpty(error)) {
                    showSoulToast(BaseActivity.ToastType.failure(), getString(R.string.common_connect_exception));
                } else {
                    showSoulToast(BaseActivity.ToastType.failure(), error);
                }
                dismissLoading();
                finish();
            }
        });
    }

    /**
     * Saving before the request keeps the recorded answers locally even if the submit fails.
     */
    private void submitAnswer() {
        LoadingDialog.Companion.getInstance().showDefault();
        MeasureAnswerStore.saveMeasureAnswer(answer);
        // A partial list is sent as a null result instead, e.g. when measureNum is 15 and there
        // are 20 problems.
        if (answer.measureNum != problems.size()) {
            answer.result = null;
        }
        answer.reTest = false;
        PlanetRequests.commitAnswer(answer, new SimpleHttpCallback<MeasureResult2>() {
            @Override
            public void onNext(MeasureResult2 measureResult) {
                LoadingDialog.Companion.getInstance().dismiss();
                handleResult(measureResult);
                // Once answer.grades reaches problems.size(), the pager is left as it is;
                // otherwise the Answer moves to the next grade.
                if (answer.grades >= problems.size()) {
                    return;
                }
                // Must run before initPager, so the rebuilt pages read the emptied result list and
                // show no option selected.
                advanceGrade();
                initPager(true);
            }

            // The recorded results stay, and currentIndex stays on the last page, so tapping an
            // option again re-records it and submits again.
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                LoadingDialog.Companion.getInstance().dismiss();
                if (!TextUtils.isEmpty(error)) {
                    showSoulToast(BaseActivity.ToastType.failure(), error);
                }
            }
        });
    }

    /**
     * Reuses the same Answer for the next grade: results are cleared, the grade goes up by one and
     * the answered count returns to 0.
     */
    private void advanceGrade() {
        answer.result.clear();
        answer.grades++;
        answer.measureNum = 0;
    }

    /**
     * A fresh adapter is built on the shared problems list. A new grade starts at page 0;
     * otherwise the page saved by the exit dialog for this user and grade is restored.
     */
    private void initPager(boolean newGrade) {
        adapter = new ProblemPagerAdapter(problems);
        progressBar.setMax(problems.size());
        progressBar.setProgress(1);
        currentIndex = newGrade ? 0 : PreferenceUtils.getIntByKey("grade_test_" + DataCenter.getUserId() + "_" + grade);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentIndex, false);
        // The limit equals the page count, so every card is created and kept. Each card reads
        // answer.result only when it is created, and after that only its own click handlers change
        // its selection.
        viewPager.setOffscreenPageLimit(problems.size());
    }


    /**
     * Moves the title bar down by the status bar height.
     */
    private void applyTopMargin() {
        ViewGroup rlTitle = findViewById(R.id.rlTitle);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) rlTitle.getLayoutParams();
        lp.topMargin = ScreenUtils.getStatusBarHeight();
        rlTitle.setLayoutParams(lp);
    }

    /**
     * Each card's click handlers act on the activity's currentIndex and answer, not on the card's
     * own position.
     */
    public class ProblemPagerAdapter extends PagerAdapter {

        /**
         * Passed to recordResult as the x and y stored with each new result entry.
         */
        private float downX = 0, downY = 0;
        private List<TextProblem> problems;

        ProblemPagerAdapter(List<TextProblem> problems) {
            this.problems = problems;
        }

        @Override
        public int getCount() {
            return problems == null ? 0 : problems.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the view itself, so an identity check matches a page to its
            // key.
            return view == o;
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without a parent and then added to container below; destroyItem removes it
            // again.
            View pagerView = LayoutInflater.from(MeasureActivity.this).inflate(R.layout.item_card_text, null);
            TextView titleView = pagerView.findViewById(R.id.card_ab_txt_title);
            TextView optionAView = pagerView.findViewById(R.id.card_ab_txt_a);
            TextView optionBView = pagerView.findViewById(R.id.card_ab_txt_b);
            TextView pageTotal = pagerView.findViewById(R.id.card_page_total);
            TextView pageCurrent = pagerView.findViewById(R.id.card_page_current);
            TextView previousButton = pagerView.findViewById(R.id.previous);
            FrameLayout frameLayoutOne = pagerView.findViewById(R.id.flCardOne);
            FrameLayout frameLayoutTwo = pagerView.findViewById(R.id.flCardTwo);
            // The first card has no page before it.
            if (position == 0) {
                previousButton.setVisibility(View.GONE);
            } else {
                previousButton.setVisibility(View.VISIBLE);
            }
            //A
            RxUtils.bindClick(new MeasureClickConsumer(this, frameLayoutOne, frameLayoutTwo, optionAView, optionBView), frameLayoutOne);
            //B
            RxUtils.bindClick(o -> {
                // Option B: when the bounce ends, like -1 is recorded for currentIndex, and the
                // quiz either submits on the last problem or moves one page on. The selection
                // below is applied straight away, before the animation ends.
                AnimUtil.playScaleBounce(frameLayoutTwo, () -> {
                    recordResult(currentIndex, -1, downX, downY);
                    if (isLastIndex(currentIndex)) {
                        submitAnswer();
                    } else {
                        // Keeps currentIndex below the page count.
                        if (currentIndex < adapter.getCount() - 1) {
                            currentIndex++;
                        }
                        viewPager.setCurrentItem(currentIndex, false);
                    }
                });
                frameLayoutTwo.setSelected(true);
                frameLayoutOne.setSelected(false);
                optionAView.setSelected(false);
                optionBView.setSelected(true);
            }, frameLayoutTwo);
            // Same step back as onClickActionPre.
            RxUtils.bindClick(o -> {
                if (viewPager == null) {
                    return;
                }
                if (currentIndex > 0) {
                    currentIndex--;
                }
                viewPager.setCurrentItem(currentIndex, false);
            }, previousButton);

            // With 20 problems, pageTotal shows /20 and the fifth card shows 5.
            TextProblem problem = problems.get(position);
            titleView.setText(problem.name);
            optionAView.setText(problem.a);
            optionBView.setText(problem.b);
            pageCurrent.setText(String.valueOf(position + 1));
            pageTotal.setText("/" + getCount());

            //Add convert last result
            Answer.AnswerResult answerResult = null;
            // Restores an earlier choice by position: like 1 selects A, -1 selects B, and any
            // other value or a missing entry leaves both unselected.
            if (answer.result != null && answer.result.size() > position) {
                answerResult = answer.result.get(position);
            }
            if (answerResult != null) {
                frameLayoutOne.setSelected(answerResult.like == 1);
                frameLayoutTwo.setSelected(answerResult.like == -1);
                optionAView.setSelected(answerResult.like == 1);
                optionBView.setSelected(answerResult.like == -1);
            } else {
                frameLayoutOne.setSelected(false);
                frameLayoutTwo.setSelected(false);
                optionAView.setSelected(false);
                optionBView.setSelected(false);
            }
            container.addView(pagerView);
            return pagerView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        List<TextProblem> getProblems() {
            return problems;
        }

        /**
         * Option A counterpart of the B handler in instantiateItem: after the bounce, like 1 is
         * recorded for currentIndex and the quiz submits or advances. The selection switches to A
         * immediately.
         */
        public void animateLike(FrameLayout frameLayoutOne, FrameLayout frameLayoutTwo, TextView optionAView, TextView optionBView, Object o) throws Exception {
            AnimUtil.playScaleBounce(frameLayoutOne, () -> {
                recordResult(currentIndex, 1, downX, downY);
                if (isLastIndex(currentIndex)) {
                    submitAnswer();
                } else {
                    if (currentIndex < adapter.getCount() - 1) {
                        currentIndex++;
                    }
                    viewPager.setCurrentItem(currentIndex, false);
                }
            });
            frameLayoutOne.setSelected(true);
            frameLayoutTwo.setSelected(false);
            optionAView.setSelected(true);
            optionBView.setSelected(false);
        }
    }

    /**
     * If an entry already exists at index problem, only its like is replaced; its id and
     * coordinates stay. Otherwise a new txt entry is appended, which lands at index problem only
     * when problem equals the list's current size.
     */
    private void recordResult(int problem, int answer, float x, float y) {
        if (this.answer.result.size() > problem) {
            this.answer.result.get(problem).like = answer;
        } else {
            // An index past the last page is ignored and leaves measureNum unchanged.
            if (problem >= adapter.getCount()) {
                return;
            }

            Problem problems = adapter.getProblems().get(problem);
            Answer.AnswerResult answerResult = new Answer.AnswerResult();
            answerResult.id = problems.id;
            answerResult.type = "txt";
            answerResult.like = answer;
            answerResult.x = x;
            answerResult.y = y;
            this.answer.result.add(answerResult);
        }
        // Follows the index just answered, even when overwriting: re-answering index 2 sets it to
        // 3, and answering the last of 20 sets it to 20, which keeps result in the submit.
        this.answer.measureNum = problem + 1;
    }

    /**
     * With 20 problems, the last index is 19.
     */
    private boolean isLastIndex(int problem) {
        return problem == problems.size() - 1;
    }

    public void handleResult(MeasureResult2 measureResult) {
        //Mark the stored answers of every grade up to the result's grade as finished.
        List<Answer> answers = MeasureAnswerStore.getMeasureAnswers();
        // isFinished is reassigned on every stored Answer, so grades above the result go back to
        // false; a result grade of 2 marks grades 1 and 2 finished and grade 3 unfinished.
        if (!ListUtils.isEmpty(answers)) {
            for (Answer answer : answers) {
                answer.isFinished = measureResult.grades >= answer.grades;
            }
            MeasureAnswerStore.saveAnswers(answers);
        }
        // The result screen opens in both cases; only a retest closes this activity, otherwise it
        // stays open for the next grade that submitAnswer sets up.
        MeasureResultActivity.Companion.launchWithUserHome(measureResult, retest, fromUserHome);
        if (retest) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
