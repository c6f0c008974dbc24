// Stand-in for the skin-support library's SkinSDCardLoader: a strategy whose skins are files in a folder
// that the subclass names.
package skin.support.load;

import android.content.Context;

import skin.support.SkinCompatManager;

public abstract class SkinSDCardLoader implements SkinCompatManager.SkinLoaderStrategy {

    /** The path of the skin file of that name. */
    public abstract String getSkinPath(Context context, String skinName);
}
