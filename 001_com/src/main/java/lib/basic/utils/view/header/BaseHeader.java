package lib.basic.utils.view.header;

import android.view.View;
import android.view.ViewGroup;

/**
 * A header that a screen shows above its list: it makes its view once, in parent, and keeps it.
 */
public abstract class BaseHeader {
    public abstract View getView();

    public abstract View onCreateView(ViewGroup parent);
}
