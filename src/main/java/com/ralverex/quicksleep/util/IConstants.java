/*
 * Holds app-wide constants and a few shared fields, with no behavior of its own. Most strings are
 * intent-extra or preference keys whose value equals the field name. The ints are activity request
 * and result codes, alarm request codes, notification ids, weekday numbers and screen ids, and
 * each group is kept distinct. Fields declared without final act as process-wide state that any
 * class can read or reassign, and that state is lost when the process ends.
 */
package com.ralverex.quicksleep.util;

import android.graphics.Color;

/**
 * Used only through its static fields, so nothing here needs an instance.
 */
public class IConstants {

	public static final String TERMS_URL = "http://www.terms-site.example/termsconditions.html";
	
	/**
	 * Only one of these five store flags is true. The market links below use an app-store scheme
	 * rather than http, so they open only on a device with an app that handles that scheme.
	 */
	public static final boolean FROM_SAMSUNG = true;
	public static final boolean FROM_GOOGLEPLAY = false;
	public static final boolean FROM_OPERA = false;
	public static final boolean FROM_AMAZON = false;
	public static final boolean FROM_LG = false;
	public static final String HORN_APP_MARKETURL = "samsungapps://ProductDetail/com.appsdev.airhorn";
	public static final String FLASHLIGHT_APP_MARKETURL = "samsungapps://ProductDetail/com.appsdev.flashlight";
	public static final String FLASHLIGHTULTRA_APP_MARKETURL = "samsungapps://ProductDetail/com.appsdev.flashlight.adfree";
	public static final String ANIMATED_APP_MARKETURL = "samsungapps://ProductDetail/com.animated.batterywidget";
	public static final String ALARM_CLOCK_FREE_MARKETURL = "samsungapps://ProductDetail/com.alarmclockultra.paid";
	public static final String CLOCK_APP_MARKETURL = "samsungapps://ProductDetail/com.appsdev.analogclockwidgets";
	/**
	 * Starts with a slash so it can be appended straight to a directory path without adding a
	 * separator.
	 */
	public static final String FREE_SETTINGS_FILENAME = "/freesettings.json";

	public static final String AMAZON_SHAREURL = "http://www.amazon.com/gp/mas/dl/android?p=com.ralverex.quicksleep";
	public static final String OPERA_URL = "http://www.handster.com/catalog.php?vendor_id=VENDOR_ID";
	public static final String GOOGLE_SHAREURL = "https://play.google.com/store/apps/details?id=com.ralverex.quicksleep";
	public static final String SHAREURL = "http://www.developer-site.example";

	public static final String ALARMCLOCKULTRAFREEDIRECTORY="AlarmClockUltra_Free_backup";
	public static final String ALARMCLOCKURL="http://service-host.example/WebService/alarmclock";
	public static final String INSTRUCTION_MESSAGE = "Do not install this app on your SD card as the app will not work correctly. " +
				"Also ensure you add Alarm Clock Ultra Free to the exception list of any task killers.";
	/**
	 * Built from the backup directory constant, so renaming that directory also changes the path
	 * shown in this warning.
	 */
	public static final String BACKUP_ALERT_MESSAGE = "This will overwite your previous backup located at /"+IConstants.ALARMCLOCKULTRAFREEDIRECTORY+"/.Are you sure you want to continue?";
	public static final String RESTORE_ALERT_MESSAGE = "Current settings and alarms will be deleted and replaced. Are you sure you want to continue?";
	public static final String RESTORE_FREE_ALERT_MESSAGE = "Current settings and alarms will be deleted and replaced with the free version backup file. Are you sure you want to continue?";
	public static final String flashlightMsg = "Double tap on blank area on Clock Screen to turn on the flashlight and then double tap on white screen to go back to Clock Screen. Note that this flashlight may not work on all devices.";
	/**
	 * A compile-time true, so any branch that tests it is fixed when the code is compiled, not at
	 * run time.
	 */
	public static final boolean TEST_MODE = true;

	public static final String ISSPLASHSHOWN = "ISSPLASHSHOWN";

	public static String MATH_PROBLEM_EASY = "MATH_PROBLEM_EASY";
	public static String MATH_PROBLEM_MEDIUM = "MATH_PROBLEM_MEDIUM";
	public static String MATH_PROBLEM_HARD = "MATH_PROBLEM_HARD";

	public static final String FROM_DEFAULT_ALARM = "FROM_DEFAULT_ALARM";
	public static final String NOTIFICATION_ICON = "NOTIFICATION_ICON";

	/**
	 * Request and result codes 1 through 10 are all different, so a result handler can branch on
	 * either kind without two screens colliding.
	 */
	public static int REPEATACTIVITY_CODE = 1;
	public static int REPEATACTIVITY_YESCODE = 2;
	public static int REPEATACTIVITY_NOCODE = 3;
	public static int SOUNDACTIVITY_REQUESTCODE = 4;
	public static int SOUNDACTIVITY_RESULTCODE = 5;
	public static int ALARMSOUND_QUICKNAP_REQUESTCODE = 6;
	public static int ALARMSOUND_COUNTDOWN_REQUESTCODE = 7;
	public static int THEMESELECTION_REQUESTCODE = 8;
	public static int ALARMSOUND_QUICKNAP_RESULTCODE = 9;
	public static int ALARMSOUND_COUNTDOWN_RESULTCODE = 10;

	public static String ALARM_ID = "ALARM_ID";
	public static String ALARM_TYPE = "ALARM_TYPE";
	public static String START_ALARM = "START_ALARM";
	public static String ALARM_ACTION = "ALARM_ACTION";
	public static String EGG_TIMER_ALARM = "EGG_TIMER_ALARM";
	/**
	 * Each timer-style alarm pairs a type key with its own request code and notification id.
	 * Android replaces a posted notification that reuses an id, so every notification id in this
	 * block is different.
	 */
	public static int EGGTIMER_REQUEST_CODE = 1267;
	public static int EGGTIMER_ALARM_NOTIFY_ID = 126;
	public static String TIMER_ALARM = "TIMER_ALARM";
	public static int TIMER_REQUEST_CODE = 1257;
	public static int TIMER_ALARM_NOTIFY_ID = 125;
	public static String QUICKNAP_ALARM = "QUICKNAP_ALARM";
	public static int QUICKNAP_REQUEST_CODE = 1277;
	public static int QUICKNAP_ALARM_NOTIFY_ID = 127;
	public static String STANDARD_ALARM = "STANDARD_ALARM";
	public static String PUZZLE_ALARM = "PUZZLE_ALARM";
	public static String MATH_ALARM = "MATH_ALARM";
	public static String SNOOZE_AMOUNT = "SNOOZE_AMOUNT";
	public static String FROM_SNOOZE_PRESET = "FROM_SNOOZE_PRESET";
	public static String EXPIRED_FROM_SNOOZE = "EXPIRED_FROM_SNOOZE";
	public static int ALARMSPAGE_NOTIFY_ID = 1285;
	public static int STANDARD_ALARM_NOTIFY_ID = 12;
	public static int PUZZLE_ALARM_NOTIFY_ID = 129;
	public static int MATH_ALARM_NOTIFY_ID = 12975;
	public static int SNOOZE_ALARM_NOTIFY_ID = 1297;
	public static String FROM_NOTIFICATION = "FROM_NOTIFICATION";
	public static int FROM_NOTIFICATION_VALUE = 157;
	public static int SNOOZE_ALARM_ID = 8568;
	public static String IS_REPEATING = "IS_REPEATING";
	public static String REPEAT_DAYS = "REPEAT_DAYS";
	public static String CALENDAR_MILISECONDS = "CALENDAR_MILISECONDS";
	public static final String VIBRATION_ON = "vibrationOn";
	public static final String RINGTONE_URI = "fakeCallRingtone";

	/**
	 * These match java.util.Calendar day numbering, Sunday 1 through Saturday 7, so a Calendar
	 * DAY_OF_WEEK value can be compared with them directly.
	 */
	public static final int SUNDAY = 1;
	public static final int MONDAY = 2;
	public static final int TUESDAY = 3;
	public static final int WEDNESDAY = 4;
	public static final int THURSDAY = 5;
	public static final int FRIDAY = 6;
	public static final int SATURDAY = 7;
	/**
	 * One distinct code per weekday plus an extra one, separate from the small day numbers above.
	 */
	public static final int SUNDAY_ALARM = 7711;
	public static final int MONDAY_ALARM = 1111;
	public static final int TUESDAY_ALARM = 2211;
	public static final int WEDNESDAY_ALARM = 3311;
	public static final int THURSDAY_ALARM = 4411;
	public static final int FRIDAY_ALARM = 5511;
	public static final int SATURDAY_ALARM = 6611;
	public static final int EXTRA_ALARM = 5698425;
	public static final int NEXT_ALARM_NOTIFY_ID = 5555;
	/**
	 * Index 0 is empty so a Calendar day number indexes the name directly, for example 2 gives
	 * Monday. Index 8 repeats Sunday, so Saturday plus one, which is 8, still yields a name.
	 */
	public static final String[] weekdays = { "", "Sunday", "Monday",
			"Tuesday", "Wednesday", "Thursday", "Friday", "Saturday","Sunday" };
	public static final String[] weekdays_short = { "", "Sun", "Mon", "Tue",
			"Wed", "Thu", "Fri", "Sat", "Sun" };
	/**
	 * Mutable statics shared by the whole process. They start at 0 and false again whenever the
	 * process restarts.
	 */
	public static int brightnessValue = 0;
	public static boolean isVacationModeOn = false;

	public static final String COUNTER = "COUNTER";
	/**
	 * Values joined with this separator must not contain five hashes themselves, or splitting on
	 * it would cut them apart. No hash is a regex metacharacter, so String.split treats it
	 * literally.
	 */
	public static final String SPLITTER = "#####";
	/**
	 * 0 and 1 pair in order with the two display labels that follow: random with 0, selected with
	 * 1.
	 */
	public static final int ALARM_RANDOM_SONG = 0;
	public static final int ALARM_GENERAL_SONG = 1;
	public static final String SOUND_TYPE_RANDOM = "Random Sound";
	public static final String SOUND_TYPE_GENERAL = "Selected Sound";
	public static final String MATH_PROBLEM = "MATH_PROBLEM";
	public static final String MATH_PROBLEM_NUMBER = "MATH_PROBLEM_NUMBER";
	public static final String MATH_SOLVED = "MATH_SOLVED";
	public static final String ALARM_FIRED = "ALARM_FIRED";
	public static final String IS_DAY = "IS_DAY";
	public static final String IS24HOURFORMAT = "IS24HOURFORMAT";

	/**
	 * The values fall as the labels grow more sensitive, so the largest number, 3000, goes with
	 * the least sensitive setting.
	 */
	public static int SHAKE_SENSITIVITY_LEAST_SENSITIVE = 3000;
	public static int SHAKE_SENSITIVITY_NORMAL_SENSITIVE = 2000;
	public static int SHAKE_SENSITIVITY_VERY_SENSITIVE = 1000;

	/**
	 * Color.rgb packs the channels into an ARGB int with full alpha. 40,40,40 is a dark gray.
	 */
	public static final int NIGHTMODECOLOR = Color.rgb(40, 40, 40);
	public static final int REPEATDAYSCOLOR = Color.rgb(155, 204, 218);
	public static float[] val = { 0, 0, 16 };
	
	/**
	 * Seven distinct ids, 0x01 to 0x07. They reuse the same small numbers as the screen ids below,
	 * so a value means something only within its own group.
	 */
	public static final int ADMOB_CONSTANT = 0x01;
	public static final int INNERACTIVE_CONSTANT = 0x02;
	public static final int MOBGOLD_CONSTANT = 0x03;
	public static final int TAPJOY_CONSTANT = 0x04;
	public static final int INMOBI_CONSTANT = 0x05;
	public static final int MAADVERTISE_CONSTANT = 0x06;
	public static final int LEADBOLT_CONSTANT = 0x07;
	public static final boolean ISADMOB = false;
	/**
	 * These stay null until code assigns them, so a reader has to handle null.
	 */
	public static String NEXT_ALARM_CLOCK = null;
	public static String NEXT_ALARM_NOTIFICATION = null;
	public static String NEXT_ALARM_STRING = null;
	public static String ALARM_SECONDS = "ALARM_SECONDS";
	public static final int FONTCOLOR = Color.WHITE;

	public static String ISTERMSSHOWN = "ISTERMSSHOWN";
	public static final int LINKCOLOR = Color.rgb(23, 86, 157);
	/**
	 * Null until assigned, as with the next-alarm strings above.
	 */
	public static String LAST_ACTIVITY = null;

	// Activities
	public static final int ADVANCED_ACTIVITY = 0x01;
	/**
	 * Together with ADVANCED_ACTIVITY these run from 0x01 to 0x0D, thirteen distinct screen ids,
	 * and TIMER_ACTIVITY is the highest.
	 */
	public static final int ALARMCLOCKSTARTUP_ACTIVITY = 0x02;
	public static final int ALARMLISTINGPAGE_ACTIVITY = 0x03;
	public static final int ALARMREPEAT_ACTIVITY = 0x04;
	public static final int ALARMSETTINGS_ACTIVITY = 0x05;
	public static final int ALARMSOUNDS_ACTIVITY = 0x06;
	public static final int BACKGROUNDSELECTION_ACTIVITY = 0x07;
	public static final int EGGTIMER_ACTIVITY = 0x08;
	public static final int GENERALSETTINGS_ACTIVITY = 0x09;
	public static final int QUICKNAP_ACTIVITY = 0x0A;
	public static final int STOPWATCHNTIMER_ACTIVITY = 0x0B;
	public static final int STOPWATCH_ACTIVITY = 0x0C;
	public static final int TIMER_ACTIVITY = 0x0D;
}
