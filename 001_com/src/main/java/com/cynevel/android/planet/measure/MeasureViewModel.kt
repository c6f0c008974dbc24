/*
 * Runs a quiz split into levels. loadProblems fetches the questions for the current level. It then
 * calls refreshMeasureResult, which reads the user's grade, sets the level and picks the stored
 * Answer for that level as currentAnswer, reported through answerResultLiveData. While the user
 * pages through, the adapter callback records each question's like value into currentAnswer.
 * submitAnswer sends currentAnswer and marks the stored answers finished against the returned
 * grade. Loading is shown before each request and dismissed in its callbacks.
 */
package com.cynevel.android.planet.measure

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.viewModelScope

import com.cynevel.android.middleware.base.viewmodel.BaseKotlinViewModel
import com.cynevel.android.middleware.base.viewmodel.BooleanLiveData
import com.cynevel.android.middleware.bean.MeasureResult2
import com.cynevel.android.middleware.demand.user.UserManager
import com.cynevel.android.planet.bean.Answer
import com.cynevel.android.planet.bean.TextProblem
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

import planet.remote.PlanetRequests

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.planet.measurecheck.MeasureAnswerStore

import app.util.ListUtils

class MeasureViewModel : BaseKotlinViewModel() {

    /**
     * Set only by applyMeasureResult. While it is null, the pager callback records nothing but
     * still posts the page change.
     */
    var currentAnswer: Answer? = null

    /**
     * 当前小测的等级
     */
    val level = ObservableInt(1)
    /**
     * 该等级的题目
     */
    var problems: MutableList<TextProblem> = ArrayList()
    /**
     * 会话id
     */
    var sessionId = ""
    /**
     * 小测结果
     */
    val answerResultLiveData = BooleanLiveData<kotlin.Pair<Answer?, String?>>()
    /**
     * 要切换到的页码
     */
    val pageChangeLiveData = BooleanLiveData<Int>()
    /**
     * 提交结果
     */
    val measureResultPairLiveData = BooleanLiveData<Pair<MeasureResult2?, String?>>()
    /**
     * Results are indexed by page position. An existing entry at pos gets its like overwritten.
     * Otherwise one entry is appended, but only while pos is within problems. Example: with 5
     * problems and 2 results, leaving pos 2 appends a third entry and sets measureNum to 3.
     */
    val pagerAdapter = MeasurePagerAdapter { previous: Boolean, pos: Int ->
        val measureAnswer: Answer? = currentAnswer
        measureAnswer?.let {
            val problem: TextProblem? = problems[pos]
            val results = measureAnswer.result
            if (results.size > pos) {
                results[pos].like = problem?.like ?: 0
                // measureNum counts answered questions as pos + 1, and submitAnswer compares it
                // with problems.size.
                measureAnswer.measureNum = pos + 1
            } else {
                if (pos < problems.size) {
                    val result = Answer.AnswerResult()
                    result.id = problem?.id
                    result.type = "txt"
                    result.like = problem?.like ?: 0
                    results.add(result)
                    measureAnswer.measureNum = pos + 1
                }
            }
        }
        //延迟 100ms 后通知切换到上一页或下一页
        viewModelScope.launch {
            delay(100)
            // Example: from pos 3, previous goes to page 2 and otherwise to page 4. Launching on
            // viewModelScope means the delayed post is dropped if the view model is cleared.
            pageChangeLiveData.postValue(if (previous) pos - 1 else pos + 1)
        }
    }
    var position: Int = 0

    val currentResult = ObservableField<MeasureResult2?>()

    val showSkip = ObservableBoolean(false)

    val showLogin = ObservableBoolean(false)

    val resultLiveData = BooleanLiveData<MeasureResult2?>()

    var entryFrom = ""

    /**
     * 获取小测结果
     */
    fun fetchMeasureResult() {
        PlanetRequests.getMeasureResult(UserManager.getUserId(), object : SimpleHttpCallback<MeasureResult2?>() {
            override fun onNext(fetchMeasureResult: MeasureResult2?) {
                // A null result is still posted to observers, but only a non-null one changes the
                // level and the current answer.
                resultLiveData.postValue(fetchMeasureResult)
                if (fetchMeasureResult != null) {
                    applyMeasureResult(fetchMeasureResult)
                }
            }
        })
    }

    private fun applyMeasureResult(fetchMeasureResult: MeasureResult2) {
        // Coming from LOW_LEVEL_TEST keeps the current level instead of the server grade. Grades
        // below 1 become level 1, so a grade of 0 gives level 1.
        if (entryFrom != "LOW_LEVEL_TEST") {
            level.set(if (fetchMeasureResult.grades < 1) 1 else fetchMeasureResult.grades)
        }
        val levelValue = level.get()
        val measureInfoList = MeasureAnswerStore.getMeasureAnswers()
        if (ListUtils.isEmpty(measureInfoList)) {
            // Empty storage reports a null answer with an empty message.
            answerResultLiveData.postValue(kotlin.Pair(null, ""))
            return
        }
        // Stored answers are indexed by level minus one, so level 1 reads element 0.
        var target: Answer? = measureInfoList[levelValue - 1]
        //等级最小为 1
        if (target != null && target.grades < 1) {
            target.grades = 1
        }
        currentAnswer = target
        answerResultLiveData.postValue(kotlin.Pair(target, ""))
    }

    /**
     * Unlike fetchMeasureResult, this ends the loading shown by loadProblems and reports a failure
     * with the server message.
     */
    fun refreshMeasureResult() {
        PlanetRequests.getMeasureResult(UserManager.getUserId(), object : SimpleHttpCallback<MeasureResult2>() {
            override fun onNext(fetchMeasureResult: MeasureResult2) {
                dismissLoading()
                applyMeasureResult(fetchMeasureResult)
            }

            override fun onError(code: Int, message: String) {
                super.onError(code, message)
                answerResultLiveData.postValue(kotlin.Pair(null, message))
                dismissLoading()
            }
        })
    }

    /**
     * 获取题目
     */
    fun loadProblems() {
        showLoading()
        // Old questions are cleared from the pager before the request so they are not shown while
        // the new level loads.
        if (!problems.isEmpty()) {
            problems.clear()
            updatePager()
        }
        PlanetRequests.getMeasureList(level.get(), object : SimpleHttpCallback<List<TextProblem>>() {
            override fun onNext(t: List<TextProblem>) {
                problems.addAll(t)
                // Loading stays visible until the chained result request finishes.
                refreshMeasureResult()
            }

            override fun onError(code: Int, message: String) {
                super.onError(code, message)
                dismissLoading()
                answerResultLiveData.postValue(Pair(null, ""))
            }
        })
    }

    fun updatePager() {
        pagerAdapter.setItems(problems)
    }

    fun cacheAnswer() {
        MeasureAnswerStore.saveMeasureAnswer(currentAnswer)
    }

    /**
     * 提交结果
     */
    fun submitAnswer() {
        showLoading()
        // The answer is cached before its result may be nulled, so the local copy keeps a partial
        // run.
        MeasureAnswerStore.saveMeasureAnswer(currentAnswer)
        currentAnswer?.let {
            // An unfinished quiz is sent without results. Example: measureNum 3 with 5 problems
            // sends a null result.
            if (it.measureNum != problems.size) {
                it.result = null
            }
        }
        currentAnswer?.apply {
            reTest = false
        }
        PlanetRequests.commitAnswer(currentAnswer, object : SimpleHttpCallback<MeasureResult2>() {
            override fun onNext(t: MeasureResult2) {
                dismissLoading()
                val answers = MeasureAnswerStore.getMeasureAnswers()
                answers?.let {
                    for (answer in answers) {
                        // A level counts as finished when the returned grade is at least that
                        // level's grade. For example, a grade of 2 finishes grades 1 and 2 but not
                        // 3.
                        answer.isFinished = t.grades >= answer.grades //根据等级置小测的完成度
                    }
                }
                MeasureAnswerStore.saveAnswers(answers)
                measureResultPairLiveData.postValue(kotlin.Pair(t, ""))
                resultLiveData.postValue(t)
            }

            override fun onError(code: Int, message: String) {
                super.onError(code, message)
                dismissLoading()
                measureResultPairLiveData.postValue(Pair(null, message))
            }
        })
    }

    fun applyEntryFrom(entryFrom: String) {
        this.entryFrom = entryFrom
        // Skip is offered for the two entries listed below, and login for the three listed after
        // it; any other entry hides both.
        showSkip.set(
            when (entryFrom) {
                "LOW_LEVEL_TEST",
                "USER_INFO_FRAGMENT" -> true
                else -> false
            }
        )
        showLogin.set(
            when (entryFrom) {
                "LOW_LEVEL_TEST",
                "LOGIN_SIGN_UP",
                "INVITATION_URL" -> true
                else -> false
            }
        )
    }
}
