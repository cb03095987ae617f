/*
 * Abstract Property base whose value type is fixed to Float.
 */
package com.nineoldandroids.property;

import com.nineoldandroids.util.Property;

public abstract class FloatProperty<T> extends Property<T, Float> {
    public FloatProperty(String name) {
        super(Float.class, name);
    }
}
