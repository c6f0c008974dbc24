/*
 * Wraps the fast-image texture view so SLMediaVideoView can host it through
 * IRenderViewCallbackInternal. getView returns the instance itself, and surface-texture listeners
 * and rotation go straight to the base view. A video size only triggers a relayout, and
 * accessibility events and node info report this subclass's name.
 */
package com.cynevel.slmediasdkandroid.ui;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import project.android.fastimage.output.interfaces.IFastImageSurfaceTextureListener;
import project.android.fastimage.output.view.TDFITextureView;

public class FastImageTextureRenderView extends TDFITextureView implements IRenderViewCallbackInternal {
   public FastImageTextureRenderView(Context context) {
      super(context);
   }

   public void setSurfaceTextureCallback(IFastImageSurfaceTextureListener listener) {
      // Adds to the base view's listeners instead of replacing an earlier one.
      super.addSurfaceTextureListener(listener);
   }
   public View getView() {
      return this;
   }

   public void onDetachedFromWindow() {
      super.onDetachedFromWindow();
   }

   public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
      super.onInitializeAccessibilityEvent(event);
      event.setClassName(FastImageTextureRenderView.class.getName());
   }

   public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
      super.onInitializeAccessibilityNodeInfo(info);
      info.setClassName(FastImageTextureRenderView.class.getName());
   }

   @Override
   public void setVideoRotation(int rotation) {
      this.setRenderRotation(rotation);
   }
   @Override
   public void setVideoSize(int width, int height) {
      // The size is not kept; a positive width and height only ask for a new layout, and any zero
      // or negative side leaves the view untouched.
      if (width > 0 && height > 0) {
         this.requestLayout();
      }
   }
}
