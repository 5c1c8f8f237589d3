/*
 * Builds each of four rounds on an fx whose int fields hold random values. When two inputs differ
 * in one bit of one field, their outputs may differ only at that same bit position, in any field.
 * Each round must also change at least one field.
 */
package com.google.android.gms.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class RoundsTest {
    /**
     * Synthetic fields are left out. Every other declared field is given values with setInt below.
     */
    private static List<Field> fields() {
        List<Field> fields = new ArrayList<>();
        for (Field field : fx.class.getDeclaredFields()) {
            if (!field.isSynthetic()) {
                fields.add(field);
            }
        }
        return fields;
    }

    @Test
    public void eachRoundKeepsBitsApart() throws Exception {
        List<Field> fields = fields();
        List<Function<fx, fy>> rounds = new ArrayList<>();
        rounds.add(gb::new);
        rounds.add(gd::new);
        rounds.add(gj::new);
        rounds.add(RoundTransform::new);
        // A fixed seed makes every run draw the same values, so a failure repeats.
        Random random = new Random(20240601L);
        for (Function<fx, fy> round : rounds) {
            // Every field in turn is the one whose bit differs.
            for (Field flipped : fields) {
                fx one = new fx();
                fx other = new fx();
                for (Field field : fields) {
                    int value = random.nextInt();
                    field.setInt(one, value);
                    field.setInt(other, value);
                }
                // The bit is one of the 32 positions. For example, with 1 << 5 = 32, a field pair
                // ending 0xA0 and 0x80 differs by 32, so diff & ~bit is 0 and the check passes.
                int bit = 1 << random.nextInt(32);
                flipped.setInt(other, flipped.getInt(other) ^ bit);
                fx before = new fx();
                for (Field field : fields) {
                    field.setInt(before, field.getInt(one));
                }
                round.apply(one).a(null, null);
                round.apply(other).a(null, null);
                boolean changed = false;
                for (Field field : fields) {
                    int diff = field.getInt(one) ^ field.getInt(other);
                    assertEquals(field.getName(), 0, diff & ~bit);
                    changed |= field.getInt(one) != field.getInt(before);
                }
                // Only one's fields are read afterwards, so the round has to change the fx it was
                // built on in place.
                assertTrue(changed);
            }
        }
    }
}
