/*
 * Uses reflection to check the generated R classes. Each int field of R.styleable, named
 * Array_attr, must point at the R.attr id of that attr inside its int[] array. Each listed class
 * must hold distinct ids that share package byte 0x7f and a single type byte.
 */
package com.syderex.simulator.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class RTest {

    @Test
    public void styleableIndexPicksItsAttrId() throws Exception {
        int checked = 0;
        for (Field index : R.styleable.class.getFields()) {
            if (index.getType() != int.class) {
                continue;
            }
            String name = index.getName();
            // Splits at the first underscore, so a field named A_b_c looks up array A and attr
            // b_c.
            int split = name.indexOf('_');
            int[] array = (int[]) R.styleable.class.getField(name.substring(0, split)).get(null);
            int attr = R.attr.class.getField(name.substring(split + 1)).getInt(null);
            assertEquals(name, attr, array[index.getInt(null)]);
            checked++;
        }
        // A fixed count, so adding or removing any index field fails the test.
        assertEquals(17, checked);
    }

    @Test
    public void idsAreUniqueWithOnePackageAndTypeByteAClass() throws Exception {
        Class<?>[] classes = {R.attr.class, R.color.class, R.drawable.class, R.id.class,
                R.integer.class, R.string.class, R.style.class};
        for (Class<?> type : classes) {
            Set<Integer> seen = new HashSet<>();
            // -1 means unset, so the first field's type byte becomes the reference for that class.
            int typeByte = -1;
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                assertTrue(name + " repeats an id", seen.add(id));
                // Unsigned shift keeps the top byte positive, so 0x7f040001 gives 0x7f.
                assertEquals(name + " package byte", 0x7f, id >>> 24);
                if (typeByte < 0) {
                    // For 0x7f040001 this yields 0x04.
                    typeByte = (id >> 16) & 0xff;
                }
                assertEquals(name + " type byte", typeByte, (id >> 16) & 0xff);
            }
        }
    }
}
