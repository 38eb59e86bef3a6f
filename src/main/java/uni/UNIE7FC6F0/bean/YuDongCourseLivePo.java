/*
 * Bundles a course with live playback data, namely a per-resolution URL map, a default RTMP URL
 * and a duration; only the course has accessors.
 */
package uni.UNIE7FC6F0.bean;

import java.io.Serializable;
import java.util.Map;

public class YuDongCourseLivePo implements Serializable{


    private Map<String, String> resolutionUrlMap;
    private String defaultRtmpUrl;
    private YuDongCourse yuDongCourse;
    private String duration;

    public YuDongCourse getYuDongCourse() {
        return yuDongCourse;
    }
    public void setYuDongCourse(YuDongCourse yuDongCourse) {
        this.yuDongCourse = yuDongCourse;
    }
}
