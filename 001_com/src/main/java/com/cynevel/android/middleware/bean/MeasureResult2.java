/*
 * Serializable result record holding a user id, avatar and planet background URLs, mbtiDesc,
 * keyWords, grades, content lines, a description and a retest flag.
 */
package com.cynevel.android.middleware.bean;

import java.io.Serializable;
import java.util.List;

public class MeasureResult2 implements Serializable {
   public String userId;
   public String avatarUrl;
   public String mbtiDesc;
   public String comeFrom;
   public KeyWord keyWords;
   public boolean canReTest;
   public int grades;
   public List<String> contents;
   public String descrption;
   public String planetBackgroundUrl;
}
