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

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.avatar.DataCenter;
import testing.BackEndTest;
import stub.server.parts.UserHandler;

public class PersonalInfoActivityTest extends BackEndTest {
    @Test
    public void thePageShowsTheUserAndSavesTheGenderChosen() throws Exception {
        Mine mine = new Mine();
        mine.userId = "7";
        mine.canUpdateGender = true;
        DataCenter.onLogin(mine);
        User user = new User();
        user.userId = "7";
        user.gender = Gender.FEMALE;
        user.signature = "hello planet";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class).putExtra(PersonalInfoActivity.KEY_USER, user);
        PersonalInfoActivity page = Robolectric.buildActivity(PersonalInfoActivity.class, intent).setup().get();
        assertEquals("hello planet", ((TextView) page.findViewById(R.id.itemSignature).findViewById(R.id.itemLongContent)).getText().toString());

        page.findViewById(R.id.itemGender).performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(choice.getListView()).performItemClick(1);
        UserHandler handler = server.handler("User");
        TextView gender = page.findViewById(R.id.itemGender).findViewById(R.id.itemSubTitle);
        await(() -> "Male".contentEquals(gender.getText()));
        assertEquals("1", handler.profile.get("gender"));
        assertEquals("Male", gender.getText().toString());
    }

    /** The signature row opens its page, and a signature saved there reaches the server and the signed-in user. */
    @Test
    public void theSignatureRowOpensItsPageWhichSavesIt() throws Exception {
        initNetwork();
        PersonalInfoActivity page = signedInPage();
        page.findViewById(R.id.itemSignature).performClick();
        ModifySignActivity sign = Robolectric.buildActivity(ModifySignActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        ((EditText) sign.findViewById(R.id.userSignature)).setText("star gazer");
        sign.findViewById(R.id.tvSaveChange).performClick();
        UserHandler handler = server.handler("User");
        await(() -> "star gazer".equals(DataCenter.getMine().signature));
        assertEquals("star gazer", handler.profile.get("signature"));
    }

    /** The introduction row opens its page, which saves the text and hands the user back with it. */
    @Test
    public void theIntroductionRowOpensItsPageWhichSavesIt() throws Exception {
        initNetwork();
        PersonalInfoActivity page = signedInPage();
        page.findViewById(R.id.itemIntroduction).performClick();
        ModifyIntroduceActivity introduce = Robolectric.buildActivity(ModifyIntroduceActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        ((EditText) introduce.findViewById(R.id.introduceEdit)).setText(" likes the sea ");
        introduce.findViewById(R.id.tvSaveChange).performClick();
        await(() -> shadowOf(introduce).getResultIntent() != null);
        assertEquals(Activity.RESULT_OK, shadowOf(introduce).getResultCode());
        assertEquals("likes the sea", ((User) shadowOf(introduce).getResultIntent().getSerializableExtra("KEY_USER")).introduce);
        assertEquals("likes the sea", ((UserHandler) server.handler("User")).profile.get("introduce"));
    }

    private static PersonalInfoActivity signedInPage() {
        Mine mine = new Mine();
        mine.userId = "7";
        DataCenter.onLogin(mine);
        User user = new User();
        user.userId = "7";
        user.gender = Gender.FEMALE;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class).putExtra(PersonalInfoActivity.KEY_USER, user);
        return Robolectric.buildActivity(PersonalInfoActivity.class, intent).setup().get();
    }
}
