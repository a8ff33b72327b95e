/*
 * Gives the current time in the default time zone, to the millisecond, building a new formatter on
 * each call so no formatter instance is shared between threads.
 */
package com.Zenbevio.Purchase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeHelper {
	public static String GetCurrentTime()
	{
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
	}
}
