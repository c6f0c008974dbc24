package com.cynevel.android.publish.atuser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.cynevel.android.entity.middleware.AtInfo;
import com.cynevel.android.entity.user.User;
import com.cynevel.android.publish.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import app.publish.atuser.AtUserAdapter;
import app.publish.atuser.AtUserFragment;
import stub.server.parts.CoreHandler;
import testing.BackEndTest;

/** The @ picker lists the users this user follows from the server; the one picked and confirmed is its result. */
public class AtActivityTest extends BackEndTest {
    @Test
    @SuppressWarnings("unchecked")
    public void theFollowedUsersAreListedAndThePickedOneIsTheResult() throws Exception {
        initNetwork();
        addAccount(8, "Ann");
        CoreHandler core = server.handler("Core");
        core.follows().add("8");
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            AtActivity.start(host, false, new ArrayList<>(), 0, 7);
            ShadowActivity.IntentForResult open = shadowOf(host).getNextStartedActivityForResult();
            AtActivity picker = Robolectric.buildActivity(AtActivity.class, open.intent).setup().get();
            AtUserFragment users = picker.atUserFragment;
            await(() -> users.adapter != null && users.adapter.P().size() == 1);
            User ann = users.adapter.P().get(0);
            assertEquals("@Ann", ann.atUserNew.signature);

            AtUserAdapter.AtUserViewHolder row = users.atController.onCreateViewHolder(picker.getLayoutInflater(), users.userList);
            users.atController.onBindViewHolder(picker, ann, row, 0);
            row.contentLayout.performClick();
            picker.findViewById(R.id.tv_at_complete).performClick();

            assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
            List<AtInfo> picked = (List<AtInfo>) shadowOf(picker).getResultIntent().getSerializableExtra(AtUserFragment.KEY_AT_INFO);
            assertEquals(1, picked.size());
            assertEquals("8", picked.get(0).userId);
            assertEquals("@Ann", picked.get(0).signature);
        } finally {
            core.follows().remove("8");
        }
    }
}
