/*
 * Sets the selected state on view trees: one helper applies it to a group and all of its
 * descendants, and the other selects one child and deselects its siblings.
 */
package app.util;

import android.view.View;
import android.view.ViewGroup;

public class ViewSelectUtils {
	
	public static void setSelectedRecursive(ViewGroup viewGroup, boolean isSelected) {
		
		viewGroup.setSelected(isSelected);
		int count = viewGroup.getChildCount();
		
		for (int i = 0; i < count; i++) {
			View view = viewGroup.getChildAt(i);
			view.setSelected(isSelected);
			
			if (view instanceof ViewGroup) {
				// Nested groups recurse, so descendants at every depth get the state; each nested
				// group is set twice, here and again at the start of its own call.
				setSelectedRecursive((ViewGroup) view, isSelected);
			}
		}
	}
	
	public static boolean setExclusiveSelected(View innerView) {
		// changed becomes true only when innerView is found among its parent's children.
		ViewGroup viewGroup = (ViewGroup) innerView.getParent();
		
		if (viewGroup == null) return false;
		
		int count = viewGroup.getChildCount();
		boolean changed = false;
		
		for (int i = 0; i < count; i++) {
			View view = viewGroup.getChildAt(i);
			
			if (innerView == view) {
				view.setSelected(true);
				changed = true;
			}
			else {
				view.setSelected(false);
			}
		}
		return changed;
	}
	
}
