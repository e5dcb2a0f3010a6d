/*
 * Runs a nap countdown screen. The user picks one of four nap lengths. Starting a nap saves a
 * record through DBHelper, schedules an exact wake-up broadcast to AlarmReceiver, and starts a
 * one-second Timer that counts minuteVal and secondVal down on a background thread and posts each
 * value to the text views on the UI thread. The saved record drives the countdown across pauses:
 * on every resume, startPreviouslyActive subtracts the time elapsed since the recorded start from
 * the recorded length and restarts from what is left, or resets the screen when there is no
 * record. Cancelling removes the alarm and the record and unlocks the choices, while creation also
 * applies the saved brightness, keeps the display on, loads banner and full-screen ads with
 * fallbacks to other ad networks, and requests storage read access.
 */
package com.ralverex.quicksleep;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ralverex.quicksleep.pojo.AlarmGeneralSettingsData;
import com.ralverex.quicksleep.services.AlarmReceiver;
import com.ralverex.quicksleep.util.DBHelper;
import com.ralverex.quicksleep.util.IConstants;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class QuickNapScreen extends Activity implements View.OnClickListener {

    private ImageView fifteenImg;
    private ImageView thirtyImg;
    private ImageView sixtyImg;
    private ImageView twohoursImg;
    private TextView minuteText;
    private TextView secondText;
    private TextView sepText;
    private TextView buttonText;
    private ImageView settingsImg;
    private AlarmGeneralSettingsData settings;
    private RelativeLayout quickSleeporCancelRelative;
    /**
     * Public and static, and replaced with a new helper on each onCreate, so it holds the helper
     * of the most recently created instance.
     */
    public static DBHelper dbHelper = null;
    /**
     * At most one of these four flags is true at a time: onClick clears the others when one is
     * chosen, and enableAll clears all four.
     */
    private boolean fifteenSelected = false;
    private boolean thirtySelected = false;
    private boolean sixtySelected = false;
    private boolean twoHoursSelected = false;
    /**
     * True while a nap is running or has been restored from the record; it decides whether the
     * main button starts or cancels.
     */
    private boolean quickSleepSet = false;
    private Timer timer;
    /**
     * Remaining countdown, written by UpdateTimeTask on the Timer thread and read by updateUI on
     * the UI thread; minutes hold the whole remainder, so two hours is 120 minutes.
     */
    private int minuteVal;
    private int secondVal;
    /**
     * Nap length in minutes used by addQuickNapAlarm; only insertQuickNapAlarm sets it.
     */
    private int selectedMinutes = 0;
    /**
     * True once a length chip is chosen in this session; onClick needs it before a nap can start.
     */
    private boolean selected = false;
    private AlarmManager alarmManager = null;
    private SharedPreferences prefs;
    final Handler mHandler = new Handler();
    private LinearLayout timerRelative = null;
    private AdRequest adRequest;
    private AdView adView;
    private RelativeLayout adBannerRelative;
    private InterstitialAd interstitial;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quicknap);
        // Keeps the display on so the countdown stays visible while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AppLovinSdk.initializeSdk(this);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Must exist before initializeElements, which reads the settings and the saved nap record
        // through it.
        dbHelper = new DBHelper(this);
        initializeElements();
        loadInterstitialAd();
        showAdmobAdvertisement();
        checkForPermission();
    }

    @Override
    public void onStop() {
        if (prefs != null) {
            // commit writes synchronously, so the last-screen marker is stored before the stopped
            // activity can be killed.
            prefs.edit().putInt(IConstants.LAST_ACTIVITY, IConstants.QUICKNAP_ACTIVITY).commit();
        }
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the countdown from the saved record, because onPause stopped the timer. After
        // onCreate this runs a second time, which does no harm since startQuickNap cancels any
        // running timer first.
        startPreviouslyActive();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops ticking while hidden; the lost time is not tracked here but recomputed from the
        // recorded start time on resume.
        if (timer != null)
            timer.cancel();
    }

    private void initializeElements() {
        settings = dbHelper.getGeneralSettings();
        fifteenImg = (ImageView) findViewById(R.id.fifteenImg);
        thirtyImg = (ImageView) findViewById(R.id.thirtyImg);
        sixtyImg = (ImageView) findViewById(R.id.sixtyImg);
        twohoursImg = (ImageView) findViewById(R.id.twohoursImg);
        settingsImg = (ImageView) findViewById(R.id.settingsImg);
        quickSleeporCancelRelative = (RelativeLayout) findViewById(R.id.quickSleeporCancelRelative);
        fifteenImg.setOnClickListener(this);
        thirtyImg.setOnClickListener(this);
        sixtyImg.setOnClickListener(this);
        twohoursImg.setOnClickListener(this);
        settingsImg.setOnClickListener(this);
        quickSleeporCancelRelative.setOnClickListener(this);
        minuteText = (TextView) findViewById(R.id.minuteText);
        secondText = (TextView) findViewById(R.id.secondsText);
        sepText = (TextView) findViewById(R.id.sepText);
        buttonText = (TextView) findViewById(R.id.buttonText);
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf");
        minuteText.setTypeface(tf);
        secondText.setTypeface(tf);
        sepText.setTypeface(tf);
        buttonText.setTypeface(tf);
        timerRelative = (LinearLayout) findViewById(R.id.timer2Relative);
        timerRelative.setVisibility(View.VISIBLE);
        // A non-null record means a nap was already started; its comma-separated fields are read
        // here and in startPreviouslyActive and getPreviousValues.
        String quickNapVal = dbHelper.getQuickNapTime();
        if (quickNapVal != null) {
            // Field 1 holds the chosen value: 15, 30 or 60 for minutes, or 2 for the two-hour
            // choice, matching selectedValue in insertQuickNapAlarm.
            int selectedVal = Integer.parseInt(quickNapVal.split(",")[1]);
            if (selectedVal == 15) {
                fifteenImg.setImageResource(R.drawable.fifteen);
                fifteenSelected = true;
            }
            if (selectedVal == 30) {
                thirtyImg.setImageResource(R.drawable.thirty);
                thirtySelected = true;
            }
            if (selectedVal == 60) {
                sixtyImg.setImageResource(R.drawable.sixty);
                sixtySelected = true;
            }
            if (selectedVal == 2) {
                twohoursImg.setImageResource(R.drawable.twoh);
                twoHoursSelected = true;
            }
            quickSleepSet = true;
            buttonText.setText(R.string.cancel);
            // A restored nap locks every chip and the settings button until it is cancelled.
            disableAll();
        } else {
            quickSleepSet = false;
            buttonText.setText(R.string.start);
        }
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The stored level is a percentage turned into the 0.0 to 1.0 window brightness, e.g. 75
        // becomes 0.75.
        setBrightnessLevel(((float) settings.getBrightnessLevel()) / 100);
        startPreviouslyActive();
    }

    private void setBrightnessLevel(float value) {
        WindowManager.LayoutParams layout;
        try {
            layout = getWindow().getAttributes();
            // Changes only this window's brightness, not the system setting; any failure is
            // ignored and the brightness stays as it was.
            layout.screenBrightness = value;
            getWindow().setAttributes(layout);
        } catch (Exception e) {
        }
    }

    /**
     * After hibernation if data is present start it again.
     */
    private void startPreviouslyActive() {
        // With no record the screen is reset to 00:00, so every resume without a nap also clears
        // the display.
        if (getPreviousValues() == null) {
            minuteVal = 0;
            secondVal = 0;
            cancelQuickNap();
        } else {
            Calendar calendar = Calendar.getInstance();
            // Field 2 ends in the start clock time as H:M:S after a space; only its hour, minute
            // and second are used, so the date part is ignored.
            String quicknapTime = dbHelper.getQuickNapTime().split(",")[2];
            int hour = Integer.parseInt(quicknapTime.split(" ")[1].split(":")[0]);
            int min = Integer.parseInt(quicknapTime.split(" ")[1].split(":")[1]);
            int secs = Integer.parseInt(quicknapTime.split(" ")[1].split(":")[2]);
            String[] values = getPreviousValues().split(":");
            int hourVal = Integer.parseInt(values[0]);
            minuteVal = Integer.parseInt(values[1]);
            secondVal = Integer.parseInt(values[2]);
            int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
            int minuteOfDay = calendar.get(Calendar.MINUTE);
            int secondOfMinute = calendar.get(Calendar.SECOND);
            // Elapsed time since the start. Example: start 10:05:20 and now 10:20:50 gives seconds
            // 50-20=30, minutes 20-5=15, hours 0, so "0:15:30".
            String diff = getDifference(hourOfDay, hour, minuteOfDay, min, secondOfMinute, secs);
            int elapsedHours = Integer.parseInt(diff.split(":")[0]);
            int elapsedMinutes = Integer.parseInt(diff.split(":")[1]);
            int elapsedSeconds = Integer.parseInt(diff.split(":")[2]);
            // Remaining time is length minus elapsed. Example: 0:30:0 minus 0:15:30 borrows a
            // minute (0+60-30=30 seconds, 29-15=14 minutes), giving "0:14:30".
            String remaining = getDifference(hourVal, elapsedHours, minuteVal, elapsedMinutes, secondVal, elapsedSeconds);
            hourVal = Integer.parseInt(remaining.split(":")[0]);
            minuteVal = Integer.parseInt(remaining.split(":")[1]);
            secondVal = Integer.parseInt(remaining.split(":")[2]);
            // A remainder of exactly 0:0:0 leaves the countdown stopped; otherwise hours are
            // folded into minutes, e.g. 1:05:10 becomes 65 minutes and 10 seconds.
            if (hourVal != 0 || minuteVal != 0 || secondVal != 0) {
                minuteVal = minuteVal + hourVal * 60;
                startQuickNap();
            }
        }
    }

    /**
     * Subtracts the earlier clock time hour1:min1:sec1 from the later hour2:min2:sec2 (the
     * arguments alternate later and earlier values) with borrowing, and returns "h:m:s" without
     * zero padding, modulo 24 hours. Example: 1:00:00 minus 23:30:00 borrows an hour for the
     * minutes (30 minutes, hour2 becomes 0), then 0+24-23 gives "1:30:0".
     */
    public String getDifference(int hour2, int hour1, int min2, int min1, int sec2, int sec1) {
        int diffSec;
        int diffMin;
        int diffHour;
        if (sec2 < sec1) {
            diffSec = sec2 + 60 - sec1;
            // The minute may go below 0; the hour borrow below then takes it.
            min2 = min2 - 1;
        } else {
            diffSec = sec2 - sec1;
        }
        if (min2 < min1) {
            diffMin = min2 + 60 - min1;
            // Borrowing an hour from hour 0 wraps to 23, keeping the subtraction on a 24-hour
            // clock.
            if (hour2 == 0)
                hour2 = 23;
            else
                hour2 = hour2 - 1;
        } else {
            diffMin = min2 - min1;
        }
        if (hour2 < hour1)
            diffHour = hour2 + 24 - hour1;
        else
            diffHour = hour2 - hour1;
        return diffHour + ":" + diffMin + ":" + diffSec;
    }

    /**
     * Reads the nap length from the clock part of field 0 (the text after the first space, as H:M)
     * and returns it as "h:m:0", or null when there is no record. A part that fails to parse stays
     * 0.
     */
    private String getPreviousValues() {
        String val = dbHelper.getQuickNapTime();
        String s = null;
        if (val == null)
            return null;
        else {
            String time = val.split(",")[0];
            int hour = 0;
            int minute = 0;
            try {
                hour = Integer.parseInt(time.split(" ")[1].split(":")[0]);
                minute = Integer.parseInt(time.split(" ")[1].split(":")[1]);
            } catch (Exception e) {
            }
            s = hour + ":" + minute + ":" + "0";
        }
        return s;
    }

    /**
     * Only makes the controls unclickable; the chip images and selection flags are left as they
     * are.
     */
    private void disableAll() {
        fifteenImg.setClickable(false);
        thirtyImg.setClickable(false);
        sixtyImg.setClickable(false);
        twohoursImg.setClickable(false);
        settingsImg.setClickable(false);
    }

    /**
     * Besides unlocking the controls, it shows all four chips unselected and clears their flags,
     * so a new choice is needed after a cancel.
     */
    private void enableAll() {
        fifteenImg.setImageResource(R.drawable.fifteenunselected);
        thirtyImg.setImageResource(R.drawable.thirtyunselected);
        sixtyImg.setImageResource(R.drawable.sixtyunselected);
        twohoursImg.setImageResource(R.drawable.twohunselected);
        fifteenImg.setClickable(true);
        thirtyImg.setClickable(true);
        sixtyImg.setClickable(true);
        settingsImg.setClickable(true);
        twohoursImg.setClickable(true);
        fifteenSelected = false;
        thirtySelected = false;
        sixtySelected = false;
        twoHoursSelected = false;
    }

    /**
     * Handles events on Horizontal Bar.
     */
    private void handleHorizontalBarClickEvents(View view) {

    }

    /**
     * Starts a nap from the chosen chip: stores the record, schedules the alarm and starts the
     * on-screen countdown.
     */
    private void insertQuickNapAlarm() {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        String monthVal;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String dayVal;
        int selectedValue = 0;
        if (month < 10)
            monthVal = "0" + month;
        else
            monthVal = "" + month;
        if (day < 10)
            dayVal = "0" + day;
        else
            dayVal = "" + day;
        // Local date as MM/dd/yyyy, zero-padded by the checks above; Calendar months start at 0,
        // hence the +1.
        String dateString = monthVal + "/" + dayVal + "/" + currentYear;
        Date currentDate = new Date();
        SimpleDateFormat hour24format = new SimpleDateFormat("HH");
        SimpleDateFormat minuteformat = new SimpleDateFormat("mm");
        int hour = Integer.parseInt(hour24format.format(currentDate));
        int minute = Integer.parseInt(minuteformat.format(currentDate));
        // The current hour and minute read just above are overwritten in every branch, so the time
        // part of the stored string is the nap length, e.g. "MM/dd/yyyy 0:15:00" for fifteen
        // minutes or "MM/dd/yyyy 1:0:00" for sixty, without minute padding.
        if (fifteenSelected) {
            selectedMinutes = 15;
            minuteVal = 15;
            secondVal = 0;
            selectedValue = 15;
            hour = 0;
            minute = 15;
            dateString = dateString + " " + hour + ":" + minute + ":00";
        } else if (sixtySelected) {
            minuteVal = 60;
            secondVal = 0;
            selectedMinutes = 60;
            selectedValue = 60;
            hour = 1;
            minute = 0;
            dateString = dateString + " " + hour + ":" + minute + ":00";
        } else if (thirtySelected) {
            minuteVal = 30;
            secondVal = 0;
            selectedMinutes = 30;
            selectedValue = 30;
            hour = 0;
            minute = 30;
            dateString = dateString + " " + hour + ":" + minute + ":00";
        } else if (twoHoursSelected) {
            minuteVal = 120;
            secondVal = 0;
            selectedMinutes = 120;
            selectedValue = 2;
            hour = 2;
            minute = 0;
            dateString = dateString + " " + hour + ":" + minute + ":00";
        }
        // selectedMinutes and minuteVal were set above and feed addQuickNapAlarm and
        // startQuickNap, so these calls must stay after the branches.
        disableAll();
        quickSleepSet = true;
        buttonText.setText(R.string.cancel);
        dbHelper.insertQuickNapData(dateString, selectedValue);
        addQuickNapAlarm();
        startQuickNap();
    }

    /**
     * Start quick nap
     */
    private void startQuickNap() {
        timerRelative.setVisibility(View.VISIBLE);
        // A cancelled Timer cannot schedule again, so the old one is dropped and a fresh one made;
        // this also keeps repeated calls from running two countdowns at once.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        // The first tick runs at once, so a fifteen-minute nap shows 14:59 immediately.
        timer.schedule(new UpdateTimeTask(), 0, 1000);
    }

    /**
     * Cancel quick nap in active/hibernation state
     */
    private void cancelQuickNap() {
        // Resets the display to 00:00 and clears the session selection.
        if (timerRelative != null) {
            timerRelative.setVisibility(View.VISIBLE);
            minuteText.setText("00");
            secondText.setText("00");
            selected = false;
        }
        if (timer != null)
            timer.cancel();
        quickSleepSet = false;
        enableAll();
        buttonText.setText(R.string.start);
        minuteVal = 0;
        secondVal = 0;
    }

    final Runnable mUpdateResults = new Runnable() {
        public void run() {
            updateTapJoyAds();
        }
    };
    private Runnable uiRunnable = new Runnable() {
        public void run() {
            updateUI();
        }
    };

    /**
     * Runs once a second on the Timer thread. Seconds count down first; at 0 a minute is borrowed,
     * e.g. 1:00 becomes 0:59, and 0:00 stays 0:00.
     */
    private class UpdateTimeTask extends TimerTask {
        public void run() {
            if (minuteVal == 0 && secondVal == 0) {
                // Cancelling from inside the task lets this final run finish, so 00:00 is still
                // posted to the screen.
                timer.cancel();
            }
            if (secondVal > 0) {
                secondVal--;
            } else {
                if (minuteVal != 0)
                    secondVal = 59;
                if (minuteVal > 0)
                    minuteVal--;
                else
                    minuteVal = 0;
            }
            // Views may only be changed on the UI thread, so the new values are handed over
            // through uiRunnable.
            runOnUiThread(uiRunnable);
        }
    }

    private void updateUI() {
        // Pads to two digits for values under 10; minute values of 100 and more, such as 120, show
        // all their digits.
        if (minuteVal < 10)
            minuteText.setText("0" + minuteVal);
        else
            minuteText.setText("" + minuteVal);
        if (secondVal < 10)
            secondText.setText("0" + secondVal);
        else
            secondText.setText("" + secondVal);
    }

    /**
     * Add alarm for quick nap
     */
    private void addQuickNapAlarm() {
        // The alarm time counts from now rather than from the recorded start, which is the same
        // moment when called from insertQuickNapAlarm.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MINUTE, selectedMinutes);
        Intent intent = new Intent(this, AlarmReceiver.class);
        intent.putExtra(IConstants.ALARM_TYPE, IConstants.QUICKNAP_ALARM);
        intent.putExtra(IConstants.ALARM_ID, 0);
        // A fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent, so a new nap
        // replaces any earlier alarm instead of adding another.
        PendingIntent sender = PendingIntent.getBroadcast(this, IConstants.QUICKNAP_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // From KitKat on, set() may be delayed and batched by the system, so setExact is used to
        // wake the device at the chosen minute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), sender);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), sender);
        }
    }

    /**
     * Cancel quick nap alarm when it is cancelled
     */
    private void cancelQuickNapAlarm() {
        cancelQuickNap();
        quickSleepSet = false;
        enableAll();
        buttonText.setText(R.string.start);
        Intent intent = new Intent(this, AlarmReceiver.class);
        intent.putExtra(IConstants.ALARM_TYPE, IConstants.QUICKNAP_ALARM);
        intent.putExtra(IConstants.ALARM_ID, 0);
        PendingIntent sender = PendingIntent.getBroadcast(this, IConstants.QUICKNAP_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(sender);
    }

    /**
     * Click listener for handling click events on UI layout
     */
    public void onClick(View view) {
        handleHorizontalBarClickEvents(view);
        if (view == fifteenImg) {
            // The chips act like radio buttons that can be switched off: tapping the chosen chip
            // clears every choice, and tapping another one selects it and shows the other three
            // unselected.
            if (fifteenSelected) {
                selected = false;
                fifteenImg.setImageResource(R.drawable.fifteenunselected);
                fifteenSelected = false;
            } else {
                selected = true;
                fifteenSelected = true;
                thirtySelected = false;
                sixtySelected = false;
                twoHoursSelected = false;
                fifteenImg.setImageResource(R.drawable.fifteen);
                thirtyImg.setImageResource(R.drawable.thirtyunselected);
                sixtyImg.setImageResource(R.drawable.sixtyunselected);
                twohoursImg.setImageResource(R.drawable.twohunselected);
            }
        } else if (view == thirtyImg) {
            if (thirtySelected) {
                selected = false;
                thirtyImg.setImageResource(R.drawable.thirtyunselected);
                thirtySelected = false;
            } else {
                selected = true;
                fifteenSelected = false;
                thirtySelected = true;
                sixtySelected = false;
                twoHoursSelected = false;
                thirtyImg.setImageResource(R.drawable.thirty);
                fifteenImg.setImageResource(R.drawable.fifteenunselected);
                sixtyImg.setImageResource(R.drawable.sixtyunselected);
                twohoursImg.setImageResource(R.drawable.twohunselected);
            }
        } else if (view == sixtyImg) {
            if (sixtySelected) {
                selected = false;
                sixtyImg.setImageResource(R.drawable.sixtyunselected);
                sixtySelected = false;
            } else {
                selected = true;
                fifteenSelected = false;
                thirtySelected = false;
                sixtySelected = true;
                twoHoursSelected = false;
                sixtyImg.setImageResource(R.drawable.sixty);
                fifteenImg.setImageResource(R.drawable.fifteenunselected);
                thirtyImg.setImageResource(R.drawable.thirtyunselected);
                twohoursImg.setImageResource(R.drawable.twohunselected);
            }
        } else if (view == twohoursImg) {
            if (twoHoursSelected) {
                selected = false;
                twohoursImg.setImageResource(R.drawable.twohunselected);
                twoHoursSelected = false;
            } else {
                selected = true;
                fifteenSelected = false;
                thirtySelected = false;
                sixtySelected = false;
                twoHoursSelected = true;
                twohoursImg.setImageResource(R.drawable.twoh);
                fifteenImg.setImageResource(R.drawable.fifteenunselected);
                thirtyImg.setImageResource(R.drawable.thirtyunselected);
                sixtyImg.setImageResource(R.drawable.sixtyunselected);
            }
        } else if (view == quickSleeporCancelRelative) {
            // Start needs a selection. While a nap is set, the button cancels the alarm and then
            // deletes the saved record. After a restore from the record, `selected` is false but
            // quickSleepSet is true, so the button still cancels.
            if (!quickSleepSet && selected) {
                insertQuickNapAlarm();
            } else if (quickSleepSet) {
                cancelQuickNapAlarm();
                // With the record gone, the next resume finds nothing to restore and keeps the
                // screen reset.
                dbHelper.deleteQuickNapAlarm();
            } else {
                Toast.makeText(getApplicationContext(), "Please select the Minutes first", Toast.LENGTH_SHORT).show();
            }
        } else if (view == settingsImg) {
            // Settings can only open while no nap locks the button, since disableAll makes it
            // unclickable.
            startActivity(new Intent(this, SettingsActivity.class));
        }
    }

    public void getDisplayAdResponse(View view) {
    }

    private void updateTapJoyAds() {
    }

    public void onDestory() {
        super.onDestroy();
    }

    /**
     * When back button is clicked move app to background.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background; the key event is still passed to the
        // superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Detaches drawables from the layout tree to release them; any failure, such as a
            // missing view, is ignored.
            unbindDrawables(findViewById(R.id.backgroundRelative));
            System.gc();
        } catch (Exception e) {
        }
    }

    /**
     * Walks the view tree depth first, clearing each background's callback and then removing a
     * group's children after visiting them.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            int y;
            for (y = 0; y < ((ViewGroup) view).getChildCount(); y++) {
                unbindDrawables(((ViewGroup) view).getChildAt(y));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    private void showAdmobAdvertisement() {
        adRequest = new AdRequest.Builder().build();
        loadAd();
    }

    private void loadAd() {
        adView = new AdView(this);
        adBannerRelative = (RelativeLayout) findViewById(R.id.addbanner);
        // Google banner shown in the banner container, which is emptied first so only one ad view
        // is in it.
        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        adView.setAdUnitId(getString(R.string.admobpublisherID));
        adBannerRelative.removeAllViews();
        adBannerRelative.addView(adView);
        adView.loadAd(adRequest);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // If the Google banner fails, the container is cleared and a Facebook banner is
                // loaded in its place.
                loadFBBanner();
            }
        });
    }

    private void loadFBBanner() {
        adBannerRelative.removeAllViews();
        com.facebook.ads.AdView FBAdView = new com.facebook.ads.AdView(this, getString(R.string.FB_banner_ad_unit_id), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adBannerRelative.addView(FBAdView);
        FBAdView.loadAd();
    }

    public void loadInterstitialAd() {
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.admobpublisherID_Inters));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        // The Google interstitial is shown as soon as it loads; if it fails, the Facebook
        // interstitial is tried, and if that fails, AppLovin shows one.
        interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            public void onAdLoaded() {
                showFullScreenAd();
            }

            @Override
            public void onAdFailedToLoad(int errorcode) {
                loadAndShowInterstitial();
            }

        });
    }

    private void loadAndShowInterstitial() {
        final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(this, getString(R.string.FB_interstitial_ad_unit_id));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Last fallback in the chain; the AppLovin SDK was initialized in onCreate.
                AppLovinInterstitialAd.show(QuickNapScreen.this);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }

    private void showFullScreenAd() {
        // Shows the ad only once it is loaded, so an early call does nothing.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    private void checkForPermission() {
        // Asks for storage read access with request code 1 and shows a toast explaining that the
        // alarm sound needs it.
        int permissionCheck = ContextCompat.checkSelfPermission(
                this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "You need to allow READ_EXTERNAL_STORAGE for the alarm sound to work.", Toast.LENGTH_LONG).show();
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    1);
        }
    }
}
