/*
 * Holds text-overlay settings in public fields with defaults: cyan color, size 20, and a 400 by
 * 400 box at (0, 0). Each default is replaced by its setter.
 */
package cn.talvafen.android.svideoedit;

import android.graphics.Color;
import android.graphics.Typeface;

public class WordsInfo {
  public int mColor = Color.CYAN;
  public Typeface mTypeface;
  public int mXPos = 0;
  public int mYPos = 0;
  public int mWidth = 400;
  public int mHeight = 400;
  public String mText;
  public int mSize = 20;

  public WordsInfo() {

  }

  public void setColor(int color) {
    mColor = color;
  }

  public void setFont(String font) {
    // Resolves the font by family name with normal style; mTypeface stays null until this is
    // called.
    mTypeface = Typeface.create(font, Typeface.NORMAL);
  }

  public void setPosition(int xPos, int yPos, int width, int height) {
    mXPos = xPos;
    mYPos = yPos;
    mWidth = width;
    mHeight = height;
  }

  public void setSize(int size) {
    mSize = size;
  }

  public void setString(String str) {
    mText = str;
  }
}
