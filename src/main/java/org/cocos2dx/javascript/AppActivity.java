/*
 * Stores the activity and its new TopOn in static fields after the engine's onCreate has run. Jsni
 * reads both fields, so calling it any earlier throws NullPointerException.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    /** The running activity and its one TopOn, for the game's static calls in Jsni. */
    static AppActivity app;
    static TopOn topOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        topOn = new TopOn(this);
    }
}
