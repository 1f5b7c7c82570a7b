package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the Cocos2d-x engine's activity: a plain Activity. The engine's GL view and
 * renderer are not rebuilt; the game itself is the native library cocos2dcpp.
 */
public class Cocos2dxActivity extends Activity {
}
