/*
 * Mutable holder for a label, tag, weight, scale and level. Each value is a public field, and the
 * getters and setters read and write those same fields without checks, so both routes always see
 * one value.
 */
package app.bundle;

public class ModelParams {
    /**标识*/
    public String label;
    /**权重*/
    public double weight;
    /**标识*/
    public String tag;
    public double scale;
    /**类型*/
    public int level;

    public String getLabel() {
        return label;
    }

    public double getWeight() {
        return weight;
    }

    public String getTag() {
        return tag;
    }

    public double getScale() {
        return scale;
    }

    public int getLevel() {
        return level;
    }


    public void setLabel(String label) {
        this.label = label;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
