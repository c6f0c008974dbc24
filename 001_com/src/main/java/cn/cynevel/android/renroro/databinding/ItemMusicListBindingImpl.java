/*
 * Fills an item_music_list row from an Mp3Info. The title is the name up to its last dot and the
 * duration text is shown as given. The cover and the cb view are only mapped by id and never
 * written. setInfo and invalidateAll set bits in mDirtyFlags and ask for a rebind; executeBindings
 * takes those bits under the lock, clears them, and updates the two texts when either bit is set.
 * Unlike the local-library row, checked and canCheck are never read here.
 */
package cn.cynevel.android.renroro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.cynevel.android.renroro.R;

public class ItemMusicListBindingImpl extends ItemMusicListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * The cover goes to slot 3 and the cb view to slot 4 by id. Neither has an expression, so their
   * tags are left as they are.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.iv_cover_item_music_local, 3);
    sViewsWithIds.put(R.id.cb_item_music_local, 4);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * 0x1 marks a new info and 0x2 a full rebind; the -1 start value is replaced by invalidateAll in
   * the constructor.
   */
  private long mDirtyFlags = -1L;

  public ItemMusicListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: 0 is the root, 1 the title, 2 the duration, 3 the cover and 4 the cb view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemMusicListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (com.cynevel.android.middleware.view.SoulRoundImageView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
    );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvDurationItemMusicLocal.setTag(null);
    this.tvTitleItemMusicLocal.setTag(null);
    setRootTag(root);
    // Queues the first bind; with no info set, it writes null to both texts.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites pending bits with 0x2, which still satisfies the 0x3 mask, so a pending
        // setInfo is still applied.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Unknown variable ids return false and leave the binding unchanged.
    if (cn.cynevel.android.renroro.BR.info == variableId) {
      setInfo((cn.cynevel.android.renroro.activity.MusicFileHelper.Mp3Info) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setInfo(@Nullable cn.cynevel.android.renroro.activity.MusicFileHelper.Mp3Info Info) {
    this.mInfo = Info;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(cn.cynevel.android.renroro.BR.info);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields were registered, so nothing here triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing the flags in one lock means a setInfo during binding sets a new bit
    // rather than being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    cn.cynevel.android.renroro.activity.MusicFileHelper.Mp3Info info = mInfo;
    java.lang.String infoName = null;
    java.lang.String tvTitleItemMusicLocalAndroidStringSliceZeroInfoNameLastIndexOfInfoNameStringToString = null;
    java.lang.String infoDuration = null;
    int infoNameLastIndexOf = 0;

    if ((dirtyFlags & 0x3L) != 0) {



        if (info != null) {
          // read info.name
          infoName = info.getName();
          // read info.duration
          infoDuration = info.getDuration();
        }


        // Example: "track.flac" gives index 5 and the title "track".
        if (infoName != null) {
          // read info.name.lastIndexOf('.')
          infoNameLastIndexOf = infoName.lastIndexOf('.');
        }
        if (infoName != null) {
          // read info.name.substring(0, info.name.lastIndexOf('.'))
          tvTitleItemMusicLocalAndroidStringSliceZeroInfoNameLastIndexOfInfoNameStringToString = infoName.substring(0, infoNameLastIndexOf);
        }
    }
    // Both texts are set together whenever info changed or everything was invalidated.
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDurationItemMusicLocal, infoDuration);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleItemMusicLocal, tvTitleItemMusicLocalAndroidStringSliceZeroInfoNameLastIndexOfInfoNameStringToString);
    }
  }
}
