/*
 * Accessors that a post item exposes, so callers can fill its root view, header image, location
 * and sign text, tag flow, attachment area, expandable text and vote views without knowing the
 * concrete layout.
 */
package com.cynevel.android.chat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynevel.android.middleware.view.FlowLayout;

import com.cynevel.android.middleware.view.ExpandTextView;
import com.cynevel.android.middleware.view.VoteOperateView;

public interface PostElementImpl {
    View getItemView();

    ImageView getHeader();

    TextView getLocation();

    TextView getSign();

    FlowLayout getTagLayout();

    FrameLayout getAttachSum();

    ExpandTextView getExpandableTextView();

    VoteOperateView getVoteView();

    TextView getVoteCount();
}
