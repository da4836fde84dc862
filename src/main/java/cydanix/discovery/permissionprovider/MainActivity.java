/*
 * Lets Unity-side code check and request the Android camera runtime permission, working on
 * UnityPlayer.currentActivity; RequestCameraPermission consults CheckCameraPermission first, so
 * the system dialog appears only when the permission is missing.
 */
package cydanix.discovery.permissionprovider;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {
    /**
     * Request code 999 tags this camera request so a permission result can be matched to it.
     */
    final int MY_PERMISSIONS_REQUEST_CAMERA = 999;

    public boolean CheckCameraPermission()
    {
        // Runtime permissions only exist from API 23 on; earlier grants happen at install time
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
        return ContextCompat.checkSelfPermission(UnityPlayer.currentActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public void RequestCameraPermission()
    {
        // Returns early when already granted, which includes every device below API 23.
        if (CheckCameraPermission()) return;
        ActivityCompat.requestPermissions(UnityPlayer.currentActivity,
                new String[]{Manifest.permission.CAMERA},
                MY_PERMISSIONS_REQUEST_CAMERA);
    }
}
