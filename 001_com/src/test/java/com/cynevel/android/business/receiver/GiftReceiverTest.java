package com.cynevel.android.business.receiver;

import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import app.log.LogAdapter;
import app.log.Logger;
import app.log.LoggerConfig;
import app.service.business.BusinessServiceProvider;
import app.service.registry.ServiceRegistry;
import com.cynevel.component.componentlib.service.business.BusinessService;
import testing.BackEndTest;

/**
 * The gift broadcast as MainActivity joins it: the business service registers the receiver for local GIFT_RECEIVER
 * broadcasts, which it logs; other actions don't reach it, nor anything once MainActivity has unregistered it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class GiftReceiverTest {
    private static final String BUSINESS = "i.x.a.business.BusinessApplicationLike";

    @Test
    public void aGiftBroadcastReachesTheRegisteredReceiverUntilItIsUnregistered() {
        List<String> logged = new ArrayList<>();
        LogAdapter adapter = new LogAdapter(LoggerConfig.builder().build()) {
            @Override
            public void log(int priority, String tag, String message) {
                logged.add(priority + " " + message);
            }
        };
        Logger.addAdapter(adapter);
        ServiceRegistry.loadApplicationLike(BUSINESS);
        try {
            BusinessService service = BusinessServiceProvider.getBusinessService();
            LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
            BroadcastReceiver receiver = service.registerGiftBoardCast();

            broadcasts.sendBroadcastSync(new Intent("GIFT_RECEIVER"));
            assertEquals(List.of(Log.ERROR + " context = " + BackEndTest.App.class, Log.ERROR + " receive a broadcast"), logged);
            broadcasts.sendBroadcastSync(new Intent("OTHER"));
            service.unregisterGiftBoardCast(receiver);
            broadcasts.sendBroadcastSync(new Intent("GIFT_RECEIVER"));
            assertEquals(2, logged.size());
        } finally {
            ServiceRegistry.unloadApplicationLike(BUSINESS);
            ReflectionHelpers.<List<LogAdapter>>getStaticField(Logger.class, "adapters").remove(adapter);
        }
    }
}
