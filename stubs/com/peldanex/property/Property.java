// Stand-in for the framework-style Property base class that FloatProperty extends.
package com.peldanex.property;

/**
 * A named, typed property of objects of type T with values of type V. Read-only unless a
 * subclass overrides set.
 */
public abstract class Property<T, V> {

    private final Class<V> type;
    private final String name;

    public Property(Class<V> type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Class<V> getType() {
        return type;
    }

    public abstract V get(T object);

    public void set(T object, V value) {
        throw new UnsupportedOperationException("Property " + name + " is read-only");
    }
}
