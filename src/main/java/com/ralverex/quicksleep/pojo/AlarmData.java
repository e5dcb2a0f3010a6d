/*
 * Holds one alarm's values as a plain mutable bean: each field has a setter that stores the given
 * value and a getter that returns it, with no checks or derived state. The id, time and label
 * start null and the Integer fields start at 0, so code that unboxes a getter result to int must
 * first make sure nothing set it to null.
 */
package com.ralverex.quicksleep.pojo;

import java.util.Date;

public class AlarmData {
	
	private Integer id = null;
	private Date alarmTime = null;
	private String alarmLabel = null;
	private Integer snoozeDuration = 0;
	/**
	 * The 0/1 flags here are boxed Integers, not booleans, so any other number, or null, is stored
	 * just as given.
	 */
	private Integer isRepeat = 0; //0 - not repeat; 1 - repeat
	private Integer isAlarmStatus = 0; //0 - Alarm off state; 1 - Alarm on state
	private Integer isAlarmScheduled = 0; //0 - Alarm not scheduled; 1 - Alarm has been scheduled
	private Integer snoozeLeft = 0;
	private Integer isSnoozed = 0; //0 - Alarm is not Snoozed; 1 - Alarm is Snoozed
	private Integer snoozeTime = 0;
	
	public void setId(Integer id){
		this.id = id;
	}
	public Integer getId(){
		return this.id;
	}
	
	/**
	 * Keeps the caller's Date object itself, so later changes to that object also change what
	 * getAlarmTime returns.
	 */
	public void setAlarmTime(Date alarmTime){
		this.alarmTime = alarmTime;
	}
	public Date getAlarmTime(){
		return this.alarmTime;
	}
	
	public void setAlarmLabel(String alarmLabel){
		this.alarmLabel = alarmLabel;
	}
	public String getAlarmLabel(){
		return this.alarmLabel;
	}
	
	public void setSnoozeDuration(Integer snoozeDuration){
		this.snoozeDuration = snoozeDuration;
	}
	public Integer getSnoozeDuration(){
		return this.snoozeDuration;
	}
	
	public void setIsRepeat(Integer isRepeat){
		this.isRepeat = isRepeat;
	}
	public Integer getIsRepeat(){
		return this.isRepeat;
	}
	
	public void setIsAlarmStatus(Integer isAlarmStatus){
		this.isAlarmStatus = isAlarmStatus;
	}
	public Integer getIsAlarmStatus(){
		return this.isAlarmStatus;
	}
	
	public void setIsAlarmScheduled(Integer isAlarmScheduled){
		this.isAlarmScheduled = isAlarmScheduled;
	}
	public Integer getIsAlarmScheduled(){
		return this.isAlarmScheduled;
	}
	
	public void setSnoozeLeft(Integer snoozeLeft){
		this.snoozeLeft = snoozeLeft;
	}
	public Integer getSnoozeLeft(){
		return this.snoozeLeft;
	}
	
	public void setIsSnoozed(Integer isSnoozed){
		this.isSnoozed = isSnoozed;
	}
	public Integer getIsSnoozed(){
		return this.isSnoozed;
	}
	
	public void setSnoozeTime(Integer snoozeTime){
		this.snoozeTime = snoozeTime;
	}
	public Integer getSnoozeTime(){
		return this.snoozeTime;
	}
	
	/**
	 * Returns only the label, so an alarm whose label was never set gives null rather than a
	 * string.
	 */
	@Override
	public String toString() {
	    return alarmLabel;
	}
	
}
