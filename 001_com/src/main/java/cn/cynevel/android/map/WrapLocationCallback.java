/*
 * Receives either a list of PoiInfo places or a failure tip string.
 */
package cn.cynevel.android.map;

import java.util.List;

public interface WrapLocationCallback {

    void onSuccess(List<PoiInfo> list);

    void onFailed(String tip);
}
