/*
 * Counts the days from the base lunar new year to the given Gregorian date, subtracts whole lunar
 * years and then single months, including a leap month placed after its namesake, and turns the
 * remainder into a day name. The methods share only the constant table and text arrays, so
 * conversion holds no state between calls.
 */
package com.telvivik.xchxfz.utils;

/**
 * 公历转农历：按 1900-2100 年的农历年表逐年、逐月推算，农历 1900 年正月初一为公历 1900-01-31。
 */
public class DateTransfer {

    /**
     * 公历日期
     */
    public static class Date_T {
        /**
         * byMonth runs 1-12 and byDay 1-31; they are passed unchanged to daysFromCivil.
         */
        public int wYear;
        public byte byMonth;
        public byte byDay;
    }

    /**
     * 农历日期：年份数字，月名（如 "正"、"闰二"、"腊"，不含"月"字），日名（如 "初一"、"廿九"）
     */
    public static class Lunar_Date_T {
        /**
         * Filled in by gregorian2Lunar, which overwrites all three fields.
         */
        public int wNian;
        public String szYueText;
        public String szRiText;
    }

    /**
     * 农历 1900-2100 年表，每年一项：低 4 位为闰月月份（0 无闰月）；第 4 至 15 位依次为 12 月至
     * 正月的大小（1 为大月 30 天，0 为小月 29 天）；第 16 位为闰月的大小。
     */
    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,//1900-1909
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,//1910-1919
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,//1920-1929
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,//1930-1939
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,//1940-1949
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,//1950-1959
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,//1960-1969
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,//1970-1979
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,//1980-1989
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,//1990-1999
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,//2000-2009
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,//2010-2019
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,//2020-2029
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,//2030-2039
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,//2040-2049
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,//2050-2059
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,//2060-2069
            0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,//2070-2079
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,//2080-2089
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,//2090-2099
            0x0d520//2100
    };

    /**
     * Indexed by lunar month minus one.
     */
    private static final String[] YUE = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    /**
     * RI_TENS is indexed by day / 10 and RI_UNITS by day % 10 - 1.
     */
    private static final String[] RI_TENS = {"初", "十", "廿", "三"};
    private static final String[] RI_UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /**
     * 农历 1900 年正月初一（公历 1900-01-31）距 1970-01-01 的天数
     */
    private static final long BASE_DAY = daysFromCivil(1900, 1, 31);

    /**
     * 公历日期 time 转为农历，结果写入 lunar；time 须在 1900-01-31 至 2100 年末之间
     */
    public static void gregorian2Lunar(Date_T time, Lunar_Date_T lunar) {
        // Zero on the base day itself: 1900-01-31 gives year 1900, month 正, day 初一.
        long offset = daysFromCivil(time.wYear, time.byMonth, time.byDay) - BASE_DAY;

        int year = 1900;
        int days = yearDays(year);
        while (offset >= days) {
            offset -= days;
            year++;
            days = yearDays(year);
        }

        // Zero means no leap month, and since month starts at 1 it never equals zero, so isLeap
        // stays false.
        int leap = leapMonth(year);
        int month = 1;
        boolean isLeap = false;
        while (true) {
            days = isLeap ? leapDays(year) : monthDays(year, month);
            if (offset < days) {
                break;
            }
            offset -= days;
            // 闰月紧跟在同名月之后
            if (!isLeap && month == leap) {
                isLeap = true;
            } else {
                isLeap = false;
                month++;
            }
        }

        lunar.wNian = year;
        lunar.szYueText = (isLeap ? "闰" : "") + YUE[month - 1];
        // offset is zero-based within the month, so 0 becomes 初一.
        lunar.szRiText = riText((int) offset + 1);
    }

    private static String riText(int day) {
        // 10, 20 and 30 need their own names because day % 10 - 1 would be -1 and index outside
        // RI_UNITS.
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        // Example: 23 gives RI_TENS[2] + RI_UNITS[2] = 廿三, and 5 gives 初五.
        return RI_TENS[day / 10] + RI_UNITS[day % 10 - 1];
    }

    private static int yearDays(int year) {
        // 348 is twelve 29-day months; every set month bit adds one day, so seven big months and
        // no leap month give 355.
        int sum = 348;
        // Tests bits 0x8000 down to 0x10, the twelve month flags, and stops before the low
        // leap-month nibble.
        for (int bit = 0x8000; bit > 0x8; bit >>= 1) {
            if ((LUNAR_INFO[year - 1900] & bit) != 0) {
                sum++;
            }
        }
        return sum + leapDays(year);
    }

    private static int leapMonth(int year) {
        return LUNAR_INFO[year - 1900] & 0xf;
    }

    private static int leapDays(int year) {
        if (leapMonth(year) == 0) {
            return 0;
        }
        // Bit 0x10000 selects 30 days for the leap month, otherwise 29.
        return (LUNAR_INFO[year - 1900] & 0x10000) != 0 ? 30 : 29;
    }

    private static int monthDays(int year, int month) {
        // Month 1 tests 0x8000 and month 12 tests 0x10.
        return (LUNAR_INFO[year - 1900] & (0x10000 >> month)) != 0 ? 30 : 29;
    }

    /**
     * 公历日期距 1970-01-01 的天数
     */
    private static long daysFromCivil(int y, int m, int d) {
        // Counts January and February with the previous year, so the year starts in March and a
        // leap day falls at its end.
        y -= m <= 2 ? 1 : 0;
        // Subtracting 399 for negative years turns the division into floor division over 400-year
        // eras of 146097 days.
        long era = (y >= 0 ? y : y - 399) / 400;
        long yoe = y - era * 400;
        // Day of the March-based year; for example, January, with m = 1, maps to 10, and (153 * 10
        // + 2) / 5 = 306.
        long doy = (153L * (m + (m > 2 ? -3 : 9)) + 2) / 5 + d - 1;
        long doe = yoe * 365 + yoe / 4 - yoe / 100 + doy;
        // 719468 is the day count from 0000-03-01 to 1970-01-01: for 1970-01-01, era 4 and doe
        // 135080 give 584388 + 135080 - 719468 = 0.
        return era * 146097 + doe - 719468;
    }
}
