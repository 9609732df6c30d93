/*
 * Callback that reports a tapped item, its position and a string naming the action.
 */
package com.torsatix.app.listener;

public interface ItemClickListener<T> {
    void onClick(T t, int position, String type);
}
