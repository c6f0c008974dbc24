package app.ui.dialog.checkbox;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynevel.android.middleware.R;
import com.cynevel.android.middleware.dialog.dialog.listener.OnBtnClickL;

import app.ui.dialog.checkbox.base.BaseDialog;

/**
 * A message with a title and one or two buttons (cancel, then confirm). The setters chain and take
 * effect when the dialog is shown; onBeforeShow puts them on the views, so a subclass may restyle
 * the views after it. Each button runs the listener of its place, set before or after show.
 */
public class MessageDialog extends BaseDialog<MessageDialog> {
    protected TextView titleView;
    protected TextView contentView;
    protected TextView leftButtonView;
    protected TextView rightButtonView;

    private String title;
    private String content;
    private boolean showTitle = true;
    private int buttonCount = 2;
    private String[] buttonTexts;
    private Integer buttonTextColor;
    private float titleTextSize;
    private Integer titleTextColor;
    private OnBtnClickL[] listeners = new OnBtnClickL[0];

    public MessageDialog(Context context) {
        super(context);
    }

    public MessageDialog title(String title) {
        this.title = title;
        return this;
    }

    public MessageDialog content(String content) {
        this.content = content;
        return this;
    }

    public MessageDialog showTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    public MessageDialog buttonCount(int buttonCount) {
        this.buttonCount = buttonCount;
        return this;
    }

    /** The texts of the shown buttons, in their order. */
    public MessageDialog buttonTexts(String... buttonTexts) {
        this.buttonTexts = buttonTexts;
        return this;
    }

    public MessageDialog buttonTextColor(int color) {
        this.buttonTextColor = color;
        return this;
    }

    /** In sp. */
    public MessageDialog titleTextSize(float size) {
        this.titleTextSize = size;
        return this;
    }

    public MessageDialog titleTextColor(int color) {
        this.titleTextColor = color;
        return this;
    }

    /** The listeners of the shown buttons, in their order; a button without one does nothing. */
    public void setOnButtonClickListeners(OnBtnClickL... listeners) {
        this.listeners = listeners;
    }

    @Override
    public View inflateView(ViewGroup group) {
        return LayoutInflater.from(getContext()).inflate(R.layout.common_dialog_message, group, false);
    }

    @Override
    public void setupViews() {
        titleView = findViewById(R.id.tvTitle);
        contentView = findViewById(R.id.tvContent);
        leftButtonView = findViewById(R.id.tvLeft);
        rightButtonView = findViewById(R.id.tvRight);
        onBeforeShow();
    }

    /** The shown buttons: confirm alone, or cancel and confirm. */
    private TextView[] buttons() {
        return buttonCount == 1 ? new TextView[]{rightButtonView} : new TextView[]{leftButtonView, rightButtonView};
    }

    public void onBeforeShow() {
        titleView.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        titleView.setText(title);
        if (titleTextSize > 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        }
        if (titleTextColor != null) {
            titleView.setTextColor(titleTextColor);
        }
        contentView.setVisibility(content == null || content.isEmpty() ? View.GONE : View.VISIBLE);
        contentView.setText(content);
        leftButtonView.setVisibility(buttonCount == 1 ? View.GONE : View.VISIBLE);
        TextView[] buttons = buttons();
        for (int i = 0; i < buttons.length; i++) {
            if (buttonTexts != null && i < buttonTexts.length) {
                buttons[i].setText(buttonTexts[i]);
            }
            if (buttonTextColor != null) {
                buttons[i].setTextColor(buttonTextColor);
            }
            int index = i;
            buttons[i].setOnClickListener(v -> {
                if (index < listeners.length && listeners[index] != null) {
                    listeners[index].onBtnClick();
                }
            });
        }
    }
}
