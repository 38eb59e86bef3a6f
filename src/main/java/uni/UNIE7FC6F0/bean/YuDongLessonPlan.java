package uni.UNIE7FC6F0.bean;

import java.io.Serializable;

/**
 * Entry of YuDongCourse's lessonPlanList; nothing reads its fields yet.
 */
public class YuDongLessonPlan implements Serializable {
}
