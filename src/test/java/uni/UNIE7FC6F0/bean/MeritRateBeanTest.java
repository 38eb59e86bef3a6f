package uni.UNIE7FC6F0.bean;

import static org.junit.Assert.assertEquals;

import com.evvevik.common.bean.CourseTrainInfoBean;

import java.util.Arrays;

import org.junit.Test;

/** The merit rate of a course: shares of the segments with a target, rounded, summed, at most 100. */
public class MeritRateBeanTest {

    private static CourseTrainInfoBean segment(int seconds, int adviseNum, int slopeNum) {
        CourseTrainInfoBean bean = new CourseTrainInfoBean();
        bean.setSustainTime(seconds);
        bean.setAdviseNum(adviseNum);
        bean.setSlopeNum(slopeNum);
        return bean;
    }

    @Test
    public void gearSamplesAddRoundedSharesOfTheTargetSegments() {
        MeritRateBean bean = new MeritRateBean();
        // 300 s with an advised pace and 100 s with a slope count; the 100 s without target do not.
        bean.setEffectiveSportSeconds(Arrays.asList(segment(300, 5, 0), segment(100, 0, 0), segment(100, 0, 2)));
        assertEquals(400, bean.getEffectiveSportSeconds());
        bean.setSpeedNum(15);
        // gear 3.5 against 15: 1 + 20 / 200 = 1.1 of the 0.25 unit
        assertEquals(0.275f, bean.setMeritRate("3.5", "--", "--", "2", null), 1e-4f);
        // a missing gear reading counts as 0: 0.25 * 0.925 = 0.23125, rounded half up to 0.2313
        assertEquals(0.5063f, bean.setMeritRate("--", "--", "--", "2", null), 1e-5f);
        // other device types add nothing
        assertEquals(0.5063f, bean.setMeritRate("9", "9", "9", "3", null), 1e-5f);

        MeritRateBean shortCourse = new MeritRateBean();
        shortCourse.setEffectiveSportSeconds(Arrays.asList(segment(1, 1, 0)));
        shortCourse.setSpeedNum(15);
        assertEquals(100f, shortCourse.setMeritRate("3.5", "--", "--", "2", null), 0f);
    }
}
