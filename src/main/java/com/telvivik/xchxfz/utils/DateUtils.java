/*
 * Produces the display strings for the watch face from the current time: weekday names in Chinese
 * and English, Gregorian and lunar dates, and a clock string. Every public method reads the time
 * when it is called, through new Date() or Calendar. getCurrentClock picks one of six preset
 * formatters using the 12/24-hour setting and the precision setting stored in WatchSPUtils. The
 * formatters are fields of the shared instance, so every caller reuses them.
 */
package com.telvivik.xchxfz.utils;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    private static DateUtils utils;

    public static DateUtils getInstance() {
        if (utils == null) {
            synchronized (DateUtils.class) {
                utils = new DateUtils();
            }
        }
        return utils;
    }

    /**
     * Indexed by digit value, so NUMBERS[d] is the Chinese numeral for d in 0 to 9.
     */
    private final String[] NUMBERS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    //中文 周几
    public String getWeekCn() {
        return new SimpleDateFormat("E", Locale.CHINA).format(new Date());
    }

    //英文 星期几
    public String getWeekEn() {
        // Full English weekday name, whatever the device locale is.
        return new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date());
    }

    //公历日期
    public String getDateGregorian() {
        // Uses the default locale, with the year padded to four digits and the month and day to
        // two.
        return new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
    }


    //农历日期
    public String getDateLunar() {
        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR); // 年
        // Calendar.MONTH counts from 0, so one is added to get 1 to 12; both month and day fit in
        // the byte fields below.
        int month = calendar.get(Calendar.MONTH) + 1; // 月 (从0开始)
        int day = calendar.get(Calendar.DAY_OF_MONTH); // 日
        Log.d("date_utils", "year " + year + " , month " + month + " , day " + day);
        DateTransfer.Date_T timt = new DateTransfer.Date_T();
        timt.wYear = year;
        timt.byMonth = (byte) month;
        timt.byDay = (byte) day;
        DateTransfer.Lunar_Date_T lunar = new DateTransfer.Lunar_Date_T();
        // Fills lunar in place. Its year number and its month and day text are then joined with 年
        // and 月 into one string.
        DateTransfer.gregorian2Lunar(timt, lunar);
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(convertToChineseYear(lunar.wNian)).append("年").append(lunar.szYueText).append("月").append(lunar.szRiText);
        return stringBuilder.toString();
    }

    // 将阿拉伯数字逐位转换为中文数字
    private String convertToChineseYear(int arabicNumber) {
        StringBuilder chineseYear = new StringBuilder();
        String numberStr = String.valueOf(arabicNumber); // 转换为字符串

        for (int i = 0; i < numberStr.length(); i++) {
            char digitChar = numberStr.charAt(i); // 获取每一位数字
            int digit = digitChar - '0'; // 将数字字符转换为整数
            chineseYear.append(NUMBERS[digit]); // 追加中文数字
        }

        return chineseYear.toString();
    }


    /**
     * hh gives 01 to 12 with no AM/PM marker. SSS prints milliseconds padded to three digits, so
     * 5 ms prints as "005".
     */
    private SimpleDateFormat sdf_month_day = new SimpleDateFormat("MM月dd日");

    //时分 12
    private SimpleDateFormat sdf_hour_minute_12 = new SimpleDateFormat("hh:mm");
    //时分 24
    private SimpleDateFormat sdf_hour_minute_24 = new SimpleDateFormat("HH:mm");

    //时分秒 12
    private SimpleDateFormat sdf_hour_minute_second_12 = new SimpleDateFormat("hh:mm:ss");
    //时分秒 24
    private SimpleDateFormat sdf_hour_minute_second_24 = new SimpleDateFormat("HH:mm:ss");
    //hh 时 mm 分 ss 秒 S 毫秒
    //时分秒毫秒 12
    private SimpleDateFormat sdf_hour_minute_second_millisecond_12 = new SimpleDateFormat("hh:mm:ss.SSS");
    //时分秒毫秒 24
    private SimpleDateFormat sdf_hour_minute_second_millisecond_24 = new SimpleDateFormat("HH:mm:ss.SSS");

    //获取当前 月 日  + 周
    public String getCurrentMonthDayWeek() {
        // Any 周 in the short Chinese weekday name is replaced with 星期, so the day appears in its
        // longer form after the month and day.
        return sdf_month_day.format(new Date()) + " " + getWeekCn().replace("周", "星期");
    }


    //获取当前时钟 系统 + 格式
    public String getCurrentClock() {
        // Stays empty when the saved format matches none of the three cases.
        String time = "";
        // The 24-hour branch uses HH, giving 00 to 23; otherwise the matching hh formatter is
        // used, with the same three precisions in the same order.
        if (WatchSPUtils.getInstance().getClockSystem24()) {//24小时
            switch (WatchSPUtils.getInstance().getClockFormat()) {
                case WatchSPUtils.CLOCK_FORMAT_HM:
                    time = sdf_hour_minute_24.format(new Date());
                    break;
                case WatchSPUtils.CLOCK_FORMAT_HMS:
                    time = sdf_hour_minute_second_24.format(new Date());
                    break;
                case WatchSPUtils.CLOCK_FORMAT_HMSM:
                    time = sdf_hour_minute_second_millisecond_24.format(new Date());
                    break;
                default:
                    break;
            }
        } else {//12小时

            switch (WatchSPUtils.getInstance().getClockFormat()) {
                case WatchSPUtils.CLOCK_FORMAT_HM:
                    time = sdf_hour_minute_12.format(new Date());
                    break;
                case WatchSPUtils.CLOCK_FORMAT_HMS:
                    time = sdf_hour_minute_second_12.format(new Date());
                    break;
                case WatchSPUtils.CLOCK_FORMAT_HMSM:
                    time = sdf_hour_minute_second_millisecond_12.format(new Date());
                    break;
                default:
                    break;
            }
        }


        return time;
    }
}
