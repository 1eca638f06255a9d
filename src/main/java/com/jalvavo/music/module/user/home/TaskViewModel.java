/*
 * Drives the wallet page. The constructor builds the list, with the wallet card first and then one
 * row per shown task, and then registers for EventBus events. Handlers update points, hide the
 * guide, remove rows by key, or scroll to a task row and click it. onTimerClick picks an ad
 * source, or none, before openGoldTimer, which acts on the chronometer state. adLoader links
 * showAd, which WalletViewModel calls on its first bind, to loadAd.
 */
package com.jalvavo.music.module.user.home;

import android.app.Dialog;
import android.databinding.ObservableInt;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalvavo.music.activities.LettersActivity;
import com.jalvavo.music.activities.LoginActivity;
import com.jalvavo.music.databinding.UserLayoutBindingBase;
import com.jalvavo.music.dialog.GoldTimerDialog;
import com.jalvavo.music.fragments.settings.SettingsFragment;
import com.jalvavo.music.fragments.toolbar.BaseFragment;
import com.jalvavo.music.model.BaseBean;
import com.jalvavo.music.events.BindEvent;
import com.jalvavo.music.model.InvitationInputEvent;
import com.jalvavo.music.model.RedDotEvent;
import com.jalvavo.music.model.TitleHolder;
import com.jalvavo.music.models.beans.UserBen;
import com.jalvavo.music.models.beans.UserManager;
import com.jalvavo.music.models.beans.binding.UserViewModel;
import com.jalvavo.music.module.user.LazyLoginIntercept;
import com.jalvavo.music.module.user.actions.TaskManager;
import com.jalvavo.music.module.user.pojo.Task;
import com.jalvavo.music.module.user.pojo.task.CheckInTask;
import com.jalvavo.music.module.user.pojo.task.NewbieGuideTask;
import com.jalvavo.music.module.user.pojo.task.TaskBase;
import com.jalvavo.music.settings.AdSwitchSettings;
import com.jalvavo.music.state.ListenTimer;
import com.jalvavo.music.utils.PointRewardEvent;
import com.jalvavo.music.utils.AdCache;
import com.jalvavo.music.utils.AdFrequencyController;
import com.jalvavo.music.viewmodels.base.BaseViewModel;
import com.jalvavo.music.viewmodels.task.CheckInViewModel;
import com.jalvavo.music.viewmodels.task.TaskActionViewModel;
import com.zalvilor.android.adsdk.ads.AdListener;
import com.zalvilor.android.adsdk.ads.BaseAd;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import music.commonlibrary.analytics.Analytics;

public class TaskViewModel extends BaseViewModel{

    private static final String TAG="";

    /**
     * Wraps the stored user, or a guest; shared with the wallet card.
     */
    private UserViewModel taskData;
    private WalletViewModel walletViewModel;
    private UserLayoutBindingBase binding;
    /**
     * Built on first need and reused for later shows.
     */
    private Dialog dialog;
    private BaseFragment fragment;
    private UserAdapter adapter;

    public RecyclerView getRecyclerView(){
        return binding.recyclerView;
    }

    public UserViewModel getTaskData(){
        return taskData;
    }

    /**
     * loadUser is read on each call, so a login after the page was built counts.
     */
    public void openMessages(){
        if (UserManager.getInstance().loadUser() == null) {
            LoginActivity.start(context,true);
            return;
        }
        Analytics.logEvent("task_message_entrance");
        Intent intent = new Intent(context, LettersActivity.class);
        context.startActivity(intent);
    }

    @Subscribe
    public void onMessageEvent(RedDotEvent event) {
        if (event.isVisible()) {
            binding.newMsgIcon.setVisibility(View.VISIBLE);
        } else {
            binding.newMsgIcon.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(TitleHolder title) {
        // The title text must be a whole number, or parseInt throws; the wallet then stores it as
        // coins and reloads points.
        walletViewModel.setPointsValue(Integer.parseInt(title.getTitle()));
    }

    @Subscribe
    public void onMessageEvent(InvitationInputEvent event) {
        // Row keys are task types set in the constructor; no matching key leaves the list
        // unchanged.
        adapter.removeItem("InvitationInput");
    }

    /**
     * Any BaseBean event hides the guide card and drops the newbie-guide row.
     */
    @Subscribe
    public void onMessageEvent(BaseBean event) {
        walletViewModel.setLeaderVisibility(View.GONE);
        adapter.removeItem("NewbieGuide");
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(BindEvent event) {
        // Type 1 removes the phone row; any other type removes the email row.
        if (event.getType() == 1) {
            adapter.removeItem("BindMobile");
        } else {
            adapter.removeItem("BindEmail");
        }
    }

    /**
     * Matches by task UI name, not by row key; an unknown name does nothing.
     */
    public void clickTask(String name) {
        CountdownItem taskItem =  adapter.findTask(name);
        if (taskItem != null) {
            taskItem.clickButton();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onAddPointEvent (PointRewardEvent event) {
        // Types 1, 3, 5 and 8 map to a task row and others are ignored; the list scrolls first and
        // the click follows after a delay, since clickButton does nothing until the row is bound.
        // A missing task scrolls to position 1, and the later click then finds nothing.
        if (adapter != null) {
            if (event.type == 1) {
                binding.recyclerView.scrollToPosition(adapter.findTaskIndex("CheckIn"));
                binding.recyclerView.postDelayed(new Runnable() {

                    @Override public void run () {
                        clickTask("CheckIn");
                    }
                }, 200);
            } else if (event.type == 3) {
                binding.recyclerView.scrollToPosition(adapter.findTaskIndex("ShareApp"));
                binding.recyclerView.postDelayed(new Runnable() {

                    @Override public void run () {
                        clickTask("ShareApp");
                    }
                }, 200);
            }else if (event.type == 5) {
                binding.recyclerView.scrollToPosition(adapter.findTaskIndex("ShareContent"));
                binding.recyclerView.postDelayed(new Runnable() {

                    @Override public void run () {
                        clickTask("ShareContent");
                    }
                }, 200);
            }else if (event.type == 8) {
                binding.recyclerView.scrollToPosition(adapter.findTaskIndex("ExcitingVideo"));
                binding.recyclerView.postDelayed(new Runnable() {

                    @Override public void run () {
                        clickTask("ExcitingVideo");
                    }
                }, 500);
            }
        }
    }

    /**
     * A null view means the task list called, a real view means the wallet did; only the logged
     * event differs. With gold ads off the timer opens at once. Ad type 1 tries the cached ad
     * before AdFrequencyController's ad, and other types try them in reverse order. A cached ad
     * opens the timer when closed; the controller ad is given a BaseAd with no overrides, so that
     * path does not open the timer here. With no ad ready, the timer opens directly.
     */
    public void onTimerClick(View view){
        if( view != null ){
            Analytics.logEvent("task_countdown_wallet");
        }else{
            Analytics.logEvent("task_countdown_tasklist");
        }
        // check ad switch
        if(!AdSwitchSettings.INSTANCE.isInsGoldShown()){
            openGoldTimer();
            return;
        }

        // start ad process
        if(AdFrequencyController.getInstance().getGoldAdType() == 1){
            // Each shown ad, from either source, advances the gold counter once.
            if(AdCache.getInstance().hasCachedAd()){
                AdCache.getInstance().showAd(new AdListener(){
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        openGoldTimer();
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        Analytics.logEvent("ads_goldtimer_task_click");
                    }
                });
                Analytics.logEvent("ads_goldtimer_task_show");
                AdFrequencyController.getInstance().advanceGoldCounter();
            }else{
                if(AdFrequencyController.getInstance().isAdReady()){
                    AdFrequencyController.getInstance().showAd(new BaseAd(){});
                    Analytics.logEvent("ads_goldtimer_task_incentive_show");
                    AdFrequencyController.getInstance().advanceGoldCounter();
                }else{
                    openGoldTimer();
                }
            }
        }else{
            if(AdFrequencyController.getInstance().isAdReady()){
                AdFrequencyController.getInstance().showAd(new BaseAd(){});
                AdFrequencyController.getInstance().advanceGoldCounter();
                Analytics.logEvent("ads_goldtimer_task_incentive_show");
            }else{
                if(AdCache.getInstance().hasCachedAd()){
                    AdCache.getInstance().showAd(new AdListener(){
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            openGoldTimer();
                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            Analytics.logEvent("ads_goldtimer_task_click");
                        }
                    });
                    Analytics.logEvent("ads_goldtimer_task_show");
                    AdFrequencyController.getInstance().advanceGoldCounter();
                }else{
                    openGoldTimer();
                }
            }
        }
    }

    /**
     * LazyLoginIntercept receives the work under the name "GoldTimer", and the chronometer state
     * is read when it runs, not when this is called.
     */
    private void openGoldTimer(){
        LazyLoginIntercept.getInstance().runIfLoggedIn(fragment.getContext(), "GoldTimer", new Function0<Object>() {

            @Override
            public Object invoke() {
                // react to the current state of the gold timer chronometer
                switch (binding.chronometerView.getState()) {
                    // 0 registers the listener, 2 starts the timer, 3 shows the dialog, and any
                    // other state does nothing.
                    case 0:
                        showAd();
                        break;
                    case 2:
                        loadAd();
                        break;
                    case 3:
                        showDialog();
                        break;
                    default:
                        break;
                }
                return null;
            }
        });

    }

    public void onOpenFragment(View view){
        fragment.start(SettingsFragment.newInstance());
    }

    /**
     * Set by showAd and passed to startTimer by loadAd; null until showAd first runs.
     */
    private ListenTimer.TimerCallback adLoader;

    private void loadAd() {
        ListenTimer.getInstance().startTimer(adLoader);
    }

    void showAd() {
        // Each call adds a new listener, and the field keeps only the latest one.
        adLoader = new ListenTimer.TimerCallback(binding.chronometerView,context) {};
        ListenTimer.getInstance().addListener(adLoader);
        ListenTimer.getInstance().update();
    }

    private void showDialog(){
        if(dialog == null){
            dialog = new GoldTimerDialog(context);
            dialog.show();
        }else{
            dialog.show();
        }

    }

    /**
     * Passes a null context, and every field stays null.
     */
    protected TaskViewModel() {
        super(null);
    }

    /** Sets up the wallet page on its layout: the wallet card, then a row for each task the client shows that the
     *  stored user has not done. */
    public TaskViewModel(BaseFragment fragment, UserLayoutBindingBase binding) {
        super(fragment.getContext());
        this.fragment = fragment;
        this.binding = binding;
        // The user is read once here; later logins do not rebuild the list.
        UserBen user = UserManager.getInstance().loadUser();
        if (user == null) {
            // A guest: UserViewModel.isLoggedIn reads id -1000 as logged out.
            user = new UserBen();
            user.setId(-1000);
        }
        taskData = new UserViewModel(user);
        walletViewModel = new WalletViewModel(this, fragment, taskData);
        List<UserItem> items = new ArrayList<>();
        items.add(walletViewModel);
        // One row per task that createTask knows, that is flagged for client display, and that the
        // user has not done, kept in getTasks order.
        for (Task task : TaskManager.getInstance().getTasks()) {
            TaskBase info = TaskManager.createTask(task.getType());
            if (info != null && task.isClientShow() && !isDone(task.getType(), user)) {
                CountdownItem row = new CountdownItem();
                // Type 3 selects the task layout in UserAdapter, and key is what removeItem
                // matches.
                row.type = 3;
                row.key = task.getType();
                row.context = context;
                // Check-in rows get their own model with a fresh points field; every other task
                // shares TaskActionViewModel.
                if (info instanceof CheckInTask) {
                    CheckInViewModel checkIn = new CheckInViewModel();
                    checkIn.points = new ObservableInt();
                    row.timerModel = checkIn;
                } else {
                    row.timerModel = new TaskActionViewModel(this, walletViewModel, fragment);
                }
                row.timerModel.context = context;
                row.timerModel.taskUIInfo = info;
                // Server points go into the task info before the row is bound.
                info.setPoints(task.getPoint());
                row.timerModel.actionLink = info.getDescription();
                items.add(row);
            }
        }
        adapter = new UserAdapter();
        adapter.setItems(items);
        binding.recyclerView.setAdapter(adapter);
        // Registered last, so the handlers find adapter and walletViewModel already set.
        EventBus.getDefault().register(this);
    }

    /** The rows the stored user has already done, which the events above remove once they are done. */
    private static boolean isDone(String type, UserBen user) {
        switch (type) {
            case "BindMobile":
                // A bound phone that UserManager does not judge invalid counts as done.
                return !UserManager.isInvalid(user.getBindPhone());
            case "BindEmail":
                return !UserManager.isInvalid(user.getBindEmail());
            case "NewbieGuide":
                return NewbieGuideTask.isGuideCompleted();
            // Every other type is never done here, so it shows whenever listed and client-shown.
            default:
                return false;
        }
    }

}
