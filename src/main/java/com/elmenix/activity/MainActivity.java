/*
 * Runs the app's main screen: five tab views swap fragments into one container, and two icons hand
 * off to the dialer and to a messaging app. onCreate inflates the layout, and initview then looks
 * up the views, makes this activity the one click listener and shows the barcode fragment first. A
 * tab click goes through onClick, which calls SetFragment to replace the container's content and
 * then the matching Set...Color method to tint that tab white and the others light blue. The Back
 * key is caught so that the user is asked before the app goes to the home screen.
 */
package com.elmenix.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elmenix.Fragment.BarcodeFragment;
import com.elmenix.Fragment.FeedbackFragment;
import com.elmenix.Fragment.HistoryFragment;
import com.elmenix.Fragment.NewHelpFragment;
import com.elmenix.Fragment.SettingsFragment;
import com.elmenix.R;

public class MainActivity extends AppCompatActivity implements View.OnClickListener{

    private LinearLayout llhistory,llhelp,llbarcode,llfeedback,llsettings;
    /**
     * Both fields are rebuilt on each SetFragment call, because a transaction can be committed
     * only once and so every swap needs a new one.
     */
    private FragmentManager manager;
    private FragmentTransaction transaction;
    /**
     * ivbarcode and tvbarcode hold the views whose ids are ivcamera and tvcamera, so a layout
     * change to those ids must be made here as well.
     */
    public ImageView ivlogo,ivback,ivcall,ivhistory,ivhelp,ivbarcode,ivfeedbck,ivsettings,ivsms;
    public TextView tvhistory,tvhelp,tvbarcode,tvfeedback,tvsettings,tvname;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initview();
    }

    /**
     * Must run after setContentView, because each findViewById here searches the inflated
     * activity_main layout and returns null before it exists.
     */
    private void initview() {

        tvname=findViewById(R.id.tvname);
        ivlogo=findViewById(R.id.ivlogo);
        ivback=findViewById(R.id.ivback);
        ivcall=findViewById(R.id.ivcall);
        ivsms=findViewById(R.id.ivsms);
        llhistory=findViewById(R.id.llhistory);
        llhelp=findViewById(R.id.llhelp);
        llbarcode=findViewById(R.id.llbarcode);
        llfeedback=findViewById(R.id.llfeedback);
        llsettings=findViewById(R.id.llsettings);
        ivhistory=findViewById(R.id.ivhistory);
        ivhelp=findViewById(R.id.ivhelp);
        ivbarcode=findViewById(R.id.ivcamera);
        ivfeedbck=findViewById(R.id.ivfeedback);
        ivsettings=findViewById(R.id.ivsettings);
        tvhistory=findViewById(R.id.tvhistory);
        tvhelp=findViewById(R.id.tvhelp);
        tvbarcode=findViewById(R.id.tvcamera);
        tvfeedback=findViewById(R.id.tvfeedback);
        tvsettings=findViewById(R.id.tvsettings);

        // One listener serves all seven clickable views. onClick tells them apart by id, so a view
        // added here also needs a matching case there.
        llhistory.setOnClickListener(this);
        llhelp.setOnClickListener(this);
        llbarcode.setOnClickListener(this);
        llfeedback.setOnClickListener(this);
        llsettings.setOnClickListener(this);
        ivcall.setOnClickListener(this);
        ivsms.setOnClickListener(this);

        // Only the barcode tab is tinted at start. The other tabs keep the colours set in the
        // layout until the first Set...Color call.
        SetFragment(new BarcodeFragment());
        ivbarcode.setColorFilter(getResources().getColor(R.color.colorwhite));
        tvbarcode.setTextColor(getResources().getColor(R.color.colorwhite));


    }

    /**
     * Replaces whatever fragment is in frame_container with the given one. The transaction is
     * never added to the back stack, so there is no fragment history to step back through.
     * commit() schedules the change on the main thread and does not apply it at once.
     */
    public void SetFragment(Fragment fragment) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        transaction.replace(R.id.frame_container, fragment);
        transaction.commit();


    }

    @Override
    public void onClick(View view) {
        // Each tab case builds a new fragment instance, so a fragment's state is not kept when the
        // user comes back to its tab. The two contact cases start other apps and leave the tabs as
        // they are.
        switch (view.getId()) {

            case R.id.llhistory:
                SetFragment(new HistoryFragment());
                SetHistoryColor();
                break;

            case R.id.llhelp:
                SetFragment(new NewHelpFragment());
                SetHelpColor();
                break;
            case R.id.llbarcode:
                SetFragment(new BarcodeFragment());
                SetBarcodeColor();
                break;
            case R.id.llfeedback:
                SetFragment(new FeedbackFragment());
                SetFeedbackColor();
                break;
            case R.id.llsettings:
                SetFragment(new SettingsFragment());
                SetSettingsColor();
                break;
            case R.id.ivcall:
                SetCall("5550100123");
                break;
            case R.id.ivsms:
                // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to the number,
                // with the text filled in through the sms_body extra. Nothing is sent until the
                // user sends it from that app.
                Uri uri = Uri.parse("smsto:" + "5550100123");
                Intent i = new Intent(Intent.ACTION_SENDTO, uri);
                i.putExtra("sms_body", "Need help with Currency Denomination Identifier App.");
                startActivity(i);
                break;
        }


    }
    /**
     * Uri.fromParts builds a tel: URI with the number escaped, and ACTION_DIAL only fills in the
     * dialer, so the user still has to place the call.
     */
    private void SetCall(String no) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", no, null)));

    }

    /**
     * Sends the text directly through SmsManager with null sent and delivery intents, so no result
     * comes back. The toast appears as soon as sendTextMessage returns, not when the message is
     * delivered.
     */
    public void SendSms(String no,String sms)
    {
        SmsManager smsManager = SmsManager.getDefault();
        smsManager.sendTextMessage(no, null, sms, null, null);
        Toast.makeText(MainActivity.this, "SMS Send Successfully", Toast.LENGTH_LONG).show();
    }

    /**
     * All five Set...Color methods follow one pattern: the named tab's icon and label become
     * colorwhite and the other four become lightblue, so after any call exactly one tab is white.
     * Adding a tab means updating all five methods and adding one more.
     */
    public void SetHistoryColor() {

        ivhistory.setColorFilter(ContextCompat.getColor(this, R.color.colorwhite));
        tvhistory.setTextColor(getResources().getColor(R.color.colorwhite));

        ivhelp.setColorFilter(getResources().getColor(R.color.lightblue));
        tvhelp.setTextColor(getResources().getColor(R.color.lightblue));

        ivbarcode.setColorFilter(getResources().getColor(R.color.lightblue));
        tvbarcode.setTextColor(getResources().getColor(R.color.lightblue));

        ivfeedbck.setColorFilter(getResources().getColor(R.color.lightblue));
        tvfeedback.setTextColor(getResources().getColor(R.color.lightblue));

        ivsettings.setColorFilter(getResources().getColor(R.color.lightblue));
        tvsettings.setTextColor(getResources().getColor(R.color.lightblue));
    }

    public void SetHelpColor() {

        ivhistory.setColorFilter(getResources().getColor(R.color.lightblue));
        tvhistory.setTextColor(getResources().getColor(R.color.lightblue));

        ivhelp.setColorFilter(ContextCompat.getColor(this, R.color.colorwhite));
        tvhelp.setTextColor(getResources().getColor(R.color.colorwhite));

        ivbarcode.setColorFilter(getResources().getColor(R.color.lightblue));
        tvbarcode.setTextColor(getResources().getColor(R.color.lightblue));

        ivfeedbck.setColorFilter(getResources().getColor(R.color.lightblue));
        tvfeedback.setTextColor(getResources().getColor(R.color.lightblue));

        ivsettings.setColorFilter(getResources().getColor(R.color.lightblue));
        tvsettings.setTextColor(getResources().getColor(R.color.lightblue));
    }

    public void SetBarcodeColor() {

        ivhistory.setColorFilter(getResources().getColor(R.color.lightblue));
        tvhistory.setTextColor(getResources().getColor(R.color.lightblue));

        ivhelp.setColorFilter(getResources().getColor(R.color.lightblue));
        tvhelp.setTextColor(getResources().getColor(R.color.lightblue));

        ivbarcode.setColorFilter(ContextCompat.getColor(this, R.color.colorwhite));
        tvbarcode.setTextColor(getResources().getColor(R.color.colorwhite));

        ivfeedbck.setColorFilter(getResources().getColor(R.color.lightblue));
        tvfeedback.setTextColor(getResources().getColor(R.color.lightblue));

        ivsettings.setColorFilter(getResources().getColor(R.color.lightblue));
        tvsettings.setTextColor(getResources().getColor(R.color.lightblue));
    }

    public void SetFeedbackColor() {

        ivhistory.setColorFilter(getResources().getColor(R.color.lightblue));
        tvhistory.setTextColor(getResources().getColor(R.color.lightblue));

        ivhelp.setColorFilter(getResources().getColor(R.color.lightblue));
        tvhelp.setTextColor(getResources().getColor(R.color.lightblue));

        ivbarcode.setColorFilter(getResources().getColor(R.color.lightblue));
        tvbarcode.setTextColor(getResources().getColor(R.color.lightblue));

        ivfeedbck.setColorFilter(ContextCompat.getColor(this, R.color.colorwhite));
        tvfeedback.setTextColor(getResources().getColor(R.color.colorwhite));

        ivsettings.setColorFilter(getResources().getColor(R.color.lightblue));
        tvsettings.setTextColor(getResources().getColor(R.color.lightblue));
    }

    public void SetSettingsColor() {

        ivhistory.setColorFilter(getResources().getColor(R.color.lightblue));
        tvhistory.setTextColor(getResources().getColor(R.color.lightblue));

        ivhelp.setColorFilter(getResources().getColor(R.color.lightblue));
        tvhelp.setTextColor(getResources().getColor(R.color.lightblue));

        ivbarcode.setColorFilter(getResources().getColor(R.color.lightblue));
        tvbarcode.setTextColor(getResources().getColor(R.color.lightblue));

        ivfeedbck.setColorFilter(getResources().getColor(R.color.lightblue));
        tvfeedback.setTextColor(getResources().getColor(R.color.lightblue));

        ivsettings.setColorFilter(ContextCompat.getColor(this, R.color.colorwhite));
        tvsettings.setTextColor(getResources().getColor(R.color.colorwhite));
    }

    /**
     * Replaces the text of the tvname view with the given string.
     */
    public void SetText(String name)
    {
        tvname.setText(name);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the Back key is handled here. Every other key falls through to the default handling
        // below.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder.setTitle("Do You Want To Exit this app");
            builder.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Yes calls exit(), which moves to the home screen without finishing
                            // this activity.
                            exit();
                        }
                    });

            builder.setNegativeButton("No",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // No only closes the dialog and leaves the current fragment and tab
                            // colours as they were.
                            dialog.cancel();
                        }
                    });
            builder.show();
            // consume the key so the activity is not closed behind the dialog
            return true;
        }
        return super.onKeyDown(
                keyCode, event);

    }

    /**
     * Starts the home activity, the same as pressing Home. This activity stays in the background
     * and is not finished, so the app can reopen on the same tab. FLAG_ACTIVITY_NEW_TASK is needed
     * because the home activity belongs to another task.
     */
    public void exit() {
        Intent  intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);


    }
}
