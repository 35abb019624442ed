package com.elmenix.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmenix.R;
import com.elmenix.Utils.Static;
import com.elmenix.activity.MainActivity;
import com.vuforia.CameraDevice;
import com.vuforia.ObjectTracker;
import com.vuforia.State;
import com.vuforia.TrackerManager;
import com.vuforia.UpdateCallbackInterface;
import com.vuforia.Vuforia;

/**
 * Camera tab. While it is shown, the camera and image-target tracking run, and the first note a
 * camera frame reports opens DetectFragment for it. The host must be MainActivity.
 */
public class BarcodeFragment extends Fragment implements UpdateCallbackInterface {
    private MainActivity context;
    private ObjectTracker objectTracker;
    /**
     * Each tab tap builds a new BarcodeFragment, so a note opens the detect screen once per visit.
     */
    private boolean detected = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_barcode, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Vuforia.registerCallback(this);
        objectTracker = TrackerManager.getInstance().initTracker(ObjectTracker.getClassType());
        objectTracker.start();
        CameraDevice.getInstance().start();
    }

    @Override
    public void onPause() {
        CameraDevice.getInstance().stop();
        objectTracker.stop();
        Vuforia.registerCallback(null);
        super.onPause();
    }

    /**
     * Frames may come from the engine's own thread, so the screen change runs on the UI thread.
     */
    @Override
    public void Vuforia_onUpdate(State state) {
        if (detected || state.getNumTrackableResults() == 0) {
            return;
        }
        detected = true;
        final String name = state.getTrackableResult(0).getTrackable().getName();
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DetectFragment detectFragment = new DetectFragment();
                Bundle bundle = new Bundle();
                bundle.putString(Static.EXTRA_TRACKER_NAME, name);
                detectFragment.setArguments(bundle);
                context.SetFragment(detectFragment);
            }
        });
    }

    /**
     * Sets the toolbar for this screen: logo shown, back icon and title text hidden.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context.ivback.setVisibility(View.GONE);
        context.tvname.setVisibility(View.GONE);
        context.ivlogo.setVisibility(View.VISIBLE);
        context.SetBarcodeColor();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MainActivity) {
            context = (MainActivity) activity;
        } else {
            throw new ClassCastException();
        }
    }
}
