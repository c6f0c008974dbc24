// Stand-in for the skin-support library's inflater of the basic widgets (the library is served by no registry this
// project reaches): a text, edit, checked-text or image view of a layout becomes its skinnable form.
package app.skin.inflater;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.SkinCompatManager;
import skin.support.widget.SkinCompatCheckedTextView;
import skin.support.widget.SkinCompatEditText;
import skin.support.widget.SkinCompatImageView;
import skin.support.widget.SkinCompatTextView;

public class SkinBaseInflater implements SkinCompatManager.SkinLayoutInflater {

    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        switch (name) {
            case "TextView": return new SkinCompatTextView(context, attrs);
            case "EditText": return new SkinCompatEditText(context, attrs);
            case "CheckedTextView": return new SkinCompatCheckedTextView(context, attrs);
            case "ImageView": return new SkinCompatImageView(context, attrs);
            default: return null;
        }
    }
}
