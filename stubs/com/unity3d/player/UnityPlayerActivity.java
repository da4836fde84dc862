// Stands in for the Unity engine, which the game supplies at run time; it is not packaged.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unity's own onCreate also builds and shows the player view; this stub only records the
        // activity.
        UnityPlayer.currentActivity = this;
    }
}
