/*
 * Runs a five-step profile setup (nickname, birthday, gender, extra genders, avatar) as pages of a
 * swipe-disabled pager whose steps move only through button handlers and the back key.
 * UserInfoPagerAdapter builds each step through initUserInfoStepView, which stores the view in
 * viewArray by position. That lets the page-change listener, the gender handlers and
 * refreshRandomAvatar reach other steps' views. User choices go to the presenter, which answers
 * through the UserInfoView callbacks such as onSignatureUpdated, refreshRandomAvatar and
 * toMeasureGuide. A keyboard listener shifts the bottom bar of the first two steps so it stays
 * above the soft keyboard.
 */
package com.cynevel.android.login.page.userinfo

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.talvafen.android.lib.common.event.EventMessage
import cn.talvafen.android.lib.common.view.NoScrollViewPager
import app.annotation2.StatusBarStyle
import app.click.SimpleTextWatcher
import cn.talvafen.lib.basic.utils.ActivityUtils
import app.util.ActivityUtils2
import app.util.DensityUtils
import cn.talvafen.lib.basic.utils.KeyboardUtil
import app.util.PreferenceUtils
import app.util.ScreenUtils

import com.lufficc.lightadapter.LightAdapter
import app.sdk.constants.H5Urls
import app.analytics.EventTracker
import app.post.vote.TimeSelectorPopup
import com.cynevel.android.datepicker.TimePickerView
import com.cynevel.android.login.R
import com.cynevel.android.login.bean.MoreGenderInfo
import com.cynevel.android.login.bean.RandomAvatar
import com.cynevel.android.login.page.MeasureGuideActivity
import com.cynevel.android.middleware.base.BaseActivity
import com.cynevel.android.middleware.base.EventHandler
import com.cynevel.android.middleware.exts.singleClick
import com.cynevel.android.middleware.view.NewFlowLayoutManager
import com.cynevel.android.middleware.view.CommonTitleView
import app.service.h5.H5ServiceProvider
import i.x.a.h.h.userinfo.UserInfoModel
import i.x.a.h.h.userinfo.UserInfoPresenter

import app.log.Logger

import org.greenrobot.eventbus.Subscribe

@StatusBarStyle(show = false)
class UserInfoActivity : BaseActivity<UserInfoPresenter>(), EventHandler<EventMessage?>, UserInfoView {

    /**
     * Assigned only in bindRandomAvatarData, when the avatar step is built. refreshRandomAvatar
     * and the avatar done handler read it, so they depend on that step having been created first.
     */
    private lateinit var avatarAdapter: LightAdapter<RandomAvatar>
    /**
     * Holds each step's view at its pager position (0..4), written by initUserInfoStepView. Slots
     * stay null until the pager creates that page.
     */
    private var viewArray = arrayOfNulls<View>(5)
    /**
     * Only index 0 is read or written. It makes sure page 0's tracking start is sent once, even if
     * its view is built again.
     */
    private var showArray: Array<Boolean?> = arrayOf(false, false, false, false, false)
    /**
     * Tracking ids indexed by pager position. The empty entry at index 3 (the extra-gender step)
     * means that step is never reported.
     */
    private val pageIdArray = arrayOf("RegisterLoggin_EnterNickname", "RegisterLoggin_EnterBirthday", "RegisterLoggin_SelectGender", "", "RegisterLoggin_ChooseAvatar")

    companion object {
        fun start(canFinish: Boolean) {
            // Launches the flow with the canFinish flag as an intent extra. settingUserSignature
            // reads it back, with a default of true.
            ActivityUtils.startActivityWithBuilder(UserInfoActivity::class.java, CanFinishBuilder(canFinish = canFinish))
        }

        private class CanFinishBuilder(val canFinish: Boolean) : ActivityUtils.IBuilder {
            override fun with(intent: Intent) {
                intent.putExtra("canFinish", canFinish)
            }
        }
    }

    /**
     * The presenter keeps the collected values (signature, birthday, gender, avatar) until
     * commitUserInfo submits them.
     */
    override fun createPresenter():UserInfoPresenter = UserInfoPresenter(this, UserInfoModel())

    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.login_act_userinfo)
        // The pager must be set up before the keyboard listener is attached, because the listener
        // walks viewArray, which is filled only as pages are created.
        setupPager()
        KeyboardUtil().attachKeyboardListener(this, object : KeyboardUtil.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                Logger.e("keyboard height = ${DensityUtils.pxToDp(995f)}")
                // Only indexes 0 and 1 (nickname and birthday) have a bottomLayout that follows
                // the keyboard. The other steps are left alone.
                viewArray.forEachIndexed { index, _ ->
                    if (index < 2) {
                        val keyBordHeight = height.toFloat()
                        viewArray[index]?.findViewById<View>(R.id.bottomLayout)?.let {
                            val params = it.layoutParams as ViewGroup.MarginLayoutParams
                            // Lifts the bar by the keyboard height minus the navigation bar
                            // height. For example, a 900 px keyboard with a 120 px nav bar gives a
                            // bottom margin of 780 px.
                            params.bottomMargin = keyBordHeight.toFloat().toInt() - ScreenUtils.getNavigationBarHeight(this@UserInfoActivity)
                            it.layoutParams = params
                        }
                    }
                }
            }

            override fun keyBoardHide(height: Int) {
                viewArray.forEachIndexed { index, _ ->
                    if (index < 2) {
                        viewArray[index]?.findViewById<View>(R.id.bottomLayout)?.let {
                            val params = it.layoutParams as ViewGroup.MarginLayoutParams
                            // Restores the fixed 24 dp resting margin rather than undoing the
                            // earlier offset.
                            params.bottomMargin = DensityUtils.dpToPx(24f)
                            it.layoutParams = params
                        }
                    }
                }
            }

            override fun onViewChanged() {
            }


            override fun onOtherHeightChange(height: Int) {
                viewArray.forEachIndexed { index, _ ->
                    if (index < 2) {
                        val keyBordHeight = height.toFloat()
                        viewArray[index]?.findViewById<View>(R.id.bottomLayout)?.let {
                            val params = it.layoutParams as ViewGroup.MarginLayoutParams
                            // Adds to the current margin instead of replacing it, so each call
                            // raises the bar further by the given height.
                            params.bottomMargin += keyBordHeight.toInt()
                            it.layoutParams = params
                        }
                    }
                }
            }

        })
    }

    private fun setupPager() {
        // Swiping is disabled, so every step change comes from code setting currentItem.
        findViewById<NoScrollViewPager>(R.id.pager)!!.setNoScroll(true)
        findViewById<NoScrollViewPager>(R.id.pager)!!.adapter = UserInfoPagerAdapter()
        findViewById<NoScrollViewPager>(R.id.pager)!!
                .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {

                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    // Runs on each page change. It is the one place where arriving at a step
                    // triggers side effects.
                    override fun onPageSelected(position: Int) {
                        Logger.e("onPageSelected = $position")
                        // The soft keyboard is shown only on the nickname page (0) and is hidden
                        // on every other page.
                        ActivityUtils2.setKeyboardShown(this@UserInfoActivity, position == 0)
                        if (position == 1) {
                            // The picker opens automatically only while the presenter has no
                            // birthday yet. Returning to page 1 after a birthday is set does not
                            // reopen it.
                            if (presenter?.birthday == null) {
                                showDatePicker(viewArray[position]?.findViewById(R.id.year),
                                    viewArray[position]?.findViewById(R.id.month),
                                    viewArray[position]?.findViewById(R.id.date),
                                    viewArray[position]?.findViewById(R.id.next))
                            }
                        }
                        if (position == 4) {
                            // Each visit to the avatar page asks the presenter for a new batch,
                            // which later arrives in refreshRandomAvatar.
                            presenter?.loadRandomAvatars()
                        }
                        // Page 0 is not tracked here, because the first page is shown without a
                        // page change. initUserInfoStepView records it instead.
                        if (pageIdArray[position].isNotEmpty()) {
                            EventTracker.startPage(pageIdArray[position])
                        }
                    }
                })
        // With only five pages, this limit keeps every step created and attached. That is what
        // allows viewArray lookups of steps other than the current one.
        findViewById<NoScrollViewPager>(R.id.pager)!!.offscreenPageLimit = 100
    }

    private fun settingUserSignature(view: View?) {
        view?.run {
            val editUsername = findViewById<EditText>(R.id.editUsername)!!
            val back = findViewById<View>(R.id.back)!!
            val next = findViewById<View>(R.id.next)!!
            // Reads the flag set by start. It defaults to true when the activity is opened without
            // it, which shows the back button.
            var canFinish = intent.getBooleanExtra("canFinish", true)
            back.visibility = if (canFinish) View.VISIBLE else View.GONE
            editUsername.requestFocus()
            // Next stays disabled until the field holds at least one character (see
            // ButtonEnableWatcher). It is also disabled just below for the initial empty state.
            editUsername.addTextChangedListener(ButtonEnableWatcher(next))
            setEditTextInputSpace(editUsername)
            next.isEnabled = false
            next.singleClick {
                // The pager does not move here. It advances only when the presenter reports
                // success through onSignatureUpdated, which receives this clicked view.
                presenter?.updateSignature(it, editUsername.text.toString())
            }
            back.singleClick {
                finish()
            }
        }
    }

    private fun setEditTextInputSpace(editText: EditText) {
        editText.filters = arrayOf(NoSpaceInputFilter)
    }

    /**
     * 设置生日
     */
    private fun settingUserBirthday(view: View?) {
        view?.run {
            val year = findViewById<EditText>(R.id.year)!!
            val month = findViewById<EditText>(R.id.month)!!
            val date = findViewById<EditText>(R.id.date)!!
            val next = findViewById<View>(R.id.next)!!
            val back = findViewById<View>(R.id.back)!!
            var y = 0
            var m = 0
            var d = 0
            next.isEnabled = false
            // All three fields are parsed as integers. If any is empty or non-numeric, the
            // exception is caught and printed and the page stays put, so the presenter gets a
            // birthday only when all three parse.
            next.setOnClickListener {
                try {
                    y = year.text.toString().toInt()
                    m = month.text.toString().toInt()
                    d = date.text.toString().toInt()
                    presenter?.setBirthday(y, m, d)
                    this@UserInfoActivity.findViewById<NoScrollViewPager>(R.id.pager)!!.currentItem =
                            this@UserInfoActivity.findViewById<NoScrollViewPager>(R.id.pager)!!.currentItem + 1
                    this@UserInfoActivity.findViewById<NoScrollViewPager>(R.id.pager)!!.currentItem =
                            this@UserInfoActivity.findViewById<NoScrollViewPager>(R.id.pager)!!.currentItem
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Each of the three fields opens the same picker, which fills all of them at once.
            year.setOnClickListener { showDatePicker(year, month, date, next) }
            month.setOnClickListener { showDatePicker(year, month, date, next) }
            date.setOnClickListener { showDatePicker(year, month, date, next) }
            // Going back clears the fields and disables next, so the birthday must be picked again
            // on return.
            back.setOnClickListener {
                next.isEnabled = false
                year.setText("")
                month.setText("")
                date.setText("")
                this@UserInfoActivity.findViewById<NoScrollViewPager>(R.id.pager)!!.currentItem =
                        this@UserInfoActivity.findViewById<NoScrollViewPager>(R.id.pager)!!.currentItem - 1
                this@UserInfoActivity.findViewById<NoScrollViewPager>(R.id.pager)!!.currentItem =
                        this@UserInfoActivity.findViewById<NoScrollViewPager>(R.id.pager)!!.currentItem
            }
        }
    }

    /**
     * 设置性别
     */
    private fun settingUserGender(view: View?, hasMore: Boolean) {
        view?.run {
            val male = findViewById<View>(R.id.male)!!
            val female = findViewById<View>(R.id.female)!!
            val moreGender = findViewById<TextView>(R.id.more)!!

            val back = findViewById<View>(R.id.back)!!
            val title = findViewById<TextView>(R.id.title)!!
            // 地区 81、82 隐藏更多性别
            val word = PreferenceUtils.getStringByKey("preArea")
            // Hidden here only. The more-gender page itself is still built by
            // initUserInfoStepView.
            if ("81" == word || "82" == word) {
                moreGender.visibility = View.GONE
            }
            // Set when settingUserGender runs again after extra genders are confirmed. The more
            // button becomes a disabled grey note and the title changes.
            if (hasMore) {
                moreGender.isEnabled = false
                moreGender.text = getString(R.string.login_user_info_more_gender_tips)
                moreGender.gravity = Gravity.START
                moreGender.setTextColor(Color.parseColor("#BABABA"))
                title.text = getString(R.string.login_user_info_gender_title)
            }

            // 选择男
            male.setOnClickListener {
                // Male and female skip the extra-gender page. They hide that view (current + 1),
                // record the choice (1 for male, 0 for female) and jump two pages, from 2 straight
                // to the avatar page 4.
                male.isSelected = true
                female.isSelected = false
                viewArray[this@UserInfoActivity.findViewById<NoScrollViewPager>(R.id.pager)!!.currentItem + 1]?.visibility = View.INVISIBLE
                presenter?.selectGender(1)
                this@UserInfoActivity.findViewById<NoScrollViewPager>(R.id.pager)!!.currentItem =
                        this@UserInfoActivity.findViewById<NoScrollViewPager>(R.id.pager)!!.currentItem + 2
            }
            // 选择女
            female.setOnClickListener {
                male.isSelected = false
                female.isSelected = true
                viewArray[this@UserInfoActivity.findViewById<NoScrollViewPager>(R.id.pager)!!.currentItem + 1]?.visibility = View.INVISIBLE
                presenter?.selectGender(0)
                this@UserInfoActivity.findViewById<NoScrollViewPager>(R.id.pager)!!.currentItem =
                        this@UserInfoActivity.findViewById<NoScrollViewPager>(R.id.pager)!!.currentItem + 2
            }
            // 选择更多性别
            moreGender.setOnClickListener {
                male.isSelected = false
                female.isSelected = false
                // Makes the extra-gender page visible again, in case male or female had hidden it
                // earlier, and then moves one page forward to it.
                viewArray[this@UserInfoActivity.findViewById<NoScrollViewPager>(R.id.pager)!!.currentItem + 1]?.visibility = View.VISIBLE
                this@UserInfoActivity.findViewById<NoScrollViewPager>(R.id.pager)!!.currentItem = this@UserInfoActivity.findViewById<NoScrollViewPager>(R.id.pager)!!.currentItem + 1
                this@UserInfoActivity.findViewById<NoScrollViewPager>(R.id.pager)!!.currentItem = this@UserInfoActivity.findViewById<NoScrollViewPager>(R.id.pager)!!.currentItem
            }
            back.setOnClickListener {
                // From the gender page this returns to the birthday page.
                this@UserInfoActivity.findViewById<NoScrollViewPager>(R.id.pager)!!.currentItem = this@UserInfoActivity.findViewById<NoScrollViewPager>(R.id.pager)!!.currentItem - 1
                this@UserInfoActivity.findViewById<NoScrollViewPager>(R.id.pager)!!.currentItem = this@UserInfoActivity.findViewById<NoScrollViewPager>(R.id.pager)!!.currentItem
            }
        }
    }

    private fun bindGenderData(recyclerView: RecyclerView, adapter: LightAdapter<MoreGenderInfo>, okBtn: View) {
        // The option list comes from the login_more_gender string array resource. Every entry
        // starts unselected.
        val genderArray = resources.getStringArray(R.array.login_more_gender)
        val moreGenderInfos = ArrayList<MoreGenderInfo>(genderArray.size)
        genderArray.forEach {
            moreGenderInfos.add(MoreGenderInfo(it, false))
        }
        recyclerView.layoutManager = NewFlowLayoutManager()
        recyclerView.adapter = adapter
        adapter.i0(MoreGenderInfo::class.java, MoreGenderProvider(MoreGenderSelectListener(moreGenderInfos, okBtn, adapter)))
        adapter.r0(moreGenderInfos)
    }

    /**
     * Lets at most five extra genders be selected. The ok button is enabled while at least one is
     * selected.
     */
    private class MoreGenderSelectListener(private val genders: MutableList<MoreGenderInfo>, private val okBtn: View, private val adapter: LightAdapter<MoreGenderInfo>) : MoreGenderProvider.OnSelectChange {
        override fun onSelectChange(position: Int) {
            // The count is rebuilt from the list on each tap rather than kept in a field, so it
            // always matches the current flags.
            var selectCount = 0
            for (i in genders) {
                if (i.select) {
                    selectCount++
                }
            }
            // 如果已满五选，其他项不允许选择
            if (selectCount < 5 || genders[position].select) {
                genders[position].select = !genders[position].select
                if (genders[position].select) {
                    selectCount++
                } else {
                    selectCount--
                }
                okBtn.isEnabled = selectCount > 0
                adapter.h()
            }
        }
    }

    /**
     * Enables the given button only while the text is non-empty. The check runs after each change,
     * so clearing the field disables it again.
     */
    private class ButtonEnableWatcher(val next: View) : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            val length = s?.toString()?.length ?: 0
            next.isEnabled = length > 0
        }

    }

    /**
     * Removes a typed space or newline from the nickname field.
     */
    private object NoSpaceInputFilter : InputFilter {
        override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
            // Only a source that is exactly one space or one newline becomes empty. A longer
            // insertion such as "a b" is returned unchanged.
            return if (source == " " || source.toString().contentEquals("\n") || source == null) {
                ""
            } else {
                source
            }
        }
    }

    private fun bindRandomAvatarData(recyclerView: RecyclerView, done: View, refresh: View) {
        // Avatars are laid out three per row.
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        avatarAdapter = LightAdapter(this)
        recyclerView.adapter = avatarAdapter
        avatarAdapter.i0(RandomAvatar::class.java, RandomAvatarProvider(object : RandomAvatarProvider.OnSelectChange {
            // Selection is single-choice. Tapping the selected avatar clears it and disables done.
            // Tapping another clears all, selects that one and enables done.
            override fun onSelectChange(pos: Int) {
                val avatars = avatarAdapter.P()
                if (avatars[pos].select) {
                    avatars[pos].select = false
                    done.isEnabled = false
                } else {
                    for (i in avatars) {
                        i.select = false
                    }
                    avatars[pos].select = true
                    done.isEnabled = true
                }
                avatarAdapter.h()
            }
        }))
        // Refresh requests a new batch through the presenter, the same call made on entering page
        // 4.
        refresh.setOnClickListener {
            presenter?.loadRandomAvatars()
        }
    }

    /**
     * Opens a bottom time picker over userInfoLayout. Each pick writes year, month and day into
     * the given fields and enables next. Any argument may be null, and a null field is then
     * skipped.
     */
    private fun showDatePicker(yearTv: TextView?, monthTv: TextView?, dateTv: TextView?, next: View?) {
        val picker = TimeSelectorPopup(this)
        picker.setupSelector(1995, 0, 1, 0, 0)
        picker.setOutsideTouchable(false)
        picker.setPickerListener(object : TimePickerView.PickerListener {
            override fun onGetCurrent(year: Int, month: Int, day: Int, hour: Int, minute: Int) {
                yearTv?.text = year.toString()
                // 月份从 0 开始
                monthTv?.text = (month + 1).toString()
                dateTv?.text = day.toString()
                next?.isEnabled = true
            }
        })
        picker.showAtBottom(findViewById<FrameLayout>(R.id.userInfoLayout)!!)

    }

    @Subscribe
    override fun handleEvent(data: EventMessage?) {
    }

    private inner class UserInfoPagerAdapter : PagerAdapter() {

        /**
         * Builds the step view, attaches it to the pager container and returns that same view as
         * the page key, which isViewFromObject compares by identity.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val userInfoStepView = initUserInfoStepView(position)
            container.addView(userInfoStepView)
            return userInfoStepView
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

        /**
         * Fixed at five steps, matching the sizes of viewArray, showArray and pageIdArray.
         */
        override fun getCount(): Int = 5

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    /**
     * Maps a pager position to its step layout and wires its controls. Position 4, and any other
     * value, gets the avatar step. Every layout must contain the back, title and editLayout views
     * that changeViewTopMargin looks up with !!.
     */
    private fun initUserInfoStepView(position: Int): View {
        val inflate = when (position) {
            0 -> {
                View.inflate(this, R.layout.login_view_set_user_signature, null).apply {
                    settingUserSignature(this)
                    // Records page 0's tracking start once, while the view is built, and then
                    // marks it done in showArray.
                    if (showArray[position] != true) {
                        if (pageIdArray[position].isNotEmpty()) {
                            showArray[position] = true
                            EventTracker.startPage(pageIdArray[position])
                        }
                    }
                }
            }
            1 -> {
                View.inflate(this, R.layout.login_view_set_user_birthday, null).apply {
                    settingUserBirthday(this)
                }
            }
            2 -> {
                View.inflate(this, R.layout.login_view_set_user_gender, null).apply {
                    settingUserGender(this, false)
                }
            }
            3 -> {
                View.inflate(this, R.layout.login_view_set_user_more_gender, null).apply {
                    settingUserMoreGender(this)
                }
            }
            else -> {
                View.inflate(this, R.layout.login_view_set_user_avatar, null).apply {
                    settingUserAvatar(this)
                }
            }
        }
        // Registers the view before returning it, so later lookups by position find it.
        viewArray[position] = inflate
        changeViewTopMargin(inflate)
        return inflate
    }

    private fun changeViewTopMargin(view: View?) {
        view?.let {
            val back = it.findViewById<View>(R.id.back)!!
            val params = back.layoutParams as ViewGroup.MarginLayoutParams
            // Each top margin adds the status bar height to a fixed dp offset. For example, a 24
            // px status bar with 10 dp at 3x density gives the back button 54 px.
            params.topMargin = DensityUtils.dpToPx(10f) + ScreenUtils.getStatusBarHeight()
            back.layoutParams = params
            val title = it.findViewById<View>(R.id.title)!!
            val params1 = title.layoutParams as ViewGroup.MarginLayoutParams
            params1.topMargin = DensityUtils.dpToPx(56f) + ScreenUtils.getStatusBarHeight()
            title.layoutParams = params1
            val editLayout = it.findViewById<View>(R.id.editLayout)!!
            val params2 = editLayout.layoutParams as ViewGroup.MarginLayoutParams
            params2.topMargin = DensityUtils.dpToPx(166f) + ScreenUtils.getStatusBarHeight()
            editLayout.layoutParams = params2

        }
    }

    private fun settingUserAvatar(view: View?) {
        view?.run {
            val done = findViewById<View>(R.id.done)!!
            val back = findViewById<View>(R.id.back)!!
            val avatarRecycler = findViewById<RecyclerView>(R.id.avatarRecycler)!!
            val refresh = findViewById<View>(R.id.refresh)!!
            bindRandomAvatarData(avatarRecycler, done, refresh)
            // Uses the first selected avatar, and single-choice selection leaves at most one.
            // Setting the avatar comes before commitUserInfo so that the commit includes it.
            // Nothing happens if none is selected.
            done.setOnClickListener {
                val avatars = avatarAdapter.P().filter { it.select }
                if (avatars.isNotEmpty()) {
                    presenter?.setAvatar(avatars[0])
                    presenter?.commitUserInfo()
                }
            }
            back.setOnClickListener {
                // Goes back two pages to the gender step (4 → 2), skipping the extra-gender page,
                // the same as onBackPressed does from page 4.
                this@UserInfoActivity.findViewById<NoScrollViewPager>(R.id.pager)!!.currentItem = this@UserInfoActivity.findViewById<NoScrollViewPager>(R.id.pager)!!.currentItem - 2
            }
        }
    }

    private fun settingUserMoreGender(view: View?) {
        view?.run {
            val genderRecycler = findViewById<RecyclerView>(R.id.genderRecycler)!!
            val ok = findViewById<View>(R.id.ok)!!
            val back = findViewById<View>(R.id.back)!!
            // Each more-gender view gets its own adapter, which holds the selection state that the
            // ok and back handlers reset.
            val genderAdapter = LightAdapter<MoreGenderInfo>(this@UserInfoActivity)
            bindGenderData(genderRecycler, genderAdapter, ok)
            ok.setOnClickListener {
                // Confirming returns to the gender page and then re-runs settingUserGender on it
                // with hasMore set to true. That replaces its click listeners and turns the more
                // button into a disabled note.
                presenter?.releaseModel()
                this@UserInfoActivity.findViewById<NoScrollViewPager>(R.id.pager)!!.currentItem = this@UserInfoActivity.findViewById<NoScrollViewPager>(R.id.pager)!!.currentItem - 1
                this@UserInfoActivity.findViewById<NoScrollViewPager>(R.id.pager)!!.currentItem = this@UserInfoActivity.findViewById<NoScrollViewPager>(R.id.pager)!!.currentItem
                settingUserGender(viewArray[this@UserInfoActivity.findViewById<NoScrollViewPager>(R.id.pager)!!.currentItem], true)
            }
            back.setOnClickListener {
                // Going back clears every selection and disables ok, so the extra-gender choices
                // are not kept.
                genderAdapter.P().forEach {
                    it.select = false
                }
                genderAdapter.h()
                ok.isEnabled = false
                this@UserInfoActivity.findViewById<NoScrollViewPager>(R.id.pager)!!.currentItem = this@UserInfoActivity.findViewById<NoScrollViewPager>(R.id.pager)!!.currentItem - 1
                this@UserInfoActivity.findViewById<NoScrollViewPager>(R.id.pager)!!.currentItem = this@UserInfoActivity.findViewById<NoScrollViewPager>(R.id.pager)!!.currentItem
            }
        }
    }

    override fun onSignatureUpdated(nextView: View, isSuccess: Boolean, errorMessage: String?) {
        // The presenter's reply may come after the activity is closing, so in that case the UI is
        // left untouched.
        if (!this@UserInfoActivity.isFinishing && !this@UserInfoActivity.isDestroyed) {
            if (isSuccess) {
                ActivityUtils2.setKeyboardShown(this@UserInfoActivity, false)
                // The page advances 300 ms after the keyboard is hidden, rather than at once.
                nextView.postDelayed({
                    this@UserInfoActivity.findViewById<NoScrollViewPager>(R.id.pager)!!.currentItem = this@UserInfoActivity.findViewById<NoScrollViewPager>(R.id.pager)!!.currentItem + 1
                    this@UserInfoActivity.findViewById<NoScrollViewPager>(R.id.pager)!!.currentItem = this@UserInfoActivity.findViewById<NoScrollViewPager>(R.id.pager)!!.currentItem
                }, 300)
            } else
                showSoulToast(BaseActivity.ToastType.failure(), errorMessage)
        }
    }

    override fun showCustomAvatar(avatarUrl: String) {
    }

    /**
     * 设置随机头像
     */
    override fun refreshRandomAvatar(randomAvatar: List<RandomAvatar>) {
        // The done button is disabled after each refresh, so a new pick from the current batch is
        // needed before submitting.
        avatarAdapter.r0(randomAvatar)
        viewArray[4]?.apply {
            val done = findViewById<View>(R.id.done)!!
            done?.isEnabled = false
        }
    }

    override fun toCustomAvatar(params: MutableMap<String, String>) {
        // Opens the avatar-creation web page only when an H5 service is available. Otherwise the
        // call does nothing.
        if (H5ServiceProvider.getH5Service() != null) {
            H5ServiceProvider.getH5Service()?.launchH5Activity(H5Urls.avatarCreateUrl, params)
        }
    }

    override fun toMeasureGuide() {
        // The next screen opens with no transition animation, and this activity finishes, so back
        // does not return to the profile steps.
        startActivity(Intent(this@UserInfoActivity, MeasureGuideActivity::class.java))
        overridePendingTransition(0, 0)
        finish()
    }

    override fun hideLoading() {

    }

    /** A profile step's title bar (the steps of login_nav_userinfo): its back arrow goes back a step. */
    fun setupTitle(title: CommonTitleView, showBack: Boolean = true) {
        title.findViewById<View>(R.id.ivCommonTitleBack)?.visibility = if (showBack) View.VISIBLE else View.INVISIBLE
        title.setOnLeftClickListener { onBackPressed() }
    }

    override fun onBackPressed() {
        // Back moves one page back on pages 1 to 3 and two pages back from the avatar page (4 →
        // 2). Only on page 0 does it fall through to the default back behaviour.
        val pos = findViewById<NoScrollViewPager>(R.id.pager)!!.currentItem
        if (pos != 0) {
            if (pos != 4) {
                findViewById<NoScrollViewPager>(R.id.pager)!!.currentItem = findViewById<NoScrollViewPager>(R.id.pager)!!.currentItem - 1
                findViewById<NoScrollViewPager>(R.id.pager)!!.currentItem = findViewById<NoScrollViewPager>(R.id.pager)!!.currentItem
            } else {
                findViewById<NoScrollViewPager>(R.id.pager)!!.currentItem = findViewById<NoScrollViewPager>(R.id.pager)!!.currentItem - 2
            }
        } else {
            super.onBackPressed()
        }
    }
}
