/*
 * Lets the user pick up to five gender flags from a fixed list of chips and saves the picks as one
 * comma-separated string in user preferences. initView reads that string back into selectedFlags.
 * initEvent then builds one chip per map entry, so restored flags show as checked only if initView
 * has already run. Every check change updates the map, enforces the five-flag limit through
 * setChipsClickable and enables Confirm only while at least one flag is checked.
 */
package com.cynevel.android.user.page.setting.personal

import android.view.View
import androidx.core.view.children
import cn.talvafen.lib.basic.annotation.SameColor
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.cynevel.android.middleware.base.BaseKotlinActivity
import com.cynevel.android.middleware.exts.singleClick
import com.cynevel.android.middleware.utils.sp.UserSpUtils
import com.cynevel.android.user.R
import app.util.DensityUtils

@SameColor(isSame = true)
class SelectGenderFlagActivity: BaseKotlinActivity() {

    companion object {
        const val spKeyFlagMap = "sp_key_flag_map"
        const val selectedGenderKey = "selected_gender"
        const val requestCode = 0x7E5
    }

    /**
     * Insertion order fixes both the chip order and the order of names in the saved string; every
     * entry starts unchecked.
     */
    private val selectedFlags = mutableMapOf(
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
        "Two spirit" to false,
    )

    override fun initEvent() {
        val cgReflowMoreGender = findViewById<ChipGroup>(R.id.cg_reflow_more_gender)
        val tvConfirmMoreGender = findViewById<View>(R.id.tv_confirm_more_gender)
        tvConfirmMoreGender.singleClick {
            // Only checked entries survive, joined in map order; for example, checking Other and
            // then Man still saves "Man,Other".
            val saved = selectedFlags.filterValues { result -> result }
            // persist the selected flags as a comma separated list
            UserSpUtils.putString(
                spKeyFlagMap,
                saved.keys.joinToString(separator = ",")
            )
            finish()
        }
        findViewById<View>(R.id.iv_back_more_gender).singleClick {
            finish()
        }
        // render flag list with item_chip_more_gender_flags
        selectedFlags.forEach {
            // A blank key can come from a stored string such as "Man,,Other", because initView
            // only drops leading empties.
            if (it.key.isEmpty()) return@forEach
            (layoutInflater.inflate(
                R.layout.item_chip_more_gender_flags,
                cgReflowMoreGender,
                false
            ) as Chip).apply {
                text = it.key
                chipEndPadding = DensityUtils.dp2px(8f).toFloat()
                chipStartPadding = DensityUtils.dp2px(8f).toFloat()
                // The listener is attached before isChecked is set, so a restored true value also
                // runs the limit check and the Confirm-button update. Writing a value for an
                // existing key is not a structural change, so this does not break the surrounding
                // forEach.
                setOnCheckedChangeListener { button, checked ->
                    // update selectedFlags
                    selectedFlags[button.text.toString()] = checked

                    // stop unchecked chips from being clicked once 5 flags are selected
                    val limitReached = selectedFlags.filterValues { result -> result }.size >= 5
                    setChipsClickable(cgReflowMoreGender, limitReached)

                    // enabled "confirm" button if user selected at least one flag
                    val anySelected = selectedFlags.filterValues { result -> result }.isNotEmpty()
                    tvConfirmMoreGender.isEnabled = anySelected
                }
                isChecked = it.value
                cgReflowMoreGender.addView(this)
            }
        }
        setChipsClickable(cgReflowMoreGender, selectedFlags.filterValues { result -> result }.size >= 5)
        cgReflowMoreGender.setChipSpacing(DensityUtils.dp2px(12f))
    }

    /**
     * The clickable argument means "limit reached", and each unchecked chip gets the opposite
     * clickability. Checked chips are never touched, so they can always be unchecked: with 5
     * checked, the other 15 are locked; unchecking one brings the count to 4 and unlocks them.
     */
    fun setChipsClickable(cg: ChipGroup, clickable: Boolean) {
        cg.children.forEach {
            val chip = it as Chip
            if (!chip.isChecked) it.isClickable = !clickable
        }
        cg.invalidate()
    }

    /**
     * An empty stored value splits to [""] and is dropped, so nothing is restored. A stored name
     * missing from the map is added as true and gets its own chip after the built-in ones.
     */
    override fun initView() {
        // skip leading empty entries of the saved list
        val flags = UserSpUtils.getString(spKeyFlagMap, "").split(",")
            .dropWhile { it.isEmpty() }
        flags.forEach {
            selectedFlags[it] = true
        }
    }

    override fun getLayoutId() = R.layout.activity_more_gender

}
