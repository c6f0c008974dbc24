package com.cynevel.android.login.page.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.login.R;
import com.cynevel.android.login.page.MeasureGuideActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import app.avatar.DataCenter;
import app.login.model2.LoginModel;
import app.me.UserApplicationLike;
import app.service.registry.ServiceRegistry;
import cn.talvafen.lib.basic.utils.log.SOLogUtil;
import stub.server.parts.LoginHandler;
import stub.server.parts.UserHandler;
import testing.BackEndTest;

/**
 * The profile steps after registration: a new user walks them to the end and the server holds the profile in the
 * account, so a later password sign-in finds it complete.
 */
@Config(application = BackEndTest.App.class)
public class UserInfoStepsTest extends BackEndTest {
    @After
    public void unload() {
        ServiceRegistry.unloadApplicationLike(UserApplicationLike.class.getName());
    }

    private static void next(View page, int button) {
        page.findViewById(button).findViewById(R.id.tvSend).performClick();
    }

    private static void settle(View list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    /** Signs the account 1-5550501 in with its password, as the password page does. */
    private static void signIn() throws InterruptedException {
        List<Object> answers = new ArrayList<>();
        new LoginModel().loginWithPassword("1", "5550501", "secret1").subscribe(answers::add);
        await(() -> !answers.isEmpty());
    }

    @Test
    public void aNewUserWalksTheStepsAndTheServerHoldsTheProfile() throws Exception {
        initNetwork();
        SOLogUtil.INSTANCE.init("test", false);
        ServiceRegistry.loadApplicationLike(UserApplicationLike.class.getName());
        LoginHandler.Account account = new LoginHandler.Account();
        account.id = 100001;
        account.area = "1";
        account.phone = "5550501";
        account.password = "secret1";
        server.<LoginHandler>handler("Login").accounts.put("1-5550501", account);
        signIn();
        assertEquals("100001", DataCenter.getUserId());
        UserHandler user = server.handler("User");
        Map<String, Object> tag = new HashMap<>();
        tag.put("interestTagId", 5);
        tag.put("interestTagName", "Jazz");
        Map<String, Object> category = new HashMap<>();
        category.put("interestTagCategoryName", "Music");
        category.put("interestTagCategoryId", "m");
        category.put("tagList", Collections.singletonList(tag));
        user.labelCategories.add(category);

        UserInfoActivity host = Robolectric.buildActivity(UserInfoActivity.class).setup().visible().get();
        NavController nav = ((NavHostFragment) host.getSupportFragmentManager().findFragmentById(R.id.fcvUserInfo)).getNavController();
        View root = host.getWindow().getDecorView();
        assertEquals(R.id.login_nickNameFragment, nav.getCurrentDestination().getId());

        ((EditText) root.findViewById(R.id.et_nick_name_register)).setText("Nova");
        next(root, R.id.btn_next_nick_name_register);
        await(() -> nav.getCurrentDestination().getId() == R.id.login_birthdayFragment);

        root.findViewById(R.id.tv_birthday_register).performClick();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.getLatestPopupWindow().getContentView().findViewById(R.id.time_selector_ok).performClick();
        next(root, R.id.btn_next_birthday_register);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.login_selectGenderFragment, nav.getCurrentDestination().getId());

        root.findViewById(R.id.tv_male_select_register).performClick();
        next(root, R.id.btn_next_select_gender_register);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.login_userTagFragment, nav.getCurrentDestination().getId());

        RecyclerView categories = root.findViewById(R.id.rv_user_tag);
        await(() -> categories.getAdapter().getItemCount() == 1);
        settle(categories);
        RecyclerView labels = categories.getChildAt(0).findViewById(R.id.recyclerChooseLabel);
        settle(labels);
        labels.getChildAt(0).performClick();
        root.findViewById(R.id.tv_commit_user_tag).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.login_avatarFragment, nav.getCurrentDestination().getId());

        RecyclerView avatars = root.findViewById(R.id.rv_avatar_register);
        await(() -> avatars.getAdapter().getItemCount() > 0);
        settle(avatars);
        avatars.getChildAt(0).performClick();
        root.findViewById(R.id.tv_done_avatar_register).performClick();
        Intent[] started = new Intent[1];
        await(() -> (started[0] = app.getNextStartedActivity()) != null);

        assertEquals(MeasureGuideActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("Nova", account.signature);
        assertEquals(1, account.gender);
        assertEquals(Collections.singleton(5), user.labelIds);
        assertEquals("1995-01-01", new SimpleDateFormat("yyyy-MM-dd").format(new Date(account.birthday)));
        assertTrue(account.avatarUrl.startsWith(server.baseUrl() + "/account/avatar/random/"));
        assertEquals("Nova", DataCenter.getMine().signature);

        signIn();
        assertFalse(new LoginModel().isProfileIncomplete());
        assertEquals("Nova", DataCenter.getMine().signature);
    }
}
