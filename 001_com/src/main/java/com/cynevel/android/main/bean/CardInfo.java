/*
 * Serializable holder for card display data: two avatar strings, follow state, planet, match
 * degree and a list of description lines.
 */
package com.cynevel.android.main.bean;

import java.io.Serializable;
import java.util.List;

public class CardInfo implements Serializable{

    public String  userAvatar;
    public String  tUserAvatar;
    public boolean followed;
    public String  planet;
    public String  matchDegree;
    public List<String>  cardDescs;
    
}
