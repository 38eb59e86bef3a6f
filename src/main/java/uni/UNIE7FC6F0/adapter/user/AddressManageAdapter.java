/*
 * Renders saved address records as rows of the item_address_opt layout, with the quick-adapter
 * base class creating and recycling the holders.
 */
package uni.UNIE7FC6F0.adapter.user;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvevik.common.bean.AddressListBean;

import java.util.List;

import uni.UNIE7FC6F0.R;

public class AddressManageAdapter extends BaseQuickAdapter<AddressListBean.RecordsDTO, BaseViewHolder> {
    public AddressManageAdapter(List<AddressListBean.RecordsDTO> data) {
        super(R.layout.item_address_opt, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AddressListBean.RecordsDTO recordsDTO) {
        // Name and mobile are joined by two spaces and the four address parts by single spaces;
        // concatenation turns any null part into the text "null".
        baseViewHolder.setText(R.id.tv_title, recordsDTO.getName() + "  " + recordsDTO.getMobile())
                .setText(R.id.tv_area, recordsDTO.getProvince() + " " + recordsDTO.getCity() + " " + recordsDTO.getArea() + " " + recordsDTO.getAddress());
    }
}
