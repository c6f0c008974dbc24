/*
 * Serves the "network" bridge module. "request" forwards an HTTP call described by the page to the
 * app's network SDK. "uploadFile" saves a base64 image to a PNG file and hands it to
 * UploadCallback for upload. Replies are posted back through the BridgeWebView.
 */
package app.h5.bridge;

import cn.talvafen.android.net.SoulNetworkSDK;
import cn.talvafen.android.net.winter.api.INetCallBack;

import com.talnodor.jsbridge.BridgeWebView;
import com.talnodor.jsbridge.IDispatchCallBack;

import app.camera.dictionary.MediaPaths;
import app.rx.consumer.RxUtils;
import app.common.ImageBase64Util;

import app.net.request.RequestModel;

import jsbridge.handler.BridgeAction;
import jsbridge.handler.BridgeModule;
import jsbridge.handler.BridgeResponse;
import jsbridge.handler.BridgeTarget;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

/**
 * H5桥方法实现类
 */
@BridgeModule(name = "network")
public class NetworkBridgeModule extends BridgeTarget {

    @BridgeAction(alias = "request")
    public void request(final BridgeWebView view, final Map<String, Object> params, IDispatchCallBack callback) throws IOException {
        String url = (String) params.get("url");
        String method = (String) params.get("method");
        Map<String, Object> data = new HashMap<>();
        // A data value that is not a map is ignored, and an empty map is sent instead.
        if (params.get("data") instanceof Map) {
            data = (Map<String, Object>) params.get("data");
        }
        if (StringUtils.isNotEmpty(method)) {
            // The method is upper-cased, e.g. "post" becomes "POST"; a null or empty method stays
            // as it is.
            method = method.toUpperCase();
        }
        RequestModel request = new RequestModel(url, method, data);
        SoulNetworkSDK.getInstance().sendRequest(request, new INetCallBack() {
            @Override
            public void failed(int i, String s) {
                // Failures forward the SDK's code and message, with "failed" as the data.
                view.post(() -> callback.onCallBack(new BridgeResponse(i, s, "failed")));
            }

            @Override
            public void success(JSONObject jsonObject) {
                // The JSON is turned into a string before posting, and the page gets code 0, "ok"
                // and that string.
                String response = jsonObject.toString();
                view.post(() -> callback.onCallBack(new BridgeResponse(0, "ok", response)));
            }
        });
    }

    @BridgeAction(alias = "uploadFile")
    public void uploadFile(final BridgeWebView view, final Map<String, Object> params, IDispatchCallBack callback) throws IOException {
        RxUtils.emitTrueDefault(o -> {
            // The start time travels to UploadCallback, which logs the time taken once the file is
            // saved.
            long start = System.currentTimeMillis();
            String base64 = (String) params.get("base64");
            ImageBase64Util.saveBase64Image(base64, MediaPaths.newPngName(), new UploadCallback(NetworkBridgeModule.this, start, view, callback));
        });
    }
}
