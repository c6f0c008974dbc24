package com.cynevel.android.chat.adapter;

import com.cynevel.android.chat.bean.HotEmotion;

/** The hot emotions offered while typing: a tap on one sends it. */
public class HotEmotionAdapter {

    public interface onImgClickListener {
        void onImgClick(HotEmotion hotEmotion);
    }
}
