/*
 * Shows the user's followed contacts with a search mode and returns the contact the user picks to
 * the activity that opened it. initView wires the search box and both lists, initData starts the
 * first load, and observeViewModel turns the view model's LiveData into list contents,
 * placeholders and refresh results. Both list adapters are created here but stored on the view
 * model, which the observers read back. Focus on the search field switches between the follow list
 * and the search result list, and a tap on any row sets the result and closes the screen.
 */
package com.cynevel.android.publish

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import cn.talvafen.android.lib.common.annotation.DisableFloatWindow
import cn.talvafen.lib.basic.annotation.RegisterEventBus
import cn.talvafen.lib.basic.annotation.StatusBar
import cn.talvafen.lib.basic.utils.ActivityUtils
import com.cynevel.android.entity.middleware.ContactUser
import com.cynevel.android.entity.post.CommentInfo
import com.cynevel.android.middleware.base.viewmodel.BaseViewModelActivity
import com.cynevel.android.middleware.exts.hideKeyboard
import com.cynevel.android.middleware.exts.lifecycleOwner
import com.cynevel.android.middleware.exts.setOnDelayClickListener
import com.cynevel.android.middleware.view.PasteEditText
import com.cynevel.android.publish.bean.AtContactRequestState
import contactlist.ContactAdapter
import kotlinx.android.synthetic.main.activity_at_contact.*
import statusbar.StatusBarUtil
import app.click.SimpleTextWatcher

@StatusBar(show = false)
@RegisterEventBus
@DisableFloatWindow(pause = true, garbage = true)
class AtContactActivity : BaseViewModelActivity<AtContactViewModel>() {
    override val viewModel: AtContactViewModel by viewModels()
    /**
     * Both lateinit views are assigned in initView from inside toolbar_search, so reading them
     * before initView runs throws UninitializedPropertyAccessException.
     */
    lateinit var searchEditText: PasteEditText
    lateinit var imgDelete: ImageView

    companion object {
        // Opens the contact picker for a result; the picked user is returned as "selectUser".
        fun start(activity: Activity, commentInfo: CommentInfo? = null) {
            // commentInfo may be null; it is not read here but copied unchanged into the result
            // intent when a contact is picked.
            ActivityUtils.startActivityForResult(activity, AtContactActivity::class.java, 9152126) {
                it.putExtra("commentInfo", commentInfo)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_at_contact
    }

    override fun initData() {
        super.initData()
        // The outcome comes back as FIRST_INIT_SUCC or FIRST_INIT_FAIL on requestState, handled in
        // observeViewModel.
        viewModel.loadInitialData()
    }

    override fun initView() {
        // The slide-in from the bottom pairs with the slide-out in finish.
        overridePendingTransition(R.anim.anim_translate_from_bottom, R.anim.anim_none)
        // The title is pushed down by the status bar height; if its layout params are not
        // MarginLayoutParams the safe cast yields null and the margin is left as is.
        val layoutParams = commonTitle.layoutParams as? ViewGroup.MarginLayoutParams
        layoutParams?.topMargin = StatusBarUtil.getStatusBarHeight(this)
        searchEditText = toolbar_search.findViewById(R.id.et_post_search)
        imgDelete = toolbar_search.findViewById(R.id.img_close)
        commonTitle.setCurrentBackgroundColor(R.color.transparent)
        // The screen starts in browse mode: follow list shown, search list hidden.
        updateEditMode(false)
        tvCancelEditModel.setOnDelayClickListener {
            updateEditMode(false)
        }
        imgDelete.setOnDelayClickListener {
            searchEditText.text?.clear()
            imgDelete.isVisible = false
        }
        commonTitle.setOnDelayClickListener {
            finish()
        }
        // Gaining focus enters search mode and losing it leaves; updateEditMode(false) calls
        // clearFocus, which can fire this listener once more with false and simply reapplies
        // browse mode.
        searchEditText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            updateEditMode(hasFocus)
        }
        searchEditText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                imgDelete.isGone = s.isEmpty()
            }
        })
        searchEditText.setOnEditorActionListener(ContactEditorActionListener(searchEditText, this))
        this.initRecyclerViews()
    }

    override fun observeViewModel() {
        // requestState has two observers: this one handles the first load and the one further down
        // handles refresh failures, each ignoring the other's states.
        viewModel.requestState.observe(lifecycleOwner) { currentState ->
            when (currentState) {
                AtContactRequestState.FIRST_INIT_SUCC -> {
                    if (viewModel.followList.isEmpty() && viewModel.contactList.isEmpty()) {
                        followContactRecyclerView.showEmptyPlaceholder(layoutInflater)
                    } else {
                        // The adapter is filled only while it has no rows, so a repeated
                        // FIRST_INIT_SUCC does not replace rows already shown.
                        viewModel.followAdapter?.let {
                            if (it.data.isEmpty()) it.setList(viewModel.followAdapterData)
                        }
                        followContactRecyclerView.setData(viewModel.followListData)
                    }
                }
                AtContactRequestState.FIRST_INIT_FAIL -> {
                    followContactRecyclerView.showEmptyPlaceholder(layoutInflater)
                }
                else -> {

                }
            }
        }
        // An empty result shows the placeholder; otherwise the first page replaces the adapter's
        // list and later pages are appended.
        viewModel.searchFollowData.observe(lifecycleOwner) { followers ->
            if (followers.isEmpty()) {
                searchResultRecyclerView.showEmptyPlaceholder(layoutInflater)
            } else {
                viewModel.searchAdapter?.apply {
                    if (data.isEmpty() && followers.isEmpty()) {
                        searchResultRecyclerView.showEmptyPlaceholder(layoutInflater)
                    } else {
                        if (data.isEmpty() && followers.isNotEmpty()) {
                            setList(followers)
                        } else addData(followers)
                    }
                }
                searchResultRecyclerView.setData(viewModel.searchFollowListData)
            }
        }
        // With 0 rows and 20 followers arriving, setList shows 20; a later emission of 20 goes
        // through addData, giving 40.
        viewModel.followUserData.observe(lifecycleOwner) { followers ->
            viewModel.followAdapter?.apply {
                if (data.isEmpty() && followers.isEmpty()) {
                    followContactRecyclerView.showEmptyPlaceholder(layoutInflater)
                } else {
                    if (data.isEmpty() && followers.isNotEmpty()) {
                        setList(followers)
                    } else {
                        addData(followers)
                    }
                }
            }
            followContactRecyclerView.setData(viewModel.followListData)
        }
        // Only failures are handled here, ending the matching list's refresh in its error state.
        viewModel.requestState.observe(lifecycleOwner) { currentState ->
            when (currentState) {
                AtContactRequestState.REQUEST_FOLLOWED_REQUEST_FAIL -> {
                    followContactRecyclerView.finishRefreshing(isSuccess = false, isError = true)
                }
                AtContactRequestState.SEARCH_FOLLOWER_FAIL -> {
                    searchResultRecyclerView.finishRefreshing(isSuccess = false, isError = true)
                }
                else -> {}
            }
        }
    }

    /**
     * Both lists use this factory, so picking from either returns the same result: the tapped
     * ContactUser as "selectUser" plus the incoming "commentInfo", with RESULT_OK. The cast throws
     * if an item is not a ContactUser.
     */
    fun createContactAdapter(): ContactAdapter {
        return ContactAdapter().also {
            it.addChildClickViewIds(R.id.clItemContainer)
            it.setOnItemClickListener { adapter, view, position ->
                val intent = Intent()
                intent.putExtra("selectUser", adapter.getItem(position) as ContactUser)
                intent.putExtra(
                    "commentInfo",
                    getIntent().getSerializableExtra("commentInfo")
                )
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * Holds the activity so it can reach its view model and hideKeyboard.
     */
    class ContactEditorActionListener(
        private val searchEditText: PasteEditText,
        private val activity: AtContactActivity
    ) : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            // Returning false for empty text leaves the action unconsumed and starts no search.
            if (TextUtils.isEmpty(searchEditText.text.toString())) return false
            val searchWord = searchEditText.text.toString()
            this.activity.run {
                viewModel.search(searchWord)
                hideKeyboard(searchEditText)
            }
            // Returning true marks the action handled after the search is started and the keyboard
            // hidden.
            return true
        }
    }

    fun updateEditMode(isEdit: Boolean) {
        // The view model is told the mode first, then the two lists swap visibility.
        viewModel.setEditMode(isEdit)
        if (isEdit) {
            tvCancelEditModel.visibility = View.VISIBLE
            tvExtraSpace.visibility = View.GONE
            followContactRecyclerView.visibility = View.GONE
            searchResultRecyclerView.visibility = View.VISIBLE
            // Clearing the old results leaves the search adapter empty, so the next
            // searchFollowData emission goes through setList instead of addData.
            viewModel.searchAdapter?.data?.clear()
        } else {
            // Dropping focus here is what takes the cursor out of the search field when cancel is
            // tapped.
            searchEditText.clearFocus()
            tvCancelEditModel.visibility = View.GONE
            tvExtraSpace.visibility = View.VISIBLE
            followContactRecyclerView.visibility = View.VISIBLE
            searchResultRecyclerView.visibility = View.GONE
        }
    }

    fun initRecyclerViews() {
        // following
        viewModel.followAdapter = createContactAdapter()
        viewModel.searchAdapter = createContactAdapter()
        followContactRecyclerView.apply {
            this.setVerticalScrollBarEnabled(false)
            adapter = viewModel.followAdapter
            setEmptyPlaceholderTextStringId(R.string.chat_following_list_empty_tip)
            setEmptyPlaceholderBgResId(R.drawable.common_no_contact)
            // Pulling to refresh loads followers again; the result arrives on followUserData, or
            // REQUEST_FOLLOWED_REQUEST_FAIL on failure.
            setOnRefreshListener {
                viewModel.loadFollowers()
            }
        }
        searchResultRecyclerView.apply {
            this.setVerticalScrollBarEnabled(false)
            adapter = viewModel.searchAdapter
            setEmptyPlaceholderTextStringId(R.string.common_search_result_empty)
            setEmptyPlaceholderBgResId(R.drawable.common_img_search_empty)
            setOnRefreshListener {
                // Refreshing the search list repeats the search with whatever text the field holds
                // now, including empty text.
                viewModel.search(searchEditText.text.toString())
            }
        }
    }

    override fun finish() {
        super.finish()
        // The exit slide is set after super.finish, matching the entry animation from initView.
        overridePendingTransition(0, R.anim.anim_translate_to_bottom)
    }

}
