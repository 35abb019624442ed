/*
 * Shows a splash layout, asks for the app's runtime permissions and then, after a delay, opens
 * either MainActivity or SelectionActivity. onCreate reads the stored user status first, because
 * the delayed runnable posted by CallNextActivity compares it with "First_Time" to pick the
 * target. That runnable is posted straight away when every permission is already held, or from
 * onRequestPermissionsResult after the system dialog. onDestroy removes anything still pending on
 * the handler.
 */
package com.elmenix.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.elmenix.R;
import com.elmenix.Utils.PreferenceManager;
import com.elmenix.Utils.Static;

public class SplashScreenActivity extends AppCompatActivity {
    private Handler handler=new Handler();
    String user_activity_status;
    /**
     * Request code given to requestPermissions. onRequestPermissionsResult acts only on results
     * that carry it.
     */
    private static final int REQUEST=112;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        user_activity_status= PreferenceManager.getprefUser_Activity_status(SplashScreenActivity.this);

        // MultiplePermissions handles older API levels itself
        MultiplePermissions();

    }

    /**
     * Returns false at the first permission that is not granted. Below Lollipop, or with a null
     * context or array, no check runs and the result is true. An empty array also gives true.
     */
    private static boolean haspermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }


    private void MultiplePermissions() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // If even one entry is missing, the whole array goes to requestPermissions in a single
            // request.
            String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.NFC, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SEND_SMS,Manifest.permission.VIBRATE,Manifest.permission.CALL_PHONE};

            if (!haspermissions(SplashScreenActivity.this, PERMISSIONS)) {
                Log.d("TAG", "@@@ IN IF hasPermissions");
                ActivityCompat.requestPermissions(SplashScreenActivity.this, PERMISSIONS, REQUEST);
            } else {
                Log.d("TAG", "@@@ IN ELSE hasPermissions");
                CallNextActivity();
            }
        } else {
            Log.d("TAG", "@@@ IN ELSE  Build.VERSION.SDK_INT >= 23");
            CallNextActivity();
        }

    }

    /**
     * The runnable runs on the main thread after Static.SPLASH_TIME_OUT milliseconds. NEW_TASK
     * together with CLEAR_TASK removes the splash and anything else in the task, so Back from the
     * next screen cannot return here.
     */
    private void CallNextActivity() {
        handler.postDelayed(new Runnable() {
            public void run() {
                // A stored "First_Time" goes straight to MainActivity. Any other value opens
                // SelectionActivity, which stores that status itself.
                if(user_activity_status.equals("First_Time"))
                {
                    Intent mainIntent = new Intent(SplashScreenActivity.this, MainActivity.class);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(mainIntent);
                    finish();

                }
                else
                {

                    Intent mainIntent = new Intent(SplashScreenActivity.this, SelectionActivity.class);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(mainIntent);
                    finish();

                }

                finish();
            }
        }, Static.SPLASH_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash closed by Back or rotation opens nothing; a recreated one posts its own delay.
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST:
                // grantResults follows the order of PERMISSIONS, so this tests the CAMERA entry. A
                // cancelled request gives an empty array and counts as denied, which shows the
                // toast and leaves the splash open with nothing scheduled.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("TAG", "@@@ PERMISSIONS grant");
                    CallNextActivity();
                } else {
                    Log.d("TAG", "@@@ PERMISSIONS Denied");
                    Toast.makeText(SplashScreenActivity.this, "PERMISSIONS Denied", Toast.LENGTH_LONG).show();
                }
                break;
        }

    }
}
