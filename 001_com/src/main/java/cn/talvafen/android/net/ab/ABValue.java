/*
 * Holds a single config value under two field names. setValue also copies into val, so getVal sees
 * the value whichever setter ran, but setVal leaves value untouched.
 */
package cn.talvafen.android.net.ab;

import java.io.Serializable;

public class ABValue implements Serializable {
    public String val;
    public String value;

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
        this.val = value;
    }
}
