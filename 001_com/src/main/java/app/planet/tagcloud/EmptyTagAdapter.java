/*
 * Tag adapter with nothing to show: it reports zero items, returns null for every item and view,
 * gives style 0 and leaves views unstyled.
 */
package app.planet.tagcloud;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cynevel.android.planet.view.tagcloud.TagsAdapter;

public class EmptyTagAdapter extends TagsAdapter {
  @Override
  public int getCount() {
    return 0;
  }

  @Override
  public Object getItem(int index) {
    return null;
  }

  @Override
  public View getView(Context context, int index, ViewGroup parent) {
    return null;
  }

  @Override
  public int getStyle(int index) {
    return 0;
  }

  @Override
  public void styleView(View view, int index) {

  }
}
