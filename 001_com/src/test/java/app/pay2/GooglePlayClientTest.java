package app.pay2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.cynevel.android.pay.GooglePlayConfig;
import com.cynevel.android.pay.OnPayListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import testing.BackEndTest;

/** A Google Play payment where billing cannot be had: the payer hears an error, never success. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class GooglePlayClientTest {

    @After
    public void release() {
        GooglePlayClient.Companion.release();
    }

    @Test
    public void paymentWithoutBillingEndsInAnErrorAndNothingPaid() {
        GooglePlayClient.Companion.init(new GooglePlayConfig() {
            @Override
            public boolean isPremiumSKU(String sku) {
                return false;
            }

            @Override
            public Observable<Purchase> onConsumeListener(Purchase purchase) {
                return Observable.just(purchase);
            }
        });
        List<String> heard = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GooglePlayClient client = GooglePlayClient.Companion.createClient(activity, new OnPayListener() {
            @Override
            public void onError(int code, String errorMessage) {
                heard.add(code + " " + errorMessage);
            }

            @Override
            public void onSuccess() {
                heard.add("paid");
            }
        });
        client.handlePayResult("coins_60", "order-1", "user-1");
        shadowOf(Looper.getMainLooper()).idle();

        // BILLING_UNAVAILABLE (3) is reported shifted by 180, with the common error text.
        assertEquals(1, heard.size());
        assertEquals("183 " + activity.getString(com.cynevel.android.pay.R.string.pay_common_error), heard.get(0));
        assertFalse(heard.contains("paid"));
    }
}
