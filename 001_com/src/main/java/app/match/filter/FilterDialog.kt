/*
 * Shows a bottom sheet where the user picks which gender to match with, and saves that choice.
 * setupViews reads the saved gender through GenderPrefs, checks the matching radio button, then
 * records each new selection in gender. Confirm saves gender to the same preference key that
 * GenderPrefs reads, and calls onGenderChanged with the old and new values only when they differ.
 * Cancel closes the sheet without saving.
 */
package app.match.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import androidx.fragment.app.FragmentManager
import app.camera.sheet.BaseBottomSheetDialog
import app.match.common.GenderPrefs
import app.util.PreferenceUtils
import com.cynevel.android.entity.user.Gender
import com.cynevel.android.middleware.view.FontTextView
import com.cynevel.android.planet.R
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

class FilterDialog @JvmOverloads constructor() : BaseBottomSheetDialog(0.8f) {
    private var gender: Gender = Gender.UNKNOWN
    private var onGenderChanged: ((Gender, Gender) -> Unit)? = null

    /**
     * A null callback uses the no-argument constructor, so the dialog saves the choice but
     * notifies no one.
     */
    companion object {
        @JvmStatic
        @JvmOverloads
        fun showWithCallback(fragmentManager: FragmentManager, callback: ((Gender, Gender) -> Unit)? = null) {
            val dialog = if (callback == null) {
                FilterDialog()
            } else {
                FilterDialog(callback)
            }
            dialog.show(fragmentManager, "FilterDialog")
        }
    }

    /**
     * Stores the listener that receives (previous gender, newly chosen gender) when Confirm
     * changes the choice.
     */
    constructor(onGenderChanged: (Gender, Gender) -> Unit) : this() {
        this.onGenderChanged = onGenderChanged
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.planet_dialog_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
    }

    private fun setupViews() {
        val savedGender = GenderPrefs.loadSavedGender()
        gender = savedGender

        // Set initial selection
        when (savedGender) {
            // The initial check runs before the change listener is attached, so it does not enable
            // Confirm or overwrite gender.
            Gender.MALE -> requireView().findViewById<RadioGroup>(R.id.rgGender)!!.check(R.id.rbMale)
            Gender.UNKNOWN -> requireView().findViewById<RadioGroup>(R.id.rgGender)!!.check(R.id.rbEveryone)
            Gender.FEMALE -> requireView().findViewById<RadioGroup>(R.id.rgGender)!!.check(R.id.rbFemale)
            else -> {}
        }

        // Radio group listener
        requireView().findViewById<RadioGroup>(R.id.rgGender)!!.setOnCheckedChangeListener { _, checkedId ->
            val confirmButton = requireView().findViewById<FontTextView>(R.id.tvConfirm)!!
            // Any selection change enables Confirm. Picking the saved option again after changing
            // away still leaves Confirm enabled.
            confirmButton.isEnabled = true

            when (checkedId) {
                R.id.rbMale -> gender = Gender.MALE
                R.id.rbEveryone -> gender = Gender.UNKNOWN
                R.id.rbFemale -> gender = Gender.FEMALE
            }
        }

        // Confirm button
        requireView().findViewById<FontTextView>(R.id.tvConfirm)!!.setOnClickListener {
            // The sheet is dismissed first, then the preference is written, then the listener is
            // called. savedGender is fixed when the views are set up, so re-selecting the original
            // option saves it but fires no callback.
            dismiss()
            saveGenderPref()
            if (savedGender != gender) {
                onGenderChanged?.invoke(savedGender, gender)
            }
        }

        // Cancel button
        requireView().findViewById<ImageView>(R.id.ivCancel)!!.setOnClickListener {
            dismiss()
        }

        // Initially disable confirm button
        requireView().findViewById<FontTextView>(R.id.tvConfirm)!!.isEnabled = false
    }

    private fun saveGenderPref() {
        PreferenceUtils.putString("sp_normal_match_gender", gender.toString())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
