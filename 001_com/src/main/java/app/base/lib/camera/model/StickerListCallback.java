package app.base.lib.camera.model;

import android.view.View;

import com.talnodor.rxretrofit.interfaces.IHttpCallback;

import java.util.List;

import cn.talvafen.lib.sensetime.bean.StickerParams;
import io.reactivex.ObservableEmitter;

/**
 * Hands the sticker list that the server answers on to the panel's emitter; a failure ends it
 * with an error.
 */
public class StickerListCallback implements IHttpCallback<List<StickerParams>> {
    private final ObservableEmitter<List<StickerParams>> emitter;

    public StickerListCallback(View panel, ObservableEmitter<List<StickerParams>> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onNext(List<StickerParams> stickers) {
        emitter.onNext(stickers);
        emitter.onComplete();
    }

    @Override
    public void onError(int errorCode, String msg) {
        emitter.tryOnError(new RuntimeException(errorCode + ": " + msg));
    }
}
