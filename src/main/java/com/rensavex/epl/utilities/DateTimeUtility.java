package com.rensavex.epl.utilities;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Dates are formatted in the device's time zone.
 */
public class DateTimeUtility {

	/**
	 * @param timeStamp seconds since the epoch, as the server sends them.
	 */
	public static String convertTimeStampToDate(String timeStamp, String pattern) {
		return formatDate(new Date(Long.parseLong(timeStamp) * 1000), pattern);
	}

	public static String formatDate(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.US).format(date);
	}

	/**
	 * @return the time from date2 to date1 in the given unit, negative when date1 is earlier.
	 */
	public static long getDateDiff(Date date1, Date date2, TimeUnit timeUnit) {
		return timeUnit.convert(date1.getTime() - date2.getTime(), TimeUnit.MILLISECONDS);
	}
}
