/*
 * Builds a fixed beautify and filter setup in the constructor. The beauty parameters hold eight
 * zero strengths. The list holds eight filters: a plain Nature entry first, then seven entries
 * that each carry a thumbnail drawable, a bitmap decoded from a second drawable, and that second
 * drawable's id. Two arrays of twelve display names and twelve model names sit alongside and are
 * not read by the code here.
 */
package app.camera.sticker;

import android.graphics.BitmapFactory;

import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.sensetime.R;
import cn.talvafen.lib.sensetime.bean.BeautifyParams;
import cn.talvafen.lib.sensetime.bean.FilterParams;

import java.util.ArrayList;
import java.util.List;

public class BeautifyFilterConfig {

    public BeautifyParams beautifyParams;
    public List<FilterParams> filterList;
    /**
     * Holds twelve entries, the same count as filterModelNames.
     */
    public String[] filterDisplayNames = {
            "Summer", "Crush", "Vibrant Orange", "Airy", "Teenage Girl", "Moon River", "Pumpkin Carriage",
            "Metropolis", "Cream Puff", "Blue Sky", "Candy", "Black Humour"};

    public String[] filterModelNames = new String[]{
            "fennen5",
            "fennen6",
            "fennen7",
            "xiaoqingxin1",
            "nuansediao1",
            "bailiang1",
            "lengsediao4",
            "lengsediao1",
            "lengsediao2",
            "gexing1",
            "xiaoqingxin4",
            "heibai4"
    };


    /**
     * Everything is built here, so all fields are ready once the constructor returns; it needs the
     * application instance to reach resources.
     */
    public BeautifyFilterConfig() {
        init();
    }

    private void init() {
        initBeautifyParams();
        initFilters();
    }

    /**
     * Eight float slots, all zero, with empty strings for the other three arguments.
     */
    private void initBeautifyParams() {
        beautifyParams = new BeautifyParams("", "", new float[]{
                0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f}, "");
    }

    /**
     * A fresh list is created on each call, so entries keep insertion order: Nature first, then
     * the seven image filters.
     */
    private void initFilters() {
        filterList = new ArrayList<>();
        // The Nature entry differs from the rest: an empty first string, 0 where the others pass
        // 1, no decoded bitmap, and -1 where the others pass a drawable id.
        filterList.add(new FilterParams("", "Nature", "自然", null, 0,
                R.drawable.camera_img_fliter_ziran, null, -1
        ));//自然

        // Each image filter decodes its bitmap immediately, so one instance holds seven decoded
        // bitmaps; the same drawable id is passed again as the last argument.
        filterList.add(new FilterParams("Light Frost", "Light Frost", "轻霜",
                null, 1,
                R.drawable.camera_img_filter_lightfrost,
                BitmapFactory.decodeResource(MartianApp.getInstance().getResources(), R.drawable.camera_filter_lightfrost),
                R.drawable.camera_filter_lightfrost
        ));

        filterList.add(new FilterParams("Hatamen", "Hatamen", "哈德门",
                null, 1,
                R.drawable.camera_img_filter_hatamen,
                BitmapFactory.decodeResource(MartianApp.getInstance().getResources(), R.drawable.camera_filter_hatamen),
                R.drawable.camera_filter_hatamen
        ));

        filterList.add(new FilterParams("Deep Memories", "Deep Memories", "深刻回忆",
                null, 1,
                R.drawable.camera_img_filter_deepmemories,
                BitmapFactory.decodeResource(MartianApp.getInstance().getResources(), R.drawable.camera_filter_deepmemories),
                R.drawable.camera_filter_deepmemories
        ));

        filterList.add(new FilterParams("Portland", "Portland", "波特兰",
                null, 1,
                R.drawable.camera_img_filter_portland,
                BitmapFactory.decodeResource(MartianApp.getInstance().getResources(), R.drawable.camera_filter_portland),
                R.drawable.camera_filter_portland
        ));

        filterList.add(new FilterParams("White Deer", "White Deer", "白鹿",
                null, 1,
                R.drawable.camera_img_filter_whitedeer,
                BitmapFactory.decodeResource(MartianApp.getInstance().getResources(), R.drawable.camera_filter_whitedeer),
                R.drawable.camera_filter_whitedeer
        ));

        filterList.add(new FilterParams("Daido Moriyama", "Daido Moriyama", "森山大道",
                null, 1,
                R.drawable.camera_img_filter_daidomoriyama,
                BitmapFactory.decodeResource(MartianApp.getInstance().getResources(), R.drawable.camera_filter_daidomoriyama),
                R.drawable.camera_filter_daidomoriyama
        ));

        filterList.add(new FilterParams("Morning Breeze", "Morning Breeze", "晨风",
                null, 1,
                R.drawable.camera_img_filter_morningbreeze,
                BitmapFactory.decodeResource(MartianApp.getInstance().getResources(), R.drawable.camera_filter_morningbreeze),
                R.drawable.camera_filter_morningbreeze
        ));
    }

}
