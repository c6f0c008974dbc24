/*
 * Keeps one TextureImageLoader per Flutter surface texture, keyed by the texture id as a string.
 * loadImage creates a texture and a loader that is handed the channel result. release removes one
 * loader by id, and disposeAll releases and forgets them all.
 */
package app.boost.plugin.image

import android.annotation.SuppressLint
import android.content.Context
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.view.TextureRegistry

@SuppressLint("LongLogTag")
class ImageTextureDelegate(private val context: Context) {

    private val flutterImageHashMap = hashMapOf<String, TextureImageLoader>()

    fun disposeAll() {
        for (value in flutterImageHashMap.values) {
            value.release()
        }
        flutterImageHashMap.clear()
    }

    fun loadImage(textures: TextureRegistry?, call: MethodCall, result: MethodChannel.Result) {
        val textureEntry = textures?.createSurfaceTexture()
        // The standard codec delivers Dart numbers as Double or Integer, never Float
        val width = call.argument<Number>("width")?.toFloat()
        val height = call.argument<Number>("height")?.toFloat()
        val imageUrl = call.argument<String>("url")
        val mosaic = call.argument<Boolean>("mosaic") ?: false
        // The loader receives the result, so this method never replies itself. When any argument
        // is missing, no loader is made and no reply is sent.
        if (textureEntry != null && width != null && height != null && !imageUrl.isNullOrEmpty()) {
            flutterImageHashMap[textureEntry.id().toString()] = TextureImageLoader(
                context,
                imageUrl,
                width,
                height,
                textureEntry,
                result,
                mosaic
            )
        }
    }

    fun release(call: MethodCall) {
        // Flutter must send the id as a string, to match the key form that loadImage uses.
        val id = call.argument<String>("id")
        if (id.isNullOrEmpty()) {
            return
        }
        flutterImageHashMap[id]?.release()
        flutterImageHashMap.remove(id)
    }
}
