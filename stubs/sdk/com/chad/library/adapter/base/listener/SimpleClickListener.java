/*
 * Stand-in for com.chad.library.adapter.base.listener.SimpleClickListener (quick-adapter library,
 * not served by any registry here). The app uses only its log tag.
 */
package com.chad.library.adapter.base.listener;

public abstract class SimpleClickListener {
    public static String TAG = "SimpleClickListener";
}
