/*
 * Renders family members as list rows, loading each avatar as a circle and showing the nickname
 * beside a partly masked phone number.
 */
package uni.UNIE7FC6F0.adapter.user;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.v.base.utils.ImageLoadUtilKt;

import java.text.MessageFormat;
import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.FamilyListBean;

public class FamilyAdapter extends BaseQuickAdapter<FamilyListBean.FamilyUserInfo, BaseViewHolder> {


    public FamilyAdapter(int layoutResId, List<FamilyListBean.FamilyUserInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyListBean.FamilyUserInfo item) {
        ImageView headIv = ((ImageView) helper.findView(R.id.head_iv));
        ImageLoadUtilKt.vbLoadCircle(headIv, item.getAvatar(), R.mipmap.pic_default_avatar_man);
        // Keeps the first three characters and everything from index 7, e.g. 12345678901 becomes
        // 123****8901; substring throws for a username shorter than seven characters.
        String phone = MessageFormat.format("{0}****{1}", item.getUsername().substring(0, 3), item.getUsername().substring(7));
        helper.setText(R.id.name_tv, item.getNickname()).setText(R.id.phone_tv, "手机号：" + phone);
    }

}
