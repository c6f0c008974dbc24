/*
 * Builds one provider per stat of a pack config, then asks them for textures at a timestamp and
 * gathers the results into an EmojiGroup. The constructor fills the providers map, and buildResult
 * later reads it with the same config's stats as keys. This manager registers itself as listener
 * on each provider, but its listener callbacks are empty.
 */
package app.video.effect;

import android.content.Context;
import android.graphics.BitmapFactory;

import cn.cynevel.videoeffect.MediaProvider;

import com.cynevel.slmediasdkandroid.R;

import app.emoji.EmojiGroup;
import app.emoji.PackInfo;
import app.gl.egl.FramebufferTexture;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 负责各种效果的获取
 */
public class EffectManager implements MediaProvider.OnProviderListener {
    public final WeakReference<Context> contextRef;
    public final PackInfo config;
    public HashMap<PackInfo.Stat, MediaProvider> providers;

    public EffectManager(Context context, PackInfo config) {
        contextRef = new WeakReference<>(context);
        this.config = config;
        this.providers = new HashMap<>();
        // Each pass decodes the same drawable resource again and gives the bitmap to a new
        // provider. The context is used directly here, even though only a weak reference to it is
        // stored.
        for (PackInfo.Stat stat : config.getDetails()) {
            MediaProvider provider = new MediaEffectProvider(stat, BitmapFactory.decodeResource(context.getResources(), R.drawable.clean));
            provider.setListener(this);
            providers.put(stat, provider);
        }

    }

    /**
     * Copies four config values onto a fresh group, then adds one span for each provider that has
     * a texture at the given timestamp.
     */
    public EmojiGroup buildResult(long timestamp) {
        EmojiGroup result = new EmojiGroup();
        // The remainder keeps the stored timestamp within one update period: with timestamp 7500
        // and updated time 3000, it stores 1500.
        result.setTimestamp(timestamp % config.getUpdatedTime());
        result.setTotal(config.getCount());
        result.setCount(config.getSize());
        result.setProgress(config.getPrice());

        ArrayList<EmojiGroup.Span> items = new ArrayList<>();
        for (PackInfo.Stat stat : config.getDetails()) {
            MediaProvider provider = providers.get(stat);
            FramebufferTexture texture = provider.obtainSegment(timestamp);
            // A provider with no texture at this moment adds no span, so the items list can be
            // shorter than the stat list, or empty.
            if (texture == null) {
                continue;
            }
            EmojiGroup.Span span = new EmojiGroup.Span();
            // Texture width becomes the span end, height its length, texture id its index, and the
            // stat rank its start.
            span.setEnd(texture.getWidth());
            span.setLength(texture.getHeight());
            span.setIndex(texture.getTextureId());
            span.setStart(stat.getRank());
            items.add(span);
        }

        result.setItems(items);
        return result;
    }

    @Override
    public void OnPrepared(MediaProvider provider) {

    }

    @Override
    public void OnComplete(MediaProvider provider) {

    }

    public PackInfo getConfig() {
        return config;
    }
}
