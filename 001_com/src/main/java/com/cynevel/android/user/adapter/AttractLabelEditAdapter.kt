package com.cynevel.android.user.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynevel.android.entity.user.AttractLabelCategoryInfo
import com.cynevel.android.entity.user.AttractLabelInfo
import com.cynevel.android.middleware.callback.InterestLabelsSaveInterface
import com.cynevel.android.user.R
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * The interest label edit page's list: a row a category, its labels beneath; a tap on a label picks
 * or drops it. The choice is kept by label id and reported whole through the save listener; a pick
 * past MAX_LABELS is refused through saveError.
 */
class AttractLabelEditAdapter : BaseQuickAdapter<AttractLabelCategoryInfo?, BaseViewHolder>(R.layout.item_label_edit) {
    private var selectedLabels = HashMap<Int, AttractLabelInfo>()
    private var saveLabelsListener: InterestLabelsSaveInterface? = null

    fun setSaveLabelsListener(listener: InterestLabelsSaveInterface) {
        saveLabelsListener = listener
    }

    fun setSelectedLabels(labels: HashMap<Int, AttractLabelInfo>) {
        selectedLabels = HashMap(labels)
    }

    fun setData(list: List<AttractLabelCategoryInfo?>?) = setList(list)

    override fun convert(holder: BaseViewHolder, item: AttractLabelCategoryInfo?) {
        holder.setText(R.id.tvLabelTitle, item?.interestTagCategoryName)
        val labels = holder.getView<RecyclerView>(R.id.recyclerChooseLabel)
        labels.layoutManager = FlexboxLayoutManager(context)
        labels.adapter = LabelAdapter(item?.tagList ?: emptyList())
    }

    private inner class LabelAdapter(labels: List<AttractLabelInfo>) :
        BaseQuickAdapter<AttractLabelInfo, BaseViewHolder>(R.layout.item_label_edit_item, labels.toMutableList()) {
        init {
            setOnItemClickListener { _, _, position -> toggle(getItem(position), position) }
        }

        override fun convert(holder: BaseViewHolder, item: AttractLabelInfo) {
            holder.setText(R.id.tv_attract_label, item.interestTagName)
            holder.getView<android.view.View>(R.id.tv_attract_label).isSelected = selectedLabels.containsKey(item.interestTagId)
        }

        private fun toggle(label: AttractLabelInfo, position: Int) {
            if (selectedLabels.remove(label.interestTagId) == null) {
                if (selectedLabels.size >= MAX_LABELS) {
                    saveLabelsListener?.saveError()
                    return
                }
                selectedLabels[label.interestTagId] = label
            }
            label.selected = selectedLabels.containsKey(label.interestTagId)
            notifyItemChanged(position)
            saveLabelsListener?.saveLabels(HashMap(selectedLabels))
        }
    }

    companion object {
        const val MAX_LABELS = 10
    }
}
