/*
 * Serializable holder of four strings, used as MeasureResult2.keyWords.
 */
package com.cynevel.android.middleware.bean;

import java.io.Serializable;

public class KeyWord implements Serializable {
   public String b1;
   public String b2;
   public String b3;
   public String b4;
}
