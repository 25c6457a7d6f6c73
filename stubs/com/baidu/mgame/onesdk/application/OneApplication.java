/*
 * Stand-in for Baidu OneSDK's application class, which no registry serves: the game's application
 * extends it, and this stand-in has nothing of its own to set up.
 */
package com.baidu.mgame.onesdk.application;

import android.app.Application;

public class OneApplication extends Application {
}
