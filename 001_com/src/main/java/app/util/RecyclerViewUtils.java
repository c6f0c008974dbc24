/*
 * Installs a new LinearLayoutManager in a chosen orientation on a RecyclerView, with vertical and
 * horizontal shortcuts. A null context or view turns the call into a no-op.
 */
package app.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewUtils {
    public static void setLayoutOrientation(Context context, RecyclerView recyclerView,int orientation){
        if(context == null || recyclerView == null){
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(orientation);
        // Replaces any manager already set, so each call discards the previous manager and its
        // state.
        recyclerView.setLayoutManager(layoutManager);
    }

    public static void setVerticalLayout(Context context,RecyclerView recyclerView){
        setLayoutOrientation(context,recyclerView, LinearLayoutManager.VERTICAL);
    }

    public static void setHorizontalLayout(Context context,RecyclerView recyclerView){
        setLayoutOrientation(context,recyclerView, LinearLayoutManager.HORIZONTAL);
    }
}
