/*
 * A full-screen page where the user picks interest labels grouped in categories, saves them, and
 * returns the chosen labels to the caller. The presenter loads the categories and holds the
 * current selection in selectedLabels, a map keyed by label id. The adapter reports each selection
 * change through a listener, which enables the save button and updates the presenter. Pressing
 * save sends the map's keys to the presenter. On success the page waits briefly, puts the map's
 * values into the result intent and closes, sliding out toward the bottom.
 */
package com.cynevel.android.user.page

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import labeledit.InterestLabelEditModel
import labeledit.InterestLabelEditPresenter

import app.rx.consumer.RxUtils

import cn.talvafen.lib.basic.annotation.StatusBar
import cn.talvafen.lib.basic.app.MartianApp
import cn.talvafen.lib.basic.utils.ActivityUtils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.cynevel.android.entity.user.AttractLabelCategoryInfo
import com.cynevel.android.entity.user.AttractLabelInfo
import com.cynevel.android.middleware.base.BaseActivity
import com.cynevel.android.middleware.callback.InterestLabelsSaveInterface
import com.cynevel.android.user.adapter.AttractLabelEditAdapter

import app.util.ResourceUtils
import app.net.util.ToastUtils

import kotlin.jvm.JvmField

@Route(path = "/user/interest")
@StatusBar(show = false)
class InterestLabelEditActivity : BaseActivity<InterestLabelEditPresenter>(),
    ILabelEditActivityView {

    /**
     * Where the page was opened from. It is filled from the "source" extra and reported as
     * enter_from, with "0" used when it is missing.
     */
    @Autowired
    @JvmField
    var source: String? = null

    private lateinit var attractLabelEditAdapter: AttractLabelEditAdapter

    override fun createPresenter(): InterestLabelEditPresenter {
        return InterestLabelEditPresenter(this, InterestLabelEditModel())
    }

    /**
     * Builds the placeholder for an empty label list. It is inflated against the recycler for its
     * layout parameters but not attached, because attachToRoot is false, so the adapter decides
     * where it goes.
     */
    private fun createEmptyView(): View {
        val inflate: View = layoutInflater.inflate(
            com.cynevel.android.user.R.layout.recyclerview_empty_view,
            findViewById<RecyclerView>(com.cynevel.android.user.R.id.recyclerEditLabel),
            false
        )
        val tvWarning = inflate.findViewById<TextView>(com.cynevel.android.user.R.id.tv_empty_warning)
        tvWarning!!.text = ResourceUtils.getString(com.cynevel.android.user.R.string.virtual_party_explore_empty)
        return inflate
    }

    private fun initRecyclerView() {
        attractLabelEditAdapter = AttractLabelEditAdapter()
        val recycler = findViewById<RecyclerView>(com.cynevel.android.user.R.id.recyclerEditLabel)
        recycler.isVerticalFadingEdgeEnabled = false
        attractLabelEditAdapter.setSaveLabelsListener(object : InterestLabelsSaveInterface {
            override fun saveLabels(labelsMap: HashMap<Int, AttractLabelInfo>) {
                // Any selection change makes the save button usable and hands the whole map to the
                // presenter, so presenter.selectedLabels is what the save step reads later.
                findViewById<TextView>(com.cynevel.android.user.R.id.tvSaveChange)!!.isEnabled = true
                presenter?.updateLabels(labelsMap)
            }

            // Called by the adapter when it refuses a selection; the toast shows the amount-limit
            // message.
            override fun saveError() {
                ToastUtils.showToast(
                    this@InterestLabelEditActivity, ResourceUtils.getString(
                        com.cynevel.android.user.R.string.settings_edit_label_toast_amount_limit
                    )
                )
            }


        })
        recycler.adapter = attractLabelEditAdapter
    }


    fun closeActivity(view: View) {
        finish()
    }

    /**
     * Every close, including the delayed one after a save, plays the slide-to-bottom exit
     * animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, com.cynevel.android.user.R.anim.anim_translate_to_bottom)
    }


    override fun initListeners() {
        // Only the label ids (the map's keys) are sent for saving. When there is no selection map,
        // an empty id list is still sent.
        RxUtils.bindClick({
            presenter?.apply {
                val ids = ArrayList<Int>()
                selectedLabels?.forEach { (k, _) ->
                    ids.add(k)
                }
                saveLabelIds(ids)
            }
        }, findViewById<TextView>(com.cynevel.android.user.R.id.tvSaveChange))
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The extra is read again here, so an intent without it leaves source null and params
        // reports "0".
        source = intent?.getStringExtra(SOURCE)
        setContentView(com.cynevel.android.user.R.layout.activity_interest_label_edit)
        overridePendingTransition(
            com.cynevel.android.user.R.anim.anim_translate_from_bottom,
            com.cynevel.android.user.R.anim.anim_none
        )
        presenter?.loadLabels()
        initRecyclerView()
    }

    override fun id(): String {
        return "InterestLabel_EditLabelPopup"
    }

    override fun loadAttractLabelFail(msg: String) {}
    /**
     * The presenter's current selection reaches the adapter before the list, so existing choices
     * are already known when the data is set. A null or empty list also installs the empty
     * placeholder.
     */
    override fun loadAttractLabelListSucc(list: ArrayList<AttractLabelCategoryInfo?>?) {
        val selectedLabels = presenter?.selectedLabels
        if (selectedLabels != null) {
            attractLabelEditAdapter.setSelectedLabels(selectedLabels)
        }
        attractLabelEditAdapter.setData(list)
        if (list.isNullOrEmpty()) {
            attractLabelEditAdapter.setEmptyView(createEmptyView())
        }
    }

    override fun params(): Map<String, String> {
        return mapOf<String, String>(
            "enter_from" to (source ?: "0")
        )
    }

    companion object {
        /** 传递参数名  */
        const val SOURCE = "source"

        fun start(source: String = "0") {
            ActivityUtils.startActivityWithBuilder(
                InterestLabelEditActivity::class.java
            ) { intent ->
                intent.putExtra(
                    SOURCE,
                    source
                )
            }
        }

        /**
         * Opens the page for a result under a fixed request code. The result comes back with
         * RESULT_OK and the CHOOSED_LABEL list built in saveInterestLabelSucc.
         */
        fun startForResult(
            activity: Activity,
            source: String = "0"
        ) {
            ActivityUtils.startActivityForResultWithBuilder(
                activity,
                InterestLabelEditActivity::class.java,
                8241924
            ) { intent ->
                intent.putExtra(
                    SOURCE,
                    source
                )
            }
        }

        /**
         * Builds the launch intent from the application context. Unlike the start helpers, it
         * passes a null source through unchanged.
         */
        fun newIntent(source: String?): Intent {
            val intent = Intent(MartianApp.getContext(), InterestLabelEditActivity::class.java)
            intent.putExtra(SOURCE, source)
            return intent
        }
    }

    override fun saveInterestLabelSucc() {
        ToastUtils.showToast(this, ResourceUtils.getString(com.cynevel.android.user.R.string.common_save_succeed), true)

        // The result is built 500 ms after the success toast. It holds the selection map's values
        // in the map's iteration order, and it is empty when the presenter has no selection.
        findViewById<RecyclerView>(com.cynevel.android.user.R.id.recyclerEditLabel).postDelayed({
            val intent = Intent()
            val list = ArrayList<AttractLabelInfo>()
            val labelsMap = presenter?.selectedLabels
            if (labelsMap != null) {
                for (label in labelsMap.entries) {
                    list.add(label.value)
                }
            }
            intent.putExtra("CHOOSED_LABEL", list)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }, 500)
    }
}
