/*
 * An input bar for a party room chat: it inflates its layout, restores a saved draft into the text
 * field, and saves each edit back through RenroRoHelper. Emoji picks arrive as EventBus events
 * while the view is attached. Plain emoji are inserted at the cursor, and the delete token becomes
 * a synthetic delete key press that EmojiDeleteKeyListener can widen to remove a whole "[...]"
 * key. Send clicks clear the field and pass valid text to the listener, and size changes are
 * reported as height deltas.
 */
package cn.cynevel.android.renroro.party.widget.inputmenu

import android.content.Context
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import app.party.room.roomInputMenuConfig
import app.party.room.roomMessageManager
import app.party.room.putRoomInputMenuConfig
import app.util.event.EventBusUtils
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import com.cynevel.android.entity.chat.EaseEmojicon
import com.cynevel.android.middleware.demand.chat.emoji.SoulEmojiHelper
import com.cynevel.android.middleware.demand.chat.emoji.SoulEmojiTextWatcher
import com.cynevel.android.middleware.exts.hideKeyboard
import com.cynevel.android.middleware.exts.showKeyboard
import com.cynevel.android.middleware.exts.singleClick
import com.cynevel.android.middleware.view.PasteEditText
import app.log.Logger
import kotlinx.android.synthetic.main.virtual_party_room_input_bar.view.*
import org.greenrobot.eventbus.Subscribe

class RoomInputBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var listener: OnInputBarAreaListener? = null
    /**
     * Starts at 0, so the first layout reports the full height as a positive delta; a first height
     * of 120 gives onHeightChanged(120).
     */
    private var preHeight: Int = 0

    private fun handleEmojiIcon(emojiText: String?) {
        // The delete token is never inserted as text. A KEYCODE_DEL down event is dispatched to
        // the field instead, so the key listener set in initView can remove a whole emoji key or
        // leave normal deletion to the field.
        if ("em_delete_delete_expression" == emojiText) {
            val deleteEvent = KeyEvent(
                0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE
            )
            etInputText?.dispatchKeyEvent(deleteEvent)
        } else {
            val editText = etInputText
            editText?.run {
                // Any exception from insert, such as one caused by an invalid selection position,
                // is swallowed and the emoji is dropped.
                runCatching {
                    editableText.insert(selectionStart, emojiText)
                }
            }
        }
    }

    private fun initEvent() {
        ivInputEmoji.singleClick {
            // The selected state flips before the listener runs, so the listener can already read
            // the new value through isEmojiSelected.
            it.isSelected = !it.isSelected
            listener?.onInputEmojiClick()
        }
        ivInputSend.singleClick {
            val text = etInputText?.text?.toString()
            text?.run {
                // The text is captured before the field is cleared. Clearing also fires
                // DraftTextWatcher, which stores an empty draft.
                if (RenroRoHelper.roomMessageManager?.isValidText(text) == true) {
                    etInputText?.setText("")
                    listener?.onSendClick(this)
                }
            }
        }
    }

    private fun initView() {
        ivInputEmoji.isSelected = false
        // The watchers are added before the draft is set, so restoring the draft also passes
        // through the emoji watcher and rewrites the same draft. A failure anywhere here silently
        // skips the remaining steps.
        etInputText.runCatching {
            addTextChangedListener(SoulEmojiTextWatcher(this))
            addTextChangedListener(DraftTextWatcher())
            setOnKeyListener(EmojiDeleteKeyListener(this))
            val draft = RenroRoHelper.roomInputMenuConfig?.text
            setText(draft)
        }
    }

    private fun simulateTouchEvent(
        view: View,
        x: Float,
        y: Float
    ) {
        // The down event's eventTime is 100 ms after its downTime. The up event is shifted 200 ms
        // later still, which gives the view a complete tap at (x, y).
        val startTime = SystemClock.uptimeMillis()
        val onTime = SystemClock.uptimeMillis() + 100
        var event = MotionEvent.obtain(startTime, onTime, MotionEvent.ACTION_DOWN, x, y, 0)
        view.dispatchTouchEvent(event)
        event = MotionEvent.obtain(startTime + 200, onTime + 200, MotionEvent.ACTION_UP, x, y, 0)
        view.dispatchTouchEvent(event)
    }

    interface OnInputBarAreaListener {
        /**
         * 点击表情
         */
        fun onInputEmojiClick()

        /**
         * 点击发送
         */
        fun onSendClick(content: String?)

        /**
         * 高度变化 px
         *  @param changedHeight  可为负数
         */
        fun onHeightChanged(changedHeight: Int)
    }

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.virtual_party_room_input_bar, this, true)
        initView()
        initEvent()
    }

    fun hideKeyboard() {
        etInputText?.hideKeyboard()
    }

    /**
     * This property holds no state of its own and reads and writes the emoji button's selected
     * flag.
     */
    var isEmojiSelected: Boolean
        get() = ivInputEmoji?.isSelected ?: false
        set(value) {
            ivInputEmoji?.isSelected = value
        }

    @Subscribe
    fun handleEmojiEvent(emojiIcon: EaseEmojicon) {
        Logger.d("handleEmojiEvent: ${emojiIcon.emojiText} --- ${emojiIcon.type}")
        // Big, official and custom expressions are ignored by this bar; only the other types reach
        // handleEmojiIcon.
        when (emojiIcon.type)
        {
            EaseEmojicon.Type.BIG_EXPRESSION,
            EaseEmojicon.Type.OFFICIAL_EXPRESSION,
            EaseEmojicon.Type.CUSTOM_EXPRESSION -> return
            else -> {}
        }
        handleEmojiIcon(emojiIcon.emojiText)
    }

    fun showKeyboard() {
        etInputText?.requestFocus()
        etInputText?.showKeyboard()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is tied to attach and detach, so handleEmojiEvent receives events only
        // while the bar is in a window.
        EventBusUtils.registerSafely(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBusUtils.unregisterSafely(this)
    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int
    ) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only a real change is reported, as a signed delta: 120 to 300 reports 180, and 300 to
        // 120 reports -180.
        if (preHeight != h) {
            listener?.onHeightChanged(h - preHeight)
        }
        preHeight = h
    }

    fun setFirstOperate(isEmojiClick: Boolean) {
        // After 200 ms, the bar either triggers the emoji button's click handling or taps its own
        // centre, using the width and height it has at that moment.
        postDelayed({
            if (isEmojiClick) {
                ivInputEmoji?.callOnClick()
            } else {
                simulateTouchEvent(this, width / 2f, height / 2f)
            }
        }, 200)
    }

    // Deletes a whole "[...]" emoji key with a single delete press.
    private class EmojiDeleteKeyListener constructor(private val text: PasteEditText) :
        View.OnKeyListener {
        override fun onKey(
            v: View,
            keyCode: Int,
            event: KeyEvent
        ): Boolean {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    val selectionStart: Int = text.selectionStart
                    val selectionEnd: Int = text.selectionEnd
                    // When a range is selected, default deletion handles it.
                    if (selectionStart != selectionEnd) {
                        return false
                    }
                    val content: String = text.text.toString()
                    if (selectionEnd > 0) {
                        val keyText = content.substring(selectionEnd - 1, selectionEnd)
                        if ("]" == keyText) {
                            // For "hi[smile]" with the cursor at 9, the character before the
                            // cursor is "]" and the search from index 8 finds "[" at 2. If
                            // SoulEmojiHelper accepts "[smile]", the range 2 to 9 is deleted and
                            // returning true consumes the key.
                            val start = content.lastIndexOf("[", selectionEnd - 1)
                            if (start != -1) {
                                var key = content.substring(start, selectionEnd)
                                if (SoulEmojiHelper.isEmojiKey(key)) {
                                    text.text
                                        ?.delete(start, selectionEnd)
                                    return true
                                }
                            }
                        }
                    }
                }
            }
            // Other keys, up events and text that does not end in a known key fall through to the
            // field's own handling.
            return false
        }

    }

    private class DraftTextWatcher : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Null or empty text is stored as "", which clears the saved draft.
            val str: String = if (s.isNullOrEmpty()) "" else s.toString()
            RenroRoHelper.putRoomInputMenuConfig(str)
        }
    }
}
