/*
 * Extends a skinnable EditText to remember text pasted through the context menu and to report
 * selection changes. A paste menu action sets pasting and stores the clipboard text before the
 * widget performs the paste. Each later text change clears both once the field no longer contains
 * that text, so isPasting stays true only while the pasted text remains. The keyboard connection
 * is wrapped so that a one-character backward delete reaches the widget as a DEL key press.
 */
package com.cynevel.android.middleware.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import app.util.ActivityUtils2;

import app.log.Logger;

import skin.support.widget.SkinCompatEditText;

public class PasteEditText extends SkinCompatEditText {


    /**
     * Set true by a paste menu action and cleared by onTextChanged once the pasted text is gone;
     * read through isPasting.
     */
    public boolean pasting;

    public CharSequence lastPastedText;

    public EditTextSelectChange selectChangeListener;

    public DelEventListener delEventListener;

    /**
     * Updated only while a selection listener is set, so without one it keeps an old value.
     */
    public int lastSelectionEnd = 0;

    public PasteEditText(Context context) {
        super(context);
    }


    public PasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Overwrites lastPastedText for every clipboard item, so with several items the last one wins,
     * and styled text becomes a plain String. With no primary clip or no items, the previous value
     * stays.
     */
    private void getPaste() {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(
                Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Object cs = clip.getItemAt(i).coerceToText(getContext());
                if (cs instanceof Spanned)
                    cs = cs.toString();
                lastPastedText = (CharSequence) cs;
            }
        }

    }


    public boolean isPasting() {
        return pasting;
    }


    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new PasteInputConnection(super.onCreateInputConnection(outAttrs),
                true);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (selectChangeListener != null) {
            selectChangeListener.change(selStart, selEnd);
            lastSelectionEnd = selEnd;
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (lastPastedText == null) {
            return;
        }

        // Drops the paste state once the current text no longer holds the pasted text, for example
        // after the user deletes part of it.
        if (!ActivityUtils2.contains(text.toString(), lastPastedText.toString())) {
            pasting = false;
            lastPastedText = null;
        }
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        Logger.log("onTextContextMenuItem() called with: id = [" + id + "]");
        // State is set before super pastes, so the onTextChanged caused by the paste already sees
        // lastPastedText and, finding it in the text, keeps pasting true.
        if (id == android.R.id.paste) {
            pasting = true;
            getPaste();
        }
        return super.onTextContextMenuItem(id);
    }

    public void setDelEventListener(DelEventListener delEventListener) {
        this.delEventListener = delEventListener;
    }

    public static class PasteInputConnection extends InputConnectionWrapper {

        public PasteInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        /**
         * @param beforeLength：删除光标前文本长度
         * @param afterLength：删除光标后文本长度
         * @return true：表示事件已经被处理了，无需系统继续处理，反之，需要系统处理
         */
        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // deleteSurroundingText(1, 0) is treated as a backspace key press
            if (beforeLength == 1 && afterLength == 0) {
                // The && skips the up event if the down event is refused, and the result is true
                // only when both events are accepted.
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                        KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,
                        KeyEvent.KEYCODE_DEL));
            }
            // Any other deletion, such as several characters or text after the cursor, passes
            // through unchanged.
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            return super.sendKeyEvent(event);
        }

    }


    public void setEditTextSelectChange(EditTextSelectChange selectChange) {
        this.selectChangeListener = selectChange;
    }

    public interface EditTextSelectChange {
        void change(int selStart, int selEnd);
    }

    public interface DelEventListener {

        /**
         * @return 返回true表示处理了删除事件，false表示没有处理删除事件
         */
        boolean onDel();
    }
}
