/*
 * Robolectric tests of shared helpers. They cover StringUtil's stream reading, keyword
 * highlighting and number check, TimeUtils' date formats and relative labels, and LiveDataManager
 * handing out one LiveData per key.
 */
package com.quabemex.utils;

import static org.junit.Assert.*;

import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;

import androidx.lifecycle.MutableLiveData;

import com.zalvador.ccccltd.constant.LiveDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    @Test
    public void stringUtilReadsStreamsHighlightsKeywordsAndChecksNumbers() throws Exception {
        // Without a charset, UTF-8 text decodes correctly; with "GBK" given, GBK bytes decode.
        assertEquals("扳手 M8", StringUtil.inputToString(new ByteArrayInputStream("扳手 M8".getBytes("UTF-8")), null));
        assertEquals("扳手", StringUtil.inputToString(new ByteArrayInputStream("扳手".getBytes("GBK")), "GBK"));

        // Matching ignores case and marks every occurrence: "PPR" at 0 to 3 and "ppr" at 9 to 12.
        assertEquals("[0,3][9,12]", spans(StringUtil.getSpanableText("PPR pipe ppr", "ppr")));
        // "world" at 6 to 11 is expected to be marked even though the keyword is "worlds". An
        // empty or absent keyword marks nothing, and null text gives an empty string.
        assertEquals("[6,11]", spans(StringUtil.getSpanableText("hello world", "worlds")));
        assertEquals("", spans(StringUtil.getSpanableText("hello", "")) + spans(StringUtil.getSpanableText("hello", "xyz")));
        assertEquals("", StringUtil.getSpanableText(null, "a").toString());

        // An optional sign followed by digits and dots passes, even with two dots; letters, commas
        // and a leading space fail.
        for (String yes : new String[]{"12", "-3.5", "+7", "1.2.3"}) {
            assertTrue(yes, StringUtil.isNumeric(yes));
        }
        for (String no : new String[]{"12a", "1,000", " 1"}) {
            assertFalse(no, StringUtil.isNumeric(no));
        }
    }

    @Test
    public void timeUtilsDateStringsAndWeekdays() throws Throwable {
        // clear() zeroes the milliseconds so the instant is exact. The chosen day is a Wednesday.
        // The 14-digit timestamp strings below are expected to name a Sunday and a Monday.
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2013, Calendar.AUGUST, 7, 8, 5, 9);
        assertEquals("2013-08-07", TimeUtils.getLongToDateString(c.getTimeInMillis()));
        assertEquals("2013年08月07日", TimeUtils.getChinaDateString(c.getTimeInMillis()));
        assertEquals("2013-08-07", TimeUtils.getDateString((int) (c.getTimeInMillis() / 1000)));
        assertEquals("星期三|周三", TimeUtils.getWeek(c.getTime()) + "|" + TimeUtils.getWeek2(c.getTime()));
        assertEquals("星期日|星期一", TimeUtils.getDayForWeek("20130811120000") + "|" + TimeUtils.getDayForWeek("20130812120000"));

        Calendar now = Calendar.getInstance();
        // A time from today is expected as hours:minutes:seconds.
        assertTrue(TimeUtils.getDateString((int) (now.getTimeInMillis() / 1000)).matches("\\d\\d:\\d\\d:\\d\\d"));
        String[] labels = {"一天前", "两天前", "三天前"};
        for (int days = 1; days <= 4; days++) {
            Calendar before = Calendar.getInstance();
            before.add(Calendar.DAY_OF_MONTH, -days);
            // One to three days back within the same month expect the "one/two/three days ago"
            // labels. Four days back, or any day in another month, expect the plain year-month-day
            // form.
            boolean relative = before.get(Calendar.MONTH) == now.get(Calendar.MONTH) && days < 4;
            assertEquals(relative ? labels[days - 1] : TimeUtils.getLongToDateString(before.getTimeInMillis()),
                    TimeUtils.getDateString((int) (before.getTimeInMillis() / 1000)));
        }
    }

    @Test
    public void liveDataManagerGivesOneLiveDataPerKey() {
        // The same key returns the same instance, and a different key returns a different one.
        MutableLiveData<String> orders = LiveDataManager.getInstance().with("orders", String.class);
        assertSame(orders, LiveDataManager.getInstance().with("orders", String.class));
        assertNotSame(orders, LiveDataManager.getInstance().with("cart", String.class));
    }

    /**
     * Lists each highlight span as [start,end] in the order getSpans returns them, or an empty
     * string when there are none.
     */
    private static String spans(SpannableString text) {
        StringBuilder out = new StringBuilder();
        for (BackgroundColorSpan span : text.getSpans(0, text.length(), BackgroundColorSpan.class)) {
            out.append("[").append(text.getSpanStart(span)).append(",").append(text.getSpanEnd(span)).append("]");
        }
        return out.toString();
    }
}
