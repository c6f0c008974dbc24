/*
 * A question with an id, a display name and a TYPE of text, image or audio; subclasses add the
 * content fields.
 */
package com.cynevel.android.planet.bean;

import java.io.Serializable;

public class Problem implements Serializable {
    /**
     * id : 5
     * type : TEXT
     * name : 扁桃仁的饼干雪碧蛋糕
     */

    public String id;
    public TYPE type;
    public String name;


    public enum TYPE {
        TEXT, IMAGE, AUDIO
    }
}
