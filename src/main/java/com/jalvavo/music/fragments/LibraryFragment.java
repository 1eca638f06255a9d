/*
 * Shows the music library tabs, but only after READ_EXTERNAL_STORAGE is granted. Without the
 * permission, an authorize layout with a button that requests it is shown instead. Once granted,
 * the fragment starts one MusicDataSource scan per view and shows a loading indicator. When the
 * scan finishes, it starts a media scan, logs the scan duration and hides the indicator. The
 * library pager appears right away if the scan took at least a second, and otherwise after the
 * rest of that second. onDestroyView unregisters the scan listener and clears the scanner, so the
 * next view can scan again.
 */
package com.jalvavo.music.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;
import com.jalvavo.music.MusicApplication;
import com.jalvavo.music.fragments.toolbar.ToolbarFragment;
import com.jalvavo.music.utils.DialogManager;
import com.jalvavo.music.utils.StoragePermissions;
import com.jalvavo.music.viewmodels.library.adapter.LibraryPagerAdapter;
import com.jalvavo.music.viewmodels.library.libraryBean.PlaylistItemBean;
import com.jalvavo.music.views.PagerSlidingTabStrip;
import com.jalvavo.music.views.loadingview.AVLoadingIndicatorView;
import com.jalvavo.music.views.loadingview.LoadingIndicatorDrawable;
import com.facebook.FacebookSdk;
import com.music.free.online.infinity.R;

import java.util.HashMap;
import java.util.Map;

import music.commonlibrary.analytics.Analytics;
import music.commonlibrary.datasource.MusicDataSource;
import music.commonlibrary.datasource.callbacks.MediaScanHelper;
import music.commonlibrary.datasource.callbacks.ScanListener;

public class LibraryFragment extends ToolbarFragment{
   private ViewPager viewPager;
   private PagerSlidingTabStrip tabStrip;
   private LibraryPagerAdapter pagerAdapter;
   private RelativeLayout dataLayout;
   private View authorizeLayout;
   private TextView nextButton;
   /**
    * A non-null value means a scan has begun for the current view.
    */
   private MusicDataSource scanner;
   private ScanListener scanListener;
   private AVLoadingIndicatorView loadingView;
   /**
    * The scan start time is read by the finish callback for both the minimum display delay and the
    * logged duration.
    */
   private long scanStartTime;

   @Override
   public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View root=inflater.inflate(R.layout.fragment_library,container,false);
      bindViews(root);
      return root;
   }

   @Override
   public void onStart() {
      super.onStart();
      // Without permission, only the authorize layout shows. With permission, content and the scan
      // start only when isAdded() holds.
      if (!StoragePermissions.hasStoragePermission(_mActivity)) {
         dataLayout.setVisibility(View.GONE);
         authorizeLayout.setVisibility(View.VISIBLE);
      } else if (isAdded()) {
         showLibraryContent();
         updateGoldTimerState();
      }

   }
   /**
    * A new LibraryPagerAdapter is built on every call, so calls from onStart and from the scan
    * callback each replace the pager's adapter.
    */
   private void showLibraryContent(){
      dataLayout.setVisibility(View.VISIBLE);
      authorizeLayout.setVisibility(View.GONE);
      pagerAdapter=new LibraryPagerAdapter(getContext(),getChildFragmentManager());
      viewPager.setAdapter(pagerAdapter);
      tabStrip.setViewPager(viewPager);
   }
   /**
    * bindViews hides the app bar in favour of the library title text and logs the tab show event
    * to both Analytics and AppsFlyer. The next button's request code 10011 is matched in
    * onRequestPermissionsResult.
    */
   private void bindViews(View root){
      DialogManager.getInstance().init(getActivity());
      viewPager=(ViewPager)root.findViewById(R.id.main_viewpager);
      tabStrip=(PagerSlidingTabStrip) root.findViewById(R.id.tabs);
      dataLayout=(RelativeLayout)root.findViewById(R.id.rl_datas_show);
      authorizeLayout=root.findViewById(R.id.rl_authorize);
      nextButton=(TextView)root.findViewById(R.id.tv_btn_next);
      loadingView=(AVLoadingIndicatorView)root.findViewById(R.id.loading);
      Toolbar toolbar=getToolbar();
      toolbar.setNavigationIcon(null);
      toolbar.setTitle("");
      getLibraryText().setVisibility(View.VISIBLE);
      getAppBarLayout().setVisibility(View.GONE);
      Analytics.logEvent("tab_library_show");
      AppsFlyerLib.getInstance().trackEvent((Context) MusicApplication.instance,"tab_library_show",null);
      nextButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},10011);
         }
      });
   }
   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
   }

   /**
    * Unregistering the listener stops a scan that finishes later from calling back into this
    * fragment. Nulling the scanner lets the next view start a fresh scan.
    */
   @Override
   public void onDestroyView() {
      if (scanner != null) {
         scanner.removeScanListener(scanListener);
         scanner = null;
      }
      super.onDestroyView();
   }

   /**
    * The back press is always consumed here, after hiding the keyboard, so it never leaves the
    * library.
    */
   @Override
   public boolean onBackPressed() {
      hideSoftKeyboard();
      return true;
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
   }

   void updateGoldTimerState() {
      // The scan starts at most once per view: a non-null scanner means it has already begun,
      // so later calls return.
      if(scanner != null) return;
      loadingView.setVisibility(View.VISIBLE);
      loadingView.setIndicator(new IndicatorSizeDrawable());
      loadingView.show();
      scanStartTime = System.currentTimeMillis();

      scanner = MusicDataSource.getInstance(FacebookSdk.getApplicationContext());
      scanner.setScanListener(scanListener = new ScanListener() {
         @Override
         public void onScanFinished() {
            //扫描结束，更新界面。
            // 加入自动扫描。
            new MediaScanHelper.MediaScanner(FacebookSdk.getApplicationContext(),new Handler()).startScan();

            // This keeps the loading indicator's duration near one second. Example: a 300 ms scan
            // gives 700, so the content waits 700 ms. A 1500 ms scan gives -500, so the content
            // shows at once. Exactly 1000 ms gives 0, which still goes through the posted path.
            long taskTime = 1000 - (System.currentTimeMillis() - scanStartTime);

            // Integer division truncates to whole seconds. For example, 2500 ms is logged as "2".
            long scanLibraryTimes=(System.currentTimeMillis() - scanStartTime)/1000;
            Map<String,String> maps =new HashMap<>();
            maps.put("time",""+scanLibraryTimes);
            Analytics.logEvent("scan_library",maps);

            if (taskTime < 0) {
               showLibraryContent();
            } else {
               new Handler().postDelayed(new Runnable() {
                  @Override
                  public void run() {
                      // The delayed run may fire after the view is gone, so it shows content only
                      // while the fragment is still attached and has a view.
                      if (isAdded() && getView() != null) {
                         showLibraryContent();
                      }
                  }
               }, taskTime);
            }
            // The indicator is hidden right away, even when the content itself is still delayed.
            loadingView.hide();
         }
      });
      scanner.setAutoPlayLabels(
              R.string.library_play_list_autoplay_recent,
              R.string.library_play_list_autoplay_last_add,
              R.string.library_play_list_autoplay_favorite_music,
              R.string.library_play_list_autoplay_most_played,
              R.string.library_play_list_autoplay_favorite_video

      );
      scanner.startScan();
   }
   /**
    * The drawable reports a fixed intrinsic size of 32 by 19 for the indicator.
    */
   private class IndicatorSizeDrawable extends LoadingIndicatorDrawable {
      @Override
      public int getIntrinsicWidth() {
         return 32;
      }

      @Override
      public int getIntrinsicHeight() {
         return 19;
      }
   }
   public interface LibraryItemClickListener {
      void onLibraryItemClick(View view, PlaylistItemBean item);
   }

   /**
    * On a grant, only the scan starts, and the authorize layout stays until the scan callback
    * calls showLibraryContent. On a denial where the system says no rationale should be shown, the
    * app details settings open with a toast. A denial that still allows a rationale does nothing.
    * Any other request code pops the fragment.
    */
   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      if(requestCode== 10011) {
         boolean rationale = shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
         boolean isGrantedExternalStorage=false;
         for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
               isGrantedExternalStorage = true;
               break;
            }
         }
         if (isGrantedExternalStorage) {
            updateGoldTimerState();
         } else if (!rationale){
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.fromParts("package", _mActivity.getPackageName(), null));
            startActivity(intent);
            showPermissionToast();
         }
      } else{
         pop();
      }
   }

   public void showPermissionToast() {
      Toast.makeText(_mActivity, getString(R.string.permissison_appinfo_toast_text),Toast.LENGTH_SHORT).show();
   }
}
