/*
 * Static, process-wide holder for a commodity list and post gift info; both stay null until
 * assigned.
 */
package app.square.gift.cache;

import com.cynevel.android.middleware.demand.business.Commodity;
import com.cynevel.android.square.bean.PostGiftInfo;

import java.util.List;

public class PostGiftCache {
    public static List<Commodity> commodities;
    public static PostGiftInfo postGiftInfo;
}
