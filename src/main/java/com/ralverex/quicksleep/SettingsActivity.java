package com.ralverex.quicksleep;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ralverex.quicksleep.util.IConstants;

/**
 * Settings screen for the alarm ringtone and the vibration flag, both kept in the default
 * SharedPreferences, plus a banner ad slot.
 */
public class SettingsActivity extends Activity implements View.OnClickListener{
	private RelativeLayout addbannerRelative;
	private RelativeLayout moreAppsRelative;
	private RelativeLayout shareRelative;
	private TextView ringtoneValText;
	private ImageView backImg;
	private ImageView ringtonDownIconImg;
	private CheckBox vibrationOnCheckbox;
	/**
	 * Request code for the ringtone picker. onActivityResult only acts on results that carry this
	 * value.
	 */
	private static final int RINGTONE_DIALOG_ID = 2;
	private AdView adView;
	private AdRequest adRequest;
	private SharedPreferences prefs;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		// Must come after setContentView, since every findViewById call in here reads the settings
		// layout.
		initializeElements();
	}
	
	private void initializeElements() {
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		showAdmobAdvertisement();
		
		moreAppsRelative = (RelativeLayout) findViewById(R.id.settingSeeMore);
		shareRelative = (RelativeLayout) findViewById(R.id.settingShare);
		moreAppsRelative.setOnClickListener(this);
		shareRelative.setOnClickListener(this);
		
		backImg = (ImageView)findViewById(R.id.backImg);
		ringtonDownIconImg = (ImageView)findViewById(R.id.ringtonDownIconImg);
		vibrationOnCheckbox = (CheckBox)findViewById(R.id.vibrationOnCheckbox);
		vibrationOnCheckbox.setOnClickListener(this);
		backImg.setOnClickListener(this);
		ringtonDownIconImg.setOnClickListener(this);
		
		
		String defRingStr = Settings.System.DEFAULT_RINGTONE_URI.toString();
		// Falls back to the system default ringtone URI until the user picks one. The picker
		// result writes the same RINGTONE_URI key.
		Ringtone savedRingtone = RingtoneManager.getRingtone(this, Uri.parse(prefs.getString(IConstants.RINGTONE_URI, defRingStr)));
		ringtoneValText = (TextView)findViewById(R.id.ringtoneValText);
		// A ringtone that no longer resolves, such as a deleted file, leaves the title empty.
		if(savedRingtone != null)
			ringtoneValText.setText(savedRingtone.getTitle(this));
		// Vibration defaults to on when VIBRATION_ON has never been written.
		if(prefs.getBoolean(IConstants.VIBRATION_ON, true)){
			vibrationOnCheckbox.setChecked(true);
		}else{
			vibrationOnCheckbox.setChecked(false);
		}
	}
	
	private void showAdmobAdvertisement() {
		adRequest = new AdRequest.Builder().build();
		loadAd();
	}

	private void loadAd() {
	      adView = new AdView(this);
	      
	      addbannerRelative = (RelativeLayout) findViewById(R.id.addbanner);
	      
	      adView.setAdSize(AdSize.SMART_BANNER);
	      adView.setAdUnitId(getString(R.string.admobpublisherID));
	      
	      // Clearing first keeps a single banner in the container if this runs again.
	      addbannerRelative.removeAllViews();
	      addbannerRelative.addView(adView);
	      
	      adView.loadAd(adRequest);
	      
	      // On failure the AdMob view is dropped and the container gets the other network's banner
	      // instead.
	      adView.setAdListener(new AdListener(){
	    	  @Override
	    	  public void onAdFailedToLoad(int errorCode) {
	    		  // Fall back to a Facebook banner when AdMob has nothing to show
	    		  loadFBBanner();
	    	  }
	      });
	}

	
	private void loadFBBanner() {
		// Removes the failed AdMob view so the two banners never sit in the container together.
		addbannerRelative.removeAllViews();
		com.facebook.ads.AdView FBAdView = new com.facebook.ads.AdView(this, getString(R.string.FB_banner_ad_unit_id), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
		addbannerRelative.addView(FBAdView);
		FBAdView.loadAd();
	}
	
	@Override
	public void onClick(View v) {
		// Dispatch is by view identity, and clicks from any other view are ignored.
		if(v == shareRelative){
			shareWithFriends();
		}else if(v == moreAppsRelative){
			showMoreApps();
		}else if(v == vibrationOnCheckbox) {
			// Saves the new checked state at once. commit writes synchronously before returning.
			prefs.edit().putBoolean(IConstants.VIBRATION_ON, ((CheckBox)v).isChecked()).commit();
		}else if(v == backImg) {
			finish();
		}else if(v == ringtonDownIconImg) {
			ringPickerDialog();
		}
	}
	public void showMoreApps() {
		try{
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("samsungapps://SellerDetail/YOUR_SELLER_ID"));
			startActivity(intent);
    	}catch(Exception e){}
	}
	private void shareWithFriends() {
    	// If no app accepts the share intent, the exception is swallowed and nothing is shown.
    	try{
    		Intent i = new Intent(android.content.Intent.ACTION_SEND);
	        i.setType("text/plain");
	        i.putExtra(Intent.EXTRA_TEXT, "http://www.sleepmaker.example");
	        startActivity(Intent.createChooser(i, "Share with your friends!"));
    	}catch (Exception e){}
    }

	private void ringPickerDialog() {
		Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Alarm Tone"); // set alarm dialog title

		// Preselect the external audio entry with id 1
		Uri existingAlarmUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 1);
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false); //silent is not part of the alarm
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, existingAlarmUri);
		startActivityForResult(intent, RINGTONE_DIALOG_ID); // result arrives in onActivityResult
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results for other request codes fall through untouched.
		switch(requestCode)
		{
		case RINGTONE_DIALOG_ID:
			switch(resultCode)
			{
				// if they hit "ok"
			case RESULT_OK:
				// get the URI of the ringtone they picked
				Uri selectedAlarmUri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
				// verify the user made a selection
				if (selectedAlarmUri != null)
				{
					// The title is read from the same URI that gets saved, so the shown label and
					// the stored value stay in step.
					Ringtone ringtone = RingtoneManager.getRingtone(this, selectedAlarmUri);
					// Let's save it for later
					prefs.edit().putString(IConstants.RINGTONE_URI, selectedAlarmUri.toString()).commit();
					if (ringtone != null)
						ringtoneValText.setText(ringtone.getTitle(this));
				}
				break;
			// Cancel or any other result leaves both the saved ringtone and the shown title
			// unchanged.
			default:
				break;
			}
			break;
			
		}
	}
}
