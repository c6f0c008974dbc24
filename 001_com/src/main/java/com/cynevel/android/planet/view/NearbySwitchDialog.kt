/*
 * A dialog that cannot be cancelled and shows a single toggle for nearby matching. The toggle
 * starts checked only when the config flag allows it and coarse location permission is already
 * granted. A tap flips the toggle, reports the new state to the callback, saves it under a
 * shared-preferences key and dismisses the dialog. If permission is missing, the tap first
 * requests it. A denial leaves the state as it was and shows a dialog that leads to location
 * settings. Set the callback before the user taps, or the change is saved but not reported.
 */
package com.cynevel.android.planet.view

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import com.cynevel.android.middleware.base.BaseDialog
import com.cynevel.android.middleware.exts.onSingleClick
import com.cynevel.android.middleware.utils.DialogUtils
import com.cynevel.android.planet.R
import app.permission.PermissionChecker
import app.rx.consumer.ConsumerObserver
import app.analytics.EventTracker
import com.cynevel.android.middleware.config.ConfigHelper
import app.mvp.RxSchedulers2
import app.util.DeviceUtils
import app.util.ResourceUtils
import app.util.PreferenceUtils

class NearbySwitchDialog : BaseDialog() {

    /**
     * Assigned in initView, which must run before any tap reaches onSwitchClicked.
     */
    private lateinit var rxPermissions: PermissionChecker

    /**
     * Null until setCallback is called, and every onSwitch call is skipped while it stays null.
     */
    private var callback: NearbyDialogCallback? = null

    private var hasLocationPermission = false


    override fun getLayoutId() = R.layout.planet_nearby_open_dialog

    override fun initView(v: View) {
        rxPermissions = PermissionChecker(requireActivity())
        // Back and outside touches cannot close the dialog, so it closes only through the close
        // icon or the switch.
        isCancelable = false
        val checkedTextView = v.findViewById<CheckedTextView>(R.id.tv_switch_nearby_dialog)!!
        hasLocationPermission = rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
        // If the flag is "TRUE" or empty and permission is granted, the toggle starts checked. If
        // the flag is "false", or permission is missing, it starts unchecked.
        checkedTextView.isChecked = (ConfigHelper.getFlag()
            .equals("true", ignoreCase = true) || ConfigHelper.getFlag().isEmpty()) &&
                hasLocationPermission
        // The label names the action a tap will take, so a checked toggle reads as turn off.
        checkedTextView.text = ResourceUtils.getString(
            if (checkedTextView.isChecked)
                R.string.planet_search_nearby_popup_button_turn_off
            else
                R.string.planet_search_nearby_popup_button_turn_on
        )
        checkedTextView.setTextColor(
            ResourceUtils.getColor(
                if (checkedTextView.isChecked) R.color.color_s_00 else R.color.white
            )
        )
        // This named reference is needed because, inside the observer's anonymous object, `this`
        // refers to the observer.
        val dialog = this
        checkedTextView.setOnClickListener {
            onSwitchClicked(dialog, checkedTextView, it)
        }
        v.findViewById<View>(R.id.iv_close_nearby_dialog)!!.onSingleClick {
            dismiss()
            EventTracker.logEvent("NearbyCard_ClickCancel")
        }
        // Sent once per view setup with the starting state, "1" for checked and "0" for unchecked.
        EventTracker.trackEvent(
            "PlantMain_ClickNearbyEntrance",
            "status" to if (checkedTextView.isChecked) "1" else "0"
        )
    }

    private fun onSwitchClicked(
        dialog: NearbySwitchDialog,
        checkedTextView: CheckedTextView,
        it: View?
    ) {
        // Checked again at tap time because permission may have changed since initView ran.
        hasLocationPermission = rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
        if (!hasLocationPermission) {
            // The result arrives asynchronously and is observed on the main thread because the
            // handler touches views.
            rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .observeOn(RxSchedulers2.ui)
                .subscribe(object : ConsumerObserver<Boolean>() {
                    override fun onNext(t: Boolean) {
                        super.onNext(t)
                        dialog.hasLocationPermission = t
                        if (t) {
                            // The toggle changes only after the grant, so the saved and reported
                            // state never claims nearby is on without permission.
                            val newIsChecked = !checkedTextView.isChecked
                            checkedTextView.isChecked = newIsChecked
                            callback?.onSwitch(checkedTextView.isChecked)
                            PreferenceUtils.putString(
                                "sp_key_enable_nearby_match",
                                "${checkedTextView.isChecked}"
                            )

                        } else {
                            // On denial the toggle stays unchanged and the callback is not called.
                            dialog.showLocationRationale()
                        }
                        // Only the first result is handled, and the dialog closes whether
                        // permission was granted or not.
                        dispose()
                        dialog.dismiss()
                    }
                })
        } else {
            // Permission is already held, so the toggle, callback, save and dismiss all happen
            // synchronously.
            val newIsChecked = !checkedTextView.isChecked
            checkedTextView.isChecked = newIsChecked
            callback?.onSwitch(checkedTextView.isChecked)
            PreferenceUtils.putString(
                "sp_key_enable_nearby_match",
                "${checkedTextView.isChecked}"
            )
            dialog.dismiss()
        }
    }

    fun setCallback(callback: NearbyDialogCallback) {
        this.callback = callback
    }

    private fun showLocationRationale() {
        requireActivity().run {
            // Only sure is overridden here, so confirming opens location settings for the host
            // activity.
            DialogUtils.showConfirmDialog(this,
                ResourceUtils.getString(R.string.get_location_access_popup_content),
                object : DialogUtils.DialogCallback() {
                    override fun sure() {
                        DeviceUtils.openLocationSettings(this@run)
                    }
                })
        }
    }

    override fun onResume() {
        super.onResume()
        // The width is set here rather than in initView because the dialog window exists by
        // resume. It spans the full width, with the height fitting its content.
        dialog?.window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    interface NearbyDialogCallback {
        /**
         * Receives the toggle's new checked state after it has been flipped.
         */
        fun onSwitch(shouldSwitchOn: Boolean)
    }

}
