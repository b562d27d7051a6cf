package org.cocos2dx.javascript;

import android.app.Activity;

/**
 * Stand-in for the engine's game screen, which the game engine draws; the engine is not part of this project.
 */
public class AppActivity extends Activity {
}
