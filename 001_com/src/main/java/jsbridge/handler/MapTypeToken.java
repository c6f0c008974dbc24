/*
 * Gson type token for HashMap<String, Object> that also keeps its BridgeBinder owner.
 */
package jsbridge.handler;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class MapTypeToken extends TypeToken<HashMap<String, Object>> {
    public final BridgeBinder owner;

    public MapTypeToken(BridgeBinder owner) {
        this.owner = owner;
    }
}
