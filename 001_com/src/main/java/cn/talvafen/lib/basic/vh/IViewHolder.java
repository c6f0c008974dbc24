package cn.talvafen.lib.basic.vh;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CompoundButton;

import java.util.HashSet;

/**
 * Finds views under one root by id and sets them up in chains.
 */
public interface IViewHolder {

    <TV extends View> TV getView(int viewId);

    HashSet<Integer> getChildClickViewIds();

    HashSet<Integer> getItemChildLongClickViewIds();

    IViewHolder addOnClickListener(int viewId);

    IViewHolder addOnLongClickListener(int viewId);

    IViewHolder linkify(int viewId);

    IViewHolder setAlpha(int viewId, float value);

    IViewHolder setBackgroundColorInt(int viewId, int color);

    IViewHolder setBackgroundColorRes(int viewId, int colorRes);

    IViewHolder setBackgroundDrawableRes(int viewId, int backgroundRes);

    IViewHolder setChecked(int viewId, boolean checked);

    IViewHolder setEnabled(int viewId, boolean enabled);

    IViewHolder setImageBitmap(int viewId, Bitmap bitmap);

    IViewHolder setImageDrawable(int viewId, Drawable drawable);

    IViewHolder setImageResource(int viewId, int imageResId);

    IViewHolder setMax(int viewId, int max);

    IViewHolder setOnCheckedChangeListener(int viewId, CompoundButton.OnCheckedChangeListener listener);

    IViewHolder setOnClickListener(int viewId, View.OnClickListener listener);

    IViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener);

    IViewHolder setOnTouchListener(int viewId, View.OnTouchListener listener);

    IViewHolder setProgress(int viewId, int progress);

    IViewHolder setProgress(int viewId, int progress, int max);

    IViewHolder setRating(int viewId, float rating);

    IViewHolder setRating(int viewId, float rating, int max);

    IViewHolder setTag(int viewId, Object tag);

    IViewHolder setTag(int viewId, int key, Object tag);

    IViewHolder setText(int viewId, CharSequence text);

    IViewHolder setText(int viewId, int strId);

    IViewHolder setTextColorInt(int viewId, int color);

    IViewHolder setTextColorRes(int viewId, int colorRes);

    IViewHolder setTypeface(Typeface typeface, int... viewIds);

    IViewHolder setTypeface(int viewId, Typeface typeface);

    IViewHolder setVisible(int viewId, boolean visible);

}
