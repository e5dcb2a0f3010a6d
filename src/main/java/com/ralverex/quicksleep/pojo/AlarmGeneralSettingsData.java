/*
 * Holds app-wide alarm settings as a plain mutable bean in which each field pairs with a setter
 * and getter that pass the value through unchanged. Every Integer field except id starts at 0 and
 * every String field starts empty, so a fresh object reads as all flags 0 and no sound chosen.
 * Nothing ties related fields together: the name, path and from-music flag for the quick-nap and
 * countdown sounds are each set on their own, so callers must keep them consistent.
 */
package com.ralverex.quicksleep.pojo;

public class AlarmGeneralSettingsData {
	
	/**
	 * The only field that starts null; every other field has a non-null default.
	 */
	private Integer id = null;
	private String backgroundTheme = "";
	private Integer is24hourFormat = 0;
	/**
	 * Brightness values are stored as given with no range enforced, and homeBrighnessLevel is a
	 * separate field set on its own.
	 */
	private Integer brightnessLevel = 0;
	private Integer isButtonSounds = 0;
	/**
	 * The quick-nap sound is kept as three independent fields (name, path, from-music flag);
	 * setting one never updates the others, so callers must change them together.
	 */
	private String quickNapAlarmSoundName = "";
	private String quickNapAlarmSoundPath = "";
	private Integer isQuickNapAlarmSoundFromMusic = 0;
	/**
	 * Same three-field pattern as the quick-nap sound, held separately for the countdown alarm.
	 */
	private String countDownAlarmSoundName = "";
	private String countDownAlarmSoundPath = "";
	private Integer isCountDownAlarmSoundFromMusic = 0;
	/**
	 * The field and its accessors share this spelling, so any rename must cover the field, both
	 * accessors and their callers.
	 */
	private Integer isDoubleTapFlashLignt = 0;
	private Integer isNightMode = 0;
	private Integer homeBrighnessLevel = 0;
	private Integer isVacationModeOn = 0;
	/**
	 * Shake sensitivity is stored as text, not a number, and starts empty.
	 */
	private String shakeSensitivity = "";
	private Integer isNightModeScreen = 0;
	/**
	 * News source and weather parameter are free strings with an empty default, so callers cannot
	 * tell an unset value from a deliberately blank one.
	 */
	private String selectedNewsSource = "";
	private Integer isWeatherOn = 0;
	private String weatherParam = "";
	
	
	public void setId(Integer id){
		this.id = id;
	}
	public Integer getId(){
		return this.id;
	}
	
	public void setBackgroundTheme(String backgroundTheme){
		this.backgroundTheme = backgroundTheme;
	}
	public String getBackgroundTheme(){
		return this.backgroundTheme;
	}
	
	/**
	 * Setters accept null for any Integer field, replacing its default.
	 */
	public void setIs24hourFormat(Integer is24hourFormat){
		this.is24hourFormat = is24hourFormat;
	}
	public Integer getIs24hourFormat(){
		return this.is24hourFormat;
	}
	
	public void setBrightnessLevel(Integer brightnessLevel){
		this.brightnessLevel = brightnessLevel;
	}
	public Integer getBrightnessLevel(){
		return this.brightnessLevel;
	}
	
	public void setIsButtonSounds(Integer isButtonSounds){
		this.isButtonSounds = isButtonSounds;
	}
	public Integer getIsButtonSounds(){
		return this.isButtonSounds;
	}
	
	public void setQuickNapAlarmSoundName(String quickNapAlarmSoundName){
		this.quickNapAlarmSoundName = quickNapAlarmSoundName;
	}
	public String getQuickNapAlarmSoundName(){
		return this.quickNapAlarmSoundName;
	}
	
	public void setQuickNapAlarmSoundPath(String quickNapAlarmSoundPath){
		this.quickNapAlarmSoundPath = quickNapAlarmSoundPath;
	}
	public String getQuickNapAlarmSoundPath(){
		return this.quickNapAlarmSoundPath;
	}
	
	public void setIsQuickNapAlarmSoundFromMusic(Integer isQuickNapAlarmSoundFromMusic){
		this.isQuickNapAlarmSoundFromMusic = isQuickNapAlarmSoundFromMusic;
	}
	public Integer getIsQuickNapAlarmSoundFromMusic(){
		return this.isQuickNapAlarmSoundFromMusic;
	}
	
	public void setCountDownAlarmSoundName(String countDownAlarmSoundName){
		this.countDownAlarmSoundName = countDownAlarmSoundName;
	}
	public String getCountDownAlarmSoundName(){
		return this.countDownAlarmSoundName;
	}
	
	public void setCountDownAlarmSoundPath(String countDownAlarmSoundPath){
		this.countDownAlarmSoundPath = countDownAlarmSoundPath;
	}
	public String getCountDownAlarmSoundPath(){
		return this.countDownAlarmSoundPath;
	}
	
	public void setIsCountDownAlarmSoundFromMusic(Integer isCountDownAlarmSoundFromMusic){
		this.isCountDownAlarmSoundFromMusic = isCountDownAlarmSoundFromMusic;
	}
	public Integer getIsCountDownAlarmSoundFromMusic(){
		return this.isCountDownAlarmSoundFromMusic;
	}
	
	public void setIsDoubleTapFlashLignt(Integer isDoubleTapFlashLignt){
		this.isDoubleTapFlashLignt = isDoubleTapFlashLignt;
	}
	public Integer getIsDoubleTapFlashLignt(){
		return this.isDoubleTapFlashLignt;
	}
	
	public void setIsNightMode(Integer isNightMode){
		this.isNightMode = isNightMode;
	}
	public Integer getIsNightMode(){
		return this.isNightMode;
	}
	
	public void setHomeBrighnessLevel(Integer homeBrighnessLevel){
		this.homeBrighnessLevel = homeBrighnessLevel;
	}
	public Integer getHomeBrighnessLevel(){
		return this.homeBrighnessLevel;
	}
	
	public void setIsVacationModeOn(Integer isVacationModeOn){
		this.isVacationModeOn = isVacationModeOn;
	}
	public Integer getIsVacationModeOn(){
		return this.isVacationModeOn;
	}
	
	public void setShakeSensitivity(String shakeSensitivity){
		this.shakeSensitivity = shakeSensitivity;
	}
	public String getShakeSensitivity(){
		return this.shakeSensitivity;
	}
	
	public void setIsNightModeScreen(Integer isNightModeScreen){
		this.isNightModeScreen = isNightModeScreen;
	}
	public Integer getIsNightModeScreen(){
		return this.isNightModeScreen;
	}
	
	public void setSelectedNewsSource(String selectedNewsSource){
		this.selectedNewsSource = selectedNewsSource;
	}
	public String getSelectedNewsSource(){
		return this.selectedNewsSource;
	}
	
	public void setIsWeatherOn(Integer isWeatherOn){
		this.isWeatherOn = isWeatherOn;
	}
	public Integer getIsWeatherOn(){
		return this.isWeatherOn;
	}

	public void setWeatherParam(String weatherParam){
		this.weatherParam = weatherParam;
	}
	public String getWeatherParam(){
		return this.weatherParam;
	}

}
