/*
 * Wraps the fast-image surface view so SLMediaVideoView can host it through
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
import project.android.fastimage.output.view.TDFISurfaceView;

public class FastImageSurfaceRenderView extends TDFISurfaceView implements IRenderViewCallbackInternal {
   public FastImageSurfaceRenderView(Context context) {
      super(context);
   }

   public View getView() {
      return this;
   }

   public void onDetachedFromWindow() {
      super.onDetachedFromWindow();
   }

   public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
      super.onInitializeAccessibilityEvent(event);
      event.setClassName(FastImageSurfaceRenderView.class.getName());
   }

   public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
      super.onInitializeAccessibilityNodeInfo(info);
      info.setClassName(FastImageSurfaceRenderView.class.getName());
   }

   @Override
   public void setSurfaceTextureCallback(IFastImageSurfaceTextureListener listener) {
      // Adds the listener rather than replacing one, so each call registers one more listener on
      // the base view.
      this.addSurfaceTextureListener(listener);
   }

   @Override
   public void setVideoRotation(int rotation) {
      this.setRenderRotation(rotation);
   }

   public void setVideoSize(int width, int height) {
      // Width and height are not stored; only a size with both sides positive requests a new
      // layout, so 0x0 or negative sizes are ignored.
      if (width > 0 && height > 0) {
         this.requestLayout();
      }
   }
}
