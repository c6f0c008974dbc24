package com.cynevel.android.square.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Result of sign-in/already: one entry per day of the sign-in week, in order.
 */
public class SignIn implements Serializable {
    public List<SignDay> signList;

    public static class SignDay implements Serializable {
        public String imgUrl;
        public String coins;
        public boolean signed;
        public boolean today;
    }
}
