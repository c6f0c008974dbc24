package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class JsonUtilsTest {

    static class Item {
        String name;
        int count;
    }

    @Test
    public void parsesObjectsAndPrimitivesAndGivesNullForBrokenText() {
        Item item = JsonUtils.fromJson("{\"name\":\"a\",\"count\":2}", Item.class);
        assertEquals("a", item.name);
        assertEquals(2, item.count);
        assertEquals(Integer.valueOf(5), JsonUtils.fromJson("5", int.class));
        assertNull(JsonUtils.fromJson("{broken", Item.class));
    }
}
