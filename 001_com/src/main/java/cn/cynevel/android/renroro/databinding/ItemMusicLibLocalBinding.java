/*
 * Declares the data-binding holder for item_music_lib_local: a checkbox, a round cover image, two
 * text labels and a bindable Mp3Info variable. The class is abstract, and setInfo is left to a
 * concrete subclass, which decides how the Mp3Info reaches the views. The static inflate and bind
 * methods all go through ViewDataBinding, and the short overloads fill in DataBindingUtil's
 * default binding component.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.cynevel.android.renroro.R;
import cn.cynevel.android.renroro.activity.MusicFileHelper;

import com.cynevel.android.middleware.view.SoulRoundImageView;

public abstract class ItemMusicLibLocalBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox cbItemMusicLocal;

    @NonNull
    public final SoulRoundImageView ivCoverItemMusicLocal;

    @NonNull
    public final TextView tvDurationItemMusicLocal;

    @NonNull
    public final TextView tvTitleItemMusicLocal;

    @Bindable
    public MusicFileHelper.Mp3Info mInfo;

    /**
     * The view arguments are stored as final fields; _bindingComponent, _root and _localFieldCount
     * go to ViewDataBinding unchanged.
     */
    public ItemMusicLibLocalBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cbItemMusicLocal,
                                    SoulRoundImageView ivCoverItemMusicLocal, TextView tvDurationItemMusicLocal,
                                    TextView tvTitleItemMusicLocal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbItemMusicLocal = cbItemMusicLocal;
        this.ivCoverItemMusicLocal = ivCoverItemMusicLocal;
        this.tvDurationItemMusicLocal = tvDurationItemMusicLocal;
        this.tvTitleItemMusicLocal = tvTitleItemMusicLocal;
    }

    /**
     * Abstract, so each concrete binding decides how a new Mp3Info, which may be null, is stored
     * and applied.
     */
    public abstract void setInfo(@Nullable MusicFileHelper.Mp3Info Info);

    @Nullable
    public MusicFileHelper.Mp3Info getInfo() {
        // Returns the last stored value, or null if none has been set.
        return mInfo;
    }

    @NonNull
    public static ItemMusicLibLocalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMusicLibLocalBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no container and without attaching, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMusicLibLocalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // ViewDataBinding.inflateInternal inflates the layout id and returns a ViewDataBinding,
        // hence the cast to this class.
        return ((ItemMusicLibLocalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_music_lib_local, root, attachToRoot, bindingComponent));
    }

    @Deprecated
    @NonNull
    public static ItemMusicLibLocalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Same as the overload above, with a null root and attach false, so the item comes back
        // detached.
        return ((ItemMusicLibLocalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_music_lib_local, null, false, bindingComponent));
    }

    public static ItemMusicLibLocalBinding bind(@NonNull View view) {
        // Binds an already inflated view, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMusicLibLocalBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding which layout the view belongs to; the result is cast
        // to this type.
        return ((ItemMusicLibLocalBinding) bind(bindingComponent, view, R.layout.item_music_lib_local));
    }
}
