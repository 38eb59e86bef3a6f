/*
 * A full-screen popup that shows course tabs in a three-column grid and lets the user reorder them
 * by dragging, through an ItemTouchHelper whose callback gets the adapter as its touch listener.
 * Tapping a tab clears the selected flag on every bean in the caller's list, selects the tapped
 * one and dismisses the popup. The flags are set on the caller's objects directly; the order is
 * read back through getSortedList.
 */
package uni.UNIE7FC6F0.view.course;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.live.CourseSortAdapter;
import uni.UNIE7FC6F0.adapter.live.ItemTouchCallBack;
import uni.UNIE7FC6F0.bean.CourseStoreTabBean;

public class CourseSortPopupWindow extends PopupWindow {

    private View mPopView;
    private RecyclerView recyclerView;
    private CourseSortAdapter sortAdapter;
    private ImageView ivClose;
    private ImageView ivHide;
    private List<CourseStoreTabBean> list;
    private FrameLayout fl_root;

    public CourseSortPopupWindow(Context context, List<CourseStoreTabBean> list) {
        super(context);
        this.list = list;
        initView(context);
    }

    /**
     * Redraws every tab; the caller uses this after changing the list contents.
     */
    public void updateAdapter() {
        if (sortAdapter != null) {
            sortAdapter.notifyDataSetChanged();
        }
    }

    private void initView(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.popurwindow_course_sort, null);
        fl_root = (FrameLayout) mPopView.findViewById(R.id.fl_root);
        recyclerView = (RecyclerView) mPopView.findViewById(R.id.recyclerView);
        ivClose = (ImageView) mPopView.findViewById(R.id.ivClose);
        ivHide = (ImageView) mPopView.findViewById(R.id.ivHide);

        sortAdapter = new CourseSortAdapter(context, list);
        ItemTouchCallBack itemTouchCallBack = new ItemTouchCallBack();
        // Drag events go to the adapter; attaching the helper to the RecyclerView below is what
        // turns dragging on.
        itemTouchCallBack.setOnItemTouchListener(sortAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchCallBack);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(sortAdapter);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        recyclerView.setAdapter(sortAdapter);
        sortAdapter.setOnItemClickListener((adapter, view, position, data) -> {
            // Keeps exactly one tab selected: all flags are cleared before the tapped one is set.
            for (CourseStoreTabBean bean : list) {
                bean.setSelected(false);
            }
            list.get(position).setSelected(true);
            sortAdapter.notifyDataSetChanged();
            dismiss();
        });


        // 视图事件设置
        this.setFocusable(true);// 获取焦点
        this.setOutsideTouchable(true);// 设置允许在外点击消失
        this.setAnimationStyle(R.style.c_popupAnimation);
        this.setContentView(mPopView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Transparent background, so the full-screen popup adds no colour of its own.
        this.setBackgroundDrawable(new ColorDrawable(0));
        // The close and hide icons both just dismiss the popup.
        ivClose.setOnClickListener(v -> dismiss());
        ivHide.setOnClickListener(v -> dismiss());
    }

    /**
     * Returns the adapter's list, which reflects any order changed by dragging.
     */
    public List<CourseStoreTabBean> getSortedList() {

        return sortAdapter.getList();
    }


    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);

    }


}
