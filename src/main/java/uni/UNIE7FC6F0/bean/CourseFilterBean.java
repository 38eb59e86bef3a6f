package uni.UNIE7FC6F0.bean;

import java.io.Serializable;

/**
 * Reply data of ApiService.queryCourse. Its members are added together with the screens that read them.
 */
public class CourseFilterBean implements Serializable {
}
