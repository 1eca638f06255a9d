/*
 * Shows the daily check-in card with the current streak image and performs the check-in. A
 * check-in click clears adAllowed, then shows a cached ad and calls doCheckIn once it closes, or
 * calls it right away when no ad is cached. doCheckIn asks the server, updates points, the streak
 * image and listeners, then dismisses. onDismiss may show an interstitial ad, but only when the
 * setting is on and no check-in was tapped since the last show(). Analytics states 0, 1 and 2 mark
 * close, check-in and back.
 */
package com.jalvavo.music.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.ResponseBody;

import com.jalvavo.music.analytics.EventLogger;
import com.jalvavo.music.events.task.TaskCheckinDialogEvent;
import com.jalvavo.music.model.TitleHolder;
import com.jalvavo.music.models.beans.UserManager;
import com.jalvavo.music.module.user.ResponseCallback;
import com.jalvavo.music.module.user.UserCallback;
import com.jalvavo.music.module.user.actions.UserActions;
import com.jalvavo.music.module.user.LazyLoginIntercept;
import com.jalvavo.music.module.user.pojo.task.CheckInTask;
import com.jalvavo.music.net.NormalBean;
import com.jalvavo.music.settings.AdSwitchSettings;
import com.jalvavo.music.utils.AdCache;
import com.jalvavo.music.utils.AppUtils;
import com.jalvavo.music.utils.ClickListener;
import com.jalvavo.music.views.loadingview.AVLoadingIndicatorView;
import com.zalvilor.android.adsdk.ads.AdListener;
import com.music.free.online.infinity.R;

import music.commonlibrary.analytics.Analytics;

public class CheckInDialog extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener {

    private Context context;

    /**
     * Filled in setupViews from the default display and used only for sizing.
     */
    private int screenWidth;
    private int screenHeight;

    private ImageView closeButton;
    private ImageView checkInDaysView;
    private TextView checkInButton;
    private RelativeLayout relativeLayout;

    private AVLoadingIndicatorView loadingView;

    /**
     * Optional; receives the server outcome after the dialog's own handling in doCheckIn.
     */
    private ResponseCallback<NormalBean> resultListener;

    /**
     * When false, setupViews hides the button as INVISIBLE instead of listening to it, so it still
     * takes up its space.
     */
    private boolean checkInClickable = true;

    /**
     * Null-checked before each use; told about check-in taps before any ad or request, and about
     * close taps before dismissal.
     */
    private ClickListener checkInListener;

    private int openSource = 1;//1: 打开应用签到 2:任务弹框签到

    /**
     * Any value other than 1 selects the task-prefixed ad event names in both ad listeners.
     */
    public void setOpenSource(int s) {
        openSource = s;
    }

    /**
     * Gate for the dismiss ad: cleared on a check-in tap so a dismissal after checking in shows no
     * second ad, and set back to true on every show().
     */
    private boolean adAllowed = true;

    public CheckInDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public CheckInDialog(Context context, int themeResId, boolean checkInButtonClickable) {
        super(context, themeResId);
        this.context = context;
        checkInClickable = checkInButtonClickable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupViews looks its views up by id, so it must follow setContentView.
        setContentView(getLayoutId());
        setupViews();
    }

    @Override
    public void onBackPressed() {
        // The back event is logged only after the default back handling has run.
        super.onBackPressed();
        Analytics.create(TaskCheckinDialogEvent.class).setState(2).send();
        EventLogger.logEvent("task_checkin_dialog","state",2);
    }

    public void setupViews() {

        setOnDismissListener(this);

        /********************* 屏幕宽高 **********************/
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();

        /********************* view得到 **********************/
        closeButton = (ImageView) findViewById(R.id.iv_close);
        checkInDaysView = (ImageView) findViewById(R.id.check_in_days);
        checkInButton = (TextView) findViewById(R.id.check_in_btn);
        loadingView = (AVLoadingIndicatorView) findViewById(R.id.loading);
        relativeLayout = (RelativeLayout) findViewById(R.id.rl_big_img);

        /********************* view 监听 **********************/
        closeButton.setOnClickListener(this);
        if (checkInClickable) {
            checkInButton.setOnClickListener(this);
        } else {
            checkInButton.setVisibility(View.INVISIBLE);
        }

        /********************* 中间赋值 **********************/
        int continuousDays = CheckInTask.getContinuousDays();

        // When the bitmap cannot be read, the layout keeps whatever background it already has.
        Bitmap bgBitmap = AppUtils.readBitmap(context, R.drawable.check_in_dialog_bg);

        if (bgBitmap != null) {
            BitmapDrawable drawable = new BitmapDrawable(bgBitmap);
            relativeLayout.setBackgroundDrawable(drawable);
        }

        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
        // The card keeps a 278:423 ratio at 73% of screen width; for a 1080 px screen bigWidth is
        // 788 and bigHeight is 788*423/278 = 1199 after integer division.
        int bigWidth = (int) (screenWidth * 0.73);
        int bigHeight = bigWidth * 423 / 278;

        relativeParams.width = bigWidth;
        relativeParams.height = bigHeight;
        relativeLayout.setLayoutParams(relativeParams);

        RelativeLayout.LayoutParams relativeParams2 = (RelativeLayout.LayoutParams) checkInDaysView.getLayoutParams();
        // The day image shares the card width at a 278:253 ratio; with bigWidth 788 this gives
        // 717.
        int smHeight = bigWidth * 253 / 278;
        relativeParams2.width = relativeParams.width;
        relativeParams2.height = smHeight;
        checkInDaysView.setLayoutParams(relativeParams2);

        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(closeButton.getLayoutParams());
        // Half of 15% of the width; with 1080 px this is 81, so the close button's left margin is
        // 788 + 81 = 869, and its top margin is 9% of the height, e.g. 172 for 1920.
        int marginRight = (int) (screenWidth * 0.15 / 2.0f);
        closeParams.setMargins(relativeParams.width + marginRight, (int) (screenHeight * 0.09), 0, 0);
        closeButton.setLayoutParams(closeParams);

        // Starts from the stored streak; showCheckInResult replaces it with the server's count.
        setDayImage(checkInDaysView, continuousDays);
    }

    public void showLoading() {
        if (loadingView == null) {
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        loadingView.show();
    }

    public void hideLoading() {
        if (loadingView == null) {
            return;
        }
        loadingView.hide();
        loadingView.setVisibility(View.GONE);
    }

    public void setResultListener(ResponseCallback<NormalBean> listener) {
        resultListener = listener;
    }

    /**
     * The image is swapped before the 900 ms fade-in, and the dialog closes itself 2500 ms later
     * through the image view's message queue.
     */
    public void showCheckInResult(int checkInDays) {
        setDayImage(checkInDaysView, checkInDays);
        startFadeInAnimation();
        checkInDaysView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 2500);
    }

    /**
     * 淡入
     */
    private void startFadeInAnimation() {
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(900);
        checkInDaysView.startAnimation(fadeIn);
    }

    @Override
    public void show() {
        super.show();
        // Applied after super.show(): the window fills the full width and height with no decor
        // padding, and adAllowed is reset so each new showing can end with an ad.
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(wl);
        adAllowed = true;
    }

    /**
     * 刷新天数
     */
    public void setDayImage(ImageView checkInDaysView, int day) {
        // 0 shows the start image, 1 to 6 the matching day image, and anything else, including 7
        // or more and negative values, the day-7 image.
        switch (day) {
            case 0:
                checkInDaysView.setImageResource(R.drawable.check_in_start);
                break;
            case 1:
                checkInDaysView.setImageResource(R.drawable.check_in_day1);
                break;
            case 2:
                checkInDaysView.setImageResource(R.drawable.check_in_day2);
                break;
            case 3:
                checkInDaysView.setImageResource(R.drawable.check_in_day3);
                break;
            case 4:
                checkInDaysView.setImageResource(R.drawable.check_in_day4);
                break;
            case 5:
                checkInDaysView.setImageResource(R.drawable.check_in_day5);
                break;
            case 6:
                checkInDaysView.setImageResource(R.drawable.check_in_day6);
                break;
            default:
                checkInDaysView.setImageResource(R.drawable.check_in_day7);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_in_btn:
                // Cleared first so that the dismissals following a check-in skip the ad in
                // onDismiss.
                adAllowed = false;
                if (checkInListener != null) {
                    checkInListener.onCheckInClick(this);
                }
                // With a cached ad, the check-in waits for onAdClosed; if that callback never
                // comes, doCheckIn is not called.
                if (AdCache.getInstance().hasCachedAd()) {
                    AdCache.getInstance().showAd(new AdListener() {
                        @Override
                        public void onAdShown() {
                            super.onAdShown();
                            if (openSource == 1) {
                                Analytics.logEvent("ads_checkin_open_show");
                            } else {
                                Analytics.logEvent("ads_checkin_task_show");
                            }
                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            if (openSource == 1) {
                                Analytics.logEvent("ads_checkin_open_click");
                            } else {
                                Analytics.logEvent("ads_checkin_task_click");
                            }
                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            doCheckIn();
                        }
                    });
                } else {
                    doCheckIn();
                }
                // Logged as soon as the button is tapped, whatever the later ad or server result.
                Analytics.create(TaskCheckinDialogEvent.class).setState(1).send();
                EventLogger.logEvent("task_checkin_dialog","state",1);
                break;
            case R.id.iv_close:
                // The listener hears of the close before dismissal, which can still show the
                // dismiss ad unless a check-in was tapped earlier in this showing.
                if (checkInListener != null) {
                    checkInListener.onCloseClick();
                }
                dismiss();
                Analytics.create(TaskCheckinDialogEvent.class).setState(0).send();
                EventLogger.logEvent("task_checkin_dialog","state",0);
                break;
        }

    }

    private void doCheckIn() {
        // Everything in this block, including the request, is handed to runIfLoggedIn under the
        // "CheckIn" key.
        LazyLoginIntercept.getInstance().runIfLoggedIn(context, "CheckIn", new kotlin.jvm.functions.Function0() {
            @Override
            public Object invoke() {
                showLoading();
                //防止用户多次点击，在回调中再设置true
                checkInButton.setClickable(false);
                UserActions.checkIn(new UserCallback<NormalBean>() {
                    @Override
                    public void onSuccess(NormalBean response) {
                        // On success, the points toast, the EventBus TitleHolder with the new
                        // total, the streak image and the stored check-in state are updated before
                        // resultListener hears of it; the dialog then closes through
                        // showCheckInResult's 2500 ms delay.
                        hideLoading();
                        AppUtils.showPointsToast(context, response.getPoint());
                        de.greenrobot.event.EventBus.getDefault().post(new TitleHolder(response.getPoints()));
                        showCheckInResult(response.getContinuous());
                        UserManager.getInstance().setCheckInState(true);
                        checkInButton.setClickable(true);
                        if (resultListener != null) {
                            resultListener.onSuccess(response);
                        }
                    }

                    @Override
                    public void onFailure(String errorcode, String errormsg) {
                        hideLoading();
                        checkInButton.setClickable(true);
                        if (resultListener != null) {
                            resultListener.onFailure(errorcode, errormsg);
                        }
                        // Failure and error both close after 1000 ms, sooner than the 2500 ms used
                        // after success.
                        checkInDaysView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismiss();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onError(retrofit2.Call<ResponseBody> call, Throwable throwable) {
                        hideLoading();
                        checkInButton.setClickable(true);
                        if (resultListener != null) {
                            resultListener.onError(call, throwable);
                        }
                        checkInDaysView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismiss();
                            }
                        }, 1000);
                    }
                });
                return null;
            }
        });
        // Checked right after the block is handed over; with no user the dialog closes at once,
        // and since adAllowed was cleared on the tap, no dismiss ad follows.
        if (!UserManager.getInstance().hasUser()) {
            dismiss();
        }
    }

    private int getLayoutId() {
        return R.layout.dialog_check_in;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        // Skips the ad when the check-in ad setting is off or a check-in was tapped during this
        // showing, so only other dismissals, such as the close icon or back, can show it.
        if (!AdSwitchSettings.INSTANCE.isInsCheckInShown() || !adAllowed) {
            return;
        }

        // showAd
        AdCache.getInstance().showAd(new AdListener() {
            @Override
            public void onAdShown() {
                super.onAdShown();
                if (openSource == 1) {
                    Analytics.logEvent("ads_checkin_open_show");
                } else {
                    Analytics.logEvent("ads_checkin_task_show");
                }
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                if (openSource == 1) {
                    Analytics.logEvent("ads_checkin_open_click");
                } else {
                    Analytics.logEvent("ads_checkin_task_click");
                }
            }
        });
    }

}
