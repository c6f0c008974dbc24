/*
 * Builds the gender chip list from an ordered map, lets the user select up to five entries, and
 * moves on to the profile step. initViews inflates one Chip per map entry into chipGroup, so
 * chipGroup must already be assigned by bindView. Each chip's listener writes its checked state
 * back into selectedGenders under the chip's text. It then recounts the selections, locks or
 * unlocks the unchecked chips, and publishes the count to the shared activity view model.
 */
package com.cynevel.android.login.page.userinfo

import android.os.Bundle
import android.view.View
import androidx.core.view.children
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.cynevel.android.login.R
import com.cynevel.android.login.databinding.LoginFragmentGenderHobbyBinding
import com.cynevel.android.middleware.base.BaseFragment2
import com.cynevel.android.middleware.exts.setThrottledClickListener
import androidx.navigation.fragment.findNavController
import app.util.DensityUtils
import app.analytics.EventTracker

class GenderHobbyFragment : BaseFragment2() {
    private val viewModel: UserInfoViewModel by activityViewModels()
    private lateinit var chipGroup: ChipGroup
    /**
     * Keys double as chip labels and as the lookup key in the change listener, so a label and its
     * key can never differ. mutableMapOf keeps insertion order, so chips appear in this order.
     * Every entry starts unchecked.
     */
    private val selectedGenders = mutableMapOf(
        "Man" to false,
        "Woman" to false,
        "Agender" to false,
        "Androgynous" to false,
        "Bigender" to false,
        "Cis Man" to false,
        "Cis Woman" to false,
        "Genderfluid" to false,
        "Genderqueer" to false,
        "Gender Nonconforming" to false,
        "Intersex" to false,
        "Non-binary" to false,
        "Other" to false,
        "Pangender" to false,
        "Transfeminine" to false,
        "Hijra" to false,
        "Transgender" to false,
        "Trans Man" to false,
        "Tran Woman" to false,
        "Two spirit" to false
    )

    override fun getLayoutId(): Int {
        return R.layout.login_fragment_gender_hobby
    }

    override fun initViews() {
        EventTracker.trackPage(PAGE_NAME)
        // Entries with an empty key are skipped, so no blank chip is added.
        selectedGenders.forEach { (text, checked) ->
            if (text.isNotEmpty()) {
                (layoutInflater.inflate(
                    R.layout.item_chip_gender_hobby_register,
                    chipGroup,
                    false
                ) as Chip).apply {
                    this.text = text
                    chipEndPadding = DensityUtils.dpToPx(8f).toFloat()
                    chipStartPadding = DensityUtils.dpToPx(8f).toFloat()
                    // The count is recomputed from the whole map on every toggle rather than
                    // adjusted by one. Example: four chips checked, a fifth is checked, the count
                    // becomes 5 and the remaining fifteen chips lock. Unchecking one gives 4, and
                    // they all unlock.
                    setOnCheckedChangeListener { buttonView, isChecked ->
                        selectedGenders[buttonView.text.toString()] = isChecked
                        val selectNumber = selectedGenders.count { it.value }
                        // 达到最大选择数量，禁用其他选项
                        val isMax = selectNumber >= 5
                        chipGroup.setChipsClickable(isMax)
                        // avatarIndex receives the number of checked entries, from 0 to 5, not any
                        // chip's position.
                        viewModel.avatarIndex.set(selectedGenders.count { it.value })
                    }
                    // Assigned after the listener is attached. Because every initial value is
                    // false, the state does not change here and the listener does not run during
                    // setup.
                    isChecked = checked
                }.also {
                    chipGroup.addView(it)
                }
            }
        }
        chipGroup.setChipSpacing(DensityUtils.dpToPx(12f))
    }

    // 达到上限时，未选中的 Chip 不可点击
    fun ChipGroup.setChipsClickable(isMax: Boolean) {
        // Only unchecked chips change clickability, so checked chips stay tappable and can always
        // be deselected to free a slot. The same call with isMax false restores them.
        children.forEach { chip ->
            (chip as Chip).apply {
                if (!isChecked) {
                    isClickable = !isMax
                }
            }
        }
        invalidate()
    }

    override fun bindView(view: View, savedInstanceState: Bundle?): ViewDataBinding? {
        val binding = LoginFragmentGenderHobbyBinding.bind(view)
        binding.vm = viewModel
        binding.commonTitleGenderHobbyLogin.setCurrentBackgroundColor(R.color.transparent)
        // Stored for initViews and for the change listener, which both use chipGroup after this
        // method returns.
        chipGroup = binding.cgGenderHobbyRegister

        binding.btnNextGenderHobbyRegister.setThrottledClickListener {
            findNavController().navigate(GenderHobbyFragmentDirections.actionGenderHobbyToLoginProfile())
        }

        ((requireActivity() as? UserInfoActivity))?.setupTitle(
            binding.commonTitleGenderHobbyLogin
        )
        return binding
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Page name reported to EventTracker.trackPage when the chips are built.
         */
        const val PAGE_NAME = "RegisterLogin_SelectMoreGenderPopup"
    }

}
