package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Tells the game's scripts of events from Java.
 */
public class Jsni {
    public static void java2JsEvent(String event) {
        AppActivity.app.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit(\"" + event + "\")"));
    }
}
