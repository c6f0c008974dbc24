package app.observe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ObjectProviderTest {

    @Test
    public void findsAValueOnlyUnderItsOwnClassUntilCleared() {
        ObjectProvider provider = new ObjectProvider();
        provider.provide("room");

        assertEquals("room", provider.get(String.class));
        assertNull(provider.get(CharSequence.class));
        assertNull(provider.get(null));
        assertSame(provider.observe(String.class), provider.observe(String.class));

        provider.clear();
        assertNull(provider.get(String.class));
    }
}
