package app.common;

import com.cynevel.component.componentlib.service.h5.H5Service;

import java.util.HashMap;
import java.util.Map;

import app.service.h5.H5ServiceProvider;

/** Opens an H5 page with the place it was opened from as its source parameter (the vip page counts them). */
public class H5Launcher {

    public static void launchH5(String url, String source) {
        H5Service service = H5ServiceProvider.getH5Service();
        if (service == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("source", source);
        service.launchH5Activity(url, params);
    }
}
