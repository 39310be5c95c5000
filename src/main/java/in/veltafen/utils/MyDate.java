/*
 * Represents a calendar day as separate year, month (1 to 12) and day fields, built either by
 * counting days back from now or by parsing a dash-separated string. A single static Calendar is
 * reused for every conversion, so each method that needs it first sets it from this instance's
 * fields before reading it. Dates are ordered field by field and equated by their padded string
 * form.
 */
package in.veltafen.utils;

import com.badlogic.gdx.utils.Array;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyDate implements Serializable{

 
	private static final long serialVersionUID = -9100936732505509382L;
	/**
	 * One calendar is shared by every instance; the constructors, toString and getNumDaysPassed
	 * reset it.
	 */
	private static Calendar calendar=Calendar.getInstance();
	public MyDate(int daysBefore)
	{
		calendar.setTime(new Date());
		// A negative day offset lets the calendar roll back across month and year boundaries.
		calendar.add(Calendar.DAY_OF_MONTH, -daysBefore);
	    day=calendar.get(Calendar.DAY_OF_MONTH);
	 
	    // Calendar months start at 0, so adding 1 stores 1 to 12; toString and getNumDaysPassed
	    // subtract it again.
	    month=calendar.get(Calendar.MONTH) +1;
	    year=calendar.get(Calendar.YEAR);
	    dayOfWeek= calendar.get(Calendar.DAY_OF_WEEK);
	}
 
	public MyDate(String time)
	{
		System.out.println("MyDate.MyDate()----"+time);
		// Expects year, month and day parts in that order, separated by dashes; fewer than three
		// parts throw.
		String [] datefields=time.split("-");
		year=Integer.parseInt(datefields[0]);
		month=Integer.parseInt(datefields[1]);
		day=Integer.parseInt(datefields[2]);
		calendar.set(year, month-1, day);
	}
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
	@Override
	public String toString() {
		calendar.set(year, month-1, day,0,0,0);
		SimpleDateFormat format=new SimpleDateFormat("MMMMM dd , EEEEEE");
		return format.format(new Date(calendar.getTimeInMillis()));
	}
	public String getDateAsSimpleString() {
		// Pads month and day to two digits, so month 3 and day 7 give "-03-07" after the year.
		return ""+year+"-"+(month<10?"0"+month:month)+"-"+(day<10?"0"+day:day);
	}
	@Override
	public boolean equals(Object obj) {
		
		if(obj instanceof MyDate)
			return ((MyDate)obj).getDateAsSimpleString().equals(getDateAsSimpleString());
		return super.equals(obj);
	}
	@Override
	public int hashCode() {
		// A constant hash keeps equal dates hashing alike, as equals requires.
		return 0;
	}
	
	// Returns 1 if this date is after otherdate, 0 if equal, -1 if before.
	public int compaire(MyDate otherdate)
	{
		// Checks year, then month, then day, returning 1 as soon as this instance's field is
		// larger and -1 as soon as it is smaller.
		if(otherdate.year<=year){
			if(otherdate.year<year)
				return 1;
			else if(otherdate.month<=month){
				if(otherdate.month<month)
					return 1;
				else if(otherdate.day<=day){
					if(otherdate.day<day)
						return 1;
					
				}
				else
					return -1;
			}
			else
				return -1;
			// Reached only when all three fields match, so this returns 0.
			if(otherdate.day<day)
				return 1;
			else if(otherdate.day==day)
				return 0;
		}
		return -1;
		
	}
	
	public static Array<MyDate> getPreviousDates(int count)
	{
		Array<MyDate> array=new Array<MyDate>();
		// Index 0 is today and each later index is one day earlier.
		for(int i=0;i<count;i++)
			array.add(new MyDate(i));
		return array;
	}
	public static MyDate getCurrentDate()
	{
		return new MyDate(0);
	}
	public int getDayOfWeek() {
		return dayOfWeek;
	}
	public String getDateAsFileName() {
		return ""+year+""+(month<10?"0"+month:month)+(day<10?"0"+day:day);
	}
	// Days since the epoch for this date, taken at its midnight on the shared calendar.
	public long getNumDaysPassed()
	{
		calendar.set(year, month-1, day,0,0,0);
		// Integer division truncates at each step, so 86,400,000 ms gives exactly 1 day.
		long v=calendar.getTimeInMillis()/1000;
		v=v/60;
		v=v/60;
		v=v/24;
		return v;
	}
 private int day;
 private int month;
 private int dayOfWeek;
 private int year;
}
