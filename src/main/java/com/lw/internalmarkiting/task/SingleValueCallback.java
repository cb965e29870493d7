/*
 * Single-method callback that receives one value of type T and can be written as a lambda.
 */
package com.lw.internalmarkiting.task;

@FunctionalInterface
public interface SingleValueCallback<T> {
    void onValue(T value);
}
