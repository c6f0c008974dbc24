/*
 * Shows a bottom sheet dialog with a list of entries (text plus an optional icon), an optional
 * title and a cancel row. Each constructor fills the dialog's DialogItem list or keeps a caller
 * adapter. The setters only store options in public fields, and most of those fields are read when
 * createContentView inflates the layout. setupViews uses the views that createContentView looked
 * up, so it must run after it. An item click is passed to the listener; when selection display is
 * on, the clicked position is saved and the list redraws so only that row shows its check mark.
 */
package app.ui.dialog.ios;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynevel.android.middleware.R;
import com.cynevel.android.middleware.dialog.dialog.listener.OnButtonCancel;
import com.cynevel.android.middleware.dialog.dialog.listener.OnOperItemClickL;

import androidx.annotation.StringRes;
import androidx.appcompat.content.res.AppCompatResources;

import app.ui.lib.kit.dialog.common.model.DialogItem;
import app.ui.lib.kit.dialog.common.widget.base.BaseDialog2;

import java.util.ArrayList;
import java.util.List;

public class IosBottomDialog extends BaseDialog2 {
    public ListView listView;
    public TextView cancelView;
    public TextView titleView;
    public ArrayList<DialogItem> items = new ArrayList<>();
    public OnOperItemClickL itemClickListener;
    public OnButtonCancel cancelListener;
    public LayoutAnimationController animationController;
    public BaseAdapter adapter;
    public String title;
    /**
     * -1 means unset, so the layout's own color stays. Opaque white also has the int value -1, so
     * it cannot be applied through this field; the same holds for titleColor.
     */
    public int cancelTextColor = -1;
    public int titleColor = -1;
    /**
     * -1 means unset, so the cancel row keeps the text from its layout.
     */
    public int cancelTextRes = -1;
    public boolean cancelVisible = true;
    public boolean showSelection = false;
    /**
     * -1 means no row is marked. It changes only on an item click while showSelection is true.
     */
    public int selectedPosition = -1;
    public boolean highlightCancel = false;

    public IosBottomDialog(Context context, ArrayList<DialogItem> items, View animateView) {
        super(context, animateView);
        // addAll puts the entries into this dialog's own list, so later changes to the caller's
        // list do not reach the dialog.
        this.items.addAll(items);
        applyDefaults();
    }

    public IosBottomDialog(Context context, ArrayList<DialogItem> items, View animateView, int cancelTextColor) {
        super(context, animateView);
        this.items.addAll(items);
        this.cancelTextColor = cancelTextColor;
        applyDefaults();
    }

    public IosBottomDialog(Context context, String[] items, View animateView) {
        super(context, animateView);
        this.items = new ArrayList<>();
        for (String value : items) {
            // Plain strings get icon resource 0, which getView treats as no icon.
            DialogItem item = new DialogItem(value, 0);
            this.items.add(item);
        }
        applyDefaults();
    }

    public IosBottomDialog(Context context, List<String> items, View animateView) {
        super(context, animateView);
        this.items = new ArrayList<>();
        for (String value : items) {
            DialogItem item = new DialogItem(value, 0);
            this.items.add(item);
        }
        applyDefaults();
    }

    /**
     * The items list stays empty here; setupViews keeps this adapter instead of creating an
     * ItemAdapter.
     */
    public IosBottomDialog(Context context, BaseAdapter adapter, View animateView) {
        super(context, animateView);
        this.adapter = adapter;
        applyDefaults();
    }

    /**
     * Every constructor ends with this call.
     */
    private void applyDefaults() {
        setBackgroundAlpha(1.0F);
    }

    public void setHighlightCancel(boolean highlight) {
        this.highlightCancel = highlight;
    }

    public IosBottomDialog setAnimationController(LayoutAnimationController animationController) {
        this.animationController = animationController;
        return this;
    }

    public void setCancelTextRes(@StringRes int cancelTextRes) {
        this.cancelTextRes = cancelTextRes;
    }

    public void setCancelListener(OnButtonCancel cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setItemClickListener(OnOperItemClickL itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setCancelVisible(boolean visible) {
        this.cancelVisible = visible;
    }

    public void setShowSelection(boolean showSelection) {
        this.showSelection = showSelection;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    @Override
    public View createContentView(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_ios, null);
        listView = view.findViewById(R.id.lv);
        titleView = view.findViewById(R.id.tv_title);
        cancelView = view.findViewById(R.id.tv_cancel);
        cancelView.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
        // Highlighting changes the background and text color; an explicit cancelTextColor set
        // below is applied afterwards and wins.
        if (highlightCancel) {
            cancelView.setBackgroundResource(R.drawable.shape_color_1_corner_28);
            cancelView.setTextColor(mContext.getResources().getColor(R.color.color_s_01));
        }

        // A null or empty title hides the title row completely, and titleColor is then ignored.
        if (title != null && title.length() != 0) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
            if (titleColor != -1) {
                titleView.setTextColor(titleColor);
            }
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (cancelTextColor != -1) {
            cancelView.setTextColor(cancelTextColor);
        }
        if (cancelTextRes != -1) {
            cancelView.setText(cancelTextRes);
        }

        cancelView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/Roboto-Medium.ttf"));
        return view;
    }

    @Override
    public void setupViews() {
        // Only when no adapter was given is one built over items; a caller adapter never reads
        // showSelection or selectedPosition.
        if (adapter == null) {
            adapter = new ItemAdapter();
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (itemClickListener != null) {
                itemClickListener.onOperItemClick(parent, view, position, id);
            }
            // notifyDataSetChanged makes getView run again for the visible rows. For example,
            // after a click on row 2, selectedPosition becomes 2 and only row 2 shows iv_select.
            if (showSelection) {
                selectedPosition = position;
                adapter.notifyDataSetChanged();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A cancel listener replaces the default dismissal, so the dialog stays open
                // unless the listener closes it.
                if (cancelListener != null) {
                    cancelListener.onButtonCancelClicked();
                } else {
                    dismiss();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // The window animation is set after the base show.
        getWindow().setWindowAnimations(R.style.myDialogAnimIn);
    }

    public class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The row count comes from items. An empty list gives zero rows, and with the adapter
            // constructor items is empty.
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DialogItem dialogItem = items.get(position);
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_ios, null);
            TextView itemView = view.findViewById(R.id.item_tv);
            ImageView selectView = view.findViewById(R.id.iv_select);
            // Icon resource 0 means no icon, and the text is shown without a compound drawable.
            if (dialogItem.iconRes != 0) {
                Drawable drawable = AppCompatResources.getDrawable(mContext, dialogItem.iconRes);
                if (drawable != null) {
                    // setCompoundDrawables draws a drawable only within its bounds, so the
                    // intrinsic size is set first; without it the icon would not appear.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    itemView.setCompoundDrawables(drawable, null, null, null);
                    itemView.setCompoundDrawablePadding(toPixels(16.0F));
                }
            }

            // Both conditions are checked, so turning showSelection off hides any earlier mark
            // even though selectedPosition keeps its value.
            if (showSelection && position == selectedPosition) {
                selectView.setVisibility(View.VISIBLE);
            } else {
                selectView.setVisibility(View.GONE);
            }

            itemView.setText(dialogItem.text);
            itemView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/Roboto-Regular.ttf"));

            return view;
        }
    }
}
