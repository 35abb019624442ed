/*
 * Shows the result of scanning one banknote denomination, records the scan in the history table,
 * and announces the result by sound, by vibration, or by both. The denomination arrives as the
 * EXTRA_TRACKER_NAME argument. initview reads that argument, the user type from PreferenceManager
 * and the current date, month and time from Static, wires the buttons and swipe gestures, and ends
 * by calling SetTrackerData. SetTrackerData picks the image, label and history title for the name,
 * inserts a row, and plays the feedback. A single MediaPlayer field carries the clip between
 * SetAudio calls and onDestroy. SetVibration pulses 1 to 7 times on a background thread. The host
 * must be MainActivity, whose header views and SetFragment method the fragment drives directly.
 */
package com.elmenix.Fragment;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmenix.DatabaseHelper.DatabaseHelper;
import com.elmenix.R;
import com.elmenix.Swipableclass.OnSwipeTouchListner;
import com.elmenix.Utils.PreferenceManager;
import com.elmenix.Utils.Static;
import com.elmenix.activity.MainActivity;

public class DetectFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onAttach, which runs before onCreateView, so initview can use it for the
     * DatabaseHelper, the audio service and the header views.
     */
    private MainActivity context;
    private ImageView ivvibration,ivsound;
    private Button btnnote;
    private TextView tvSwipDescription;
    /**
     * Compared case-insensitively against ten, twenty, fifty, hundred, twohundred, fivehundred and
     * twothausands, both here and in SetAudio and SetVibration.
     */
    private String Trackername;
    public OnSwipeTouchListner swipeTouchListner;
    /**
     * Holds at most one live player. SetAudio releases the previous player before creating the
     * next, and onDestroy releases the last one.
     */
    private MediaPlayer mediaPlayer;
    private ImageView ivnote;
    private String SelectTitle;
    AudioManager audioManager;
    /**
     * Captured once in initview, so the inserted row records when the view was built.
     */
    private String formattime,formateddate,formatemonth;
    private DatabaseHelper databaseHelper;
    private Vibrator vibrator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_detect,container,false);
        initview(view);
        return view;
    }

    /**
     * Order matters here: the helper, Trackername, SelectTitle and the three timestamps must all
     * be set before SetTrackerData runs at the end, because it uses every one of them.
     */
    private void initview(View view) {
        vibrator=(Vibrator)getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // In SetTrackerData this value decides whether vibration accompanies the audio clip.
        SelectTitle=PreferenceManager.getTitle(getActivity());
        databaseHelper=new DatabaseHelper(context);


        if (getArguments() != null) {
            Trackername=getArguments().getString(Static.EXTRA_TRACKER_NAME);
        }
        formateddate= Static.getDate();
        formatemonth=Static.getMonth();
        formattime=Static.getTime();
        ivvibration=view.findViewById(R.id.ivvibration);
        ivsound=view.findViewById(R.id.ivsound);
        ivnote=view.findViewById(R.id.ivnote);
        btnnote=view.findViewById(R.id.btnnote);
        tvSwipDescription=view.findViewById(R.id.tvSwipDescription);
        audioManager=(AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        ivvibration.setOnClickListener(this);
        ivsound.setOnClickListener(this);
        // ivback belongs to the activity, so this replaces any listener another screen set on it
        // earlier.
        context.ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             context.SetFragment(new BarcodeFragment());
            }
        });
        // Swiping up on the description returns to BarcodeFragment. Swiping right or left raises
        // or lowers the volume by one step, and FLAG_PLAY_SOUND makes each step audible. Swiping
        // down does nothing.
        tvSwipDescription.setOnTouchListener(new OnSwipeTouchListner(context) {
            public void onSwipeTop() {
                context.SetFragment(new BarcodeFragment());
            }
            public void onSwipeRight() {
                audioManager.adjustVolume(AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);
            }
            public void onSwipeLeft() {
                audioManager.adjustVolume(AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND);
            }
            public void onSwipeBottom() {
            }
        });
        // Runs on every onCreateView. Rebuilding the view, for example when it is shown again from
        // the back stack, therefore inserts another history row and replays the feedback.
        SetTrackerData();
    }

    /**
     * Each branch sets the note image, the button text "Rs: N" and inserts one row titled "N Rs
     * Currency Note " (with a trailing space) whose description is the scan_successfull string.
     * For example, "Fifty" matches "fifty" and gives the fiftyrupees image, "Rs: 50" and the title
     * "50 Rs Currency Note ". A name that matches no branch leaves the layout's defaults in place
     * and inserts nothing, but the feedback step below still runs.
     */
    private void SetTrackerData() {
        if(Trackername.equalsIgnoreCase("ten")){

            ivnote.setImageResource(R.drawable.tenrupees);
            btnnote.setText("Rs: 10");

                databaseHelper.insertNote("10 Rs Currency Note ",getActivity().getResources().getString(R.string.scan_successfull),formateddate,formatemonth,formattime);

        }else if(Trackername.equalsIgnoreCase("twenty")){
            ivnote.setImageResource(R.drawable.twentyrupees);
            btnnote.setText("Rs: 20");

                databaseHelper.insertNote("20 Rs Currency Note ",getActivity().getResources().getString(R.string.scan_successfull),formateddate,formatemonth,formattime);

        }else if(Trackername.equalsIgnoreCase("fifty")){

            ivnote.setImageResource(R.drawable.fiftyrupees);
            btnnote.setText("Rs: 50");

                databaseHelper.insertNote("50 Rs Currency Note ",getActivity().getResources().getString(R.string.scan_successfull),formateddate,formatemonth,formattime);

        }else if(Trackername.equalsIgnoreCase("hundred")){
            ivnote.setImageResource(R.drawable.hundredrupees);
            btnnote.setText("Rs: 100");

                databaseHelper.insertNote("100 Rs Currency Note ",getActivity().getResources().getString(R.string.scan_successfull),formateddate,formatemonth,formattime);

        }else if(Trackername.equalsIgnoreCase("twohundred")){
            ivnote.setImageResource(R.drawable.twohundredrupees);
            btnnote.setText("Rs: 200");

                databaseHelper.insertNote("200 Rs Currency Note ",getActivity().getResources().getString(R.string.scan_successfull),formateddate,formatemonth,formattime);

        }else if(Trackername.equalsIgnoreCase("fivehundred")){

            ivnote.setImageResource(R.drawable.fivehundredimage);
            btnnote.setText("Rs: 500");

                databaseHelper.insertNote("500 Rs Currency Note ",getActivity().getResources().getString(R.string.scan_successfull),formateddate,formatemonth,formattime);


        }else if(Trackername.equalsIgnoreCase("twothausands")){

            ivnote.setImageResource(R.drawable.twothausandrupees);
            btnnote.setText("Rs: 2000");

                databaseHelper.insertNote("2000 Rs Currency Note ",getActivity().getResources().getString(R.string.scan_successfull),formateddate,formatemonth,formattime);


        }
        // The visually_impaired user type gets only the clip. Any other type gets vibration and
        // then the clip; the two start together because vibration runs on its own thread.
        if(SelectTitle.equalsIgnoreCase(getResources().getString(R.string.visually_impaired))){
            SetAudio();
        }else{

            SetVibration();

            SetAudio();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This screen shows the back arrow and logo, hides the title text, and applies the barcode
        // tab colouring.
        context.ivback.setVisibility(View.VISIBLE);
        context.tvname.setVisibility(View.GONE);
        context.ivlogo.setVisibility(View.VISIBLE);
        context.SetBarcodeColor();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throwing here, before any view is built, ensures that a cast-failure surfaces at attach
        // time instead of as a null context later.
        if(activity instanceof MainActivity){
            context=(MainActivity)activity;
        }else{
            throw new ClassCastException();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the player stops any clip that is still playing when the fragment is
        // destroyed.
        if(mediaPlayer!=null){
            mediaPlayer.release();
        }
    }

    @Override
    public void onClick(View v) {
        // Both icons replay their feedback on demand, whatever the user type.
        switch (v.getId()){
            case R.id.ivvibration:
                SetVibration();
                break;
            case R.id.ivsound:
                SetAudio();
                break;
        }

    }

    /**
     * Plays the clip for Trackername once on the music stream. An unknown name plays nothing. Each
     * call releases the previous player, stopping its clip, before it creates a new one.
     */
    private void SetAudio() {
        // Releasing first stops a clip that is still playing, so repeated taps restart the
        // announcement rather than overlapping it.
        if(mediaPlayer!=null){
            mediaPlayer.release();
        }
        if(Trackername.equalsIgnoreCase("ten")){
            // MediaPlayer.create returns a player that is already prepared, so start can follow
            // directly. Looping is off, so the clip plays once.
            mediaPlayer=MediaPlayer.create(getActivity(), R.raw.tenrupees);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(false);
            mediaPlayer.start();

        }else if(Trackername.equalsIgnoreCase("twenty")){
            mediaPlayer=MediaPlayer.create(getActivity(), R.raw.twentyrupees);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(false);
            mediaPlayer.start();
        }else if(Trackername.equalsIgnoreCase("fifty")){
            mediaPlayer=MediaPlayer.create(getActivity(), R.raw.fiftyrupees);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(false);
            mediaPlayer.start();
        }else if(Trackername.equalsIgnoreCase("hundred")){
            mediaPlayer=MediaPlayer.create(getActivity(), R.raw.hundredrupees);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(false);
            mediaPlayer.start();
        }else if(Trackername.equalsIgnoreCase("twohundred")){
            mediaPlayer=MediaPlayer.create(getActivity(), R.raw.twohundredrupees);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(false);
            mediaPlayer.start();
        }else if(Trackername.equalsIgnoreCase("fivehundred")){
            mediaPlayer=MediaPlayer.create(getActivity(), R.raw.fivehundredrupees);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(false);
            mediaPlayer.start();
        }else if(Trackername.equalsIgnoreCase("twothausands")){
            mediaPlayer=MediaPlayer.create(getActivity(), R.raw.twothausandsrupees);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(false);
            mediaPlayer.start();
        }

    }
    /**
     * The pulse count follows the denomination order: ten 1, twenty 2, fifty 3, hundred 4,
     * twohundred 5, fivehundred 6, twothausands 7. Each pulse is a 500 ms vibration followed by a
     * 1000 ms sleep. For hundred, the thread runs 4 × 1000 ms = 4 s, and the last pulse ends 3.5 s
     * after the start. A new call starts another thread and does not stop earlier ones.
     */
    private void SetVibration() {
        if(Trackername.equalsIgnoreCase("ten")){

            // On devices without a vibrator, nothing happens and no thread is started.
            if(vibrator.hasVibrator()) {
                new Thread() {
                    public void run() {
                        for (int j=0;j<1;j++) {
                            vibrator.vibrate(500);
                            try {
                                // vibrate returns at once, so this sleep is what spaces the
                                // pulses: 500 ms of vibration, then 500 ms of stillness.
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                // An interruption is only logged; the loop continues with the next
                                // pulse.
                                e.printStackTrace();
                                Log.d("Error","="+e.getMessage());
                            }
                        }
                    }
                }.start();
            }

        }
        else if(Trackername.equalsIgnoreCase("twenty")){

            if(vibrator.hasVibrator()) {
                new Thread() {
                    public void run() {
                        for (int j=0;j<2;j++) {
                            vibrator.vibrate(500);
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                Log.d("Error","="+e.getMessage());
                            }
                        }
                    }
                }.start();
            }

        }else if(Trackername.equalsIgnoreCase("fifty")){

            if(vibrator.hasVibrator()) {
                new Thread() {
                    public void run() {
                        for (int j=0;j<3;j++) {
                            vibrator.vibrate(500);
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                Log.d("Error","="+e.getMessage());
                            }
                        }
                    }
                }.start();
            }

        }
        else if(Trackername.equalsIgnoreCase("hundred")){

            if(vibrator.hasVibrator()) {
                new Thread() {
                    public void run() {
                        for (int j=0;j<4;j++) {
                            vibrator.vibrate(500);
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                Log.d("Error","="+e.getMessage());
                            }
                        }
                    }
                }.start();
            }

        }
        else if(Trackername.equalsIgnoreCase("twohundred")){

            if(vibrator.hasVibrator()) {
                new Thread() {
                    public void run() {
                        for (int j=0;j<5;j++) {
                            vibrator.vibrate(500);
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                Log.d("Error","="+e.getMessage());
                            }
                        }
                    }
                }.start();
            }

        }
        else if(Trackername.equalsIgnoreCase("fivehundred")){

            if(vibrator.hasVibrator()) {
                new Thread() {
                    public void run() {
                        for (int j=0;j<6;j++) {
                            vibrator.vibrate(500);
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                Log.d("Error","="+e.getMessage());
                            }
                        }
                    }
                }.start();
            }

        }
        else if(Trackername.equalsIgnoreCase("twothausands")){

            if(vibrator.hasVibrator()) {
                new Thread() {
                    public void run() {
                        for (int j=0;j<7;j++) {
                            vibrator.vibrate(500);
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                Log.d("Error","="+e.getMessage());
                            }
                        }
                    }
                }.start();
            }

        }
    }
}
