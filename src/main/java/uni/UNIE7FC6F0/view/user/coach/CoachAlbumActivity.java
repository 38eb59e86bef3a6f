/*
 * Shows a coach's photos in a three-column grid and opens a full-screen image pager when one is
 * tapped. initUi reads the coach id from the "param" intent extra and sets up the adapter, and
 * initData uses that id, so the id must be read before the request starts. Each returned URL goes
 * both into mThumbViewInfoList, which feeds the pager, and into the adapter, in the same order, so
 * a grid position also indexes the matching preview item. The request's Disposable is kept so
 * onDestroy can cancel it.
 */
package uni.UNIE7FC6F0.view.user.coach;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.previewlibrary.GPreviewBuilder;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.coach.AlbumAdapter;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BasePresenter;
import uni.UNIE7FC6F0.bean.CoachPhotoBean;
import uni.UNIE7FC6F0.bean.UserViewInfo;
import uni.UNIE7FC6F0.net.BaseObserver;
import uni.UNIE7FC6F0.net.RxSchedulers;

/**
 * @Description:查看教练相册
 */
public class CoachAlbumActivity extends BaseActivity {
    @BindView(R.id.album_rv)
    RecyclerView album_rv;

    /**
     * Coach id for the photo request. It is empty until initUi reads the intent extra, and it
     * becomes null if that extra is absent.
     */
    private String id = "";

    private AlbumAdapter albumAdapter;

    private Disposable disposable;

    /**
     * Preview items, kept in the same order as the adapter's URLs so a tapped position picks the
     * same image in the pager.
     */
    private final ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();

    /**
     * Time of the last pager launch, used to drop taps that come within 200 ms of it.
     */
    private long clickTime = 0L;


    @Override
    protected void initUi(View view) {
        showBackArrow(R.string.album_title);
        showShawDown();

        id = getIntent().getStringExtra("param");

        albumAdapter = new AlbumAdapter(R.layout.item_album, new ArrayList<>());
        album_rv.setLayoutManager(new GridLayoutManager(this, 3));
        album_rv.setAdapter(albumAdapter);


        /*点击展示图片*/
        albumAdapter.setOnItemClickListener((adapter, view12, position) -> {
            // Debounces repeated taps. For example, a tap at 1100 ms after a launch at 1000 ms is
            // ignored, because 100 is not over 200.
            if ((System.currentTimeMillis() - clickTime) > 200) {
                // Skips a position the preview list does not hold yet.
                if (position < mThumbViewInfoList.size()) {
                    GPreviewBuilder.from(CoachAlbumActivity.this)
                            .to(ImgViewerActivity.class)
                            .setData(mThumbViewInfoList)
                            .setCurrentIndex(position)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                    // Updated only after a launch, so taps that are ignored do not extend the 200
                    // ms window.
                    clickTime = System.currentTimeMillis();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        loadResult(true);

        disposable = ApiEngine.getInstance().getApiService().getCoachPhotoList(id, "20")
                .compose(RxSchedulers.switchThread()).subscribeWith(new BaseObserver<BaseResponse<CoachPhotoBean>>() {
                    @Override
                    protected void onSuccess(BaseResponse<CoachPhotoBean> t) {
                        // Only status 200 fills the grid; any other status shows the server's
                        // message instead.
                        if (t.getStatus() == 200) {

                            List<String> list = t.getData().getRecords();

                            // An empty result leaves both the grid and the preview list unchanged.
                            if (list.isEmpty()) {
                                return;
                            }

                            // The preview list is filled before the adapter, so any tap on a
                            // displayed cell finds its preview item.
                            for (String str : list) {
                                mThumbViewInfoList.add(new UserViewInfo(str));
                            }

                            albumAdapter.addData(list);
                        } else {
                            CommonContextUtilsKt.toast(t.getMessage());
                        }
                    }

                    @Override
                    protected void onFailure(String message) {
                        CommonContextUtilsKt.toast(message);
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels the request if it is still running, so a late reply does not update a destroyed
        // screen.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    protected void setOnClick(View v) {

    }

    @Override
    protected BasePresenter onCreatePresenter() {
        // There is no presenter; the photo request is made directly through ApiEngine in initData.
        return null;
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_coach_album;
    }
}
