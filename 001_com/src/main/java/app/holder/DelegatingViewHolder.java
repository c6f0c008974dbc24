/*
 * A RecyclerView view holder that keeps its bound item and passes every IViewHolder call to a
 * ViewHolderHelper wrapping the same itemView. Each forwarding method returns the holder itself,
 * so calls such as setText and setVisible chain on one object. The helper owns all shared state:
 * the cached child views and the two sets of ids registered for child click and long click, which
 * getChildClickViewIds and getItemChildLongClickViewIds return. Subclasses bind their views by
 * overriding setItem, which setData calls.
 */
package app.holder;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import cn.talvafen.lib.basic.vh.IViewHolder;

import androidx.annotation.LayoutRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.annotation.DrawableRes;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.HashSet;

/**
 * <p> 对方法进行委托实现 </p>
 */
public class DelegatingViewHolder<T> extends BaseViewHolder<T> implements IViewHolder {
    /**
     * Last value passed to setData; null until setData is first called.
     */
    public T item;
    /**
     * Created in both constructors over itemView and holds every view lookup and id set, so
     * calling the helper directly or through the holder has the same effect.
     */
    public ViewHolderHelper helper;

    public DelegatingViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId);
        // Built after super because itemView is only assigned by the superclass constructor; the
        // helper keeps that reference for its findViewById lookups.
        helper = new ViewHolderHelper(itemView);
    }

    public DelegatingViewHolder(View itemView) {
        super(itemView);
        helper = new ViewHolderHelper(itemView);
    }

    /**
     * Only stores the item through setItem, the hook that subclasses override to bind their views.
     */
    @Override
    public void setData(T t) {
        setItem(t);
    }

    public void setItem(T item) {
        this.item = item;
    }

    public T getItem() {
        return this.item;
    }

    @Override
    public IViewHolder addOnClickListener(int viewId) {
        // Only records the id in the helper's set; no listener is attached by this call, and the
        // id is afterwards readable only through getChildClickViewIds.
        helper.addOnClickListener(viewId);
        return this;
    }

    @Override
    public IViewHolder addOnLongClickListener(int viewId) {
        helper.addOnLongClickListener(viewId);
        return this;
    }

    @Override
    public HashSet<Integer> getChildClickViewIds() {
        // Returns the helper's own set, not a copy, so changes a caller makes to it alter which
        // ids the holder reports.
        return helper.getChildClickViewIds();
    }

    @Override
    public HashSet<Integer> getItemChildLongClickViewIds() {
        return helper.getItemChildLongClickViewIds();
    }

    @Override
    public <TV extends View> TV getView(int viewId) {
        // The first lookup of an id runs findViewById and caches the result; later calls for that
        // id reuse the cached view.
        return helper.getView(viewId);
    }

    @Override
    public IViewHolder linkify(int viewId) {
        helper.linkify(viewId);
        return this;
    }

    @Override
    public IViewHolder setAlpha(int viewId, float value) {
        helper.setAlpha(viewId, value);
        return this;
    }

    @Override
    public IViewHolder setBackgroundColorInt(int viewId, @ColorInt int color) {
        helper.setBackgroundColorInt(viewId, color);
        return this;
    }


    @Override
    public IViewHolder setBackgroundColorRes(int viewId, @ColorRes int colorRes) {
        // Takes a color resource id, which the helper resolves through ResourceUtils.getColor; a
        // packed ARGB value belongs in setBackgroundColorInt, because here it would be read as a
        // resource id.
        helper.setBackgroundColorRes(viewId, colorRes);
        return this;
    }

    @Override
    public IViewHolder setBackgroundDrawableRes(int viewId, @DrawableRes int backgroundRes) {
        helper.setBackgroundDrawableRes(viewId, backgroundRes);
        return this;
    }

    @Override
    public IViewHolder setChecked(int viewId, boolean checked) {
        helper.setChecked(viewId, checked);
        return this;
    }

    /**
     * Like the other forwarding methods, this returns the holder itself. Calls chained after
     * setEnabled therefore go to this holder, not the helper.
     */
    @Override
    public IViewHolder setEnabled(int viewId, boolean enabled) {
        helper.setEnabled(viewId, enabled);
        return this;
    }

    @Override
    public IViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        helper.setImageBitmap(viewId, bitmap);
        return this;
    }

    @Override
    public IViewHolder setImageDrawable(int viewId, Drawable drawable) {
        helper.setImageDrawable(viewId, drawable);
        return this;
    }

    @Override
    public IViewHolder setImageResource(int viewId, @DrawableRes int imageResId) {
        // The drawable is loaded through SkinCompatResources.getDrawable with the view's context,
        // not through ImageView.setImageResource.
        helper.setImageResource(viewId, imageResId);
        return this;
    }

    @Override
    public IViewHolder setMax(int viewId, int max) {
        helper.setMax(viewId, max);
        return this;
    }

    @Override
    public IViewHolder setOnCheckedChangeListener(int viewId, CompoundButton.OnCheckedChangeListener listener) {
        helper.setOnCheckedChangeListener(viewId, listener);
        return this;
    }

    @Override
    public IViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        // The listener is not attached directly: RxUtils.bindClick throttles it to one call per
        // 1000 ms, so of taps at 0, 400 and 1200 ms only those at 0 and 1200 reach it.
        helper.setOnClickListener(viewId, listener);
        return this;
    }

    @Override
    public IViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        helper.setOnLongClickListener(viewId, listener);
        return this;
    }

    @Override
    public IViewHolder setOnTouchListener(int viewId, View.OnTouchListener listener) {
        helper.setOnTouchListener(viewId, listener);
        return this;
    }

    @Override
    public IViewHolder setProgress(int viewId, int progress) {
        helper.setProgress(viewId, progress);
        return this;
    }

    @Override
    public IViewHolder setRating(int viewId, float rating) {
        helper.setRating(viewId, rating);
        return this;
    }

    @Override
    public IViewHolder setTag(int viewId, Object tag) {
        helper.setTag(viewId, tag);
        return this;
    }

    @Override
    public IViewHolder setText(int viewId, CharSequence text) {
        helper.setText(viewId, text);
        return this;
    }

    @Override
    public IViewHolder setTextColorInt(int viewId, int color) {
        helper.setTextColorInt(viewId, color);
        return this;
    }

    @Override
    public IViewHolder setTextColorRes(int viewId, @ColorRes int colorRes) {
        helper.setTextColorRes(viewId, colorRes);
        return this;
    }

    @Override
    public IViewHolder setTypeface(int viewId, Typeface typeface) {
        helper.setTypeface(viewId, typeface);
        return this;
    }

    @Override
    public IViewHolder setVisible(int viewId, boolean visible) {
        // false maps to View.GONE, so the hidden view also gives up its layout space rather than
        // leaving a blank gap.
        helper.setVisible(viewId, visible);
        return this;
    }

    @Override
    public IViewHolder setProgress(int viewId, int progress, int max) {
        // Sets both values in one call, and the helper applies the new max before the progress, so
        // the progress is checked against the new max.
        helper.setProgress(viewId, progress, max);
        return this;
    }

    @Override
    public IViewHolder setRating(int viewId, float rating, int max) {
        helper.setRating(viewId, rating, max);
        return this;
    }

    @Override
    public IViewHolder setTag(int viewId, int key, Object tag) {
        // Forwards to View.setTag(int, Object), where Android rejects a key that is not an
        // application resource id with an IllegalArgumentException.
        helper.setTag(viewId, key, tag);
        return this;
    }

    @Override
    public IViewHolder setText(int viewId, @StringRes int strId) {
        // An int argument picks this resource overload, so showing a number such as 5 needs
        // String.valueOf(5) to reach the CharSequence setText instead.
        helper.setText(viewId, strId);
        return this;
    }

    @Override
    public IViewHolder setTypeface(Typeface typeface, int... viewIds) {
        // Applies one typeface to every id given; with no ids the call changes nothing.
        helper.setTypeface(typeface, viewIds);
        return this;
    }
}
