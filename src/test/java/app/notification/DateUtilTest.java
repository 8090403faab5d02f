package app.notification;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {
    @Test
    @SuppressWarnings("deprecation")
    public void overnightDoNotDisturbHoldsOnTheLastDayOfAMonth() {
        // 22:00 to 07:00, checked at 23:00 on 31 January
        Date now = new Date(126, 0, 31, 23, 0);
        assertTrue(DateUtil.isInDoNotDisturb(now, new Date(126, 0, 31, 22, 0), new Date(126, 0, 31, 7, 0)));
    }
}
