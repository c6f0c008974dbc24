/*
 * Carries a pass-through command as a message type string plus a Gson JsonObject of parameters.
 * convert builds one from a TransCommand by parsing its content as JSON. Typed getters read values
 * back, and the putParam overloads add them, creating the object on first use. params is
 * transient; writeObject and readObject carry it across Java serialization as its JSON text.
 */
package cn.talvafen.imlib.msg.transcmd;

import android.text.TextUtils;

import app.util.JsonUtils;

import com.cynevel.im.protos.TransCommand;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class TransCmdMsg implements Serializable {

    public transient JsonObject params;
    public String messageType;

    public TransCmdMsg() {

    }

    public TransCmdMsg(String messageType) {
        this.messageType = messageType;
    }

    public TransCmdMsg(String messageType, String params) {
        this.messageType = messageType;
        // Parses the text with the shared Gson instance; a null string leaves params null.
        this.params = JsonUtils.gson.fromJson(params, JsonObject.class);
    }


    public static TransCmdMsg convert(TransCommand cmd){
        return new TransCmdMsg(cmd.getMessageType(), cmd.getContent());
    }


    /**
     * Returns the compact JSON text of params, or an empty string when there are none.
     */
    public String getParamJson() {
        JsonElement params = this.params;
        if (params == null) {
            return "";
        } else {
            return params.toString();
        }
    }

    /**
     * Yields an empty string when params is null, the key is absent or the element gives a null
     * string.
     */
    public String getString(String key) {
        String str = "";
        if (params != null) {
            JsonElement element = params.get(key);
            String tmp = element == null ? null : element.getAsString();
            if (tmp != null) {
                str = tmp;
            }
        }

        return str;
    }

    /**
     * Unlike getString, this expects the key to exist whenever params is set, since get returns
     * null for an absent key; only a null params gives 0. getLong and getBoolean follow the same
     * rule.
     */
    public int getInt(String key) {
        if (params != null) {
            return params.get(key).getAsInt();
        } else {
            return 0;
        }
    }

    public long getLong(String key) {
        if (params != null) {
            return params.get(key).getAsLong();
        } else {
            return 0;
        }
    }

    public boolean getBoolean(String key) {
        if (params != null) {
            return params.get(key).getAsBoolean();
        } else {
            return false;
        }
    }

    public boolean hasKey(String key) {
        if (params != null) {
            return params.has(key);
        } else {
            return false;
        }
    }

    public JsonObject getParams() {
        return params;
    }

    /**
     * A null or empty key or value is ignored, so a string param can't be set to an empty string;
     * the int, long and boolean overloads check only the key.
     */
    public void putParam(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            if (params == null) {
                params = new JsonObject();
            }
            params.addProperty(key, value);
        }
    }

    public void putParam(String key, int value) {
        if (TextUtils.isEmpty(key)) return;
        if (params == null) {
            params = new JsonObject();
        }
        params.addProperty(key, value);
    }

    public void putParam(String key, long value) {
        if (TextUtils.isEmpty(key)) return;
        if (params == null) {
            params = new JsonObject();
        }
        params.addProperty(key, value);
    }

    public void putParam(String key, boolean value) {
        if (TextUtils.isEmpty(key)) return;
        if (params == null) {
            params = new JsonObject();
        }
        params.addProperty(key, value);
    }


    public void setParams(String params) {
        this.params = JsonUtils.gson.fromJson(params, JsonObject.class);
    }

    /**
     * Writes the default fields first, then the params text or null; readObject reads them back in
     * this same order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(params == null ? null : params.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String json = (String) in.readObject();
        // Rebuilds params by parsing the text, or leaves it null when null was written.
        params = json == null ? null : JsonUtils.gson.fromJson(json, JsonObject.class);
    }


}
