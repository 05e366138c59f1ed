/*
 * Holds a single mutable public value of type T.
 */
package com.obrotia.fragment.library;

public class ValueHolder<T> {
    public T value;
}
