/*
 * Checks how DateUtils parses yyyy-MM-dd text and formats dates, its day, month and week numbers,
 * and the first and last moments of days, weeks, months and years, each end falling at 23:59:59 of
 * its last day. Invalid input gives null instead of throwing.
 */
package com.drasafen.custom.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;

import org.junit.Test;

public class DateUtilsTest {

	/**
	 * getDateFromYmd returns null for bad text, so a mistyped date here would surface later as a
	 * NullPointerException.
	 */
	private static Date at(String ymd) {
		return DateUtils.getDateFromYmd(ymd);
	}

	@Test
	public void parseAndFormatDates() {
		Date date = at("2024-03-05");
		assertEquals("2024-03-05", DateUtils.getDateYmd(date));
		assertEquals("03-05", DateUtils.getDateMd(date));
		// The time of day is dropped, so 15:20 on the fifth becomes that day's midnight.
		assertEquals("2024-03-05 00:00:00", DateUtils.getDateYhd(DateUtils.getBeginTimeOfDay("2024-03-05T15:20:00")));
		assertEquals("2024-03-05 00:00", DateUtils.getDateYhdhm(DateUtils.getFirsttimeFromYmd("2024-03-05")));
		assertEquals("2024-03-05 23:59:59", DateUtils.getDateYhd(DateUtils.getLasttimeFromYmd("2024-03-05")));
		// Month 13 gives null rather than rolling into the next year, so parsing is not lenient.
		assertNull(DateUtils.getDateFromYmd("2024-13-45"));
		assertNull(DateUtils.getBeginTimeOfDay("not a date"));
		assertNull(DateUtils.getDateYhd(null));

		assertEquals(3, DateUtils.getMonthNo(date));
		// 2024-03-05 is a Tuesday and comes out as 2, so the week counts Monday as 1.
		assertEquals(2, DateUtils.getDayOfWeek(date));
		// 65 is 31 days of January plus 29 of leap-year February plus 5.
		assertEquals(65, DateUtils.getDayOfYear(date));
		assertEquals(5, DateUtils.getDayOfMonth(date));
		// 2019-12-30 lies in ISO week 1 of 2020.
		assertEquals(1, DateUtils.getWeekNo(at("2019-12-30")));
		// The year follows the ISO week, so it is 2020 here although the date falls in 2019.
		assertEquals(2020, DateUtils.getYearNo(at("2019-12-30")));
	}

	@Test
	public void boundsOfDayWeekMonthAndYear() {
		Date sunday = at("2024-03-10");
		// Weeks run Monday to Sunday, so Sunday 10 March belongs to the week that began on Monday
		// the 4th.
		assertEquals("2024-03-04 00:00:00", DateUtils.getDateYhd(DateUtils.getFirstOfWeek(sunday)));
		assertEquals("2024-03-10 23:59:59", DateUtils.getDateYhd(DateUtils.getLastOfWeek(sunday)));
		// ISO week 1 of 2024 starts on Monday 1 January, so week 10 starts 63 days later, on 4
		// March.
		assertEquals("2024-03-04 00:00:00", DateUtils.getDateYhd(DateUtils.getFirstOfWeek(2024, 10)));
		assertEquals("2024-03-04 00:00:00", DateUtils.getDateYhd(DateUtils.getFirstOfWeek(2024, 10, 1)));
		assertEquals("2024-03-10 23:59:59", DateUtils.getDateYhd(DateUtils.getLastOfWeek(2024, 10)));
		assertEquals("2024-03-10 23:59:59", DateUtils.getDateYhd(DateUtils.getLastOfWeek(2024, 10, 1)));
		assertEquals("2024-03-10 00:00:00", DateUtils.getDateYhd(DateUtils.getFirstOfDay(sunday)));
		assertEquals("2024-03-10 23:59:59", DateUtils.getDateYhd(DateUtils.getLastOfDay(sunday)));

		assertEquals("2024-02-01 00:00:00", DateUtils.getDateYhd(DateUtils.getFirstOfMonth(2024, 2)));
		// February 2024 ends on the 29th because 2024 is a leap year, while February 2023 ends on
		// the 28th.
		assertEquals("2024-02-29 23:59:59", DateUtils.getDateYhd(DateUtils.getLastOfMonth(2024, 2)));
		assertEquals("2024-02-01 00:00:00", DateUtils.getDateYhd(DateUtils.getFirstOfMonth(at("2024-02-29"))));
		assertEquals("2024-02-29 23:59:59", DateUtils.getDateYhd(DateUtils.getLastOfMonth(at("2024-02-10"))));
		assertEquals("2023-02-01 00:00:00", DateUtils.getDateYhd(DateUtils.getFirstOfMonth("2023-02-10")));
		assertEquals("2023-02-28 23:59:59", DateUtils.getDateYhd(DateUtils.getLastOfMonth("2023-02-10")));

		assertEquals("2024-01-01 00:00:00", DateUtils.getDateYhd(DateUtils.getFirstOfYear(2024)));
		assertEquals("2024-12-31 23:59:59", DateUtils.getDateYhd(DateUtils.getLastOfYear(2024)));
	}
}
