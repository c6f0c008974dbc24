package com.cynevel.android.middleware.demand.attire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cynevel.android.middleware.R;
import com.cynevel.android.square.page.PostListActivity;
import com.cynevel.component.componentlib.router.ARouterHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.talvafen.imlib.msg.push.PushMsg;
import cn.talvafen.lib.basic.utils.log.SOLogUtil;
import stub.server.parts.CoreHandler;
import testing.BackEndTest;

public class AttireHelperTest extends BackEndTest {
    /**
     * An attire push over a page that allows it lays the entry on the page; the entry opens the activity's
     * dress items, and the one picked opens with its own details. A push for another activity adds nothing.
     */
    @Test
    public void anAttirePushLeadsToThePickedDressItem() throws Exception {
        initNetwork();
        SOLogUtil.INSTANCE.init("test", false);
        CoreHandler core = server.handler("Core");
        List<Map<String, Object>> items = new ArrayList<>();
        for (int id = 1; id <= 2; id++) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", id);
            item.put("itemUrl", server.baseUrl() + "/dress/" + id + ".png");
            items.add(item);
        }
        core.dressItems.put("1", items);
        ARouterHelper.INSTANCE.initRouter(RuntimeEnvironment.getApplication(), false, () -> true);
        ARouter.getInstance().build("/square/postList").navigation();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PostListActivity page = Robolectric.buildActivity(PostListActivity.class, opened).setup().get();
        FrameLayout content = page.findViewById(android.R.id.content);

        AttireHelper.INSTANCE.handleAttirePushMsg(new PushMsg("", "", Collections.singletonMap(AttireHelper.OBJECT_ID_KEY, "2")));
        assertNull(content.findViewById(R.id.cl_attire_container));

        AttireHelper.INSTANCE.requestAttirePush(new PushMsg("", "", Collections.singletonMap(AttireHelper.OBJECT_ID_KEY, "1")));
        await(() -> content.findViewById(R.id.cl_attire_container) != null);
        content.findViewById(R.id.v_attire_click).performClick();
        await(() -> page.getSupportFragmentManager().findFragmentByTag("AttireIconsDialog") != null);
        assertNull(content.findViewById(R.id.cl_attire_container));

        View icons = page.getSupportFragmentManager().findFragmentByTag("AttireIconsDialog").requireView();
        RecyclerView list = icons.findViewById(R.id.rv_icons_display);
        await(() -> list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 200);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        icons.findViewById(R.id.tv_icons_select).performClick();
        await(() -> page.getSupportFragmentManager().findFragmentByTag("AttireIconSelectedDialog") != null);

        Fragment picked = page.getSupportFragmentManager().findFragmentByTag("AttireIconSelectedDialog");
        assertEquals(2, picked.requireArguments().getInt(AttireIconSelectedDialog.KEY_ITEM_ID));
        assertEquals(1, picked.requireArguments().getInt(AttireIconSelectedDialog.KEY_DRESS_ACTIVITY_ID));
    }
}
