/*
 * Shows saved shipping addresses, one row per record: name and phone on the first line, and the
 * full address on the second.
 */
package uni.UNIE7FC6F0.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;
import com.evvevik.common.bean.AddressListBean;

public class AddressManageAdapter extends BaseQuickAdapter<AddressListBean.RecordsDTO, BaseViewHolder> {

    public AddressManageAdapter(List<AddressListBean.RecordsDTO> data) {
        super(R.layout.item_address_opt, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AddressListBean.RecordsDTO item) {
        // The name and mobile are joined by two spaces, the address parts by single spaces. Java
        // string concatenation turns a null field into the text "null".
        holder.setText(R.id.tv_title,item.getName()+"  "+item.getMobile())
                .setText(R.id.tv_area,item.getProvince()+" "+item.getCity()+" "+ item.getArea()+" "+item.getAddress());
    }
}
