/*
 * Serializable rule table read from chat/chatCount: twenty-four integer fields, each named by a
 * letter and a digit from 1 to 3, taken as-is from the response.
 */
package com.cynevel.android.chat.bean;

import java.io.Serializable;

public class IntimacyRule implements Serializable {
    public int A1;
    public int A2;
    public int A3;
    public int E1;
    public int E2;
    public int E3;
    public int L1;
    public int L2;
    public int L3;
    public int M1;
    public int M2;
    public int M3;
    public int O1;
    public int O2;
    public int O3;
    public int S1;
    public int S2;
    public int S3;
    public int T1;
    public int T2;
    public int T3;
    public int U1;
    public int U2;
    public int U3;
}
