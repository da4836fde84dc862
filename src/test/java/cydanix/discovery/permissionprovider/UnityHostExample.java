/*
 * Walks the plug-in's two camera calls against a running game activity and prints each result and
 * request, once before and once after the camera is granted. It is a JUnit test with no
 * assertions, so it passes whatever it prints.
 */
package cydanix.discovery.permissionprovider;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/** Plays Unity's part: the game's activity runs, and its script calls the plug-in. */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        ShadowActivity game = shadowOf(UnityPlayer.currentActivity);
        MainActivity plugin = new MainActivity();

        System.out.println("CheckCameraPermission: " + plugin.CheckCameraPermission());
        plugin.RequestCameraPermission();
        // Kept so the second print can tell whether the later call made a new request or left this
        // one as the last.
        ShadowActivity.PermissionsRequest asked = game.getLastRequestedPermission();
        print(asked, null);

        System.out.println("The player allows the camera.");
        // Grants at application level, which is where the following check reads permission state.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        System.out.println("CheckCameraPermission: " + plugin.CheckCameraPermission());
        plugin.RequestCameraPermission();
        print(game.getLastRequestedPermission(), asked);
    }

    /** Prints what Android was last asked, unless that is still the request asked before. */
    private static void print(ShadowActivity.PermissionsRequest last, ShadowActivity.PermissionsRequest before) {
        // Compares references: if the second call asks nothing, the shadow still returns the first
        // request, so it prints nothing new; if the first call asked nothing, both arguments are
        // null and the same branch avoids dereferencing last.
        System.out.println("RequestCameraPermission asked Android for: " + (last == before ? "nothing new"
                : Arrays.toString(last.requestedPermissions) + ", request code " + last.requestCode));
    }
}
