package com.cynevel.android.middleware.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * A row of menu items in a popup over a view, such as a message bubble. A tap on an item closes the
 * popup and tells the listener which item, and its place in the row.
 */
public class PopupMenu extends PopupWindow {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(View view, MenuItem item, int index);
    }

    public static class MenuItem {
        private final String title;
        private final int icon;
        private final int id;

        public MenuItem(String title, int icon, int id) {
            this.title = title;
            this.icon = icon;
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public int getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }
    }

    /** With dividers set, a thin line stands between neighbouring items. */
    public PopupMenu(Context context, List<MenuItem> items, boolean dividers, OnMenuItemClickListener listener) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        row.setBackgroundColor(0xE6222222);
        float density = context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < items.size(); i++) {
            if (dividers && i > 0) {
                View line = new View(context);
                line.setBackgroundColor(0x66FFFFFF);
                row.addView(line, new LinearLayout.LayoutParams(Math.max(1, (int) density), ViewGroup.LayoutParams.MATCH_PARENT));
            }
            MenuItem item = items.get(i);
            TextView text = new TextView(context);
            text.setText(item.getTitle());
            text.setTextColor(Color.WHITE);
            text.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), 0, 0, 0);
            int pad = (int) (10 * density);
            text.setPadding(pad, pad, pad, pad);
            int index = i;
            text.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onMenuItemClick(v, item, index);
                }
            });
            row.addView(text);
        }
        setContentView(row);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * Shows the row centred over anchor: above it when gravity holds Gravity.TOP, else below it,
     * moved by x and y.
     */
    public void showAt(View anchor, int gravity, int x, int y) {
        View content = getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int left = location[0] + (anchor.getWidth() - content.getMeasuredWidth()) / 2 + x;
        int top = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP
                ? location[1] - content.getMeasuredHeight() + y
                : location[1] + anchor.getHeight() + y;
        showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, left), Math.max(0, top));
    }
}
