/*
 * Runs the share-your-income flow for a fragment. The constructor registers this object on
 * EventBus, and showShareDialog opens a TaskIncomeDialog wired to it. The dialog's three buttons
 * lead to a Facebook share, a WhatsApp share or the system share sheet, and each path logs a
 * TaskIncomeShareEvent of type 0, 1 or 2. A completed share calls showResultDialog, which opens a
 * ResultDialog and asks the server for the share income; a reply opens DialogActivity with the
 * points and fires the Clickable callback. The system share reports back through a CounterHolder
 * event matched by identity hash. Closing the dialogs unregisters this object from EventBus.
 */
package com.jalvavo.music.utils;

import com.jalvavo.music.MusicApplication;
import com.jalvavo.music.activities.DialogActivity;
import com.jalvavo.music.analytics.TaskIncomeShareEvent;
import com.jalvavo.music.dialog2.TaskIncomeDialog;
import com.jalvavo.music.fragments.toolbar.BaseFragment;
import com.jalvavo.music.model.CounterHolder;
import com.jalvavo.music.models.beans.UserManager;
import com.jalvavo.music.module.share.ShareListener;
import com.jalvavo.music.module.share.ShareUtils;
import com.jalvavo.music.module.user.Clickable;
import com.jalvavo.music.module.user.DefaultCallback;
import com.jalvavo.music.module.user.actions.UserActions;
import com.jalvavo.music.net.NormalBean;
import com.jalvavo.music.views.ResultDialog;
import com.music.free.online.infinity.R;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.ThreadMode;
import music.commonlibrary.analytics.Analytics;

public class ShareController2 implements DialogListener, ShareChoiceListener {

    /**
     * Null before showShareDialog and after onCloseClicked, so the share callbacks check it before
     * dismissing.
     */
    private TaskIncomeDialog shareDialog;
    private ResultDialog resultDialog;
    private BaseFragment fragment;


    /**
     * Fired once the server answers the share-income request successfully.
     */
    private Clickable callback;


    public ShareController2(BaseFragment fragment, Clickable callback) {
        this.fragment = fragment;
        this.callback = callback;
        // Paired with the unregister calls in onCloseClicked and dismissAllDialogs.
        EventBus.getDefault().register(this);
    }


    public void showShareDialog() {

        shareDialog = new TaskIncomeDialog(fragment.getHostActivity(), R.style.AlertDialogStyle);
        shareDialog.setListener(this);
        shareDialog.show();

    }

    private void loadIncome() {

        UserActions.shareIncome2(new DefaultCallback<NormalBean>() {
            @Override
            public void onSuccess(NormalBean response) {
                // The point count is turned into text by string concatenation and shown with the
                // income description. onFailure does nothing, so a failed request opens no
                // activity and skips the callback.
                DialogActivity.startWithDescriptionRes(fragment.getHostActivity(), "" + response.getPoint(), R.string.Show_off_my_income);
                callback.click();
            }

            @Override
            public void onFailure(String code, String message) {

            }
        });


    }

    @Override
    public void onCloseClicked() {

        // Expects the share dialog to be open, because shareDialog is dereferenced without a null
        // check.
        shareDialog.dismiss();
        shareDialog = null;
        EventBus.getDefault().unregister(this);

    }

    public void dismissResultDialog() {

        // Precondition: a result dialog must exist. The field is cleared so that a later
        // showResultDialog builds a fresh one.
        resultDialog.dismiss();
        resultDialog = null;

    }

    @Override
    public void dismissAllDialogs() {

        // Assumes a result dialog exists, while the share dialog is optional here. This method
        // does not clear either field.
        resultDialog.dismiss();

        if (shareDialog != null)
            shareDialog.dismiss();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onFacebookClicked() {

        // The true branch leads to shareWithAdReward, which uses the Facebook share helper, and
        // the false branch leads to the WhatsApp helper.
        shareWithChoice(true);
    }

    @Override
    public void onWhatsappClicked() {
        shareWithChoice(false);
    }

    @Override
    public void onTwitterClicked() {

        startSystemShare();
    }


    private void shareWithChoice(boolean hasAd) {
        if (hasAd) {
            shareWithAdReward();

        } else {
            shareWithDialogOption();

        }
    }


    public void shareWithDialogOption() {

        String money = UserManager.getInstance().loadUser().getPointsText();

        // The user's points text fills the share string, and highlightKeyword marks that amount
        // inside it before it is passed on as plain text.
        String shareContent = MusicApplication.instance.getString(R.string.bottom_share_text, money);

        ShareUtils.WhatsappShareUtils.INSTANCE.shareIncome(fragment, ShareUtils.INSTANCE.highlightKeyword(money, shareContent).toString(), new ShareListener() {
            @Override
            public void onShareSuccess() {
                // Success opens the result dialog and closes the share dialog. onShareFinished
                // also closes it, which covers shares that end without success.
                showResultDialog();
                if (shareDialog != null)
                    shareDialog.dismiss();
            }

            @Override
            public void onShareFinished(boolean success, Exception error) {
                if (shareDialog != null)
                    shareDialog.dismiss();

            }
        });

        //上报
        Analytics.create(TaskIncomeShareEvent.class).setType(1).send();

    }

    public void shareWithAdReward() {


        String money = UserManager.getInstance().loadUser().getPointsText();
        String mShareText = MusicApplication.instance.getString(R.string.bottom_share_text, money);
        // Follows the same flow as the WhatsApp path, but the Facebook helper takes the listener
        // before the highlighted text.
        ShareUtils.FacebookShareUtils.INSTANCE.shareIncome(fragment, new ShareListener() {
                                                               @Override
                                                               public void onShareSuccess() {
                                                                   if (shareDialog != null)
                                                                       shareDialog.dismiss();
                                                                   showResultDialog();
                                                               }

                                                               @Override
                                                               public void onShareFinished(boolean success, Exception error) {
                                                                   if (shareDialog != null)
                                                                       shareDialog.dismiss();

                                                               }
                                                           }, ShareUtils.INSTANCE.highlightKeyword(money, mShareText).toString()
        );

        //上报
        Analytics.create(TaskIncomeShareEvent.class).setType(0).send();

    }

    public void startSystemShare() {
        String money = UserManager.getInstance().loadUser().getPointsText();

        String shareContent = MusicApplication.instance.getString(R.string.bottom_share_text, money);

        // These tracker fields mark the share as belonging to this controller. The CounterHolder
        // event that comes back carries the same identity hash to onMessageEvent.
        MusicApplication.lifecycleTracker.shareInProgress = true;
        MusicApplication.lifecycleTracker.shareOwnerId = System.identityHashCode(this);
        SystemShareUtils.shareText(ShareUtils.INSTANCE.highlightKeyword(money, shareContent).toString());

        //上报
        Analytics.create(TaskIncomeShareEvent.class).setType(2).send();
    }


    @de.greenrobot.event.Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(CounterHolder event) {
        // Only the controller whose identity hash was stored in startSystemShare reacts, and other
        // registered instances ignore the event.
        if (event.count == System.identityHashCode(this)) {
            if (shareDialog != null)
                shareDialog.dismiss();
            showResultDialog();
        }
    }


    public void showResultDialog() {

        // The income request is asynchronous; the result dialog is built, wired to this
        // listener and shown straight away.
        loadIncome();

        // A share again from the result dialog comes back here; the earlier one makes way.
        if (resultDialog != null)
            resultDialog.dismiss();
        resultDialog = new ResultDialog(fragment.getHostActivity(), R.style.AlertDialogStyle);
        resultDialog.setListener(this);
        resultDialog.show();


    }


}
