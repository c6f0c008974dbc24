/*
 * Holds the map of named ABValue entries returned by the experiment config call. Both setters
 * assign the same map to cnf and exps, so whichever name the payload fills, both getters return
 * it.
 */
package cn.talvafen.android.net.ab;

import java.io.Serializable;
import java.util.Map;

public class ABResult implements Serializable {
    public Map<String, ABValue> cnf;
    public Map<String, ABValue> exps;

    public Map<String, ABValue> getExps() {
        return exps;
    }

    public void setExps(Map<String, ABValue> exps) {
        this.exps = exps;
        this.cnf = exps;
    }

    public Map<String, ABValue> getCnf() {
        return cnf;
    }

    public void setCnf(Map<String, ABValue> cnf) {
        this.cnf = cnf;
        this.exps = cnf;
    }
}
