/*
 * Application subclass that starts Crashlytics crash reporting through Fabric when the process
 * starts and stores itself in an instance field. getInstance returns that field, which is null
 * until onCreate has run.
 */
package com.elmenix.Utils;

import android.app.Application;
import android.content.Context;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class AppController extends Application {
  private AppController minstance;
  private Context context;
  private String TAG = AppController.class.getSimpleName();


  int MY_PERMISSIONS_REQUEST_CAMERA = 123;
  int MY_PERMISSIONS_REQUEST_ACCOUNTS = 1;

  @Override
  public void onCreate() {
    super.onCreate();
    minstance = this;
    Fabric.with(this, new Crashlytics());
  }


  public AppController getInstance() {
    return minstance;
  }
}
