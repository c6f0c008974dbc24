/*
 * Three account roles: two admin kinds and a client.
 */
package com.cynevel.android.entity.user;

public enum Role {
    ADMIN, ADMIN2, CLIENT
}
