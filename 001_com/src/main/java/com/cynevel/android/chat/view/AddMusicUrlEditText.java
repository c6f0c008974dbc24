/*
 * An edit text whose paste action appends the clipboard's first item to the existing text, with a
 * space between them, instead of replacing the selection. When either the field or the pasted text
 * is empty, the platform paste runs instead.
 */
package com.cynevel.android.chat.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.log.Logger;

public class AddMusicUrlEditText extends AppCompatEditText {
    public AddMusicUrlEditText(Context context) {
        super(context);
    }

    public AddMusicUrlEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public boolean pasteFromClipboard() {
        ClipboardManager manager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null || manager.getText() == null) {
            return false;
        }
        ClipData clipData = manager.getPrimaryClip();
        if (clipData == null || clipData.getItemCount() <= 0) {
            return false;
        }
        String original = getText().toString();
        // coerceToText also turns non-text clip items, such as URIs or intents, into text.
        CharSequence paste = clipData.getItemAt(0).coerceToText(getContext());
        // Both sides must be non-empty; for example, "abc" plus a pasted "def" gives "abc def",
        // with the cursor placed at 7.
        if (!TextUtils.isEmpty(paste) && !TextUtils.isEmpty(original)) {
            String ele = String.format("%s %s", original, paste);
            setText(ele);
            setSelection(ele.length());
            return true;
        }
        return false;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        Logger.debug("onTextContextMenuItem() called with: id = [" + id + "]");
        //只针对黏贴功能进行管控
        if (id == android.R.id.paste) {
            //如果自已处理了就不通知系统
            if (pasteFromClipboard()) {
                // The super call is skipped after a handled paste so the default paste does not
                // insert a second copy.
                return false;
            }
        }
        return super.onTextContextMenuItem(id);
    }
}
