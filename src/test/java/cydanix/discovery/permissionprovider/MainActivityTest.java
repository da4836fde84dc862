/*
 * Robolectric tests for MainActivity's camera-permission calls, used in two ways: as a plain
 * object made after a UnityPlayerActivity starts, as a game script would, and as the launched
 * activity itself. Grants go through the application's shadow, and requests are read back from the
 * shadow of UnityPlayer.currentActivity, so startPlugin must run before lastRequest.
 */
package cydanix.discovery.permissionprovider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Build;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Launches the game's activity, then creates the plug-in as the game's script does. */
    private static MainActivity startPlugin() {
        // setup runs onCreate, which stores the activity in UnityPlayer.currentActivity; the
        // MainActivity created next is never launched itself.
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        return new MainActivity();
    }

    private static void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * Gives null when no request reached that activity, which the already-granted and below-API-23
     * tests assert.
     */
    private static ShadowActivity.PermissionsRequest lastRequest() {
        return shadowOf(UnityPlayer.currentActivity).getLastRequestedPermission();
    }

    @Test
    public void checkIsTrueOnlyOnceCameraIsGranted() {
        MainActivity plugin = startPlugin();
        assertFalse(plugin.CheckCameraPermission());
        grantCamera();
        assertTrue(plugin.CheckCameraPermission());
    }

    @Test
    public void requestAsksForCameraWithCode999() {
        startPlugin().RequestCameraPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, lastRequest().requestedPermissions);
        assertEquals(999, lastRequest().requestCode);
    }

    @Test
    public void launchedAsTheGameActivityItWorksOnTheRunningActivity() {
        // Here MainActivity is the launched activity, so its request is read from its own shadow
        // instead of through UnityPlayer.currentActivity.
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(game.CheckCameraPermission());
        game.RequestCameraPermission();
        assertEquals(999, shadowOf(game).getLastRequestedPermission().requestCode);
    }

    @Test
    public void requestAsksNothingWhenAlreadyGranted() {
        MainActivity plugin = startPlugin();
        grantCamera();
        plugin.RequestCameraPermission();
        assertNull(lastRequest());
    }

    @Test
    public void belowApi23CheckIsTrueAndRequestAsksNothing() {
        MainActivity plugin = startPlugin();
        int sdk = Build.VERSION.SDK_INT;
        // Forces an API level without runtime permissions; the finally block restores the real
        // value so later tests in the run see the normal level even if an assertion fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            assertTrue(plugin.CheckCameraPermission());
            plugin.RequestCameraPermission();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertNull(lastRequest());
    }
}
