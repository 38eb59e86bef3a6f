package uni.UNIE7FC6F0.bean;

import java.io.Serializable;

/**
 * Entry of YuDongCourse's yuDongCourseVodVideoList; nothing reads its fields yet.
 */
public class YuDongCourseVodVideo implements Serializable {
}
