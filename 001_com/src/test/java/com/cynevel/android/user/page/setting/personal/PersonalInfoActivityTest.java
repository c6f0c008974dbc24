package com.cynevel.android.user.page.setting.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cynevel.android.entity.user.Gender;
import com.cynevel.android.entity.user.Mine;
import com.cynevel.android.entity.user.User;
import com.cynevel.android.user.R;
import com.cynevel.android.user.bean.UserAvatarExtra;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.avatar.DataCenter;
import app.login.model2.LoginModel;
import app.me.UserApplicationLike;
import app.me.UserServiceImpl;
import app.service.registry.ServiceRegistry;
import testing.BackEndTest;
import stub.server.parts.LoginHandler;

public class PersonalInfoActivityTest extends BackEndTest {
    /** The app's start loads the user module, whose service the page asks for the user. */
    @Before
    public void load() {
        ServiceRegistry.loadApplicationLike(UserApplicationLike.class.getName());
    }

    @After
    public void unload() {
        ServiceRegistry.unloadApplicationLike(UserApplicationLike.class.getName());
    }

    /**
     * Signed in with a password, the page shows the account's profile, and the account may still change its gender:
     * the gender row offers it and saves the one chosen.
     */
    @Test
    public void thePageShowsTheUserAndSavesTheGenderChosen() throws Exception {
        initNetwork();
        LoginHandler.Account account = new LoginHandler.Account();
        account.id = 17;
        account.area = "1";
        account.phone = "5550601";
        account.password = "secret1";
        account.gender = 0;
        account.signature = "hello planet";
        account.introduce = "sky watcher";
        server.<LoginHandler>handler("Login").accounts.put("1-5550601", account);
        List<Object> answers = new ArrayList<>();
        new LoginModel().loginWithPassword("1", "5550601", "secret1").subscribe(answers::add);
        await(() -> !answers.isEmpty());
        User user = new User();
        user.userId = "17";
        user.gender = Gender.FEMALE;
        user.signature = "hello planet";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class).putExtra(PersonalInfoActivity.KEY_USER, user);
        PersonalInfoActivity page = Robolectric.buildActivity(PersonalInfoActivity.class, intent).setup().get();
        assertEquals("hello planet", ((TextView) page.findViewById(R.id.itemSignature).findViewById(R.id.itemLongContent)).getText().toString());
        TextView introduction = page.findViewById(R.id.itemIntroduction).findViewById(R.id.itemLongContent);
        await(() -> "sky watcher".contentEquals(introduction.getText()));

        page.findViewById(R.id.itemGender).performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(choice.getListView()).performItemClick(1);
        TextView gender = page.findViewById(R.id.itemGender).findViewById(R.id.itemSubTitle);
        await(() -> "Male".contentEquals(gender.getText()));
        assertEquals(1, account.gender);
        assertEquals("Male", gender.getText().toString());
    }

    /** The signature row opens its page, and a signature saved there reaches the server and the signed-in user. */
    @Test
    public void theSignatureRowOpensItsPageWhichSavesIt() throws Exception {
        initNetwork();
        LoginHandler.Account account = account();
        ActivityController<PersonalInfoActivity> controller = signedInPage();
        PersonalInfoActivity page = controller.get();
        page.findViewById(R.id.itemSignature).performClick();
        ModifySignActivity sign = Robolectric.buildActivity(ModifySignActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        ((EditText) sign.findViewById(R.id.userSignature)).setText("star gazer");
        sign.findViewById(R.id.tvSaveChange).performClick();
        await(() -> "star gazer".equals(DataCenter.getMine().signature));
        assertEquals("star gazer", account.signature);

        // Back on the page, it shows the account's new name.
        controller.pause().resume();
        TextView name = page.findViewById(R.id.itemSignature).findViewById(R.id.itemLongContent);
        await(() -> "star gazer".contentEquals(name.getText()));
        assertEquals("star gazer", name.getText().toString());
    }

    /** The introduction row opens its page, which saves the text and hands the user back with it. */
    @Test
    public void theIntroductionRowOpensItsPageWhichSavesIt() throws Exception {
        initNetwork();
        LoginHandler.Account account = account();
        PersonalInfoActivity page = signedInPage().get();
        page.findViewById(R.id.itemIntroduction).performClick();
        ModifyIntroduceActivity introduce = Robolectric.buildActivity(ModifyIntroduceActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        ((EditText) introduce.findViewById(R.id.introduceEdit)).setText(" likes the sea ");
        introduce.findViewById(R.id.tvSaveChange).performClick();
        await(() -> shadowOf(introduce).getResultIntent() != null);
        assertEquals(Activity.RESULT_OK, shadowOf(introduce).getResultCode());
        assertEquals("likes the sea", ((User) shadowOf(introduce).getResultIntent().getSerializableExtra("KEY_USER")).introduce);
        assertEquals("likes the sea", account.introduce);
    }

    /** The avatar row asks for the account's avatars: the current one and those it has had. */
    @Test
    public void theAvatarRowGetsTheAvatarsTheAccountHasHad() throws Exception {
        initNetwork();
        account();
        signedInPage();
        List<Object> saved = new ArrayList<>();
        new UserServiceImpl().updateUserAvatar("a.png", "{1}", (success, message) -> saved.add(success));
        await(() -> !saved.isEmpty());
        UserAvatarExtra[] shown = new UserAvatarExtra[1];
        IPersonalInfoView view = (IPersonalInfoView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IPersonalInfoView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("showHead")) {
                        shown[0] = (UserAvatarExtra) args[0];
                    }
                    return null;
                });
        new PersonalInfoPresenter(view).getUserHeadList();
        await(() -> shown[0] != null);
        assertEquals("a.png", shown[0].avatarUrl);
        assertEquals(1, shown[0].avatarModelList.size());
        assertEquals("{1}", shown[0].avatarModelList.get(0).avatarParams);
    }

    /** Account 7 on the server, its session this app's. */
    private static LoginHandler.Account account() {
        addAccount(7, "hello planet");
        LoginHandler login = server.handler("Login");
        login.current = login.byId("7");
        return login.current;
    }

    private static ActivityController<PersonalInfoActivity> signedInPage() {
        Mine mine = new Mine();
        mine.userId = "7";
        DataCenter.onLogin(mine);
        User user = new User();
        user.userId = "7";
        user.gender = Gender.FEMALE;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class).putExtra(PersonalInfoActivity.KEY_USER, user);
        return Robolectric.buildActivity(PersonalInfoActivity.class, intent).setup();
    }
}
