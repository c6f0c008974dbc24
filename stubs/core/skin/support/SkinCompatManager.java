// Stand-in for the skin-support library's SkinCompatManager (the library is served by no registry this
// project reaches). A skin here is a set of the app's own resources named <entry>_<skin>; loading one
// re-applies every live skinnable view.
package skin.support;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatSupportable;

public class SkinCompatManager {

    public static final int SKIN_LOADER_STRATEGY_NONE = -1;

    /** Turns a view of a layout into its skinnable form, or gives null. */
    public interface SkinLayoutInflater {
        android.view.View createView(Context context, String name, android.util.AttributeSet attrs);
    }

    /** Where a skin of one type is found. */
    public interface SkinLoaderStrategy {
        int getType();
    }

    private static SkinCompatManager instance;
    private static final Map<SkinCompatSupportable, Boolean> views = Collections.synchronizedMap(new WeakHashMap<>());

    private final Context context;
    private final List<SkinLayoutInflater> inflaters = new ArrayList<>();
    private final List<SkinLoaderStrategy> strategies = new ArrayList<>();
    private boolean statusBarColor;
    private boolean windowBackground;
    private String curSkinName = "";

    private SkinCompatManager(Context context) {
        this.context = context;
    }

    public static SkinCompatManager withoutActivity(Application application) {
        instance = new SkinCompatManager(application);
        return instance;
    }

    public static SkinCompatManager getInstance() {
        return instance;
    }

    /** Skinnable views register here so that a change of skin reaches them. */
    public static void register(SkinCompatSupportable view) {
        views.put(view, Boolean.TRUE);
    }

    public SkinCompatManager setSkinStatusBarColorEnable(boolean enable) {
        statusBarColor = enable;
        return this;
    }

    public SkinCompatManager setSkinWindowBackgroundEnable(boolean enable) {
        windowBackground = enable;
        return this;
    }

    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        inflaters.add(inflater);
        return this;
    }

    public SkinCompatManager addStrategy(SkinLoaderStrategy strategy) {
        strategies.add(strategy);
        return this;
    }

    /** Loads the skin that was in use before. */
    public void loadSkin() {
        apply();
    }

    /** A skin file such as "dark.skin" stands for the resources named <entry>_dark. */
    public void loadSkin(String skinName, int strategy) {
        String name = skinName;
        int dot = name == null ? -1 : name.lastIndexOf('.');
        if (dot > 0) name = name.substring(0, dot);
        curSkinName = strategy == SKIN_LOADER_STRATEGY_NONE || name == null ? "" : name;
        SkinCompatResources.getInstance().setSkin(context, strategy == SKIN_LOADER_STRATEGY_NONE ? null : name);
        apply();
    }

    /** The name of the skin in use; empty for the default skin. */
    public String getCurSkinName() {
        return curSkinName;
    }

    public void restoreDefaultTheme() {
        loadSkin(null, SKIN_LOADER_STRATEGY_NONE);
    }

    private void apply() {
        List<SkinCompatSupportable> live;
        synchronized (views) {
            live = new ArrayList<>(views.keySet());
        }
        for (SkinCompatSupportable view : live) {
            view.applySkin();
        }
    }
}
