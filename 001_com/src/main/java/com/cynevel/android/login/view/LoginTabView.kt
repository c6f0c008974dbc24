/*
 * A two-tab login form that switches between a phone-number input and an email input. The shared
 * flag isEmailTab decides which container is visible, which label is selected, where the indicator
 * sits, and which input's edits are reported through LoginTabCallback. Tab clicks update the view
 * first and then notify the callback. Text watchers toggle each field's clear icon and forward the
 * content only for the active tab. Setters and getters read and write the inflated child views
 * directly, and the getters trim their results.
 */
package com.cynevel.android.login.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cynevel.android.login.R
import com.cynevel.android.middleware.exts.singleClick
import com.cynevel.android.middleware.rtl.LtrEditText
import com.cynevel.android.middleware.view.MediumTextView

/**
 * Login tab view
 * Contains two tabs: Phone login and Email login
 */
class LoginTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    // Login tab callback interface
    interface LoginTabCallback {
        /**
         * Fired after a tab label click, once the view has already switched, and once when a
         * callback is registered.
         */
        fun onTabChanged(isEmail: Boolean)
        /**
         * Reports the trimmed-or-raw text of the active tab only. Changes made in the hidden field
         * are not reported.
         */
        fun onContentChanged(isEmail: Boolean, content: String)
        /**
         * Passes this view so the receiver can write a chosen code back through setPhoneArea or
         * setPhoneRegion.
         */
        fun onPhoneAreaClick(view: LoginTabView)
    }

    // Current displayed tab type (false: phone, true: email)
    private var isEmailTab = false
    
    // Callback interface
    private var callback: LoginTabCallback? = null

    /**
     * The layout must be inflated before setupListeners runs, because every listener is attached
     * to a child found by id.
     */
    init {
        // Inflate layout
        LayoutInflater.from(context).inflate(R.layout.login_view_login_tab, this, true)
        
        // Set listeners
        setupListeners()
    }

    private fun setupListeners() {
        // Phone login tab click event
        findViewById<MediumTextView>(R.id.tvLoginPhone)!!.singleClick {
            // The tab is switched before notifying, so a receiver calling isEmailTab() already
            // sees the new value.
            setCurrentTab(false)
            callback?.onTabChanged(false)
        }

        // Email login tab click event
        findViewById<MediumTextView>(R.id.tvLoginEmail)!!.singleClick {
            setCurrentTab(true)
            callback?.onTabChanged(true)
        }
        
        // Phone area click event
        findViewById<View>(R.id.viewLoginArea)!!.singleClick {
            callback?.onPhoneAreaClick(this@LoginTabView)
        }
        
        // Phone input box text change listener
        findViewById<LtrEditText>(R.id.etLoginPhone)!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                findViewById<ImageView>(R.id.ivPhoneClear)?.run {
                    // The clear icon is shown only while the phone field holds text, so emptying
                    // the field hides it.
                    setVisibility(if (s.isNullOrEmpty()) GONE else VISIBLE)
                }
                // Edits in the phone field still toggle its clear icon on the email tab, but they
                // reach the callback only while the phone tab is active.
                if(!isEmailTab){
                    callback?.onContentChanged(isEmailTab,s.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        
        // Email input box text change listener
        findViewById<LtrEditText>(R.id.etLoginEmail)!!.addTextChangedListener(object : TextWatcher {
            // This is the mirror of the phone watcher. It fires for typing, setEmailAddress and
            // appendEmailAddress alike.
            override fun afterTextChanged(s: Editable?) {
                findViewById<ImageView>(R.id.ivEmailClear)?.run {
                    setVisibility(if (s.isNullOrEmpty()) GONE else VISIBLE)
                }
                if(isEmailTab){
                    callback?.onContentChanged(isEmailTab,s.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        
        // Phone clear button click event
        findViewById<ImageView>(R.id.ivPhoneClear)!!.singleClick {
            // Setting empty text triggers the watcher, which hides the clear icon and reports ""
            // if the phone tab is active.
            setPhoneNumber("")
        }
        
        // Email clear button click event
        findViewById<ImageView>(R.id.ivEmailClear)!!.singleClick {
            setEmailAddress("")
        }
    }

    /**
     * Set current tab
     */
    fun setCurrentTab(isEmail: Boolean) {
        // The flag is set before any view changes because the text watchers read it to decide
        // whether to report edits.
        isEmailTab = isEmail
        
        if (isEmail) {
            // Email tab is selected
            findViewById<MediumTextView>(R.id.tvLoginPhone)?.setSelected(false)
            findViewById<MediumTextView>(R.id.tvLoginEmail)?.setSelected(true)
            
            // Update indicator position
            (findViewById<View>(R.id.viewLoginIndicator)!!.layoutParams as? ConstraintLayout.LayoutParams)?.run {
                // The indicator is re-anchored to both edges of the selected label. Reassigning
                // layoutParams makes the new constraints take effect.
                startToStart = R.id.tvLoginEmail
                endToEnd = R.id.tvLoginEmail
                findViewById<View>(R.id.viewLoginIndicator)!!.layoutParams = this
            }

            // Exactly one input container is visible at a time. Hiding with GONE lets the other
            // take the space.
            findViewById<ConstraintLayout>(R.id.clPhoneContainer)?.setVisibility(GONE)
            findViewById<ConstraintLayout>(R.id.clEmailContainer)?.setVisibility(VISIBLE)
        } else {
            // Phone tab is selected
            findViewById<MediumTextView>(R.id.tvLoginPhone)?.setSelected(true)
            findViewById<MediumTextView>(R.id.tvLoginEmail)?.setSelected(false)

            // Update indicator position
            (findViewById<View>(R.id.viewLoginIndicator)!!.layoutParams as? ConstraintLayout.LayoutParams)?.run {
                startToStart = R.id.tvLoginPhone
                endToEnd = R.id.tvLoginPhone
                findViewById<View>(R.id.viewLoginIndicator)!!.layoutParams = this
            }
            findViewById<ConstraintLayout>(R.id.clPhoneContainer)?.setVisibility(VISIBLE)
            findViewById<ConstraintLayout>(R.id.clEmailContainer)?.setVisibility(GONE)
        }
    }

    /**
     * Set phone region
     */
    fun setPhoneRegion(region: String) {
        findViewById<TextView>(R.id.tvLoginRegion)?.run {
            text = region
        }
    }

    /**
     * Set phone area/country code, shown with a leading "+"
     */
    fun setPhoneArea(areaCode: String) {
        findViewById<TextView>(R.id.tvLoginArea)?.run {
            // A "+" prefix is added for display. getPhoneArea strips it again.
            text = "+$areaCode"
        }
    }

    /**
     * Set phone number
     */
    fun setPhoneNumber(phoneNumber: String) {
        findViewById<LtrEditText>(R.id.etLoginPhone)?.run {
            setText(phoneNumber)
        }
    }

    /**
     * Set email
     */
    fun setEmailAddress(email: String) {
        findViewById<LtrEditText>(R.id.etLoginEmail)?.run {
            setText(email)
        }
    }

    /**
     * Append text to the email input box
     */
    fun appendEmailAddress(email: String) {
        // Appending goes through the email watcher like any other edit.
        findViewById<LtrEditText>(R.id.etLoginEmail)?.append(email)
    }

    /**
     * Set callback
     */
    fun setLoginTabCallback(callback: LoginTabCallback) {
        // A newly registered callback immediately receives the current tab and its content. These
        // calls go to the parameter before it is stored, so there is no double delivery.
        callback.onTabChanged(isEmailTab)
        callback.onContentChanged(isEmailTab, if (!isEmailTab) getPhoneNumber() else getEmailAddress())
        this.callback = callback
    }
    
    /**
     * Get phone region text
     */
    fun getPhoneRegion(): String {
        // The trim removes every leading and trailing char at or below a space, which covers
        // control characters as well as blanks.
        return findViewById<TextView>(R.id.tvLoginRegion)?.run { text.toString().trim { it <= ' ' } } ?: ""
    }
    
    /**
     * Get phone area/country code text
     */
    fun getPhoneArea(): String {
        // The area label is trimmed before its first character is dropped. For example, "+44"
        // becomes "44". A single-character or empty label is returned unchanged.
        var phone = findViewById<TextView>(R.id.tvLoginArea)?.run { text.toString().trim { it <= ' ' } } ?: ""
        if(phone.length > 1){
            phone = phone.substring(1)
        }
        return phone
    }
    
    /**
     * Get phone number text
     */
    fun getPhoneNumber(): String {
        return findViewById<LtrEditText>(R.id.etLoginPhone)?.run { text.toString().trim { it <= ' ' } } ?: ""
    }
    
    /**
     * Get email text
     */
    fun getEmailAddress(): String {
        return findViewById<LtrEditText>(R.id.etLoginEmail)?.run { text.toString().trim { it <= ' ' } } ?: ""
    }

    /**
     * Check if currently in email tab
     */
    fun isEmailTab(): Boolean {
        return isEmailTab
    }

    /**
     * Set input boxes to place cursor at the end
     */
    fun setSelectionToEnd() {
        findViewById<LtrEditText>(R.id.etLoginPhone)?.run {
            // A null text counts as length 0, which places the cursor at position 0.
            setSelection(text?.length ?: 0)
        }
        findViewById<LtrEditText>(R.id.etLoginEmail)?.run {
            setSelection(text?.length ?: 0)
        }
    }

    /**
     * Both hints are always set together, whichever tab is active.
     */
    fun setEditTextHint(phoneEditTextHint: String, emailEditTextHint: String) {
        findViewById<LtrEditText>(R.id.etLoginPhone)?.hint = phoneEditTextHint
        findViewById<LtrEditText>(R.id.etLoginEmail)?.hint = emailEditTextHint
    }
}
