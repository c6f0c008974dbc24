package app.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;

import com.cynevel.android.entity.user.Mine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.database.AppDatabaseHelper;
import app.database.DatabaseManager;
import cn.talvafen.lib.basic.app.MartianApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = UserDaoTest.App.class)
public class UserDaoTest {

    public static class App extends MartianApp {
        @Override
        public void initApp() {
        }
    }

    @Before
    public void freshDatabase() {
        DatabaseManager.instance = null;
        DatabaseManager.helper = null;
        AppDatabaseHelper.instance = null;
    }

    private static Mine mine(String userId, String signature) {
        Mine mine = new Mine();
        mine.userId = userId;
        mine.signature = signature;
        return mine;
    }

    @Test
    public void theTableKeepsOnlyTheLastAccountSaved() {
        assertNull(UserDao.queryUser());

        UserDao.INSTANCE.insertUser(mine("11", "first"));
        long id = UserDao.INSTANCE.insertUser(mine("12", "second"));

        assertEquals(12L, id);
        Mine read = UserDao.queryUser();
        assertEquals("12", read.userId);
        assertEquals("second", read.signature);
        DatabaseManager manager = DatabaseManager.getInstance();
        Cursor rows = manager.open().rawQuery("select count(*) from user", null);
        rows.moveToFirst();
        assertEquals(1, rows.getInt(0));
        rows.close();
        manager.close();
    }
}
