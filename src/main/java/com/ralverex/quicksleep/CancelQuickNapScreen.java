/*
 * Runs the quick nap alarm screen: when the launching intent carries an ALARM_ACTION extra, it
 * posts an ongoing notification, clears the stored nap, plays a looping sound and vibrates until
 * the user cancels. onCreate loads preferences and database settings, wires the views, loads a
 * banner ad and sets window flags before detectAlarm starts the alarm. A phone state listener
 * pauses playback while a call is in progress and resumes it afterwards. onResume saves the music
 * volume once and raises it to maximum. cancelQuickNapAlarm undoes the alarm, restores that volume
 * and finishes; it runs on a tap of the cancel area and again from onDestroy.
 */
package com.ralverex.quicksleep;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ralverex.quicksleep.pojo.AlarmGeneralSettingsData;
import com.ralverex.quicksleep.services.QuickSleepService;
import com.ralverex.quicksleep.util.AlarmAlertWakeLockUtil;
import com.ralverex.quicksleep.util.DBHelper;
import com.ralverex.quicksleep.util.IConstants;

public class CancelQuickNapScreen extends Activity implements View.OnClickListener {

	private ImageView fifteenImg;
	private ImageView thirtyImg;
	private ImageView sixtyImg;
	private ImageView twohoursImg;
	private RelativeLayout quickSleeporCancelRelative;
	/**
	 * Set only when the intent has an ALARM_ACTION extra; without it detectAlarm does nothing and
	 * the screen stays silent.
	 */
	private boolean isAlarmStarted = false;
	/**
	 * The four selection flags hold at most one true value, because initializeElements sets one
	 * from a single stored number and onClick clears the others whenever it sets one.
	 */
	private boolean fifteenSelected = false;
	private boolean thirtySelected = false;
	private boolean sixtySelected = false;
	private boolean twoHoursSelected = false;

	private AdView adView;
	private AdRequest adRequest;
	private RelativeLayout adBannerRelative;

	private MediaPlayer mediaPlayer;

	private AudioManager audioManager;
	/**
	 * Captured on the first onResume only, guarded by mediaVolumeSaved, so later resumes do not
	 * record the already raised maximum as the value to restore.
	 */
	private int currentMediaVolume = 0;
	private boolean mediaVolumeSaved = false;
	private TextView minuteText;
	private TextView secondText;
	private TextView sepText;
	private TextView buttonText;
	private Vibrator vibrator;
	private AlarmGeneralSettingsData settings;
	private SharedPreferences prefs;
	private InterstitialAd interstitial;
	/**
	 * Static, but replaced with a new instance on every onCreate.
	 */
	public static DBHelper dbHelper=null;
	final Handler mHandler = new Handler();
	/**
	 * Written by the phone state listener and read by setInCallBehaviour to decide between pause
	 * and resume.
	 */
	private boolean isCallActive = false;
	private TelephonyManager mTelephonyManager=null;
	
	/* Detect incoming calls. */
	private PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			if(mTelephonyManager!=null){
				// Any state other than idle, ringing or off-hook, pauses the alarm sound; a
				// return to idle resumes it.
				if(state!=TelephonyManager.CALL_STATE_IDLE){
					isCallActive = true;
					setInCallBehaviour();
				}else{
					Log.i("message", "set call active false");
					isCallActive = false;
					setInCallBehaviour();
				}
			}

		}
	};
	
	/**
	 * Only pauses a playing player and only restarts a stopped one, so repeated call-state events
	 * do nothing. When a call ends, start resumes from the paused position. With no player, as on
	 * a screen opened without an alarm, both branches are skipped.
	 */
	private void setInCallBehaviour(){

		if(isCallActive){
			if(mediaPlayer!=null){
				if(mediaPlayer.isPlaying()){
					mediaPlayer.pause();
				}
			}

		}else{
			if(mediaPlayer!=null)
				if(!mediaPlayer.isPlaying()){
					mediaPlayer.start();
				}
		}
	}
	

	/**
	 * The order matters: dbHelper must exist before initializeElements reads settings and the nap
	 * time, and initializeElements must run before detectAlarm because setAlarmSound reads
	 * settings.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		setContentView(R.layout.quicknap);

		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		
		/* Get an instance of the TelephonyManager */
		mTelephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		
		/* Start listening to incoming calls */
		mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		
		dbHelper = new DBHelper(this);

		initializeElements();
		showAdmobAdvertisement();
		setFlags();
		
		// Only the presence of the ALARM_ACTION string counts; its value is not used.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.getString(IConstants.ALARM_ACTION) != null) {
				isAlarmStarted = true;
			}
		}
		// A failure while starting the alarm is logged and the screen stays up.
		try{
			detectAlarm();
		}catch(Exception e){
			Log.e("CancelQuickNapScreen", "Could not start the alarm", e);
		}


	}


	/* Show over the lock screen, turn the screen on and keep it on. */
	private void setFlags(){

		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	
	}


	/**
	 * Used with QUICKNAP_ALARM_NOTIFY_ID to remove the notification that setNotificationBar posts.
	 */
	private void cancelNotification(int notifID) {
		NotificationManager mNotificationManager =
				(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.cancel(notifID);
	}
	
	/******************
     * Add notification in notification bar
     ******************/  
    private void setNotificationBar() {
    	NotificationManager mNotificationManager =  (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    	int icon = R.drawable.alarmexpired;        
    	CharSequence tickerText = "Quick Sleep Alarm";                

    	long when = System.currentTimeMillis();          
    	Notification.Builder builder = new Notification.Builder(this);
    	Notification notification = null;
    	
    	// Ongoing and not auto-cancelled, so the user cannot dismiss the notification; only
    	// cancelNotification removes it.
    	builder.setAutoCancel(false);
    	builder.setTicker(tickerText);
    	builder.setContentTitle(tickerText);
    	builder.setContentText(tickerText);
    	builder.setSmallIcon(icon);
    	builder.setOngoing(true);
    	builder.setWhen(when);
    	
    	// build() exists from API 16; older devices use the earlier getNotification call.
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
    		notification = builder.build();
    	} else {
    		notification = builder.getNotification();
    	}
    	

		mNotificationManager.notify(IConstants.QUICKNAP_ALARM_NOTIFY_ID, notification);  
    }
    
    
    private void handleScreenUnlock(){
    	KeyguardManager kgm = (KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE);
		kgm.inKeyguardRestrictedInputMode();
		kgm.newKeyguardLock("CancelQuickNapScreen");
    }
	
	/**
	 * Starts the alarm in this order: notification, keyguard handling, removal of the stored nap,
	 * sound, then vibration.
	 */
	private void detectAlarm() throws Exception{
		if(isAlarmStarted){
			setNotificationBar();
			handleScreenUnlock();
			dbHelper.deleteQuickNapAlarm();
			setAlarmSound();
			// With no playable sound at all, the alarm still vibrates.
			if(mediaPlayer != null){
				mediaPlayer.setLooping(true);
				mediaPlayer.start();
			}
			if(prefs.getBoolean(IConstants.VIBRATION_ON, true)) {
				vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				// Starts at once, vibrates 200 ms and pauses 500 ms; repeat index 0 loops the
				// whole pattern until vibrator.cancel in cancelQuickNapAlarm.
				long[] pattern = {0, 200, 500};
				vibrator.vibrate(pattern, 0);
			}
		}
	}

	//***********************
    //Set sound which is to be played at alarm 
    //***********************
    private void setAlarmSound() throws Exception {
    	// A flag value of 1 selects a music file whose path is kept in settings; any other value
    	// uses the ringtone URI from preferences. MediaPlayer.create returns null when it cannot
    	// prepare the source, and that null is what the final fallback checks.
    	if(settings.getIsQuickNapAlarmSoundFromMusic() == 1){
    		String path = settings.getQuickNapAlarmSoundPath();
    		if(path != null){
    			// Every "/mnt" is removed, e.g. "/mnt/sdcard/a.mp3" becomes "/sdcard/a.mp3". An
    			// empty path leaves no player here.
    			if(path.contains("/mnt")){
    				path = path.replace("/mnt", "").trim();
    			}
    		}   		
    		if(path != null && !path.isEmpty()){
    			mediaPlayer = MediaPlayer.create(this, Uri.parse(path));
    		}
    	}else{
    		String defaultSettingRingTone = Settings.System.DEFAULT_RINGTONE_URI.toString();
        	// Falls back to the system default ringtone when RINGTONE_URI is unset.
        	mediaPlayer = MediaPlayer.create(this, Uri.parse(prefs.getString(IConstants.RINGTONE_URI, defaultSettingRingTone)));
    	}   	
    	// A sound that cannot be opened, such as a deleted file, gives way to the system default.
    	if(mediaPlayer == null){
    		mediaPlayer = MediaPlayer.create(this, Settings.System.DEFAULT_RINGTONE_URI);
    	}
 	}


	@Override
	protected void onResume() {
		super.onResume();


		/*
		 * Remember the music volume on the first resume so it can be restored when the
		 * alarm is cancelled, then raise the music stream to its maximum.
		 */

		
		if(!mediaVolumeSaved){
			currentMediaVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			mediaVolumeSaved = true;
		}
		// While this screen is in front, the hardware volume keys adjust the music stream.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// A flags value of 0 changes the volume without showing the system volume UI.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
		
	}


	@Override
	protected void onPause() {
		super.onPause();
		try{
			// Any exception from releasing the CPU lock is swallowed, so pausing the screen never
			// fails because of it.
			AlarmAlertWakeLockUtil.releaseCpuLock();

		}catch(Exception e){

	}

	}


	@Override
	protected void onStop() {
		super.onStop();

	}

	/**
	 * Used when a nap time is already stored, so the images show that choice and taps cannot
	 * change it.
	 */
	private void disableAll() {
		fifteenImg.setClickable(false);
		thirtyImg.setClickable(false);
		sixtyImg.setClickable(false);
		twohoursImg.setClickable(false);
	}

	private void initializeElements() {
		settings = dbHelper.getGeneralSettings();
		fifteenImg = (ImageView)findViewById(R.id.fifteenImg);
		thirtyImg = (ImageView)findViewById(R.id.thirtyImg);
		sixtyImg = (ImageView)findViewById(R.id.sixtyImg);
		twohoursImg = (ImageView)findViewById(R.id.twohoursImg);
		quickSleeporCancelRelative = (RelativeLayout)findViewById(R.id.quickSleeporCancelRelative);
		minuteText = (TextView)findViewById(R.id.minuteText);
		secondText = (TextView)findViewById(R.id.secondsText);
		sepText = (TextView)findViewById(R.id.sepText);
		buttonText = (TextView)findViewById(R.id.buttonText);

		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf");

		minuteText.setTypeface(tf);
		secondText.setTypeface(tf);
		sepText.setTypeface(tf);
		buttonText.setTypeface(tf);

		fifteenImg.setOnClickListener(this);
		thirtyImg.setOnClickListener(this);
		sixtyImg.setOnClickListener(this);
		twohoursImg.setOnClickListener(this);
		quickSleeporCancelRelative.setOnClickListener(this);

		buttonText.setText(R.string.cancel);
		// The stored value is comma-separated, and the second field picks the image; for example
		// "x,30" highlights thirty. A value of 2 stands for the two-hour image.
		String quickNapVal = dbHelper.getQuickNapTime();
		if(quickNapVal != null){
			int selectedVal = Integer.parseInt(quickNapVal.split(",")[1]);
			if(selectedVal == 15){
				fifteenImg.setImageResource(R.drawable.fifteen);
				fifteenSelected = true;
			}
			if(selectedVal == 30){
				thirtyImg.setImageResource(R.drawable.thirty);
				thirtySelected = true;
			}
			if(selectedVal == 60){
				sixtyImg.setImageResource(R.drawable.sixty);
				sixtySelected = true;
			}
			if(selectedVal == 2){
				twohoursImg.setImageResource(R.drawable.twoh);
				twoHoursSelected = true;
			}
			buttonText.setText(R.string.cancel);
			disableAll();
		}else{
			buttonText.setText(R.string.cancel);
		}

		// Brightness is stored as a percentage; the float cast before dividing keeps, for example,
		// 75 as 0.75 instead of integer 0.
		setBrightnessLevel((float)settings.getBrightnessLevel()/100);

	}

	/**
	 * screenBrightness takes 0 to 1 for this window only. Any failure leaves the window brightness
	 * unchanged.
	 */
	private void setBrightnessLevel(float value){
		try {
			Window mWindow = getWindow();
			WindowManager.LayoutParams mLayoutParams = mWindow.getAttributes();
			mLayoutParams.screenBrightness = value;
			getWindow().setAttributes(mLayoutParams);
		} catch (Exception e) {

		}
	}

	/**
	 * Each duration image toggles: tapping the selected one clears it, and tapping another selects
	 * it and resets the other three flags and images. Tapping the cancel area clears the stored
	 * nap and stops the alarm.
	 */
	@Override
	public void onClick(View view) {
		if(view == fifteenImg){
			if(fifteenSelected){
				fifteenImg.setImageResource(R.drawable.fifteenunselected);
				fifteenSelected = false;
			}else{
				fifteenSelected = true;
				thirtySelected = false;
				sixtySelected = false;
				twoHoursSelected = false;
				fifteenImg.setImageResource(R.drawable.fifteen);
				thirtyImg.setImageResource(R.drawable.thirtyunselected);
				sixtyImg.setImageResource(R.drawable.sixtyunselected);
				twohoursImg.setImageResource(R.drawable.twohunselected);
			}
		}else if (view == thirtyImg){
			if(thirtySelected){
				thirtyImg.setImageResource(R.drawable.thirtyunselected);
				thirtySelected = false;
			}else{
				fifteenSelected = false;
				thirtySelected = true;
				sixtySelected = false;
				twoHoursSelected = false;
				thirtyImg.setImageResource(R.drawable.thirty);
				fifteenImg.setImageResource(R.drawable.fifteenunselected);
				sixtyImg.setImageResource(R.drawable.sixtyunselected);
				twohoursImg.setImageResource(R.drawable.twohunselected);
			}
		}else if (view == sixtyImg){
			if(sixtySelected){
				sixtyImg.setImageResource(R.drawable.sixtyunselected);
				sixtySelected = false;
			}else{
				fifteenSelected = false;
				thirtySelected = false;
				sixtySelected = true;
				twoHoursSelected = false;
				sixtyImg.setImageResource(R.drawable.sixty);
				fifteenImg.setImageResource(R.drawable.fifteenunselected);
				thirtyImg.setImageResource(R.drawable.thirtyunselected);
				twohoursImg.setImageResource(R.drawable.twohunselected);
			}
		}else if (view == twohoursImg){
			if(twoHoursSelected){
				twohoursImg.setImageResource(R.drawable.twohunselected);
				twoHoursSelected = false;
			}else{
				fifteenSelected = false;
				thirtySelected = false;
				sixtySelected = false;
				twoHoursSelected = true;
				twohoursImg.setImageResource(R.drawable.twoh);
				fifteenImg.setImageResource(R.drawable.fifteenunselected);
				thirtyImg.setImageResource(R.drawable.thirtyunselected);
				sixtyImg.setImageResource(R.drawable.sixtyunselected);
			}
		}else if (view == quickSleeporCancelRelative){
			
			dbHelper.deleteQuickNapAlarm();
			cancelQuickNapAlarm();
			
		}
	}


	/**
	 * A second call, as happens when onDestroy runs after finish, finds the player and vibrator
	 * already null. It then only applies the saved volume again and cancels the notification
	 * again.
	 */
	private void cancelQuickNapAlarm() {

		if(mediaPlayer != null){
			mediaPlayer.release();
			mediaPlayer = null;
		}

		// vibrator is only set when vibration was on at alarm time, so the null check covers
		// screens opened without an alarm.
		if(prefs.getBoolean(IConstants.VIBRATION_ON, true) && vibrator!=null){
			vibrator.cancel();
			vibrator = null;
		}
		// Restores the volume saved on the first onResume.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentMediaVolume, 0);
		// Clears the service's static started flag.
		QuickSleepService.started = false;
		cancelNotification(IConstants.QUICKNAP_ALARM_NOTIFY_ID);
		finish();
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Leaving the screen, with back too, stops the alarm as its cancel area does.
		cancelQuickNapAlarm();
		// Stops call-state callbacks, so the listener no longer reaches the released player.
		mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
		try{
			// Exceptions are ignored here, including a null root passed to unbindDrawables.
			unbindDrawables(findViewById(R.id.backgroundRelative));
			System.gc();
		}catch(Exception e){

		}
	}


	/**
	 * Works depth first: it clears each background's callback so the drawable no longer refers to
	 * its view. Children are visited before removeAllViews, which would otherwise empty the list
	 * being walked.
	 */
	private void unbindDrawables(View view) {
		if (view.getBackground() != null)
			view.getBackground().setCallback(null);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			((ViewGroup) view).removeAllViews();
		}
	}
	
	
	private void showAdmobAdvertisement() {

		// The request is stored in the field that loadAd uses.
		adRequest = new AdRequest.Builder().build();
		loadAd();
	}
	

	/**
	 * Replaces whatever is in the addbanner container with a smart banner. If the AdMob load
	 * fails, the listener swaps in a Facebook banner.
	 */
	private void loadAd(){
		adView = new AdView(this);
		adBannerRelative = (RelativeLayout)findViewById(R.id.addbanner);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(getString(R.string.admobpublisherID));
		adBannerRelative.removeAllViews();
		adBannerRelative.addView(adView);
		adView.loadAd(adRequest);
		adView.setAdListener(new AdListener(){
			@Override
			public void  	onAdFailedToLoad(int errorCode){
				loadFBBanner();
			}
		});
	}
	
	private void loadFBBanner(){
		// Removes the failed AdMob view before the Facebook banner is added.
		adBannerRelative.removeAllViews();
	    com.facebook.ads.AdView FBAdView = new com.facebook.ads.AdView(CancelQuickNapScreen.this, getString(R.string.FB_banner_ad_unit_id), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
	    adBannerRelative.addView(FBAdView);
	    FBAdView.loadAd();
	}
	
	
	public void loadInterstitialAd(){
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.admobpublisherID_Inters));
		// This local request hides the field, so each interstitial gets a fresh request.
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		// Shows the ad as soon as it loads; load failures are ignored.
		interstitial.setAdListener(new AdListener	() {
			@Override
			public void  	onAdLoaded(){
				showFullScreenAd();
			}
			@Override
			public void  	onAdFailedToLoad(int errorcode){
				
			}
		});
	}
	
	private void showFullScreenAd(){
		// The isLoaded check keeps show from being called on an interstitial that is not ready.
		if(interstitial.isLoaded()){
			interstitial.show();
		}
	}
	
  

}
