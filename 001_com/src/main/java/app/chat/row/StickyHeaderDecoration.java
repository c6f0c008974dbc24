/*
 * Draws a date header pinned over a grid of media history items. On each overdraw pass it reads
 * the date of the first visible item from the list given through setItems, then inflates, measures
 * and draws a header showing that date at the parent's top padding. When the next item's date
 * differs and the first visible cell's bottom rises above the header's height, the canvas shifts
 * up so the next group pushes the header away.
 */
package app.chat.row;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.MediaHistory;

import app.log.Logger;

import java.util.List;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

  public int titleHeight;
  public Context context;
  public String stickyDate;
  public List<MediaHistory> items;
  public LayoutInflater inflater;

  public StickyHeaderDecoration(Context context) {
    this.context = context;
    // The header height is 40dp in pixels, e.g. 120 px at a density of 3.
    titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
    inflater = LayoutInflater.from(this.context);
  }

  @Override
  public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
      @NonNull RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
  }

  @Override
  public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    super.onDraw(c, parent, state);
  }

  @Override
  public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    View child;
    String date;
    // The cast assumes a GridLayoutManager, and items must be set before the first draw, because
    // the list is indexed by layout position.
    GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
    int position = layoutManager.findFirstVisibleItemPosition();
    if (position == RecyclerView.NO_POSITION) {
      return;
    }
    date = items.get(position).date;
    child = parent.findViewHolderForLayoutPosition(position).itemView;

    // 创建一个布尔值判断历史消息栏title是否应该平移画布
    boolean flag = false;
    if ((position + 1) < items.size()) {
      String preDate = items.get(position + 1).date;
      if (date != null && !date.equals(preDate)) {
        Logger.e("!!!!!!!!!!!!!child.Height() = " + child.getHeight() + " , child.top = " + child.getTop()
            + " , mTitleHight = " + titleHeight);
        // Title cells never push the header. For example, with titleHeight 120, a cell 200 tall at
        // top -150 ends at 50, so the canvas moves by 50 - 120 = -70 and the header is drawn 70 px
        // higher.
        if (!items.get(position).isTitle && child.getHeight() + child.getTop() < titleHeight) {
          //canvas.save();的意思是保存原始画布。
          canvas.save();
          //canvas.translate(dx, dy);的意思是dx个单位向x轴正方向移动，dy个单位向y轴正方向移动
          canvas.translate(0, child.getHeight() + child.getTop() - titleHeight);
          flag = true;
        }
      }
    }
    // A new header view is inflated on every pass, so its text matches the current first item.
    View sticker = inflater.inflate(R.layout.layout_stick_header, parent, false);/*加载布局*/
    ((TextView) sticker.findViewById(R.id.date)).setText(date);
    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) sticker.getLayoutParams();
    if (layoutParams == null) {
      layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      sticker.setLayoutParams(layoutParams);
    }
    sticker.setLayoutParams(layoutParams);

    // The width is the parent's inner width: exact for MATCH_PARENT, an upper bound for
    // WRAP_CONTENT. A fixed width is used as given.
    int widthSpec = layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY)
        : layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT ? View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.AT_MOST)
        : View.MeasureSpec.makeMeasureSpec(layoutParams.width, View.MeasureSpec.EXACTLY);
    // The height follows the same rule, except that a fixed height is replaced by titleHeight.
    int heightSpec = layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.makeMeasureSpec(parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom(), View.MeasureSpec.EXACTLY)
        : layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT ? View.MeasureSpec.makeMeasureSpec(parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom(), View.MeasureSpec.AT_MOST)
        : View.MeasureSpec.makeMeasureSpec(titleHeight, View.MeasureSpec.EXACTLY);
    sticker.measure(widthSpec, heightSpec);
    // Placing the header at the parent's padding origin puts it at the top of the visible area.
    // Any translation above moves it up from there.
    sticker.layout(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getPaddingLeft() + sticker.getMeasuredWidth(), parent.getPaddingTop() + sticker.getMeasuredHeight());
    sticker.draw(canvas);
    // Restore only when save was called, so the calls stay paired.
    if (flag) {
      canvas.restore();
    }
    if (!TextUtils.equals(date, stickyDate)) {
      stickyDate = date;
    }
  }

  /**
   * The list must line up with the adapter's positions, since onDrawOver looks items up by
   * position.
   */
  public void setItems(List<MediaHistory> items) {
    this.items = items;
  }
}
