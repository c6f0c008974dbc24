/*
 * Serves a fixed list of strings copied from the varargs. Each view is a centered TextView in
 * white text labeled "NORMAL." plus the index, and a click shows a toast with that index. The
 * style cycles 0 to 6, e.g. index 9 gives 2. styleView uses the index itself as the background
 * color int, so index 0 is fully transparent.
 */
package app.planet.tagcloud;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cynevel.android.planet.view.tagcloud.TagsAdapter;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TextTagAdapter extends TagsAdapter {
  public List<String> tags;

  public TextTagAdapter(@NonNull String... array) {
    this.tags = new ArrayList<>();
    this.tags.clear();
    Collections.addAll(this.tags, array);
  }

  @Override
  public int getCount() {
    return tags.size();
  }

  @Override
  public Object getItem(int index) {
    return tags.get(index);
  }

  @Override
  public View getView(final Context context, final int index, ViewGroup parent) {
    String tag = "NORMAL." + index;
    TextView textView = new TextView(context);
    textView.setText(tag);
    textView.setGravity(Gravity.CENTER);
    textView.setOnClickListener(v -> Toast.makeText(context, "Tag " + index + " clicked", Toast.LENGTH_SHORT).show());
    textView.setTextColor(Color.WHITE);
    return textView;
  }

  @Override
  public void styleView(View view, int index) {
    view.setBackgroundColor(index);
  }

  @Override
  public int getStyle(int index) {
    return index % 7;
  }
}
