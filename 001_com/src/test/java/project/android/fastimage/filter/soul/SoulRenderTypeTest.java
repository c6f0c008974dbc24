package project.android.fastimage.filter.soul;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

public class SoulRenderTypeTest {

    @Test
    public void eachRenderEventSendsItsOwnCode() {
        Set<Integer> codes = new HashSet<>();
        for (SoulRenderType.SoulRenderEvent event : SoulRenderType.SoulRenderEvent.values()) {
            assertTrue(event.name(), codes.add(event.getValue()));
        }
    }
}
