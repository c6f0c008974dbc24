/*
 * Looks up child views of one item view by id, caches them, and sets their text, images, colors,
 * progress, listeners and visibility, with each setter returning this for chaining. Every setter
 * goes through getView, whose SparseArray cache means findViewById runs once per id as long as the
 * view is found. The two id sets only record which children should react to clicks and long
 * clicks. Click listeners are routed through RxUtils so they are throttled.
 */
package app.holder;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.basic.vh.IViewHolder;

import androidx.annotation.LayoutRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.annotation.DrawableRes;

import app.rx.consumer.RxUtils;
import app.util.ResourceUtils;

import skin.support.content.res.SkinCompatResources;

import java.util.HashSet;

/**
 * 代理类
 */
public class ViewHolderHelper implements IViewHolder {
    /**
     * Root view searched by getView; replacing it later does not clear views, so cached children
     * of the old root would still be returned.
     */
    public View itemView;

    public final SparseArray<View> views;
    public final HashSet<Integer> childClickViewIds;
    public final HashSet<Integer> itemChildLongClickViewIds;

    public ViewHolderHelper(ViewGroup parent, @LayoutRes int layoutId) {
        // Inflates layoutId with the MartianApp instance as context and attachToRoot false, so
        // parent only supplies layout params and the view is not added to it.
        this(LayoutInflater.from(MartianApp.getInstance()).inflate(layoutId, parent, false));
    }

    public ViewHolderHelper(View itemView) {
        this.itemView = itemView;
        this.views = new SparseArray<>();
        this.childClickViewIds = new HashSet<>();
        this.itemChildLongClickViewIds = new HashSet<>();
    }

    @Override
    public IViewHolder addOnClickListener(int viewId) {
        this.childClickViewIds.add(viewId);
        return this;
    }

    @Override
    public IViewHolder addOnLongClickListener(int viewId) {
        this.itemChildLongClickViewIds.add(viewId);
        return this;
    }

    @Override
    public HashSet<Integer> getChildClickViewIds() {
        return childClickViewIds;
    }

    @Override
    public HashSet<Integer> getItemChildLongClickViewIds() {
        return itemChildLongClickViewIds;
    }


    public <TV extends View> TV getView(int viewId) {
        // SparseArray.get returns null both for an uncached id and for one cached as null, so an
        // id missing from the layout is searched again on every call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast to whatever type the caller assigns to: putting an ImageView into a
        // TextView variable throws ClassCastException at the call site, not here.
        return (TV) view;
    }


    public IViewHolder linkify(int viewId) {
        TextView textView = getView(viewId);
        // Links only what Linkify.ALL finds in the text present now; text set later by setText is
        // not linked unless this is called again.
        Linkify.addLinks(textView, Linkify.ALL);
        return this;

    }

    public IViewHolder setAlpha(int viewId, float value) {
        // HONEYCOMB and later set the alpha property; older releases fall back to a zero-duration
        // AlphaAnimation from value to value, and setFillAfter keeps that alpha after it ends.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getView(viewId).setAlpha(value);
        } else {
            AlphaAnimation alpha = new AlphaAnimation(value, value);
            alpha.setDuration(0);
            alpha.setFillAfter(true);
            getView(viewId).startAnimation(alpha);
        }
        return this;
    }

    public IViewHolder setBackgroundColorInt(int viewId, @ColorInt int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public IViewHolder setBackgroundColorRes(int viewId, @ColorRes int colorRes) {
        View view = getView(viewId);
        view.setBackgroundColor(ResourceUtils.getColor(colorRes));
        return this;
    }

    public IViewHolder setBackgroundDrawableRes(int viewId, @DrawableRes int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    @Override
    public IViewHolder setChecked(int viewId, boolean checked) {
        View view = getView(viewId);
        // Only CompoundButton and CheckedTextView are handled; any other view type is left
        // unchanged and no error is raised.
        if (view instanceof CompoundButton) {
            ((CompoundButton) view).setChecked(checked);
        } else if (view instanceof CheckedTextView) {
            ((CheckedTextView) view).setChecked(checked);
        }
        return this;
    }

    @Override
    public IViewHolder setEnabled(int viewId, boolean enabled) {
        View view = getView(viewId);
        view.setEnabled(enabled);
        return this;
    }

    public IViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bitmap);
        return this;

    }

    public IViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;

    }

    @Override
    public IViewHolder setImageResource(int viewId, @DrawableRes int imageResId) {
        ImageView view = getView(viewId);
        // Unlike setImageDrawable, this loads the resource through SkinCompatResources with the
        // view's context before setting it.
        view.setImageDrawable(SkinCompatResources.getDrawable(view.getContext(), imageResId));
        return this;
    }

    @Override
    public IViewHolder setMax(int viewId, int max) {
        ProgressBar view = getView(viewId);
        view.setMax(max);
        return this;
    }

    public IViewHolder setOnCheckedChangeListener(int viewId, CompoundButton.OnCheckedChangeListener listener) {
        CompoundButton view = getView(viewId);
        view.setOnCheckedChangeListener(listener);
        return this;
    }

    public IViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        // The view is captured so the listener receives it as a plain OnClickListener would;
        // RxView.clicks inside bindClick installs its own OnClickListener, replacing any the view
        // already had.
        View wrappedView = getView(viewId);
        // clicks are throttled instead of using a plain OnClickListener
        RxUtils.bindClick(aVoid -> listener.onClick(wrappedView), wrappedView);
        return this;
    }

    public IViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = getView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }

    @Override
    public IViewHolder setOnTouchListener(int viewId, View.OnTouchListener listener) {
        View view = getView(viewId);
        view.setOnTouchListener(listener);
        return this;
    }

    public IViewHolder setProgress(int viewId, int progress) {
        ProgressBar view = getView(viewId);
        view.setProgress(progress);
        return this;
    }


    public IViewHolder setRating(int viewId, float rating) {
        RatingBar view = getView(viewId);
        view.setRating(rating);
        return this;
    }


    public IViewHolder setTag(int viewId, Object tag) {
        View view = getView(viewId);
        view.setTag(tag);
        return this;
    }

    public IViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public IViewHolder setTextColorInt(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public IViewHolder setTextColorRes(int viewId, @ColorRes int colorRes) {
        TextView view = getView(viewId);
        view.setTextColor(SkinCompatResources.getColor(view.getContext(), colorRes));
        return this;
    }

    public IViewHolder setTypeface(int viewId, Typeface typeface) {
        TextView view = getView(viewId);
        view.setTypeface(typeface);
        // OR-ing SUBPIXEL_TEXT_FLAG into the current flags keeps any flags already set, such as
        // underline, and only adds subpixel text positioning.
        view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        return this;
    }


    public IViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        // INVISIBLE is never used here; a caller that needs to keep the view's space must call
        // setVisibility itself.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public IViewHolder setProgress(int viewId, int progress, int max) {
        ProgressBar view = getView(viewId);
        // Max is set first because ProgressBar clamps progress to the current max: on a bar with
        // max 100, setting progress 150 before raising max to 200 would leave 100.
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }

    @Override
    public IViewHolder setRating(int viewId, float rating, int max) {
        RatingBar view = getView(viewId);
        // Same order as setProgress with max: the new max is in place before the rating is
        // applied.
        view.setMax(max);
        view.setRating(rating);

        return this;
    }

    public IViewHolder setTag(int viewId, int key, Object tag) {
        View view = getView(viewId);
        // Keyed tags are stored apart from the single tag set by setTag(int, Object), so both can
        // be used on one view.
        view.setTag(key, tag);
        return this;

    }

    public IViewHolder setText(int viewId, @StringRes int strId) {
        TextView view = getView(viewId);
        view.setText(strId);
        return this;
    }

    public IViewHolder setTypeface(Typeface typeface, int... viewIds) {
        // Each id is resolved and cast separately, so an id that is missing or not a TextView
        // stops the loop after the earlier views have already been changed.
        for (int viewId : viewIds) {
            TextView view = getView(viewId);
            view.setTypeface(typeface);
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return this;
    }


}
