/*
 * Holds the settings of a single alarm as a plain mutable bean; each field has a setter and getter
 * that pass values through unchanged, with no range checks or cross-field rules. Most Integer
 * flags default to 0 and strings to empty, but a few defaults are not zero: volume starts at 4,
 * the snooze cap at 3 and the math corrections count at 1. Because fields are independent,
 * combinations that contradict each other can be stored, and any rule about which options go
 * together has to live in the calling code.
 */
package com.ralverex.quicksleep.pojo;

public class AlarmSettingsData {
	
	private Integer id = null;
	/**
	 * Starts null like id; nothing here assigns either, so both must be set by the caller.
	 */
	private Integer alarmId = null;
	private String alarmSoundName = "";
	private String alarmSoundPath = "";
	private Integer isAlarmFromMusic = 0;
	/**
	 * Default volume is 4, not 0; no bounds are applied when a new value is set.
	 */
	private Integer alarmVolume = 4;
	private Integer isShakeToDismiss = 0;
	private Integer isPuzzleToDismiss = 0;
	private Integer isShakeToSnooze = 0;
	/**
	 * Snooze flags are independent: nothing here stops isDisableSnooze and a snooze method such as
	 * isShakeToSnooze from both being 1.
	 */
	private Integer isDisableSnooze = 0;
	private Integer isPuzzleToSnooze = 0;
	private Integer isGradualIncrease = 0;
	/**
	 * The cap amount defaults to 3 even while isMaxSnoozeLimit is 0, so reading maxSnoozeAmount
	 * alone does not show whether a limit applies.
	 */
	private Integer isMaxSnoozeLimit = 0;
	private Integer maxSnoozeAmount = 3 ;
	private Integer isShowSnoozePresets = 0;
	/**
	 * Repeat days are held as one string, empty by default; its format is not checked here.
	 */
	private String repeatDays = "";
	/**
	 * Gradual length starts at 0 and is stored whether or not isGradualIncrease is set.
	 */
	private Integer gradualLengthTime = 0;
	private Integer isVibrating = 0;
	/**
	 * Math difficulty starts empty while noOfCorrectionsMath starts at 1, so a fresh object has a
	 * corrections count but no level.
	 */
	private String mathDifficultyLevel = "";
	private Integer isMathToSnooze = 0;
	private Integer isMathToDismiss = 0;
	private Integer noOfCorrectionsMath = 1;
	private Integer isAlarmInSilentMode = 0;
	/**
	 * In-call behaviour is free text, empty by default.
	 */
	private String inCallAlarmBehaviour = "";
	private Integer alarmSoundType = 0;
	
	public void setId(Integer id){
		this.id = id;
	}
	public Integer getId(){
		return this.id;
	}
	
	public void setAlarmId(Integer alarmId){
		this.alarmId = alarmId;
	}
	public Integer getAlarmId(){
		return this.alarmId;
	}
	
	public void setAlarmSoundName(String alarmSoundName){
		this.alarmSoundName = alarmSoundName;
	}
	public String getAlarmSoundName(){
		return this.alarmSoundName;
	}
	
	public void setAlarmSoundPath(String alarmSoundPath){
		this.alarmSoundPath = alarmSoundPath;
	}
	public String getAlarmSoundPath(){
		return this.alarmSoundPath;
	}
	
	public void setIsAlarmFromMusic(Integer isAlarmFromMusic){
		this.isAlarmFromMusic = isAlarmFromMusic;
	}
	public Integer getIsAlarmFromMusic(){
		return this.isAlarmFromMusic;
	}
	
	public void setAlarmVolume(Integer alarmVolume){
		this.alarmVolume = alarmVolume;
	}
	public Integer getAlarmVolume(){
		return this.alarmVolume;
	}
	
	public void setIsShakeToDismiss(Integer isShakeToDismiss){
		this.isShakeToDismiss = isShakeToDismiss;
	}
	public Integer getIsShakeToDismiss(){
		return this.isShakeToDismiss;
	}
	
	public void setIsPuzzleToDismiss(Integer isPuzzleToDismiss){
		this.isPuzzleToDismiss = isPuzzleToDismiss;
	}
	public Integer getIsPuzzleToDismiss(){
		return this.isPuzzleToDismiss;
	}
	
	public void setIsShakeToSnooze(Integer isShakeToSnooze){
		this.isShakeToSnooze = isShakeToSnooze;
	}
	public Integer getIsShakeToSnooze(){
		return this.isShakeToSnooze;
	}
	
	public void setIsPuzzleToSnooze(Integer isPuzzleToSnooze){
		this.isPuzzleToSnooze = isPuzzleToSnooze;
	}
	public Integer getIsPuzzleToSnooze(){
		return this.isPuzzleToSnooze;
	}
	
	public void setIsMaxSnoozeLimit(Integer isMaxSnoozeLimit){
		this.isMaxSnoozeLimit = isMaxSnoozeLimit;
	}
	public Integer getIsMaxSnoozeLimit(){
		return this.isMaxSnoozeLimit;
	}
	
	public void setMaxSnoozeAmount(Integer maxSnoozeAmount){
		this.maxSnoozeAmount = maxSnoozeAmount;
	}
	public Integer getMaxSnoozeAmount(){
		return this.maxSnoozeAmount;
	}
	
	public void setIsShowSnoozePresets(Integer isShowSnoozePresets){
		this.isShowSnoozePresets = isShowSnoozePresets;
	}
	public Integer getIsShowSnoozePresets(){
		return this.isShowSnoozePresets;
	}
	
	public void setRepeatDays(String repeatDays){
		this.repeatDays = repeatDays;
	}
	public String getRepeatDays(){
		return this.repeatDays;
	}
	
	/**
	 * Accessors from here on do not follow field order; isDisableSnooze and isGradualIncrease are
	 * declared earlier in the field list.
	 */
	public void setIsDisableSnooze(Integer isDisableSnooze){
		this.isDisableSnooze = isDisableSnooze;
	}
	public Integer getIsDisableSnooze(){
		return this.isDisableSnooze;
	}
	
	public void setGradualLengthTime(Integer gradualLengthTime){
		this.gradualLengthTime = gradualLengthTime;
	}
	public Integer getGradualLengthTime(){
		return this.gradualLengthTime;
	}
	
	public void setIsGradualIncrease(Integer isGradualIncrease){
		this.isGradualIncrease = isGradualIncrease;
	}
	public Integer getIsGradualIncrease(){
		return this.isGradualIncrease;
	}
	
	public void setIsVibrating(Integer isVibrating){
		this.isVibrating = isVibrating;
	}
	public Integer getIsVibrating(){
		return this.isVibrating;
	}

	public void setMathDifficultyLevel(String mathDifficultyLevel){
		this.mathDifficultyLevel = mathDifficultyLevel;
	}
	public String getMathDifficultyLevel(){
		return this.mathDifficultyLevel;
	}
	
	public void setIsMathToSnooze(Integer isMathToSnooze){
		this.isMathToSnooze = isMathToSnooze;
	}
	public Integer getIsMathToSnooze(){
		return this.isMathToSnooze;
	}
	
	public void setIsMathToDismiss(Integer isMathToDismiss){
		this.isMathToDismiss = isMathToDismiss;
	}
	public Integer getIsMathToDismiss(){
		return this.isMathToDismiss;
	}
	
	public void setIsAlarmInSilentMode(Integer isAlarmInSilentMode){
		this.isAlarmInSilentMode = isAlarmInSilentMode;
	}
	public Integer getIsAlarmInSilentMode(){
		return this.isAlarmInSilentMode;
	}
	
	public void setInCallAlarmBehaviour(String inCallAlarmBehaviour){
		this.inCallAlarmBehaviour = inCallAlarmBehaviour;
	}
	public String getInCallAlarmBehaviour(){
		return this.inCallAlarmBehaviour;
	}

	public void setNoOfCorrectionsMath(Integer noOfCorrectionsMath){
		this.noOfCorrectionsMath = noOfCorrectionsMath;
	}
	public Integer getNoOfCorrectionsMath(){
		return this.noOfCorrectionsMath;
	}

	public void setAlarmSoundType(Integer alarmSoundType){
		this.alarmSoundType = alarmSoundType;
	}
	public Integer getAlarmSoundType(){
		return this.alarmSoundType;
	}

}
