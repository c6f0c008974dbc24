/*
 * Wraps the list of users returned by a search.
 */
package com.cynevel.android.square.bean;

import java.io.Serializable;
import java.util.List;

public class SearchUserResult implements Serializable {
    public List<SearchUser>  data;
}
