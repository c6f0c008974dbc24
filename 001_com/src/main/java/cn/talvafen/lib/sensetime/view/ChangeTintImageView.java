/*
 * Image view that switches between two drawable resources read from XML attributes: applyTint
 * shows the normal resource for type 0 and the black resource for type 1. The constructor applies
 * the tint_type attribute at once, defaulting to TYPE_NORMAL. setImageRes only stores new ids, so
 * they appear on the next applyTint call.
 */
package cn.talvafen.lib.sensetime.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import cn.talvafen.lib.sensetime.R;

import androidx.annotation.Nullable;
import androidx.annotation.DrawableRes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 更换tint的imageView
 *
 */
public class ChangeTintImageView extends AppCompatImageView {

  @Retention(RetentionPolicy.SOURCE)
  public @interface TintType {
    int TYPE_NORMAL = 0;
    int TYPE_BLACK = 1;
    int TYPE_THIRD = 2;
    int TYPE_FOURTH = 3;
  }

  /**
   * -1 means no resource was given; applyTint then leaves the current image in place.
   */
  public int tintResource,tintBlackResource;
  public int tintType = TintType.TYPE_BLACK;

  public ChangeTintImageView(Context context) {
    this(context, null);
  }

  public ChangeTintImageView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ChangeTintImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ChangeTintImageView, defStyleAttr, 0);
    tintResource = a.getResourceId(R.styleable.ChangeTintImageView_tint_resource, -1);
    tintBlackResource = a.getResourceId(R.styleable.ChangeTintImageView_tint_black_resource, -1);
    // The attribute default TYPE_NORMAL replaces the field's starting value TYPE_BLACK.
    tintType = a.getInteger(R.styleable.ChangeTintImageView_tint_type, TintType.TYPE_NORMAL);
    a.recycle();
    applyTint(tintType);
  }


  public void applyTint(@TintType int type) {
    // Types 2 and 3 match no case and leave the drawable as it is. The tintType field is not
    // updated here.
    switch (type) {
      case 0:
        if(tintResource!=-1){
          setImageDrawable(getResources().getDrawable(tintResource));
        }
        break;
      case 1:
        if(tintBlackResource!=-1){
          setImageDrawable(getResources().getDrawable(tintBlackResource));
        }
        break;
    }
  }

  /**
   * 设置图片资源
   *
   * @param tintResId      类型0的图片
   * @param tintBlackResId 类型1的图片
   */
  public void setImageRes(@DrawableRes int tintResId, @DrawableRes int tintBlackResId) {
      tintResource= tintResId;
      tintBlackResource= tintBlackResId;
  }

}
