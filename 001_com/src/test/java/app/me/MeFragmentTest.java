package app.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.cynevel.android.entity.user.Mine;
import com.cynevel.android.entity.user.User;
import com.cynevel.android.mediagallery.bean.Photo;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.user.page.home.UserHomeBackgroundPickerActivity;
import com.cynevel.android.user.R;
import com.cynevel.android.user.page.setting.SettingActivity;
import com.cynevel.component.componentlib.service.user.UserService;
import com.vanniktech.emoji.EmojiManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import app.audio.AudioController;
import app.avatar.DataCenter;
import app.ui.dialog.ios.IosBottomDialog;
import com.cynevel.android.middleware.player.MusicPlayer;
import app.media.storage.MediaStoreHelper;
import app.settings.dialog.BenefitDialog;
import app.splash.push.SplashPreferences;
import app.util.PreferenceUtils;
import emoji.AppEmojiProvider;
import skin.support.SkinCompatManager;
import app.camera.message.CameraMessage;
import app.util.event.EventBusUtils;
import app.service.registry.ServiceRegistry;
import app.service.user.UserServiceProvider;
import stub.server.parts.CoreHandler;
import stub.server.parts.LoginHandler;
import stub.server.parts.SquareHandler;
import stub.server.parts.UserHandler;
import testing.BackEndTest;
import testing.DeviceMediaStore;

public class MeFragmentTest extends BackEndTest {
    /** The app caches the device's storage mode for the process: each case reads it afresh. */
    @Before
    public void forgetTheStorageMode() {
        ReflectionHelpers.setStaticField(MediaStoreHelper.class, "externalStorageLegacy", null);
    }

    @After
    public void unload() {
        ServiceRegistry.unloadApplicationLike(UserApplicationLike.class.getName());
        forgetTheStorageMode();
        // The skin manager is process-wide: take back the one that showMeTab started.
        ReflectionHelpers.setStaticField(SkinCompatManager.class, "instance", null);
    }

    /**
     * The me tab, as the user service hands it out, shows the signed-in account, its posts, its visitor and follow
     * counts, and opens the settings with the user; it is on the event bus.
     */
    @Test
    public void theMeTabShowsTheUserAndOpensTheSettingsWithThem() throws Exception {
        initNetwork();
        ServiceRegistry.loadApplicationLike(UserApplicationLike.class.getName());
        Mine mine = new Mine();
        mine.userId = "7";
        DataCenter.onLogin(mine);
        LoginHandler.Account me = signedInAccount();
        me.signature = "star gazer";
        Map<String, Object> post = new HashMap<>();
        post.put("id", 1);
        post.put("authorId", "7");
        post.put("content", "first light");
        post.put("postInteractionInfoModel", new HashMap<>());
        ((SquareHandler) server.handler("Square")).posts.add(post);
        server.<CoreHandler>handler("Core").follows().add("8");
        server.<UserHandler>handler("User").visits.put("7", 3);

        Fragment tab = showMeTab();
        FragmentActivity host = tab.requireActivity();
        TextView name = tab.requireView().findViewById(R.id.userNickName);
        await(() -> "star gazer".contentEquals(name.getText()));
        assertEquals("star gazer", name.getText().toString());
        RecyclerView list = tab.requireView().findViewById(R.id.recyclerViewPersonalPost);
        BaseQuickAdapter<?, ?> posts = (BaseQuickAdapter<?, ?>) list.getAdapter();
        TextView visits = tab.requireView().findViewById(R.id.tvVisitedNum);
        await(() -> posts.getData().size() == 1 && "3".contentEquals(visits.getText()) && list.getChildCount() > 0);
        assertEquals("first light", ((Post) posts.getData().get(0)).content);
        // The post's row is drawn.
        assertEquals("first light", ((TextView) list.getChildAt(0).findViewById(R.id.post_content)).getText().toString());
        assertEquals("1", ((TextView) tab.requireView().findViewById(R.id.tvFollowNum)).getText().toString());
        assertEquals("0", ((TextView) tab.requireView().findViewById(R.id.tvFansNum)).getText().toString());
        assertEquals("+3", ((TextView) tab.requireView().findViewById(R.id.tvIncreaseSeenTimes)).getText().toString());

        tap(tab.requireView().findViewById(R.id.setting));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", ((User) next.getSerializableExtra("KEY_USER")).userId);

        // The tab is a @Register page: the bus reaches it (a notice shows its red dot).
        View redPot = tab.requireView().findViewById(R.id.redPot);
        redPot.setVisibility(View.GONE);
        EventBusUtils.post(new CameraMessage(1401));
        assertEquals(View.VISIBLE, redPot.getVisibility());
    }

    /** On a Huawei build the me tab shows the benefit that the server offers a new user; closing it is remembered. */
    @Test
    public void aHuaweiBuildShowsTheNewUserBenefit() throws Exception {
        initNetwork();
        ServiceRegistry.loadApplicationLike(UserApplicationLike.class.getName());
        Mine mine = new Mine();
        mine.userId = "7";
        DataCenter.onLogin(mine);
        ApplicationInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo;
        info.metaData = new Bundle();
        info.metaData.putString("SOUL_CHANNEL", "huawei");
        UserHandler handler = server.handler("User");
        handler.benefitDays = 14;

        Fragment tab = showMeTab();
        FragmentActivity host = tab.requireActivity();
        await(() -> host.getSupportFragmentManager().findFragmentByTag("") instanceof BenefitDialog);
        BenefitDialog benefit = (BenefitDialog) host.getSupportFragmentManager().findFragmentByTag("");
        TextView period = benefit.requireView().findViewById(R.id.tvVipPeriod);
        assertEquals(host.getString(R.string.user_hw_benefit_two_week), period.getText().toString());
        benefit.requireView().findViewById(R.id.close).performClick();
        assertTrue(PreferenceUtils.getBooleanByKey("sp_click_hw_new_user_benefit"));
    }

    /**
     * The home background picked from the me tab (on the picker that shows its album and confirm) is saved to the
     * shared pictures (scoped storage, as on Android 10 and later), uploaded from there and sent as the user's background; the picker hands the user back, and the tab takes them (their introduction shows again). The server keeps the
     * picture, and the tab's header shows it from the upload's address: back on the tab and on a tab shown anew.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedHomeBackgroundIsUploadedAndTheUserComesBack() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        DeviceMediaStore.install();
        initNetwork();
        ServiceRegistry.loadApplicationLike(UserApplicationLike.class.getName());
        signInAs("7");
        LoginHandler.Account me = signedInAccount();
        me.signature = "star gazer";
        me.introduce = "hello there";
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class);
        Fragment tab = showMeTab(page);
        FragmentActivity host = tab.requireActivity();
        TextView name = tab.requireView().findViewById(R.id.userNickName);
        await(() -> "star gazer".contentEquals(name.getText()));

        // The background spans the tab, above the profile.
        ImageView background = tab.requireView().findViewById(R.id.userHomeBg);
        tap(background);
        // the picker covers the tab's page
        page.pause().stop();
        assertEquals(tab.requireView().getWidth(), background.getWidth());
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(1201, pick.requestCode);
        UserHomeBackgroundPickerActivity picker = Robolectric.buildActivity(UserHomeBackgroundPickerActivity.class, pick.intent).setup().get();
        assertEquals(host.getString(R.string.user_bg_picker_album), ((TextView) picker.findViewById(R.id.tv_album)).getText().toString());
        assertEquals(host.getString(R.string.common_confirm), ((TextView) picker.findViewById(R.id.tv_confirm)).getText().toString());
        File photo = File.createTempFile("background", ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        picker.photoPickFragment.getSelectedPhotos().add(new Photo(photo.getPath()));
        picker.findViewById(R.id.tv_confirm).performClick();
        await(picker::isFinishing);

        byte[] uploaded = server.<CoreHandler>handler("Core").objects.get(me.backgroundUrl);
        Bitmap kept = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        assertEquals(40, kept.getWidth());
        assertTrue(isRed(kept.getPixel(20, 15)));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("7", ((User) result.getSerializableExtra("KEY_USER")).userId);

        TextView introduction = tab.requireView().findViewById(R.id.tvIntroduction);
        introduction.setText("");
        tab.onActivityResult(pick.requestCode, Activity.RESULT_OK, result);
        assertEquals("hello there", introduction.getText().toString());

        // Back on the tab, and again on a tab shown anew, the header shows the picked picture (not Glide's placeholder).
        page.restart().resume();
        await(() -> showsPickedPicture(background));
        assertTrue(showsPickedPicture(background));
        ImageView reloaded = showMeTab(Robolectric.buildActivity(FragmentActivity.class)).requireView().findViewById(R.id.userHomeBg);
        await(() -> showsPickedPicture(reloaded));
        assertTrue(showsPickedPicture(reloaded));
    }

    /** Whether the view shows a picture whose middle is red, as the picked one is (Glide's placeholder is grey). */
    private static boolean showsPickedPicture(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return isRed(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    private static boolean isRed(int colour) {
        return Color.red(colour) > 0xF0 && Color.green(colour) < 0x10 && Color.blue(colour) < 0x10;
    }

    /** The voice of a post that the user deletes from the me tab stops. */
    @Test
    public void aDeletedPostsVoiceStops() throws Exception {
        initNetwork();
        ServiceRegistry.loadApplicationLike(UserApplicationLike.class.getName());
        Mine mine = new Mine();
        mine.userId = "7";
        DataCenter.onLogin(mine);
        signedInAccount();
        // the splash's start leaves the post drafts empty, which the delete reads
        SplashPreferences.INSTANCE.clearDraft();
        String voice = "http://127.0.0.1/voice.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(30000, 0));
        Map<String, Object> post = new HashMap<>();
        post.put("id", 2);
        post.put("authorId", "7");
        post.put("type", 4);
        post.put("attResModelList", List.of(Map.of("type", 3, "fileUrl", voice, "fileDuration", 30)));
        post.put("postInteractionInfoModel", new HashMap<>());
        SquareHandler square = server.handler("Square");
        square.posts.clear();
        square.posts.add(post);
        Fragment tab = showMeTab();
        RecyclerView list = tab.requireView().findViewById(R.id.recyclerViewPersonalPost);
        await(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.post_attachment) instanceof ViewGroup
                && ((ViewGroup) list.getChildAt(0).findViewById(R.id.post_attachment)).getChildCount() > 0);
        View row = list.getChildAt(0);
        ((ViewGroup) row.findViewById(R.id.post_attachment)).getChildAt(0).performClick();
        await(() -> MusicPlayer.getInstance().isPlaying());
        assertTrue(MusicPlayer.getInstance().isPlaying());

        row.findViewById(R.id.iv_more).performClick();
        IosBottomDialog menu = (IosBottomDialog) ShadowDialog.getLatestDialog();
        int delete = menu.listView.getAdapter().getCount() - 1;
        menu.listView.performItemClick(menu.listView.getAdapter().getView(delete, null, menu.listView), delete, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        await(() -> square.posts.isEmpty() && !MusicPlayer.getInstance().isPlaying());
        assertFalse(MusicPlayer.getInstance().isPlaying());
        MusicPlayer.getInstance().release();
        AudioController.clearServices();
    }

    /** A post pinned from its menu on the me tab comes back first on the reload, with its pin mark, and its menu then unpins. */
    @Test
    public void aPinnedPostComesFirstWithItsMark() throws Exception {
        initNetwork();
        ServiceRegistry.loadApplicationLike(UserApplicationLike.class.getName());
        signInAs("7");
        signedInAccount();
        SquareHandler square = server.handler("Square");
        square.posts.clear();
        for (int id = 1; id <= 2; id++) {
            Map<String, Object> post = new HashMap<>();
            post.put("id", id);
            post.put("authorId", "7");
            post.put("content", "post " + id);
            post.put("postInteractionInfoModel", new HashMap<>());
            square.posts.add(post);
        }
        Fragment tab = showMeTab();
        RecyclerView list = tab.requireView().findViewById(R.id.recyclerViewPersonalPost);
        BaseQuickAdapter<?, ?> posts = (BaseQuickAdapter<?, ?>) list.getAdapter();
        await(() -> list.getChildCount() > 1);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.llTopContainer).getVisibility());

        list.getChildAt(1).findViewById(R.id.iv_more).performClick();
        IosBottomDialog menu = (IosBottomDialog) ShadowDialog.getLatestDialog();
        assertEquals(tab.getString(R.string.common_sticky), menu.items.get(0).text);
        menu.listView.performItemClick(menu.listView.getAdapter().getView(0, null, menu.listView), 0, 0);
        await(() -> ((Post) posts.getData().get(0)).id == 2 && list.getChildCount() > 1
                && "post 2".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.post_content)).getText()));
        View mark = list.getChildAt(0).findViewById(R.id.llTopContainer);
        assertEquals(tab.getString(R.string.user_post_topped), ((TextView) mark.findViewById(R.id.top)).getText().toString());
        assertTrue(mark.isShown() && mark.getWidth() > 0 && mark.getHeight() > 0);
        list.getChildAt(0).findViewById(R.id.iv_more).performClick();
        menu = (IosBottomDialog) ShadowDialog.getLatestDialog();
        assertEquals(tab.getString(R.string.common_remove_from_top), menu.items.get(0).text);
    }

    /** Account 7, signed in on the server. */
    private static LoginHandler.Account signedInAccount() {
        addAccount(7, null);
        LoginHandler login = server.handler("Login");
        login.current = login.byId("7");
        return login.current;
    }

    /** The user service's me tab, shown in a Material-themed page. */
    private static Fragment showMeTab() {
        return showMeTab(Robolectric.buildActivity(FragmentActivity.class));
    }

    private static Fragment showMeTab(ActivityController<FragmentActivity> page) {
        // The post rows draw skinned views and emoji, which the app's start sets up.
        SkinCompatManager.withoutActivity(RuntimeEnvironment.getApplication());
        EmojiManager.install(new AppEmojiProvider());
        FragmentActivity host = page.setup().get();
        host.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        Fragment tab = UserServiceProvider.getUserService().getMeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }
}
