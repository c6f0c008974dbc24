/*
 * Lets the user type a region query, passes each edit to the activity-scoped
 * CustomRegionViewModel's filter, and shows the filtered regions in a RecyclerView. initView
 * clears and focuses the field and opens the keyboard. initEvent wires the listeners and, through
 * initData, starts observing filteredRegions. Picking a result stores it in the view model and
 * then either saves it or runs the cancel path, which clears the field, hides the keyboard and
 * pops the navigation back stack.
 */
package com.cynevel.android.user.page.setting.personal.region

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.cynevel.android.middleware.base.BaseFragment2
import com.cynevel.android.middleware.exts.hideSoftInput
import com.cynevel.android.middleware.exts.setOnSingleClickListener
import com.cynevel.android.middleware.exts.showSoftInput
import com.cynevel.android.user.R
import com.cynevel.android.user.adapter.RegionSearchAdapter
import androidx.navigation.fragment.findNavController

class RegionSearchFragment : BaseFragment2() {

    /**
     * Scoped to the activity, so selectRegion and saveRegion work on the same instance that other
     * fragments of that activity get.
     */
    private val viewModel: CustomRegionViewModel by activityViewModels()

    override fun getLayoutId() = R.layout.fragment_region_search

    /**
     * Filters again by whatever is already in the field; if the field's text is null, null is
     * passed.
     */
    fun restoreFilter() {
        viewModel.filter(requireView().findViewById<EditText>(R.id.etRegionInput)!!.text?.toString())
    }

    override fun initEvent() {

        //自定义地址搜索框
        requireView().findViewById<ImageView>(R.id.ivRegionInputClear)!!.setOnSingleClickListener {
            // Clearing the text fires afterTextChanged, which hides this icon and filters by an
            // empty string.
            requireView().findViewById<EditText>(R.id.etRegionInput)!!.setText("")
        }

        requireView().findViewById<EditText>(R.id.etRegionInput)!!.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                // Also runs on the setText("") calls in initView and the cancel handler, so each
                // of those clears the filter too.
                override fun afterTextChanged(editable: Editable?) {
                    view?.findViewById<ImageView>(R.id.ivRegionInputClear)?.visibility =
                        if (editable.isNullOrEmpty()) View.GONE else View.VISIBLE
                    viewModel.filter(editable?.toString())
                }
            })
        }
        requireView().findViewById<TextView>(R.id.tvRegionInputCancel)!!.setOnSingleClickListener {
            requireView().findViewById<TextView>(R.id.tvRegionInputCancel)!!.visibility = View.GONE
            // The text is cleared before focus is dropped and the keyboard hidden, so the filter
            // is reset before the back stack is popped.
            requireView().findViewById<EditText>(R.id.etRegionInput)!!.setText("")
            requireView().findViewById<EditText>(R.id.etRegionInput)!!.isFocusable = false
            requireView().findViewById<EditText>(R.id.etRegionInput)!!.isFocusableInTouchMode =
                false
            hideSoftInput(requireView().findViewById<EditText>(R.id.etRegionInput)!!)
            findNavController().popBackStack()
        }
        regionAdapter.setOnItemClickListener { _, _, position ->
            viewModel.selectRegion(regionAdapter.getItemOrNull(position))
            // If the source fails the check, the cancel handler is called directly, so a rejected
            // pick leaves the screen the same way Cancel does.
            if (RegionInputCheck.isValid(viewModel.getRegionSource())) {
                viewModel.saveRegion()
            } else {
                view?.findViewById<TextView>(R.id.tvRegionInputCancel)?.callOnClick()
            }
        }
    }

    override fun initView() {
        requireView().findViewById<ImageView>(R.id.ivRegionInputClear)!!.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvRegionInputCancel)!!.visibility = View.VISIBLE
        requireView().findViewById<EditText>(R.id.etRegionInput)!!.apply {
            setText("")
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            showSoftInput(this)
        }
        requireView().findViewById<RecyclerView>(R.id.rvRegionSearch)!!.adapter = regionAdapter
    }

    /**
     * Set when the fragment is constructed, so it already exists when initView and initEvent use
     * it.
     */
    private val regionAdapter = RegionSearchAdapter()

    override fun initData() {
        viewModel.apply {
            // Tied to viewLifecycleOwner, so the observer is removed with the view and added again
            // when initEvent runs for a new view.
            viewModel.getFilteredRegions().observe(viewLifecycleOwner) {
                regionAdapter.setList(it.regions)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
