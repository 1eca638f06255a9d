/*
 * Drives the friends screen. It sets up a list and its adapter, switches among loading, error,
 * list and invite-info layouts, and fetches the user's friends over Retrofit. Each phase is a Step
 * object built in showSteps, so start must run showSteps before any step is used. Pull-to-refresh
 * sets a flag that makes the next successful reply clear the old rows first, and each reply path
 * stops the refresh spinner. The invite button opens a dialog whose three share callbacks route to
 * the matching invite methods.
 */
package com.jalvavo.music.viewmodels.friends;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import okhttp3.ResponseBody;

import com.jalvavo.music.databinding.LoadingBaseBinding;
import com.jalvavo.music.dialog2.InviteFriendsDialog;
import com.jalvavo.music.fragments.toolbar.BaseFragment;
import com.jalvavo.music.models.beans.UserBen;
import com.jalvavo.music.models.beans.UserManager;
import com.jalvavo.music.module.user.DefaultCallback;
import com.jalvavo.music.net.ApiClient;
import com.jalvavo.music.net.request.user.UserRequest;
import com.jalvavo.music.utils.DialogListener;
import com.jalvavo.music.utils.ShareUtils;
import com.jalvavo.music.viewmodels.base.BaseViewModel;
import com.music.free.online.infinity.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class FriendsViewModel extends BaseViewModel implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,DialogListener {

    private static final String TAG = "b";

    private int page = 0;

    private int pageSize = 20;

    /**
     * Set only by onRefresh and cleared by stopRefreshing. It tells the next successful fetch to
     * replace the rows instead of appending.
     */
    private boolean refreshing = false;

    private LoadingBaseBinding binding;
    private FriendsAdapter adapter;
    private List<FriendItemViewModel> friendsList;
    private InviteFriendsDialog inviteDialog;


    /**
     * These are built in showSteps and stay null until start has run. So start must come before a
     * refresh or a retry click.
     */
    private Step setupStep;
    private Step loadingStep;
    private Step errorStep;
    private Step emptyStep;
    private Step noFriendsStep;
    private Step fetchStep;

    private BaseFragment fragment;

    public FriendsViewModel(BaseFragment fragment, LoadingBaseBinding binding) {
        // The fragment's context, used for the layout manager and the invite dialog.
        super(fragment.getContext());
        this.binding = binding;
        this.fragment=fragment;
    }

    private void showSteps() {
        setupStep = new Step() {
            @Override
            public void run() {
                // The adapter keeps this same list, so this is the list addFriends fills.
                friendsList = new ArrayList<>();
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                adapter = new FriendsAdapter(friendsList);
                binding.recyclerView.setAdapter(adapter);
                adapter.setLoadMoreListener(new FriendsAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // Load-more runs the same fetch, which requests the whole list again.
                        fetchStep.run();
                    }
                });
                // The footer starts hidden, which also stops the scroll listener from requesting
                // more.
                adapter.setFooterVisible(false);
                binding.layoutSwipeRefresh.setOnRefreshListener(FriendsViewModel.this);
            }
        };
        loadingStep = new Step() {
            @Override
            public void run() {
                binding.groupErrorLayout.setVisibility(View.GONE);
                binding.groupLoadingLayout.setVisibility(View.VISIBLE);
                binding.idGroupFriendsList.setVisibility(View.GONE);
                binding.idGroupInviteInfo.setVisibility(View.GONE);
            }
        };
        errorStep = new Step() {
            @Override
            public void run() {
                binding.groupErrorLayout.setVisibility(View.VISIBLE);
                binding.groupLoadingLayout.setVisibility(View.GONE);
                binding.idGroupFriendsList.setVisibility(View.GONE);
                binding.idGroupInviteInfo.setVisibility(View.GONE);
            }
        };
        // Shows the friends list group and hides the others. It is used once a reply holds at
        // least one friend.
        emptyStep = new Step() {
            @Override
            public void run() {
                binding.groupErrorLayout.setVisibility(View.GONE);
                binding.groupLoadingLayout.setVisibility(View.GONE);
                binding.idGroupFriendsList.setVisibility(View.VISIBLE);
                binding.idGroupInviteInfo.setVisibility(View.GONE);
            }
        };
        noFriendsStep = new Step() {
            @Override
            public void run() {
                binding.groupErrorLayout.setVisibility(View.GONE);
                binding.groupLoadingLayout.setVisibility(View.GONE);
                binding.idGroupFriendsList.setVisibility(View.GONE);
                binding.idGroupInviteInfo.setVisibility(View.VISIBLE);
            }
        };

        fetchStep = new Step() {
            @Override
            public void run() {
                // The stored user's id and token go into the request, and the callbacks arrive
                // later.
                final UserBen bean = UserManager.getInstance().loadUser();
                ApiClient.getRetrofit().create(UserRequest.class)
                        .getFriendsList(bean.getHiId(), bean.getToken())
                        .enqueue(new DefaultCallback<FriendsResponse>() {
                            @Override
                            public void onSuccess(FriendsResponse response) {
                                // Clearing must come before stopRefreshing, because stopRefreshing
                                // resets the flag this line reads.
                                if (refreshing) adapter.clearFriends();
                                stopRefreshing();
                                // A zero count shows the invite-info layout instead of the list
                                // and adds no rows.
                                if (response.getCounts() == 0) {
                                    noFriendsStep.run();
                                    stopRefreshing();
                                    return;
                                }
                                emptyStep.run();
                                final List<FriendItemViewModel> dataList = new ArrayList<>();
                                for (FriendsResponse.Friend friend : response.getFriends()) {
                                    FriendItemViewModel friendItemModel = new FriendItemViewModel();
                                    friendItemModel.setFriend(friend);
                                    dataList.add(friendItemModel);
                                }
                                adapter.addFriends(dataList);
                                // The reply holds the whole list, so the footer stays hidden and
                                // scrolling to the end does not request it again.
                                adapter.setFooterVisible(false);
                            }

                            @Override
                            public void onFailure(String code, String msg) {
                                errorStep.run();
                                stopRefreshing();
                            }

                            @Override
                            public void onError(Call<ResponseBody> call, Throwable t) {
                                errorStep.run();
                                stopRefreshing();

                            }
                        });
            }
        };

        binding.viewRetry.setOnClickListener(this);
        binding.tvInvite.setOnClickListener(this);
    }

    public void start() {
        showSteps();
        // Runs setup, then the loading layout, then the fetch, all immediately and in that order.
        Step.first(setupStep).then(loadingStep).then(fetchStep);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_invite:
                inviteDialog=new InviteFriendsDialog(context,R.style.dialog);
                inviteDialog.setListener(this);
                inviteDialog.show();
                break;
            case R.id.view_retry:
                // Rows are cleared first because a non-refresh success appends instead of
                // replacing.
                adapter.clearFriends();
                Step.first(loadingStep).then(fetchStep);
                break;
        }
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        page = 0;
        // Fetches the full list again, and the refreshing flag makes the success handler clear the
        // old rows first.
        fetchStep.run();
    }

    private void stopRefreshing() {
        refreshing = false;
        binding.layoutSwipeRefresh.setRefreshing(false);
    }



    /**
     * Minimal chaining helper. first runs a step and returns it, and then runs its argument and
     * returns that. Calls therefore run in the order written, whatever step they are called on.
     */
    private abstract static class Step {

        public static Step first(Step step) {
            step.run();
            return step;
        }

        public abstract void run();

        public Step then(Step step) {
            step.run();
            return step;
        }
    }

    @Override
    public void onCloseClicked() {
        // Guards against a close arriving before the dialog was ever created.
        if(inviteDialog!=null){
            inviteDialog.dismiss();
        }
    }

    public void inviteOnFacebook() {
        com.jalvavo.music.module.share.ShareUtils.FacebookShareUtils.inviteFriends(fragment,null);
    }

    public void inviteOnWhatsapp() {
        com.jalvavo.music.module.share.ShareUtils.WhatsappShareUtils.inviteFriends(fragment,null);
    }

    public void inviteOnTwitter() {
        ShareUtils.shareInviteFriends();
    }

    @Override
    public void onFacebookClicked() {
        inviteOnFacebook();
    }

    @Override
    public void onWhatsappClicked() {
        inviteOnWhatsapp();
    }

    @Override
    public void onTwitterClicked() {
        inviteOnTwitter();
    }
}
