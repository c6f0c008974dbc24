/*
 * Binds one Mp3Info to a list row. The title shows the file name cut before its last dot, the
 * duration text is shown as given, and the box state is passed to
 * CompoundButtonBindingAdapter.setChecked. setInfo and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object lock, and pushes values to the views only when bit 0x1 or 0x2
 * is set. No field inside the Mp3Info is observed, so a change to it shows only after setInfo or
 * invalidateAll is called again.
 */
package cn.cynevel.android.renroro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.cynevel.android.renroro.R;

public class ItemMusicLibLocalBindingImpl extends ItemMusicLibLocalBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Views that carry an id but no binding expression; the cover image is mapped by id to slot 4 of
   * the bindings array.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.iv_cover_item_music_local, 4);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * Bit 0x1 means the info variable changed and 0x2 means a full rebind. Bits 0x4 and 0x8 are set
   * only inside executeBindings, to record which branch of info.checked was taken. The -1 start
   * value is replaced by invalidateAll in the constructor.
   */
  private long mDirtyFlags = -1L;

  public ItemMusicLibLocalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills an array of 5 views: slot 0 is the root, slots 1 to 3 are the title,
    // duration and checkbox, and slot 4 is the cover.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemMusicLibLocalBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[3]
        , (com.cynevel.android.middleware.view.SoulRoundImageView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
    );
    // Tags are cleared once the views are in the bindings array.
    this.cbItemMusicLocal.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvDurationItemMusicLocal.setTag(null);
    this.tvTitleItemMusicLocal.setTag(null);
    setRootTag(root);
    // Schedules the first bind, so the row gets values even if setInfo is never called; in that
    // case the texts are empty and the box value is false.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so any pending 0x1 is dropped; 0x2 alone still passes the 0x3
        // test in executeBindings, so a pending setInfo is still applied.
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
    // Only the info variable is known here; any other id returns false so the caller can tell the
    // value was not applied.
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
    // Listeners of the info property are notified before the rebind is requested.
    notifyPropertyChanged(cn.cynevel.android.renroro.BR.info);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for every change, because the local field count passed to the base is 0 and
    // nothing observable is registered.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the flags in one lock means a setInfo that arrives during binding sets a
    // fresh bit and gets its own rebind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean infoChecked = false;
    java.lang.String infoName = null;
    java.lang.String tvTitleItemMusicLocalAndroidStringSliceZeroInfoNameLastIndexOfInfoNameStringToString = null;
    java.lang.String infoDuration = null;
    cn.cynevel.android.renroro.activity.MusicFileHelper.Mp3Info info = mInfo;
    int infoNameLastIndexOf = 0;

    if ((dirtyFlags & 0x3L) != 0) {



        // A null info leaves name and duration null and checked false, so both texts are cleared
        // and the box value is false.
        if (info != null) {
          // read info.name
          infoName = info.getName();
          // read info.checked
          infoChecked = info.getChecked();
          // read info.duration
          infoDuration = info.getDuration();
        }
        if((dirtyFlags & 0x3L) != 0) {
          if(infoChecked) {
                  dirtyFlags |= 0x8L;
          }
          else {
                  dirtyFlags |= 0x4L;
          }
        }


        if (infoName != null) {
          // read info.name.lastIndexOf('.')
          infoNameLastIndexOf = infoName.lastIndexOf('.');
        }
        // Example: "song.mp3" gives lastIndexOf 4 and the title "song"; "a.b.mp3" gives index 3
        // and the title "a.b".
        if (infoName != null) {
          // read info.name.substring(0, info.name.lastIndexOf('.'))
          tvTitleItemMusicLocalAndroidStringSliceZeroInfoNameLastIndexOfInfoNameStringToString = infoNameLastIndexOf < 0 ? infoName : infoName.substring(0, infoNameLastIndexOf);
        }
    }

    boolean infoCanCheck = false;
    // canCheck is read only when checked is true, which is the branch the 0x8 bit records.
    if ((dirtyFlags & 0x8L) != 0) {
      if(info != null) {
        // read info.canCheck
        infoCanCheck = info.getCanCheck();
      }
    }

    boolean cbItemMusicLocalAndroidCheckedInfoCheckedBoolean = false;
    if ((dirtyFlags & 0x3L) != 0) {
      // read cb_item_music_local.checked = info.checked
      cbItemMusicLocalAndroidCheckedInfoCheckedBoolean = infoChecked;
    }

    boolean cbItemMusicLocalAndroidCheckedInfoCheckedBooleanInfoCanCheck = false;
    if ((dirtyFlags & 0x3L) != 0) {
      // The box value works out to checked && canCheck: checked true with canCheck false gives
      // false, and checked false gives false whatever canCheck is.
      if(infoChecked) {
        // read cb_item_music_local.checked = info.checked ? info.canCheck
        cbItemMusicLocalAndroidCheckedInfoCheckedBooleanInfoCanCheck = infoCanCheck;
      }
      else {
        // read cb_item_music_local.checked = info.checked ? info.canCheck
        cbItemMusicLocalAndroidCheckedInfoCheckedBooleanInfoCanCheck = cbItemMusicLocalAndroidCheckedInfoCheckedBoolean;
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbItemMusicLocal, cbItemMusicLocalAndroidCheckedInfoCheckedBooleanInfoCanCheck);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDurationItemMusicLocal, infoDuration);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleItemMusicLocal, tvTitleItemMusicLocalAndroidStringSliceZeroInfoNameLastIndexOfInfoNameStringToString);
    }
  }
}
