/*
 * Single-method callback that receives an id string and answers it with a boolean.
 */
package com.cynevel.android.middleware.demand.chat.sensitive;

public interface SensitiveFilterCallback {
    boolean call(String id);
}
