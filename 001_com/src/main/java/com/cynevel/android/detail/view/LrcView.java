/*
 * Shows a list of text lines that scrolls upward on its own in a loop and ignores touches.
 * setLines pads the list and binds it through LrcAdapter. startScroll runs ScrollTask every 100 ms
 * on a Timer, which nudges the list by 5 px per tick and jumps back to the first item after a
 * fixed distance. stopScroll scrolls back and cancels the task and the timer.
 */
package com.cynevel.android.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cynevel.android.detail.R;

import app.rx.consumer.RxUtils;

import app.util.ScreenUtils;

import app.common.TextSpanHelper;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LrcView extends ListView {
    public List<String> lines;
    public ScrollTask scrollTask;  //滚动任务
    public WeakReference<ScrollTask> scrollTaskRef;
    public Timer timer;
    public int offset = 0;

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LrcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLines(List<String> mLines) {
        // The caller's list is kept and changed in place, so it must accept add(); an unmodifiable
        // list throws UnsupportedOperationException.
        lines = mLines;
        // A blank first line is added, then padding up to at least five entries, e.g. two lines
        // become blank, line, line, blank, blank.
        lines.add(0,"");
        if (lines.size()<5){
            int padding = 5 - lines.size();
            for (int i=0;i<padding;i++){
                lines.add("");
            }
        }
        setAdapter(new LrcAdapter(lines));
    }

    public void startScroll() {
        timer = new Timer();
        scrollTask = new ScrollTask();
        scrollTaskRef = new WeakReference<ScrollTask>(scrollTask);
        // The strong scrollTask field keeps the task reachable, so get() returns it here.
        timer.schedule(scrollTaskRef.get(),0,100);
    }

    public void stopScroll() {
        scrollTo(0,0);
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public class ScrollTask extends TimerTask {
        @Override
        public void run() {
            RxUtils.emitTrue(b->{
                // offset counts the pixels scrolled since the last reset; with a threshold of 180
                // px, the reset comes after 36 ticks, about 3.6 s.
                offset +=5;
                if (offset >= ScreenUtils.dpToPx(60.0F)) {
                    offset = 0;
                    setSelection(0);
                }else {
                    smoothScrollBy(5,100);
                }
            });
        }
    }

    public class LrcAdapter extends BaseAdapter {
        public List<String> items;

        public LrcAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = View.inflate(viewGroup.getContext(), R.layout.detail_item_notice, null);
            }
            LrcItemHolder holder = LrcItemHolder.from(view);
            // Visibility is set in both branches because a recycled row may carry the other state;
            // INVISIBLE keeps blank rows taking up space.
            if (TextUtils.isEmpty(items.get(i))){
                holder.title.setVisibility(INVISIBLE);
            }else {
                holder.title.setText(TextSpanHelper.applyOfficialTag(items.get(i),"#02bfa6"));
                holder.title.setVisibility(VISIBLE);
            }
            return view;
        }
    }

    public static class LrcItemHolder {

        public TextView title;

        public static LrcItemHolder from(View view) {
            // The holder is cached in the row's tag, so findViewById runs once per inflated row.
            LrcItemHolder holder = (LrcItemHolder) view.getTag();
            if (holder == null) {
                holder = new LrcItemHolder();
                holder.title = (TextView) view.findViewById(R.id.title);
                view.setTag(holder);
            }
            return holder;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Consuming every touch keeps the user from scrolling or selecting rows.
        return true;
    }
}
