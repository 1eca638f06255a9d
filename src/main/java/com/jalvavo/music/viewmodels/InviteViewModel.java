/*
 * Drives the invite-friends screen. It shows the user's invite code, the reward amounts of the
 * "InvitationFather" task and the phone and email binding state, and it launches Facebook,
 * WhatsApp and Twitter invites. The fragment creates it, then bind() or bindWithoutTasks()
 * attaches the layout binding, registers on EventBus and fills the texts. refresh() repaints the
 * task texts once tasks are available. Phone or email binding runs in a VerifyCodeViewModel
 * dialog, and its BindEvent comes back through onMessageEvent. Invite and share results pass
 * through the single shareCallback, whose type field picks the next dialog to show. register()
 * removes the model from EventBus.
 */
package com.jalvavo.music.viewmodels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.databinding.ObservableField;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Toast;

import com.jalvavo.music.MusicApplication;
import com.jalvavo.music.AppHelperKt;
import com.jalvavo.music.activities.DialogActivity;
import com.jalvavo.music.analytics.EventLogger;
import com.jalvavo.music.events.task.TaskInviteShowEvent;
import com.jalvavo.music.databinding.InviteBaseBinding;
import com.jalvavo.music.dialog2.InviteFriendsDialog;
import com.jalvavo.music.dialog2.ViewModelDialog;
import com.jalvavo.music.dialog.task.ShareAppTaskDialog;
import com.jalvavo.music.dialog.task.ShareContentTaskDialog;
import com.jalvavo.music.dialog.task.ShareIncomeTaskDialog;
import com.jalvavo.music.events.BindEvent;
import com.jalvavo.music.model.ShareHelper;
import com.jalvavo.music.model.StubBean;
import com.jalvavo.music.fragments.InviteFriendsFragment;
import com.jalvavo.music.models.beans.UserBen;
import com.jalvavo.music.models.beans.UserManager;
import com.jalvavo.music.module.share.ShareListener;
import com.jalvavo.music.module.share.ShareUtils;
import com.jalvavo.music.module.user.DefaultCallback;
import com.jalvavo.music.module.user.actions.TaskManager;
import com.jalvavo.music.module.user.actions.UserActions;
import com.jalvavo.music.module.user.pojo.Task;
import com.jalvavo.music.module.user.pojo.TaskPointUtils;
import com.jalvavo.music.utils.AppUtils;
import com.jalvavo.music.utils.DialogListener;
import com.jalvavo.music.viewmodels.base.BaseViewModel;
import com.music.free.online.infinity.R;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import music.commonlibrary.analytics.Analytics;
import music.commonlibrary.utils.Logger;
import music.commonui.utils.DensityUtil;

import java.util.List;

public class InviteViewModel extends BaseViewModel implements DialogListener {
    /**
     * Static, so it is shared by every instance. onShareDialogClick logs its event name and then
     * clears it, so each value is logged at most once.
     */
    public static ShareHelper sharedDialogData;

    /**
     * Read from the stored user once, at construction.
     */
    public String inviteCode;

    public VerifyCodeViewModel verifyViewModel;
    public ObservableField<String> emailText;
    public ObservableField<String> phoneText;

    private InviteBaseBinding binding;
    /**
     * Set from the stored user in bind or from a BindEvent. The matching bind click handler
     * returns early once its flag is true.
     */
    private boolean phoneBound;
    private boolean emailBound;
    private boolean hasWhatsApp;
    /**
     * Picks which verify dialog bind opens (2 for phone, 3 for email) and the analytics type (0
     * for position 0, 1 for any other position).
     */
    private int position;
    private InviteFriendsFragment fragment;
    private InviteFriendsDialog shareDialog;

    private ShareAppTaskDialog shareAppDialog;
    private ShareIncomeTaskDialog shareIncomeDialog;
    private ShareContentTaskDialog shareContentDialog;
    public int shareType;

    public InviteViewModel(InviteFriendsFragment fragment) {
        super(fragment.getContext());
        this.fragment = fragment;
        inviteCode = UserManager.getInstance().loadUser().getCode();
        shareType = DensityUtil.screenWidth;
        // Both texts start with the "not bound" string until bind fills in the stored account.
        phoneText = new ObservableField<>(fragment.getString(R.string.invite_not_bind));
        emailText = new ObservableField<>(fragment.getString(R.string.invite_not_bind));
    }

    public void bind(InviteBaseBinding binding, int position) {
        this.binding = binding;
        // Without the WhatsApp package, two views are hidden and the copy icon switches to the
        // Facebook icon.
        if (!AppUtils.isAppInstalled("com.whatsapp", context)) {
            this.binding.mViewr.setVisibility(View.GONE);
            this.binding.mIvRules.setVisibility(View.GONE);
            this.binding.mIvCopy.setImageResource(R.drawable.icon_invite_facebook);
        }
        this.position = position;
        hasWhatsApp = true;
        AppUtils.applyFont(this.binding.mInviteCodeText, "fonts/Kollektif-Bold.ttf");
        EventBus.getDefault().register(this);

        UserBen user = UserManager.getInstance().loadUser();
        String email = user.getBindEmail();
        String phone = user.getBindPhone();
        // The bound phone goes into emailText and the bound email into phoneText. onMessageEvent
        // keeps the same pairing.
        if (!UserManager.isInvalid(phone)) {
            emailText.set(AppUtils.formatPhone(phone));
            phoneBound = true;
        }
        if (!UserManager.isInvalid(email)) {
            phoneText.set(AppUtils.formatEmail(email));
            emailBound = true;
        }

        // Opens the matching verify dialog on arrival. Each click handler returns early if that
        // account is already bound.
        if (position == 2 && hasWhatsApp) {
            onPhoneBindClick(null);
        }

        if (position == 3) {
            onEmailBindClick(null);
        }

        if (!hasWhatsApp) {
            emailText.set(context.getString(R.string.invite_not_available));

            this.binding.mTvInviteLink.setTextColor(context.getResources().getColor(R.color.base_gray1));
            this.binding.mPhoneBindTitle.setTextColor(context.getResources().getColor(R.color.base_gray1));
            this.binding.mPhoneIcon.setImageResource(R.drawable.icon_not_available);
        }
        // initDialogs runs last. The follow-up dialogs exist before any invite click can reach
        // shareCallback.
        applyTypeface();
        showTopText();
        showTaskRewards();
        initDialogs();

    }


    public void showTaskRewards() {
        // When no task with this name exists, none of the reward texts change.
        Task task = TaskManager.getInstance().getTask("InvitationFather");
        if (task != null) {
            if (task.getPointStep() != null) {
                // Reads indices 0 to 2, so the step list must hold at least three entries.
                List<String> stepPointsList = TaskPointUtils.getStepPoints(task);
                if (stepPointsList != null) {
                    binding.mDay1Points.setText(AppHelperKt.getResources2().getString(R.string.step_coins, stepPointsList.get(0)));
                    binding.mDay2Points.setText(AppHelperKt.getResources2().getString(R.string.step_coins, stepPointsList.get(1)));
                    binding.mDay3Points.setText(AppHelperKt.getResources2().getString(R.string.step_coins, stepPointsList.get(2)));
                }
            }
            if (task.getPointRelation() != null) {
                List<String> relationPointsList = TaskPointUtils.getRelationPoints(task);
                // Example with the list ["10","20","30","200"]: mTvRelation11 gets "20",
                // mTvRelation12 "30", mTvRelation21 "10", mTvRelation22 "20", mTvRelation23 "30",
                // and "200" goes through points_format into the description.
                if (relationPointsList != null && !relationPointsList.isEmpty() && relationPointsList.size() >= 4) {
                    binding.mTvRelation11.setText(relationPointsList.get(1));
                    binding.mTvRelation12.setText(relationPointsList.get(2));
                    binding.mTvRelation21.setText(relationPointsList.get(0));
                    binding.mTvRelation22.setText(relationPointsList.get(1));
                    binding.mTvRelation23.setText(relationPointsList.get(2));
                    binding.mTvExpInvite01.setText(context.getString(R.string.exp_invite_01, relationPointsList.get(1)));
                    binding.mTvExpInvite02.setText(context.getString(R.string.exp_invite_02, relationPointsList.get(0)));
                    String coinsStr = context.getString(R.string.points_format, "" + relationPointsList.get(3));
                    String inviteDesc = context.getString(R.string.friend_gets_200, coinsStr, relationPointsList.get(1));
                    SpannableStringBuilder spanString = new SpannableStringBuilder(inviteDesc);

                    ColorStateList whiteColor = ColorStateList.valueOf(Color.parseColor("#FF151515"));
                    // The bold span covers only the first place where the formatted coins text
                    // appears in the description.
                    int keyStart = inviteDesc.indexOf(coinsStr);
                    int keyEnd = keyStart + coinsStr.length();
                    spanString.setSpan(new TextAppearanceSpan(null, Typeface.BOLD, 0,
                                    whiteColor, null), keyStart, keyEnd,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.mTvStepDesc.setText(spanString);
                }
            }
        }
    }

    /**
     * Same as bind, but it opens no verify dialog for any position and skips initDialogs. The
     * three follow-up dialogs then stay null, and the null checks in shareCallback skip showing
     * them.
     */
    public void bindWithoutTasks(InviteBaseBinding binding, int position) {
        this.binding = binding;
        if (!AppUtils.isAppInstalled("com.whatsapp", context)) {
            this.binding.mViewr.setVisibility(View.GONE);
            this.binding.mIvRules.setVisibility(View.GONE);
            this.binding.mIvCopy.setImageResource(R.drawable.icon_invite_facebook);
        }
        this.position = position;
        hasWhatsApp = true;
        AppUtils.applyFont(this.binding.mInviteCodeText, "fonts/Kollektif-Bold.ttf");
        EventBus.getDefault().register(this);

        UserBen user = UserManager.getInstance().loadUser();
        String email = user.getBindEmail();
        String phone = user.getBindPhone();
        if (!UserManager.isInvalid(phone)) {
            emailText.set(AppUtils.formatPhone(phone));
            phoneBound = true;
        }
        if (!UserManager.isInvalid(email)) {
            phoneText.set(AppUtils.formatEmail(email));
            emailBound = true;
        }

        if (!hasWhatsApp) {
            emailText.set(context.getString(R.string.invite_not_available));

            this.binding.mTvInviteLink.setTextColor(context.getResources().getColor(R.color.base_gray1));
            this.binding.mPhoneBindTitle.setTextColor(context.getResources().getColor(R.color.base_gray1));
            this.binding.mPhoneIcon.setImageResource(R.drawable.icon_not_available);
        }
        applyTypeface();
        showTopText();
        showTaskRewards();

    }

    /**
     * Shows the task points again, since the tasks may have loaded after bind.
     */
    public void refresh() {
        // showTopText runs before showTaskRewards, the same order bind uses.
        showTopText();
        showTaskRewards();
    }

    private void applyTypeface() {
        Typeface kollektifBold = Typeface.createFromAsset(context.getAssets(),
                "fonts/Kollektif-Bold.ttf");
        binding.mInviteCodeLabel.setTypeface(kollektifBold);
    }


    private void showTopText() {
        Task task = TaskManager.getInstance().getTask("InvitationFather");
        // With no task, the points text is empty and the coins string is formatted with "".
        String points = task != null ? String.valueOf(task.getPoint()) : "";
        String coinsStr = context.getString(R.string.points_format, "" + points);
        String youGet = context.getString(R.string.invite_top_text, coinsStr);

        SpannableStringBuilder spanString = new SpannableStringBuilder(youGet);

        ColorStateList whiteColor = ColorStateList.valueOf(context.getResources().getColor(R.color.color_FFEBAB));
        int keyStart = youGet.indexOf(coinsStr);
        int keyEnd = keyStart + coinsStr.length();
        spanString.setSpan(new TextAppearanceSpan(null, Typeface.BOLD, 0,
                        whiteColor, null), keyStart, keyEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.mTvTopText.setText(spanString);
    }


    public void onCopyClick(View view) {
        // Copies the code of the user stored at click time, not the inviteCode captured at
        // construction.
        AppUtils.copyToClipboard(context, UserManager.getInstance().loadUser().getCode());
        Toast.makeText(context, context.getString(R.string.copy_successfully), Toast.LENGTH_LONG).show();
        // Analytics state codes: 1 copy, 2 Facebook, 3 WhatsApp, 4 Twitter.
        Analytics.create(TaskInviteShowEvent.class).setType(position == 0 ? 0 : 1).setState(1).send();
        EventLogger.logEvent("task_invite_show", "state", 1);
    }

    /**
     * The dialogs are chained through shareCallback.type. A successful invite (type 0) shows
     * shareAppDialog. An app share from it sets type 1, which leads to shareIncomeDialog. An income
     * share sets type 2, which leads to shareContentDialog.
     */
    public void initDialogs() {
        shareAppDialog = new ShareAppTaskDialog(context) {
            @Override
            public void onFacebookClicked() {
                // The type is set before sharing because shareCallback is one shared object. The
                // value it holds when the share result arrives decides which dialog follows.
                super.onFacebookClicked();
                shareCallback.type = 1;
                ShareUtils.FacebookShareUtils.shareApp(fragment, shareCallback);
                dismiss();
            }

            @Override
            public void onWhatsappClicked() {
                super.onWhatsappClicked();
                shareCallback.type = 1;
                ShareUtils.WhatsappShareUtils.shareApp(fragment, shareCallback);
                dismiss();
            }
        };

        shareIncomeDialog = new ShareIncomeTaskDialog(context) {
            @Override
            public void onFacebookClicked() {
                super.onFacebookClicked();
                shareCallback.type = 2;
                // The points text is read at click time, so it reflects the stored user at that
                // moment.
                String points = UserManager.getInstance().loadUser().getPointsText();
                String content = MusicApplication.instance.getString(R.string.bottom_share_text, points);
                ShareUtils.FacebookShareUtils.shareIncome(fragment, shareCallback, ShareUtils.highlightKeyword(points, content).toString());
                dismiss();
            }

            @Override
            public void onWhatsappClicked() {
                super.onWhatsappClicked();
                shareCallback.type = 2;
                String points = UserManager.getInstance().loadUser().getPointsText();
                String content = MusicApplication.instance.getString(R.string.bottom_share_text, points);
                ShareUtils.WhatsappShareUtils.shareIncome(fragment, ShareUtils.highlightKeyword(points, content).toString(), shareCallback);
                dismiss();
            }
        };

        shareContentDialog = new ShareContentTaskDialog(context) {
            @Override
            public void onBottomClicked() {
                super.onBottomClicked();
                // Posts a StubBean to EventBus, then closes the dialog and finishes the host
                // activity, which ends the dialog chain.
                EventBus.getDefault().post(new StubBean());
                dismiss();
                fragment.getActivity().finish();

            }
        };
    }

    public void onFacebookInviteClick(View view) {
        // The fragment's own result handler wins when present. Only when it is null does
        // shareCallback start with type 0, so the follow-up dialog chain starts only in that case.
        ShareListener listener = fragment.getActivityResultHandler();
        if (listener == null) {
            shareCallback.type = 0;
            listener = shareCallback;
        }
        ShareUtils.FacebookShareUtils.inviteFriends(fragment, listener);
        Analytics.create(TaskInviteShowEvent.class).setType(position == 0 ? 0 : 1).setState(2).send();
        EventLogger.logEvent("task_invite_show", "state", 2);
    }

    public void onWhatsappInviteClick(View view) {
        ShareListener listener = fragment.getActivityResultHandler();
        if (listener == null) {
            shareCallback.type = 0;
            listener = shareCallback;
        }
        ShareUtils.WhatsappShareUtils.inviteFriends(fragment, listener);
        Analytics.create(TaskInviteShowEvent.class).setType(position == 0 ? 0 : 1).setState(3).send();
        EventLogger.logEvent("task_invite_show", "state", 3);
    }

    public void onPhoneBindClick(View view) {
        // Also skips when hasWhatsApp is false, unlike onEmailBindClick.
        if (phoneBound || !hasWhatsApp) {
            return;
        }
        // Type 1 asks VerifyCodeViewModel for phone binding, type 2 for email. The new model
        // replaces verifyViewModel.
        verifyViewModel = new VerifyCodeViewModel(fragment, 1);
        showVerifyDialog(context, verifyViewModel);
        Analytics.logEvent("task_bind_phone");
    }

    public void onEmailBindClick(View view) {
        if (emailBound) {
            return;
        }
        verifyViewModel = new VerifyCodeViewModel(fragment, 2);
        showVerifyDialog(context, verifyViewModel);
        Analytics.logEvent("task_bind_email");
    }

    public void showVerifyDialog(Context context, VerifyCodeViewModel viewModel) {
        // Each call builds a new dialog. This local shareDialog hides the field of the same name,
        // which stays unchanged.
        ViewModelDialog shareDialog = new ViewModelDialog(context);
        shareDialog.show();
        shareDialog.showWithViewModel(context, viewModel);
    }

    /**
     * One listener shared by all invite and share paths. type 0 follows an invite, 1 an app share
     * and 2 an income share.
     */
    private ShareCallback shareCallback = new ShareCallback() {
        @Override
        public void onShareSuccess() {
            Logger.log("onActivityResult", "onSuccess-->Type " + type);
            if (type == 0) {
                // The dialog is shown only while the fragment is attached and its activity is
                // neither finishing nor destroyed, since showing a dialog on a dead window fails.
                if (fragment != null && fragment.isAdded() && !fragment.isDetached() && fragment.getActivity() != null && !fragment.getActivity().isFinishing() && !fragment.getActivity().isDestroyed()) {
                    if (shareAppDialog != null){
                        shareAppDialog.show();
                    }
                }
            }
            if (type == 1) {
                if (fragment != null && fragment.isAdded() && !fragment.isDetached() && fragment.getActivity() != null && !fragment.getActivity().isFinishing() && !fragment.getActivity().isDestroyed()) {
                    if(shareIncomeDialog!=null){
                        shareIncomeDialog.show();
                    }
                }
                // The app-share report is sent even when the dialog can't be shown. Type 0 sends
                // no report.
                UserActions.shareApp2(new DefaultCallback<>());
            }

            if (type == 2) {
                if (fragment != null && fragment.isAdded() && !fragment.isDetached() && fragment.getActivity() != null && !fragment.getActivity().isFinishing() && !fragment.getActivity().isDestroyed()) {
                    if(shareContentDialog!=null){

                        shareContentDialog.show();
                    }
                }
                UserActions.shareIncome2(new DefaultCallback<>());
            }

        }

        @Override
        public void onShareFinished(boolean isSuccess, Exception error) {
            // Failures are only logged. type keeps its value until the next click sets it.
            Logger.log("onActivityResult", "onFailed " + isSuccess);
        }
    };

    /**
     * Delivered on the main thread because the handler changes views and observable texts. Type 1
     * means a phone was bound, and any other type means an email.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(BindEvent event) {
        if (event.getType() == 1) {
            binding.mTvInviteLink.setVisibility(View.VISIBLE);
            emailText.set(AppUtils.formatPhone(event.getAccount()));
            phoneBound = true;
            // The points string from the event is passed on to the reward dialog.
            DialogActivity.startWithDescriptionRes(context, event.getPoints(), R.string.Bind_Mobile);
        } else {
            binding.mLabelText.setVisibility(View.VISIBLE);
            phoneText.set(AppUtils.formatEmail(event.getAccount()));
            emailBound = true;
            DialogActivity.startWithDescriptionRes(context, event.getPoints(), R.string.Bind_Email);

        }
    }

    /**
     * Adds a mutable type field to ShareListener, so one callback can route results for every
     * share step.
     */
    private abstract static class ShareCallback implements ShareListener {
        public int type = 0;
    }


    /**
     * Unregisters from EventBus, undoing the registration made in bind or bindWithoutTasks.
     * EventBus keeps a reference to each registered subscriber until it is unregistered.
     */
    public void register() {
        EventBus.getDefault().unregister(this);
    }

    // Sizes the view to the given width, keeping a 1083:492 aspect ratio.
    public static void setRatio(View view, int width) {
        view.getLayoutParams().width = width;
        // Multiplying before dividing keeps integer precision. Width 1083 gives height 492, and
        // width 540 gives 265680 / 1083 = 245.
        view.getLayoutParams().height = 492 * width / 1083;
    }

    public void onShareDialogClick(View view) {
        // Each click builds a new dialog and stores it in the field, so onCloseClicked dismisses
        // the latest one.
        shareDialog = new InviteFriendsDialog(context, R.style.dialog);
        shareDialog.setListener(this);
        shareDialog.show();

        if (sharedDialogData != null && !TextUtils.isEmpty(sharedDialogData.getEventName())) {
            Analytics.logEvent(sharedDialogData.getEventName());
            sharedDialogData = null;
        }


    }

    @Override
    public void onCloseClicked() {
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    @Override
    public void onFacebookClicked() {
        // Dialog buttons reuse the screen's invite handlers, passing null for the view.
        onFacebookInviteClick(null);
    }

    @Override
    public void onWhatsappClicked() {
        onWhatsappInviteClick(null);

    }

    @Override
    public void onTwitterClicked() {
        Analytics.create(TaskInviteShowEvent.class).setType(position == 0 ? 0 : 1).setState(4).send();
        EventLogger.logEvent("task_invite_show", "state", 4);
        // Logs state 4 before handing off to the ShareUtils in the utils package, not the share
        // module's ShareUtils used elsewhere in this class.
        com.jalvavo.music.utils.ShareUtils.shareInviteFriends();
    }
}
