package com.cynevel.android.planet.bean;

/**
 * Adds text, hint and like on top of the fields in Problem.
 */
public class TextProblem extends Problem {
    /**
     * text : 在广州司家咀打过BB机的人，都好俗气？
     * hint : 数字你身份证的前14位
     */

    public String text;
    public String hint;
    public int like;
    /** The texts of options A and B. */
    public String a;
    public String b;

}
