package cn.talvafen.lib.sensetime.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

import app.camera.dictionary.JsonUtils;
import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class EmoticonBagTest {

    /** A pack parsed from the service's text, with its pictures, goes through Java serialization whole, in every module's copy. */
    @Test
    public void aPackWithPicturesSerializes() throws Exception {
        String packs = "[{\"packId\":7,\"pics\":[{\"id\":3,\"packUrl\":\"https://cdn.example/3.png\"}]}]";
        for (Class<?> type : new Class<?>[] {EmoticonBag.class,
                com.cynevel.android.chat.bean.emoji.EmoticonBag.class,
                com.cynevel.android.detail.bean.emoji.EmoticonBag.class,
                com.cynevel.android.entity.business.EmoticonBag.class,
                com.cynevel.android.planet.bean.EmoticonBag.class,
                com.cynevel.android.publish.emoji.bean.EmoticonBag.class}) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject((Serializable) JsonUtils.parseList(packs, type).get(0));
            }
            Object bag = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
            Object picture = ((List<?>) type.getField("pics").get(bag)).get(0);
            Field id = picture.getClass().getField("id");
            assertEquals(type.getName(), 3, id.getInt(picture));
        }
    }
}
