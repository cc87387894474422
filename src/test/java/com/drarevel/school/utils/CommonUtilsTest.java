package com.drarevel.school.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

  private static String serverDate(Calendar day) {
    return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(day.getTime());
  }

  @Test
  public void circularDateIsTheDayCircularClassAdapterComparesWithToday() {
    assertEquals("05/03/2026", CommonUtils.formatDay("2026-03-05T14:07:00"));
    String today = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(Calendar.getInstance().getTime());
    assertEquals(today, CommonUtils.formatDay(serverDate(Calendar.getInstance())));
    assertEquals("", CommonUtils.formatDay(null));
    assertEquals("", CommonUtils.formatDay("not a date"));
  }

  @Test
  public void chatDayMatchesTodayOnlyForTodaysMessages() {
    Calendar now = Calendar.getInstance();
    assertEquals(CommonUtils.formatToday(), CommonUtils.formatDashedDay(serverDate(now)));
    Calendar yesterday = Calendar.getInstance();
    yesterday.add(Calendar.DAY_OF_MONTH, -1);
    assertNotEquals(CommonUtils.formatToday(), CommonUtils.formatDashedDay(serverDate(yesterday)));
  }

  @Test
  public void timesAndDateTimes() {
    assertEquals("02:07 PM", CommonUtils.splitTime("2026-03-05T14:07:00"));
    assertEquals("09:30 AM", CommonUtils.formatMessageTime("2026-03-05T09:30:00"));
    assertEquals("05 Mar 2026, 09:30 AM", CommonUtils.formatMessageDateTime("2026-03-05T09:30:00"));
  }

  @Test
  public void sizeInMegabytes() {
    assertEquals("2.50", CommonUtils.getMb("2621440"));
    assertEquals("0.00", CommonUtils.getMb("0"));
  }

  @Test
  public void htmlIsToldFromPlainText() {
    assertTrue(DetectHtmlHelper.isHtml("<p>Sports day</p>"));
    assertTrue(DetectHtmlHelper.isHtml("line<br/>break"));
    assertFalse(DetectHtmlHelper.isHtml("5 < 6 and 7 > 3"));
    assertFalse(DetectHtmlHelper.isHtml(null));
    assertEquals("Sports day", CommonUtils.fromHtml("<b>Sports day</b>").toString());
  }
}
