package uni.UNIE7FC6F0.receiver;

import cn.jpush.android.service.JCommonService;

/**
 * 继承 cn.jpush.android.service.JCommonService 的推送服务
 */
public class LiveJCommonService extends JCommonService {
}
