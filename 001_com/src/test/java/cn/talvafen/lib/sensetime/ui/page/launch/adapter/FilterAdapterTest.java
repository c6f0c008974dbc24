package cn.talvafen.lib.sensetime.ui.page.launch.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.holder.DelegatingViewHolder;
import cn.talvafen.lib.sensetime.R;
import cn.talvafen.lib.sensetime.bean.FilterParams;
import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class FilterAdapterTest {

    /** The camera's filter row: each row binds its filter through the holder's setItem hook. */
    @Test
    public void bindingARowShowsAndKeepsItsFilter() {
        FilterAdapter adapter = new FilterAdapter(RuntimeEnvironment.getApplication());
        assertTrue(adapter.getCount() > 1);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        BaseViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        adapter.onBindViewHolder(holder, 1);

        FilterParams filter = adapter.getItem(1);
        assertSame(filter, ((DelegatingViewHolder<?>) holder).getItem());
        assertEquals(filter.nameENUI, ((TextView) holder.itemView.findViewById(R.id.text)).getText().toString());
    }
}
