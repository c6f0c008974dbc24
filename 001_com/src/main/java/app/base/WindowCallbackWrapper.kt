/*
 * Implements Window.Callback by forwarding each call to a wrapped callback, and is open so
 * subclasses can override single events and still delegate the rest. When the wrapped callback is
 * null, the boolean methods return false, the void methods do nothing, and onCreatePanelView
 * returns null. Three methods never forward: onSearchRequested with a SearchEvent always returns
 * false, and both onWindowStartingActionMode overloads always return null.
 */
package app.base

import android.annotation.TargetApi
import android.view.ActionMode
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.SearchEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent

/**
 * The wrapped callback may be null; every forwarding call goes through a safe call and falls back
 * to false or null.
 */
open class WindowCallbackWrapper(val callback: Window.Callback?) : Window.Callback {

    override fun onMenuItemSelected(featureId: Int, item: MenuItem): Boolean {
        return callback?.onMenuItemSelected(featureId, item) ?: false
    }

    override fun onCreatePanelMenu(featureId: Int, menu: Menu): Boolean {
        return callback?.onCreatePanelMenu(featureId, menu) ?: false
    }

    override fun onAttachedToWindow() {
        callback?.onAttachedToWindow()
    }

    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        return callback?.onMenuOpened(featureId, menu) ?: false
    }

    override fun onPanelClosed(featureId: Int, menu: Menu) {
        callback?.onPanelClosed(featureId, menu)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        callback?.onWindowFocusChanged(hasFocus)
    }

    override fun onPreparePanel(featureId: Int, view: View?, menu: Menu): Boolean {
        return callback?.onPreparePanel(featureId, view, menu) ?: false
    }

    /**
     * Marks generic motion events as needing API 12.
     */
    @TargetApi(12)
    override fun dispatchGenericMotionEvent(event: MotionEvent): Boolean {
        return callback?.dispatchGenericMotionEvent(event) ?: false
    }

    override fun onContentChanged() {
        callback?.onContentChanged()
    }

    override fun dispatchKeyShortcutEvent(event: KeyEvent): Boolean {
        return callback?.dispatchKeyShortcutEvent(event) ?: false
    }

    override fun onWindowAttributesChanged(attrs: WindowManager.LayoutParams) {
        callback?.onWindowAttributesChanged(attrs)
    }

    override fun onCreatePanelView(featureId: Int): View? {
        return callback?.onCreatePanelView(featureId)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return callback?.dispatchKeyEvent(event) ?: false
    }

    override fun onDetachedFromWindow() {
        callback?.onDetachedFromWindow()
    }

    override fun onSearchRequested(): Boolean {
        return callback?.onSearchRequested() ?: false
    }

    /**
     * Returns false even when a callback is set; only the no-argument overload reaches the wrapped
     * callback.
     */
    override fun onSearchRequested(searchEvent: SearchEvent): Boolean {
        return false
    }

    /**
     * Returning null lets the window create the action mode itself instead of the wrapped
     * callback.
     */
    override fun onWindowStartingActionMode(actionModeCallback: ActionMode.Callback?): ActionMode? {
        return null
    }

    /**
     * Same as the single-argument overload, for every action-mode type.
     */
    override fun onWindowStartingActionMode(actionModeCallback: ActionMode.Callback?, type: Int): ActionMode? {
        return null
    }

    override fun onActionModeStarted(mode: ActionMode) {
        callback?.onActionModeStarted(mode)
    }

    override fun dispatchTrackballEvent(event: MotionEvent): Boolean {
        return callback?.dispatchTrackballEvent(event) ?: false
    }

    override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent): Boolean {
        return callback?.dispatchPopulateAccessibilityEvent(event) ?: false
    }

    override fun onActionModeFinished(mode: ActionMode) {
        callback?.onActionModeFinished(mode)
    }

    /**
     * Without a callback, returns false, so the touch is reported as not consumed.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        return callback?.dispatchTouchEvent(event) ?: false
    }
}
