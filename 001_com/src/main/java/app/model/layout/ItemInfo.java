/*
 * Plain holder for one laid-out item: an index, title, subtitle, content and code string, plus a
 * float position (posX, posY) and size (width, height). Every field is public, and each getter or
 * setter reads or writes its field directly with no validation. A value set through the field or
 * through its setter is therefore the same value.
 */
package app.model.layout;

public class ItemInfo {

    public int index;
    public String content;
    //控件高度
    public float height;

    public String title;
    public String subtitle;
    //X轴位置
    public float posX;
    //Y轴的位置
    public float posY;

    //控件宽度
    public float width;
    public String code;

    /**
     * The index is stored exactly as given; nothing here checks its range or whether it is unique.
     */
    public int getIndex() {
        return index;
    }

    public String getContent() {
        return content;
    }

    public float getHeight() {
        return height;
    }

    public String getTitle() {
        return title;
    }

    public float getPosX() {
        return posX;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public float getPosY() {
        return posY;
    }

    public String getCode() {
        return code;
    }

    public float getWidth() {
        return width;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPosX(float posX) {
        this.posX = posX;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setPosY(float posY) {
        this.posY = posY;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}
