package uni.UNIE7FC6F0.utils.receiver;

import cn.jpush.android.service.JCommonService;

/**
 * description:极光推送
 */
public class LiveJCommonService extends JCommonService {
}
