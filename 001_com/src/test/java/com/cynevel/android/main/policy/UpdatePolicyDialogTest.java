package com.cynevel.android.main.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.h5.H5ApplicationLike;
import app.service.registry.ServiceRegistry;
import com.cynevel.android.entity.middleware.PolicyInfo;
import com.cynevel.android.h5.ui.H5Activity;
import com.cynevel.android.main.R;
import testing.BackEndTest;

/** The policy sheet turns each tagged part of the text into a link to its page; accepting closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class UpdatePolicyDialogTest {
    @After
    public void unload() {
        ServiceRegistry.unloadApplicationLike(H5ApplicationLike.class.getName());
    }

    @Test
    public void eachTaggedPartOpensItsPageAndAcceptCloses() {
        ServiceRegistry.loadApplicationLike(H5ApplicationLike.class.getName());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        UpdatePolicyDialog dialog = new UpdatePolicyDialog();
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("https://terms.example/", "https://privacy.example/"));
        dialog.showPolicy(activity, new PolicyInfo(2L, "Read <a>terms</a> and <a>privacy</a>.", urls));
        shadowOf(Looper.getMainLooper()).idle();

        TextView content = dialog.requireView().findViewById(R.id.tvContent);
        Spanned text = (Spanned) content.getText();
        assertEquals("Read terms and privacy.", text.toString());
        int privacy = text.toString().indexOf("privacy");
        ClickableSpan[] link = text.getSpans(privacy, privacy + 1, ClickableSpan.class);
        assertEquals(privacy + "privacy".length(), text.getSpanEnd(link[0]));
        link[0].onClick(content);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("url").startsWith("https://privacy.example/"));

        dialog.requireView().findViewById(R.id.tvAccept).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("UpdatePolicyDialog"));
    }

    @Test
    public void withoutUrlsTheTextKeepsItsTagsAndLinksNothing() {
        Spanned text = new UpdatePolicyDialog().buildHighlightedContent(null, "Read <a>terms</a>.");
        assertEquals("Read <a>terms</a>.", text.toString());
        assertEquals(0, text.getSpans(0, text.length(), ClickableSpan.class).length);
    }
}
