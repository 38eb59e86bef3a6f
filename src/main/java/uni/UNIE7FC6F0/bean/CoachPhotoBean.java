package uni.UNIE7FC6F0.bean;

import java.io.Serializable;

/**
 * Reply data of ApiService.getCoachPhotoList. Its members are added together with the screens that read them.
 */
public class CoachPhotoBean implements Serializable {
}
