/*
 * Stores two file paths per user in SharedPreferences, one for the expression pack and one for
 * custom expressions, each under the key "expressions" in a file named by a prefix plus
 * DataCenter.getUserId(). Every method does nothing, or returns an empty string, when
 * DataCenter.getMine() is null.
 */
package app.expression.storage;

import android.content.Context;
import android.content.SharedPreferences;

import cn.talvafen.lib.basic.app.MartianApp;

import app.avatar.DataCenter;
import app.log.Logger;

/**
 * 表情的缓存类
 */
public class ExpressionStorage {
    public static void saveExpressionPack(String path) {
        if (DataCenter.getMine() == null) {
            return;
        }
        // For user id 42 the file is "expression_pack42", with no underscore, unlike
        // "custom_expression_42"; getExpressionPackPath must build the same name.
        SharedPreferences sp = MartianApp.getInstance().getSharedPreferences("expression_pack" + DataCenter.getUserId(), Context.MODE_PRIVATE);
        Logger.e("path = " + path);
        // apply() writes to disk in the background, but the getters see the new value in memory at
        // once.
        sp.edit().putString("expressions", path).apply();
    }

    public static void saveCustomExpressions(String path) {
        if (DataCenter.getMine() == null) {
            return;
        }
        SharedPreferences sp = MartianApp.getInstance().getSharedPreferences("custom_expression_" + DataCenter.getUserId(), Context.MODE_PRIVATE);
        Logger.e("path = " + path);
        sp.edit().putString("expressions", path).apply();
    }

    public static String getCustomExpressions() {
        if (DataCenter.getMine() == null) {
            return "";
        }
        SharedPreferences sp = MartianApp.getInstance().getSharedPreferences("custom_expression_" + DataCenter.getUserId(), Context.MODE_PRIVATE);
        // Returns null when nothing was saved, unlike the "" returned when getMine() is null.
        String path = sp.getString("expressions", null);
        Logger.e("path = " + path);
        return path;
    }

    public static String getExpressionPackPath() {
        if (DataCenter.getMine() == null) {
            return "";
        }
        SharedPreferences sp = MartianApp.getInstance().getSharedPreferences("expression_pack" + DataCenter.getUserId(), Context.MODE_PRIVATE);
        return sp.getString("expressions", null);
    }
}
