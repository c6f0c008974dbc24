package app.digest.effect;

import android.net.Uri;

import java.io.File;

/**
 * Stand-in for the effect engine's effect descriptor: a bundle (sticker, makeup or filter) by
 * path or Uri, with its most faces and effect type.
 */
public class ImageSource {
    public String name;
    public int iconId;
    public String path;
    public Uri uri;
    public int maxFace;
    public int effectType;
    public int description;
    public int renderMode;

    public ImageSource(String name, int iconId, String path, int maxFace, int effectType, int description) {
        this.name = name;
        this.iconId = iconId;
        this.path = path;
        this.maxFace = maxFace;
        this.effectType = effectType;
        this.description = description;
    }

    public ImageSource(String path, int maxFace, int effectType) {
        this(new File(path).getName(), -1, path, maxFace, effectType, 0);
    }

    public String getFullPath() {
        return path;
    }

    public int getEffectType() {
        return effectType;
    }

    public int getRenderMode() {
        return renderMode;
    }

    public int getMaxFace() {
        return maxFace;
    }
}
