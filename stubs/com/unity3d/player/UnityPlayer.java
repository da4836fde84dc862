// Stands in for the Unity engine, which the game supplies at run time; it is not packaged.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    /** The activity that the game runs in. */
    public static Activity currentActivity;
}
