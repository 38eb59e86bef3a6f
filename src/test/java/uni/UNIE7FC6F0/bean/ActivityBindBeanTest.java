package uni.UNIE7FC6F0.bean;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;

import org.junit.Test;

/** The challenge sign-up reply is read even when it carries no rank for the user. */
public class ActivityBindBeanTest {

    @Test
    public void signUpReplyWithoutRankIsRead() {
        ActivityBindBean bean = JSON.parseObject(
                "{\"isSignUp\":1,\"myRank\":{\"nickName\":\"a\",\"score\":\"0\"}}", ActivityBindBean.class);
        assertEquals(1, bean.getIsSignUp());
        assertEquals(0, bean.getMyRank());
    }
}
