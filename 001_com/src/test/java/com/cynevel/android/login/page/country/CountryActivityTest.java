package com.cynevel.android.login.page.country;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cynevel.android.entity.login.CountryItem;
import com.cynevel.android.login.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class CountryActivityTest {

    @Test
    public void touchingALetterJumpsToTheFirstCountryWithIt() {
        // The shipped country list (assets/country.txt) holds more countries than the screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CountryActivity.class)
                .putExtra("select_code", "55").putExtra("select_country", "Brazil");
        CountryActivity page = Robolectric.buildActivity(CountryActivity.class, intent).setup().visible().get();
        View bar = page.findViewById(R.id.country_qib);
        ListView list = page.findViewById(R.id.country_lv);

        // C is the third of the 26 letters.
        float y = bar.getHeight() * 2.5f / 26;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        shadowOf(Looper.getMainLooper()).idle();

        TextView letter = page.findViewById(R.id.tv_show_letter);
        assertEquals("C", letter.getText().toString());
        assertEquals(View.VISIBLE, letter.getVisibility());
        assertEquals("Canada", ((CountryItem) list.getItemAtPosition(list.getFirstVisiblePosition())).getName());

        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 5, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.GONE, letter.getVisibility());
    }
}
