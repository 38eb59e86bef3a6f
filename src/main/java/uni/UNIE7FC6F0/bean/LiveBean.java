/*
 * Response type holding one default RTMP address on top of whatever BaseResponse carries; the
 * address is null until set.
 */
package uni.UNIE7FC6F0.bean;

import com.evvevik.common.bean.BaseResponse;

public class LiveBean extends BaseResponse {

    private String defaultRtmpUrl;

    public String getDefaultRtmpUrl() {
        return defaultRtmpUrl;
    }

    public void setDefaultRtmpUrl(String defaultRtmpUrl) {
        this.defaultRtmpUrl = defaultRtmpUrl;
    }


}
