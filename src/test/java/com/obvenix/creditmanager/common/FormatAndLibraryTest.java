/*
 * Checks card-number formatting and two small animation helpers under Robolectric.
 */
package com.obvenix.creditmanager.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.nineoldandroids.property.FloatProperty;
import com.nineoldandroids.view.animation.ViewTransformer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FormatAndLibraryTest {

    @Test
    public void cardNumbersGetADashBetweenGroupsOfFour() {
        // A dash goes between groups of four only when more digits follow. So "12345" becomes
        // "1234-5", "1234" gets no trailing dash, and an empty string stays empty.
        assertEquals("1234-5678-9012-3456", TextFormatter.formatCardNumber("1234567890123456"));
        assertEquals("1234-5", TextFormatter.formatCardNumber("12345"));
        assertEquals("1234", TextFormatter.formatCardNumber("1234"));
        assertEquals("", TextFormatter.formatCardNumber(""));
    }

    @Test
    public void viewTransformerAndFloatPropertyWork() {
        View view = new View(RuntimeEnvironment.getApplication());
        // Attaching makes the transformer the view's animation, with zero duration and fill-after
        // on. A second attach returns the same instance.
        ViewTransformer transformer = ViewTransformer.attach(view);
        assertSame(transformer, view.getAnimation());
        assertEquals(0, transformer.getDuration());
        assertTrue(transformer.getFillAfter());
        assertSame(transformer, ViewTransformer.attach(view));

        // This anonymous subclass reads and writes the view's alpha. The test checks that the name
        // and the Float type come through and that a set of 0.5 reads back exactly.
        FloatProperty<View> alpha = new FloatProperty<View>("alpha") {
            @Override
            public Float get(View v) {
                return v.getAlpha();
            }

            @Override
            public void set(View v, Float value) {
                v.setAlpha(value);
            }
        };
        assertEquals("alpha", alpha.getName());
        assertSame(Float.class, alpha.getType());
        alpha.set(view, 0.5f);
        assertEquals(0.5f, alpha.get(view), 0f);
    }
}
