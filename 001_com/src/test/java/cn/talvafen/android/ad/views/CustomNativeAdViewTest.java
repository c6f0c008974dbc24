package cn.talvafen.android.ad.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.talvafen.android.ad.R;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.MuteThisAdReason;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.ui.dialog.ios.IosBottomDialog;
import app.util.DensityUtils;
import testing.BackEndTest;

/** The feed's native ad shows the ad's assets; "not interested" and a reason picked hide it and mute the ad with that reason. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class CustomNativeAdViewTest {
    /** One ad as the ad network would hand it over: a wide picture and two reasons to hide it. */
    static class Ad extends NativeAd {
        final List<MuteThisAdReason> reasons = Arrays.asList(() -> "Seen too often", () -> "Not relevant");
        final BitmapDrawable picture = new BitmapDrawable(null, Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
        MuteThisAdReason muted;

        @Override public String getHeadline() { return "Soft shoes"; }
        @Override public String getBody() { return "Walk all day"; }
        @Override public String getCallToAction() { return "Buy"; }
        @Override public Image getIcon() { return null; }
        @Override public MediaContent getMediaContent() { return () -> picture; }
        @Override public boolean isCustomMuteThisAdEnabled() { return true; }
        @Override public List<MuteThisAdReason> getMuteThisAdReasons() { return reasons; }
        @Override public void muteThisAd(MuteThisAdReason reason) { muted = reason; }
    }

    @Test
    public void theAdShowsItsAssetsAndAPickedReasonHidesAndMutesIt() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Ad ad = new Ad();
        AtomicInteger disliked = new AtomicInteger();
        CustomNativeAdView view = new CustomNativeAdView(activity);
        view.setAdDislikeListener(disliked::incrementAndGet);
        view.populateNativeAdView(activity, ad);

        NativeAdView adView = (NativeAdView) view.getChildAt(0);
        assertEquals("Soft shoes", ((TextView) adView.getHeadlineView()).getText().toString());
        assertEquals("Walk all day", ((TextView) adView.getBodyView()).getText().toString());
        assertEquals("Buy", ((TextView) adView.getCallToActionView()).getText().toString());
        assertEquals(DensityUtils.dpToPx(256f), adView.getMediaView().getLayoutParams().width);
        assertEquals(DensityUtils.dpToPx(256f) / 2, adView.getMediaView().getLayoutParams().height);

        View dislike = view.findViewById(R.id.ad_dislike);
        assertEquals(View.VISIBLE, dislike.getVisibility());
        dislike.performClick();
        IosBottomDialog notInterested = (IosBottomDialog) ShadowDialog.getLatestDialog();
        notInterested.listView.performItemClick(notInterested.listView.getAdapter().getView(0, null, notInterested.listView), 0, 0);
        IosBottomDialog reasons = (IosBottomDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, reasons.listView.getAdapter().getCount());
        reasons.listView.performItemClick(reasons.listView.getAdapter().getView(1, null, reasons.listView), 1, 1);

        assertEquals(1, disliked.get());
        assertSame(ad.reasons.get(1), ad.muted);
    }
}
