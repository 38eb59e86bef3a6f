/*
 * Sends the page's actions (sharing, collecting or uncollecting a course, course feedback,
 * challenge entry) to WebModel. Each reply is routed through one shared subscription helper. The
 * view gets every reply through onSucceed and every error message through onFail, so it must tell
 * the replies apart itself.
 */
package uni.UNIE7FC6F0.mvp.persenter;

import com.evvevik.common.bean.BaseResponse;

import java.util.HashMap;

import io.reactivex.Observable;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.mvp.contract.WebContract;
import uni.UNIE7FC6F0.mvp.model.WebModel;
import uni.UNIE7FC6F0.net.BaseObserver;

/**
 * Presenter of the web pages (share, collect, feedback, challenge sign-up). Every answer goes to the
 * view unchanged through onSucceed; failures through onFail.
 */
public class WebPresenter extends WebContract.Presenter {

    /**
     * The model is created here and the view is taken as given, so both are set before any request
     * method can run.
     */
    public WebPresenter(BaseView<BaseResponse> mView) {
        mModel = new WebModel();
        this.mView = mView;
    }

    /**
     * The wildcard lets model calls typed with any BaseResponse subtype share one observer.
     * BaseObserver does no status check, so a reply with a non-200 status still reaches onSucceed.
     * Each subscription is handed to addDisposable rather than kept here.
     */
    private void send(Observable<? extends BaseResponse> request) {
        addDisposable(request.subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse t) {
                mView.onSucceed(t);
            }

            @Override
            protected void onFailure(String errorMsg) {
                mView.onFail(errorMsg);
            }
        }));
    }

    @Override
    public void shareDrill(HashMap<String, Object> map) {
        send(mModel.shareDrill(map));
    }

    @Override
    public void getCancelOrCollectCourse(HashMap<String, Object> map) {
        // The contract's name and the model's name differ, but the map is passed through
        // untouched; the map alone decides what the model sends.
        send(mModel.getCancelCollectCourse(map));
    }

    @Override
    public void getCurseFeedBack(HashMap<String, Object> map) {
        send(mModel.getCurseFeedBack(map));
    }

    @Override
    public void curseFeedBackPoint(HashMap<String, Object> map) {
        send(mModel.curseFeedBackPoint(map));
    }

    @Override
    public void getUserShare(HashMap<String, Object> map) {
        send(mModel.getUserShare(map));
    }

    @Override
    public void shareActivity(HashMap<String, Object> map) {
        send(mModel.shareActivity(map));
    }

    @Override
    public void getChallengeEntranceAddress(String challengeId) {
        // Unlike the other calls, this one takes only the challenge id, not a parameter map.
        send(mModel.getChallengeEntranceAddress(challengeId));
    }
}
