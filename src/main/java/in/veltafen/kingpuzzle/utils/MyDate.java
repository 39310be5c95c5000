/*
 * Holds a calendar date as day, 1-based month and year. It is built either from today minus some
 * number of days or from a dash-separated year-month-day string. It can be rendered as display
 * text, a zero-padded dashed string or the same digits without dashes. equals compares the dashed
 * strings, and hashCode is always 0, so equal dates share a hash. Only the days-back constructor
 * sets dayOfWeek.
 */
package in.veltafen.kingpuzzle.utils;

import com.badlogic.gdx.utils.Array;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyDate implements Serializable{

	private static final long serialVersionUID = -9100936732505509382L;
	
	/**
	 * Every instance shares this calendar. The constructors, toString and getNumDaysPassed
	 * overwrite it, so it holds whatever was set last.
	 */
	private static Calendar calendar= Calendar.getInstance();
	private int day;
	private int month;
	private int year;
	private int dayOfWeek;
	
	public int getYear() {
		return year;
	}
	public void setYear(int year) {
		this.year = year;
	}
	public int getDay() {
		return day;
	}
	public void setDay(int day) {
		this.day = day;
	}
	public int getMonth() {
		return month;
	}
	public void setMonth(int month) {
		this.month = month;
	}

	/**
	 * Calendar.add handles month and year rollover when counting back. The +1 converts Calendar's
	 * 0-based MONTH.
	 */
	public MyDate(int daysBefore){
		calendar.setTime(new Date());
		calendar.add(Calendar.DAY_OF_MONTH, -daysBefore);
		
		day=calendar.get(Calendar.DAY_OF_MONTH);
		month=calendar.get(Calendar.MONTH)+1;
		year=calendar.get(Calendar.YEAR);
		dayOfWeek=calendar.get(Calendar.DAY_OF_WEEK);
	}
	
	/**
	 * Needs at least three dash-separated numeric parts. Fewer parts throw
	 * ArrayIndexOutOfBoundsException and non-numbers throw NumberFormatException. dayOfWeek stays
	 * 0.
	 */
	public MyDate(String time) {
		String[] datefields=time.split("-");
		year=Integer.parseInt(datefields[0]);
		month=Integer.parseInt(datefields[1]);
		day=Integer.parseInt(datefields[2]);
		
		calendar.set(year, month-1, day);
	}
	
	@Override
	public String toString() {
		calendar.set(year, month-1, day,0,0,0);
		// The pattern gives the full month name, a two-digit day and the full weekday name.
		SimpleDateFormat format=new SimpleDateFormat("MMMMM dd , EEEEEE");
		return format.format(new Date(calendar.getTimeInMillis()));
	}
	
	public String getDateAsSimpleString(){
		// Single-digit fields are padded, so month 3 and day 9 become "03" and "09".
		return ""+year+"-"+(month < 10 ? "0"+month : month)+"-"+(day < 10 ? "0"+day : day);
	}	
	
	@Override
	public boolean equals(Object o) {
		return o instanceof MyDate ? ((MyDate)o).getDateAsSimpleString().equals(this.getDateAsSimpleString()) 
				: super.equals(o);
	}
	
	@Override
	public int hashCode() {
		return 0;
	}
	/**
	 * Returns 1 when this date is later than date, 0 when they are the same and -1 when it is
	 * earlier. It compares year, then month, then day. For example, equal years with this month 5
	 * and the other month 4 give 1.
	 */
	public int compaire(MyDate date) {
			int result=-1;
			if(date.year <=year){
			if(date.year < year) result=1;
			else if(date.month <= month){
			if(date.month < month)result= 1; 
			else if(date.day <= day)
			  result= (date.day<day ? 1 :0);}
			}
		return result;
	}
	
	/**
	 * Index 0 is today, so a count of 3 gives today, yesterday and the day before. A count of 0 or
	 * less gives an empty array.
	 */
	public static Array<MyDate> getPreviousDates(int count){
		Array<MyDate> array=new Array<MyDate>();
		for(int index=0;index < count;index++){
			array.add(new MyDate(index));
		}
		return array;
		
	}
	public static MyDate getCurrentDate(){
		return new MyDate(0);
	}
	public int getDayOfWeek() {
		return dayOfWeek;
	}
	
	public String getDateAsFileName(){
		return ""+year+(month < 10 ? "0"+month : month)+(day < 10 ? "0"+day : day);
	}
	
	public long getNumDaysPassed()
	{  
		// This set call leaves MILLISECOND as it was, but the division by 1000 drops it anyway.
		calendar.set(year, month-1, day,0,0,0);
		// Reduces this date's epoch milliseconds, at its midnight, to whole days. For example,
		// 172,800,000 ms gives 2.
		long passedsecs=(calendar.getTimeInMillis()/1000);		
		long passedmins=passedsecs/60;		
		long passedhrs=passedmins/60;		
		long passeddays=passedhrs/24;
		
		return passeddays;
	}

}
