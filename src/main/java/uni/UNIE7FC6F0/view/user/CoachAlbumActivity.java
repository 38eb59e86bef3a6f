/*
 * Shows a coach's photos in a three-column grid and opens a full-screen viewer at the tapped
 * photo. The coach id comes from the "param" extra. initData requests the photo list once through
 * ApiEngine directly, with no presenter, and puts each photo URL both into the grid adapter and
 * into a list of preview items. onDestroy disposes the request.
 */
package uni.UNIE7FC6F0.view.user;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.previewlibrary.GPreviewBuilder;
import com.yd.lorlerel.view.XToast;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.AlbumAdapter;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BasePresenter;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.bean.CoachPhotoBean;
import uni.UNIE7FC6F0.bean.UserViewInfo;
import uni.UNIE7FC6F0.net.BaseObserver;
import uni.UNIE7FC6F0.net.RxSchedulers;

public class CoachAlbumActivity extends BaseActivity {

    @BindView(R.id.album_rv)
    RecyclerView album_rv;
    private AlbumAdapter albumAdapter;
    private Disposable disposable;
    private String id = "";
    /**
     * Preview items kept in the same order as the adapter data, so a tapped grid position points
     * to the same photo in the viewer.
     */
    private final ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();

    @Override
    protected int setContentView() {
        return R.layout.activity_coach_album;
    }


    @Override
    protected void initUi(View view) {
        showBackArrow(R.string.album_title);
        showShawDown();
        id = getIntent().getStringExtra("param");
        albumAdapter = new AlbumAdapter(R.layout.item_album, new ArrayList<>());
        album_rv.setLayoutManager(new GridLayoutManager(this, 3));
        album_rv.setAdapter(albumAdapter);
        albumAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Opens ImgViewerActivity with all loaded photos and a number-style page indicator,
            // starting at the tapped position.
            GPreviewBuilder.from(this)
                    .to(ImgViewerActivity.class)
                    .setData(mThumbViewInfoList)
                    .setCurrentIndex(position)
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .start();
        });
    }

    @Override
    protected void initData() {
        super.initData();
        loadResult(true);
        disposable = ApiEngine.getInstance().getApiService().getCoachPhotoList(id, "20").compose(RxSchedulers.switchThread()).subscribeWith(new BaseObserver<BaseResponse<CoachPhotoBean>>() {
            @Override
            protected void onSuccess(BaseResponse<CoachPhotoBean> data) {
                if (data.getStatus() == 200) {
                    List<String> records = data.getData().getRecords();
                    // An empty list leaves the grid empty without touching the adapter.
                    if (records.isEmpty()) return;
                    // Both lists get the same URLs in the same order; if only one were filled, a
                    // tap would open the wrong photo.
                    for (String url : records) {
                        mThumbViewInfoList.add(new UserViewInfo(url));
                    }
                    albumAdapter.addData(records);
                } else {
                    XToast.normal(App.getContext(), data.getMessage()).show();
                }
            }

            @Override
            protected void onFailure(String message) {
                XToast.normal(App.getContext(), message).show();
            }
        });
    }

    @Override
    protected void setOnClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a request still in flight from calling back into the closed screen.
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }


    @Override
    protected BasePresenter onCreatePresenter() {
        // No presenter is used; the request is made directly in initData.
        return null;
    }
}
