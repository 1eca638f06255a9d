/*
 * Builds the data-binding object for a view that has already been inflated, given the id of the
 * layout it came from. A static table turns each known layoutId into a dense index from 1 to 176.
 * getDataBinder looks up that index, requires the view to carry a tag, and picks one of four
 * helper methods by the index's block of fifty. The chosen helper's switch constructs the binding
 * class paired with that index, but only when the tag equals the one string expected for that
 * layout. An id missing from the table yields null, while a known id whose view has no tag or a
 * different tag throws. The table is filled once in the static initializer and only read
 * afterwards; collectDependencies contributes no further mappers.
 */
package com.jalvavo.music;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.jalvavo.music.databinding.PlayerControlsBinding;
import com.jalvavo.music.databinding.WindowIntervalGoldBinding;
import com.jalvavo.music.databinding.SelectSidebarBinding;
import com.jalvavo.music.databinding.PanelContainerBinding;
import com.jalvavo.music.databinding.SplashBinding;
import com.jalvavo.music.databinding.SsoBinding;
import com.jalvavo.music.databinding.ActivityTimerBinding;
import com.jalvavo.music.databinding.ActivityVideoViewBinding;
import com.jalvavo.music.databinding.ActivityWarmUpBinding;
import com.jalvavo.music.databinding.ActivityWelcomeBinding;
import com.jalvavo.music.databinding.RootBinding;
import com.jalvavo.music.databinding.ArtistListItemBinding;
import com.jalvavo.music.databinding.AddToPlaylistBinding;
import com.jalvavo.music.databinding.DialogAdd2playlistContentItemBinding;
import com.jalvavo.music.databinding.AddVideoListBinding;
import com.jalvavo.music.databinding.WithdrawStepsBinding;
import com.jalvavo.music.databinding.DialogInviteBindPhoneBinding;
import com.jalvavo.music.databinding.PlayQueueDialogBinding;
import com.jalvavo.music.databinding.PlayEditBinding;
import com.jalvavo.music.databinding.ItemMusicBinding;
import com.jalvavo.music.databinding.DialogStarsLayoutBinding;
import com.jalvavo.music.databinding.DialogTaskNormalBinding;
import com.jalvavo.music.databinding.ExchangeDialogBinding;
import com.jalvavo.music.databinding.NextUpBinding;
import com.jalvavo.music.databinding.SongItemBinding2;
import com.jalvavo.music.databinding.FolderItemBinding;
import com.jalvavo.music.databinding.FeedbackItemBinding;
import com.jalvavo.music.databinding.GridNullBinding;
import com.jalvavo.music.databinding.TitleBinding;
import com.jalvavo.music.databinding.RecyclerNullBinding;
import com.jalvavo.music.databinding.EmptyBinding;
import com.jalvavo.music.databinding.LoadingBinding;
import com.jalvavo.music.databinding.LinearListBinding;
import com.jalvavo.music.databinding.HomeBinding;
import com.jalvavo.music.databinding.IncomeDetailsBinding;
import com.jalvavo.music.databinding.InviteBinding;
import com.jalvavo.music.databinding.LetterBoxBinding;
import com.jalvavo.music.databinding.GiftCardExchangeBinding;
import com.jalvavo.music.databinding.WebBinding;
import com.jalvavo.music.databinding.RecyclerBinding;
import com.jalvavo.music.databinding.SearchPlayBinding;
import com.jalvavo.music.databinding.FragmentLibraryPlaylistFavoriteBinding;
import com.jalvavo.music.databinding.FragmentMusicListBinding;
import com.jalvavo.music.databinding.FragmentVideoListBinding;
import com.jalvavo.music.databinding.ArtistListBinding;
import com.jalvavo.music.databinding.TopicItemBinding;
import com.jalvavo.music.databinding.UserLayoutBinding;
import com.jalvavo.music.databinding.GridLayoutBinding;
import com.jalvavo.music.databinding.SettingsBinding;
import com.jalvavo.music.databinding.SongsBinding;
import com.jalvavo.music.databinding.FragmentTabsContentBinding;
import com.jalvavo.music.databinding.CollapsingListBinding;
import com.jalvavo.music.databinding.InviteBinding2;
import com.jalvavo.music.databinding.GenreItemBinding;
import com.jalvavo.music.databinding.InstructionsBinding;
import com.jalvavo.music.databinding.GroupSectionBinding;
import com.jalvavo.music.databinding.ImageTextItemBinding;
import com.jalvavo.music.databinding.MusicCardBinding;
import com.jalvavo.music.databinding.RoundMusicCardBinding;
import com.jalvavo.music.databinding.HomeStyleDetailItem3V2Binding;
import com.jalvavo.music.databinding.HomeStyleDetailItem4Binding;
import com.jalvavo.music.databinding.HomeStyleDetailItem5Binding;
import com.jalvavo.music.databinding.HomeStyleDetailItem6Binding;
import com.jalvavo.music.databinding.HomeStyleDetailItem7Binding;
import com.jalvavo.music.databinding.GenreItemBinding2;
import com.jalvavo.music.databinding.PlaylistItemBinding;
import com.jalvavo.music.databinding.CityPhoneItemBinding;
import com.jalvavo.music.databinding.ItemTitleBinding;
import com.jalvavo.music.databinding.FootBinding;
import com.jalvavo.music.databinding.UserCardBinding;
import com.jalvavo.music.databinding.ItemCardBinding;
import com.jalvavo.music.databinding.ItemImageBinding;
import com.jalvavo.music.databinding.VideoItemBinding;
import com.jalvavo.music.databinding.LetterItemBinding;
import com.jalvavo.music.databinding.LoginRechargeBinding;
import com.jalvavo.music.databinding.SearchSongsBindingImpl;
import com.jalvavo.music.databinding.RelativeViewModelBindingImpl;
import com.jalvavo.music.databinding.BannerItemBinding;
import com.jalvavo.music.databinding.TrackItemBindingImpl;
import com.jalvavo.music.databinding.TrackCardBindingImpl;
import com.jalvavo.music.databinding.StoreCardBindingImpl;
import com.jalvavo.music.databinding.StoreItemBindingImpl;
import com.jalvavo.music.databinding.MoneyItemBinding;
import com.jalvavo.music.databinding.ImageBgBinding;
import com.jalvavo.music.databinding.TaskPointsBinding;
import com.jalvavo.music.databinding.MineFragmentBinding;
import com.jalvavo.music.databinding.CategoryAdBinding;
import com.jalvavo.music.databinding.VideoListFootBinding;
import com.jalvavo.music.databinding.MediaItemBinding;
import com.jalvavo.music.databinding.ItemWakeupListBinding;
import com.jalvavo.music.databinding.MoreItemBinding;
import com.jalvavo.music.databinding.PlayQueueItemBinding;
import com.jalvavo.music.databinding.LayoutSearchBinding;
import com.jalvavo.music.databinding.SearchLayoutBinding2;
import com.jalvavo.music.databinding.LayoutVideoFullScreenBinding;
import com.jalvavo.music.databinding.PlayListEmptyBinding;
import com.jalvavo.music.databinding.PlayListFavoriteEmptyBinding;
import com.jalvavo.music.databinding.PlayQueueEmptyBinding2;
import com.jalvavo.music.databinding.PlaylistContentItemBinding;
import com.jalvavo.music.databinding.PlaylistFavoriteContentItemBinding;
import com.jalvavo.music.databinding.PlaylistFavoriteTitleItemBinding;
import com.jalvavo.music.databinding.PlaylistMusicContentItemBinding;
import com.jalvavo.music.databinding.PlaylistMusicTitleItemBinding;
import com.jalvavo.music.databinding.PlaylistTitleItemBinding;
import com.jalvavo.music.databinding.PlaylistVideoContentItemBinding;
import com.jalvavo.music.databinding.PlaylistVideoTitleItemBinding;
import com.jalvavo.music.databinding.DividerBinding;
import com.jalvavo.music.databinding.SlidingTabItemBinding;
import com.jalvavo.music.databinding.PlayerBinding;
import com.jalvavo.music.databinding.VideoPlaybackBinding;
import com.jalvavo.music.databinding.NetworkErrorBinding;
import com.jalvavo.music.databinding.CloudMediaIconBinding;
import com.jalvavo.music.databinding.CountryItemBinding;
import com.jalvavo.music.databinding.LanguageItemBinding;
import com.jalvavo.music.databinding.PlayerBinding2;
import com.jalvavo.music.databinding.SelectAllItemBinding;
import com.jalvavo.music.databinding.SelectItemBinding;
import com.jalvavo.music.databinding.TimerItemBinding;
import com.jalvavo.music.databinding.ActivitySlideBinding;
import com.jalvavo.music.databinding.BindPhoneBinding;
import com.jalvavo.music.databinding.ActivityCityPhoneBinding;
import com.jalvavo.music.databinding.CountryCallback;
import com.jalvavo.music.databinding.DialogBinding;
import com.jalvavo.music.databinding.FriendsTabBinding;
import com.jalvavo.music.databinding.GenreListener;
import com.jalvavo.music.databinding.ActivityLettersBinding;
import com.jalvavo.music.databinding.LockBinding;
import com.jalvavo.music.databinding.LoginBinding;
import com.music.free.online.infinity.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are the layoutId values getDataBinder receives, and values are each layout's index from 1
   * to 176. SparseIntArray.get returns 0 for a key it does not hold, which is why no layout is
   * given index 0: getDataBinder treats any result not above 0 as a layout this mapper does not
   * handle. The capacity passed here matches the 176 put calls in the static block.
   */
  private static final SparseIntArray layoutIdToIndex = new SparseIntArray(176);
  static {
        // Indices rise by one from 1 in the order of these puts and end at 176, with no gaps or
        // repeats. Both the (index - 1) / 50 dispatch in getDataBinder and the four helper
        // switches assume exactly this range. SparseIntArray.put replaces the value of a key
        // already present, so a key listed twice would keep only its later index and leave the
        // earlier case unreachable.
        layoutIdToIndex.put(R.layout.activity_abs_content, 1);
        // Each value is matched by number with one case label below. Index 2 here is case 2 in
        // getDataBinderForLayouts1To50, which checks for the tag "layout/activity_abs_slide_0". If
        // a number changes here but its case does not, views are sent to another layout's tag
        // check, and that check throws IllegalArgumentException.
        layoutIdToIndex.put(R.layout.activity_abs_slide, 2);
        layoutIdToIndex.put(R.layout.activity_awards_store, 3);
        layoutIdToIndex.put(R.layout.activity_bind_phone, 4);
        layoutIdToIndex.put(R.layout.activity_city_phone, 5);
        layoutIdToIndex.put(R.layout.activity_country, 6);
        layoutIdToIndex.put(R.layout.activity_dialog, 7);
        layoutIdToIndex.put(R.layout.activity_friends_tab, 8);
        // Index 9, like index 1, leads to a RootBinding. The number stored here, not the binding
        // class, decides which tag a view must carry. Two layouts that share a binding class
        // therefore still need separate entries and separate cases.
        layoutIdToIndex.put(R.layout.activity_home, 9);
        layoutIdToIndex.put(R.layout.activity_language, 10);
        layoutIdToIndex.put(R.layout.activity_letters, 11);
        layoutIdToIndex.put(R.layout.activity_lock, 12);
        layoutIdToIndex.put(R.layout.activity_login, 13);
        layoutIdToIndex.put(R.layout.activity_player_test, 14);
        layoutIdToIndex.put(R.layout.activity_select, 15);
        layoutIdToIndex.put(R.layout.activity_slidingup, 16);
        layoutIdToIndex.put(R.layout.activity_splash, 17);
        layoutIdToIndex.put(R.layout.activity_sso_login, 18);
        layoutIdToIndex.put(R.layout.activity_timer, 19);
        layoutIdToIndex.put(R.layout.activity_video_view, 20);
        layoutIdToIndex.put(R.layout.activity_warm_up, 21);
        layoutIdToIndex.put(R.layout.activity_welcome, 22);
        layoutIdToIndex.put(R.layout.album_list_item, 23);
        layoutIdToIndex.put(R.layout.artist_home_item, 24);
        layoutIdToIndex.put(R.layout.artist_list_item, 25);
        layoutIdToIndex.put(R.layout.common_dialog, 26);
        layoutIdToIndex.put(R.layout.delete_dialog_layout, 27);
        layoutIdToIndex.put(R.layout.dialog_add2playlist, 28);
        // Index 29 is separate from index 28 even though the two names share a prefix. The table
        // matches whole keys, and each case compares the whole tag string, so neither layout can
        // stand in for the other.
        layoutIdToIndex.put(R.layout.dialog_add2playlist_content_item, 29);
        layoutIdToIndex.put(R.layout.dialog_add_video_list, 30);
        layoutIdToIndex.put(R.layout.dialog_exchange, 31);
        layoutIdToIndex.put(R.layout.dialog_invite_bind_phone, 32);
        layoutIdToIndex.put(R.layout.dialog_musicplay_edit, 33);
        layoutIdToIndex.put(R.layout.dialog_not_available, 34);
        layoutIdToIndex.put(R.layout.dialog_play_edit, 35);
        layoutIdToIndex.put(R.layout.dialog_playlist_edit, 36);
        layoutIdToIndex.put(R.layout.dialog_stars_layout, 37);
        layoutIdToIndex.put(R.layout.dialog_task_bigimg, 38);
        layoutIdToIndex.put(R.layout.dialog_task_normal, 39);
        layoutIdToIndex.put(R.layout.dialog_test_edit, 40);
        layoutIdToIndex.put(R.layout.dialog_timer_picker, 41);
        layoutIdToIndex.put(R.layout.dialog_user_pay_email, 42);
        layoutIdToIndex.put(R.layout.dialog_video_more_list, 43);
        layoutIdToIndex.put(R.layout.dialog_videoplay_edit, 44);
        layoutIdToIndex.put(R.layout.folder_list_item, 45);
        layoutIdToIndex.put(R.layout.fragement_splash_page, 46);
        layoutIdToIndex.put(R.layout.fragment_album_list, 47);
        layoutIdToIndex.put(R.layout.fragment_album_songs_list, 48);
        layoutIdToIndex.put(R.layout.fragment_artist_list, 49);
        // Index 50 is the last one routed to getDataBinderForLayouts1To50: in integer division,
        // (50 - 1) / 50 = 0.
        layoutIdToIndex.put(R.layout.fragment_folder, 50);
        // (51 - 1) / 50 = 1, so index 51 is the first index handled by
        // getDataBinderForLayouts51To100.
        layoutIdToIndex.put(R.layout.fragment_friends_list, 51);
        layoutIdToIndex.put(R.layout.fragment_genre_list, 52);
        layoutIdToIndex.put(R.layout.fragment_home, 53);
        layoutIdToIndex.put(R.layout.fragment_home_airtst_topic_item, 54);
        layoutIdToIndex.put(R.layout.fragment_home_firstitem, 55);
        layoutIdToIndex.put(R.layout.fragment_home_genres_topic_item, 56);
        layoutIdToIndex.put(R.layout.fragment_home_topic_item, 57);
        layoutIdToIndex.put(R.layout.fragment_income_details, 58);
        layoutIdToIndex.put(R.layout.fragment_invite_friends, 59);
        layoutIdToIndex.put(R.layout.fragment_letters, 60);
        layoutIdToIndex.put(R.layout.fragment_letters_detail, 61);
        layoutIdToIndex.put(R.layout.fragment_letters_web, 62);
        layoutIdToIndex.put(R.layout.fragment_lib, 63);
        layoutIdToIndex.put(R.layout.fragment_lib_list_view, 64);
        layoutIdToIndex.put(R.layout.fragment_library_playlist_favorite, 65);
        layoutIdToIndex.put(R.layout.fragment_library_playlist_musicl, 66);
        layoutIdToIndex.put(R.layout.fragment_library_playlist_video, 67);
        layoutIdToIndex.put(R.layout.fragment_mv_category, 68);
        layoutIdToIndex.put(R.layout.fragment_mv_category_item, 69);
        layoutIdToIndex.put(R.layout.fragment_new_user, 70);
        layoutIdToIndex.put(R.layout.fragment_playlist, 71);
        layoutIdToIndex.put(R.layout.fragment_settings, 72);
        layoutIdToIndex.put(R.layout.fragment_songs, 73);
        layoutIdToIndex.put(R.layout.fragment_tabs_content, 74);
        layoutIdToIndex.put(R.layout.fragment_topic_list, 75);
        layoutIdToIndex.put(R.layout.fragment_video_list, 76);
        layoutIdToIndex.put(R.layout.fragment_wakeup_list, 77);
        layoutIdToIndex.put(R.layout.genre_list_item, 78);
        layoutIdToIndex.put(R.layout.home_category_hot_style_item, 79);
        layoutIdToIndex.put(R.layout.home_genres_item, 80);
        layoutIdToIndex.put(R.layout.home_style_detail_item, 81);
        layoutIdToIndex.put(R.layout.home_style_detail_item1, 82);
        layoutIdToIndex.put(R.layout.home_style_detail_item2, 83);
        layoutIdToIndex.put(R.layout.home_style_detail_item3, 84);
        // Index 85 follows index 84, whose layout name is a prefix of this one. Neither the table
        // lookup nor the tag comparison treats one as a variant of the other; they are two
        // unrelated indices.
        layoutIdToIndex.put(R.layout.home_style_detail_item3_v2, 85);
        layoutIdToIndex.put(R.layout.home_style_detail_item4, 86);
        layoutIdToIndex.put(R.layout.home_style_detail_item5, 87);
        layoutIdToIndex.put(R.layout.home_style_detail_item6, 88);
        layoutIdToIndex.put(R.layout.home_style_detail_item7, 89);
        layoutIdToIndex.put(R.layout.home_style_item, 90);
        layoutIdToIndex.put(R.layout.item_album_song_title, 91);
        layoutIdToIndex.put(R.layout.item_album_songs, 92);
        layoutIdToIndex.put(R.layout.item_amazon, 93);
        layoutIdToIndex.put(R.layout.item_city_phone, 94);
        layoutIdToIndex.put(R.layout.item_city_phone_title, 95);
        layoutIdToIndex.put(R.layout.item_footer_view, 96);
        layoutIdToIndex.put(R.layout.item_friends, 97);
        layoutIdToIndex.put(R.layout.item_history_content, 98);
        layoutIdToIndex.put(R.layout.item_history_title, 99);
        // Index 100 still belongs to the second block: (100 - 1) / 50 = 99 / 50 = 1.
        layoutIdToIndex.put(R.layout.item_income_hislist, 100);
        // (101 - 1) / 50 = 2, so index 101 is the first index handled by
        // getDataBinderForLayouts101To150.
        layoutIdToIndex.put(R.layout.item_letters, 101);
        layoutIdToIndex.put(R.layout.item_login_task, 102);
        layoutIdToIndex.put(R.layout.item_search_list, 103);
        layoutIdToIndex.put(R.layout.item_search_more_type_layout, 104);
        layoutIdToIndex.put(R.layout.item_search_pop_history, 105);
        layoutIdToIndex.put(R.layout.item_search_trend, 106);
        layoutIdToIndex.put(R.layout.item_search_type_layout, 107);
        layoutIdToIndex.put(R.layout.item_soundcloud_playlist_list, 108);
        layoutIdToIndex.put(R.layout.item_soundcloud_search_list, 109);
        layoutIdToIndex.put(R.layout.item_store, 110);
        layoutIdToIndex.put(R.layout.item_store_2, 111);
        layoutIdToIndex.put(R.layout.item_task, 112);
        layoutIdToIndex.put(R.layout.item_user_banner, 113);
        layoutIdToIndex.put(R.layout.item_user_task, 114);
        layoutIdToIndex.put(R.layout.item_user_top, 115);
        layoutIdToIndex.put(R.layout.item_video_ad, 116);
        layoutIdToIndex.put(R.layout.item_video_foot, 117);
        layoutIdToIndex.put(R.layout.item_video_list, 118);
        layoutIdToIndex.put(R.layout.item_wakeup_list, 119);
        layoutIdToIndex.put(R.layout.item_youtube_search_list, 120);
        layoutIdToIndex.put(R.layout.layout_dynamic_dialog, 121);
        layoutIdToIndex.put(R.layout.layout_dyvideo_dialog, 122);
        layoutIdToIndex.put(R.layout.layout_home_page, 123);
        layoutIdToIndex.put(R.layout.layout_music_play_queue, 124);
        layoutIdToIndex.put(R.layout.layout_player, 125);
        layoutIdToIndex.put(R.layout.layout_search, 126);
        layoutIdToIndex.put(R.layout.layout_sliding_up_panel, 127);
        layoutIdToIndex.put(R.layout.layout_video_full_screen, 128);
        layoutIdToIndex.put(R.layout.layout_video_play_queue, 129);
        layoutIdToIndex.put(R.layout.lib_all_list_item, 130);
        layoutIdToIndex.put(R.layout.lib_dlg_mv_bottom_view, 131);
        layoutIdToIndex.put(R.layout.lib_lv2_music_item, 132);
        layoutIdToIndex.put(R.layout.lib_lv2_mv_item, 133);
        layoutIdToIndex.put(R.layout.lib_lv2_pl_item, 134);
        layoutIdToIndex.put(R.layout.lib_music_pl_item, 135);
        layoutIdToIndex.put(R.layout.lib_mv_pl_item, 136);
        layoutIdToIndex.put(R.layout.lib_title_item, 137);
        layoutIdToIndex.put(R.layout.lib_top_item, 138);
        layoutIdToIndex.put(R.layout.play_list_empty, 139);
        layoutIdToIndex.put(R.layout.play_list_favorite_empty, 140);
        layoutIdToIndex.put(R.layout.play_queue_empty, 141);
        layoutIdToIndex.put(R.layout.play_queue_title_view, 142);
        layoutIdToIndex.put(R.layout.playlist_content_item, 143);
        layoutIdToIndex.put(R.layout.playlist_favorite_content_item, 144);
        layoutIdToIndex.put(R.layout.playlist_favorite_title_item, 145);
        layoutIdToIndex.put(R.layout.playlist_music_content_item, 146);
        layoutIdToIndex.put(R.layout.playlist_music_title_item, 147);
        layoutIdToIndex.put(R.layout.playlist_title_item, 148);
        layoutIdToIndex.put(R.layout.playlist_video_content_item, 149);
        // Index 150 ends the third block, since (150 - 1) / 50 = 149 / 50 = 2.
        layoutIdToIndex.put(R.layout.playlist_video_title_item, 150);
        // (151 - 1) / 50 = 3, so index 151 is the first index handled by
        // getDataBinderForLayouts151To176.
        layoutIdToIndex.put(R.layout.search_divider_line_layout, 151);
        layoutIdToIndex.put(R.layout.search_layout, 152);
        layoutIdToIndex.put(R.layout.sliding_invite_tab_item, 153);
        layoutIdToIndex.put(R.layout.sliding_tab_item, 154);
        layoutIdToIndex.put(R.layout.snack_rec_layout, 155);
        layoutIdToIndex.put(R.layout.song_edit_popupwindow, 156);
        layoutIdToIndex.put(R.layout.video_content_mini_temp_view, 157);
        layoutIdToIndex.put(R.layout.video_content_view, 158);
        layoutIdToIndex.put(R.layout.video_loading_layout, 159);
        layoutIdToIndex.put(R.layout.video_queue_empty, 160);
        layoutIdToIndex.put(R.layout.video_queue_title_view, 161);
        layoutIdToIndex.put(R.layout.video_view_recycle_head, 162);
        layoutIdToIndex.put(R.layout.view_center_wallet_frameanim, 163);
        layoutIdToIndex.put(R.layout.view_coin_frameanim, 164);
        layoutIdToIndex.put(R.layout.view_country_item, 165);
        layoutIdToIndex.put(R.layout.view_language_item, 166);
        layoutIdToIndex.put(R.layout.view_navigate_bar, 167);
        layoutIdToIndex.put(R.layout.view_player, 168);
        layoutIdToIndex.put(R.layout.view_select_all_item, 169);
        layoutIdToIndex.put(R.layout.view_select_item, 170);
        layoutIdToIndex.put(R.layout.view_shuffle_item, 171);
        layoutIdToIndex.put(R.layout.view_songs_item, 172);
        layoutIdToIndex.put(R.layout.view_timer_item, 173);
        layoutIdToIndex.put(R.layout.viewpage_home_banner, 174);
        layoutIdToIndex.put(R.layout.window_interval_gold, 175);
        // This is the largest index, and (176 - 1) / 50 = 3 selects the last block getDataBinder
        // handles. A further layout would need a put with index 177, a case 177 in the fourth
        // helper (because (177 - 1) / 50 is still 3), and, from index 201 on, a new block case in
        // getDataBinder.
        layoutIdToIndex.put(R.layout.window_video_player_layout, 176);
  }

  /**
   * Covers indices 1 through 50. Each case accepts exactly one tag string and then constructs the
   * binding class paired with that index, passing bindingComponent and view to its constructor
   * unchanged. Any other tag throws IllegalArgumentException, whose message names the layout and
   * echoes the tag it received. The view has already been inflated by the caller; this method only
   * wraps it.
   */
  private final ViewDataBinding getDataBinderForLayouts1To50(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
      // getDataBinder passes only values above 0 taken from the table, and only those whose block
      // number is 0, so every value reaching this switch is between 1 and 50.
      switch(localizedLayoutId) {
        // Every case has the same shape: compare the tag, then either construct and return or
        // throw. The braces give each case its own scope. Because both branches leave the method,
        // no case falls through to the next one.
        case  1: {
          // The string literal is the receiver of equals, so a tag of any non-String type compares
          // false and leads to the throw instead of a ClassCastException. A null tag never gets
          // this far, because getDataBinder rejects it first.
          if ("layout/activity_abs_content_0".equals(tag)) {
            // A new binding object is built on every call and this mapper caches none. Two calls
            // for the same view therefore return two distinct binding instances.
            return new RootBinding(bindingComponent, view);
          }
          // Reached when the tag is non-null but is not the expected string, for example when a
          // view inflated from another layout is passed with this layout's id. String
          // concatenation renders the tag through its toString, so the message shows what the view
          // actually carried.
          throw new IllegalArgumentException("The tag for activity_abs_content is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_abs_slide_0".equals(tag)) {
            return new ActivitySlideBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_abs_slide is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_awards_store_0".equals(tag)) {
            return new InstructionsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_awards_store is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_bind_phone_0".equals(tag)) {
            return new BindPhoneBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_city_phone_0".equals(tag)) {
            return new ActivityCityPhoneBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_city_phone is invalid. Received: " + tag);
        }
        // A caller that casts the result for activity_country must cast to CountryCallback,
        // because that is the class constructed here. The declared return type only promises a
        // ViewDataBinding.
        case  6: {
          if ("layout/activity_country_0".equals(tag)) {
            return new CountryCallback(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_country is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_dialog_0".equals(tag)) {
            return new DialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_dialog is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_friends_tab_0".equals(tag)) {
            return new FriendsTabBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_friends_tab is invalid. Received: " + tag);
        }
        // Trace: the table maps activity_home to 9, (9 - 1) / 50 = 0 routes the call to this
        // method, and the tag "layout/activity_home_0" yields a RootBinding. Case 1 returns the
        // same class, so callers cannot tell these layouts apart by the binding's class alone.
        case  9: {
          if ("layout/activity_home_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/activity_language_0".equals(tag)) {
            return new GenreListener(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_language is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/activity_letters_0".equals(tag)) {
            return new ActivityLettersBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_letters is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/activity_lock_0".equals(tag)) {
            return new LockBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_lock is invalid. Received: " + tag);
        }
        // Trace: activity_login maps to 13 and 12 / 50 = 0, so the call lands here. Only the tag
        // "layout/activity_login_0" is accepted. A view tagged "layout/activity_lock_0" reaches
        // the throw below, because each case accepts its own tag and no other.
        case  13: {
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/activity_player_test_0".equals(tag)) {
            return new PlayerControlsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_player_test is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/activity_select_0".equals(tag)) {
            return new SelectSidebarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_select is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/activity_slidingup_0".equals(tag)) {
            return new PanelContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_slidingup is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new SplashBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/activity_sso_login_0".equals(tag)) {
            return new SsoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sso_login is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/activity_timer_0".equals(tag)) {
            return new ActivityTimerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_timer is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/activity_video_view_0".equals(tag)) {
            return new ActivityVideoViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_view is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/activity_warm_up_0".equals(tag)) {
            return new ActivityWarmUpBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_warm_up is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/album_list_item_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for album_list_item is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/artist_home_item_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for artist_home_item is invalid. Received: " + tag);
        }
        // Cases 23, 24 and 26 around this one return RootBinding, while index 25 constructs
        // ArtistListItemBinding. The class a caller gets depends on the index alone, even between
        // neighbouring entries.
        case  25: {
          if ("layout/artist_list_item_0".equals(tag)) {
            return new ArtistListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for artist_list_item is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/common_dialog_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for common_dialog is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/delete_dialog_layout_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for delete_dialog_layout is invalid. Received: " + tag);
        }
        // dialog_add2playlist has index 28 and its content-item layout has index 29, each with its
        // own tag. A view tagged for 29 but looked up with 28's id fails the equals check and
        // throws here.
        case  28: {
          if ("layout/dialog_add2playlist_0".equals(tag)) {
            return new AddToPlaylistBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add2playlist is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/dialog_add2playlist_content_item_0".equals(tag)) {
            return new DialogAdd2playlistContentItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add2playlist_content_item is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/dialog_add_video_list_0".equals(tag)) {
            return new AddVideoListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_video_list is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/dialog_exchange_0".equals(tag)) {
            return new WithdrawStepsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_exchange is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/dialog_invite_bind_phone_0".equals(tag)) {
            return new DialogInviteBindPhoneBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_invite_bind_phone is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/dialog_musicplay_edit_0".equals(tag)) {
            return new PlayQueueDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_musicplay_edit is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/dialog_not_available_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_not_available is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/dialog_play_edit_0".equals(tag)) {
            return new PlayEditBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_play_edit is invalid. Received: " + tag);
        }
        // For index 36 the returned object is an ItemMusicBinding. A caller working with
        // dialog_playlist_edit casts to that class.
        case  36: {
          if ("layout/dialog_playlist_edit_0".equals(tag)) {
            return new ItemMusicBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_playlist_edit is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/dialog_stars_layout_0".equals(tag)) {
            return new DialogStarsLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_stars_layout is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/dialog_task_bigimg_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_task_bigimg is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/dialog_task_normal_0".equals(tag)) {
            return new DialogTaskNormalBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_task_normal is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/dialog_test_edit_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_test_edit is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/dialog_timer_picker_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_timer_picker is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/dialog_user_pay_email_0".equals(tag)) {
            return new ExchangeDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_user_pay_email is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/dialog_video_more_list_0".equals(tag)) {
            return new NextUpBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_video_more_list is invalid. Received: " + tag);
        }
        // Index 44 constructs SongItemBinding2. Like every other class built in these switches, it
        // is a ViewDataBinding subtype, since it is returned from a method declared to return one.
        case  44: {
          if ("layout/dialog_videoplay_edit_0".equals(tag)) {
            return new SongItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_videoplay_edit is invalid. Received: " + tag);
        }
        case  45: {
          if ("layout/folder_list_item_0".equals(tag)) {
            return new FolderItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for folder_list_item is invalid. Received: " + tag);
        }
        case  46: {
          if ("layout/fragement_splash_page_0".equals(tag)) {
            return new FeedbackItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragement_splash_page is invalid. Received: " + tag);
        }
        // Trace: fragment_album_list maps to 47, (47 - 1) / 50 = 0, and a view tagged
        // "layout/fragment_album_list_0" becomes a GridNullBinding.
        case  47: {
          if ("layout/fragment_album_list_0".equals(tag)) {
            return new GridNullBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_album_list is invalid. Received: " + tag);
        }
        case  48: {
          if ("layout/fragment_album_songs_list_0".equals(tag)) {
            return new TitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_album_songs_list is invalid. Received: " + tag);
        }
        case  49: {
          if ("layout/fragment_artist_list_0".equals(tag)) {
            return new RecyclerNullBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_artist_list is invalid. Received: " + tag);
        }
        // Index 50 is the last case in this block. Index 51 goes to the next helper, because the
        // block number changes exactly between 50 and 51.
        case  50: {
          if ("layout/fragment_folder_0".equals(tag)) {
            return new EmptyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_folder is invalid. Received: " + tag);
        }
      }
      // Reached only if this method is given an index outside 1..50. getDataBinder never does
      // that, because it routes each table value by (index - 1) / 50.
      return null;
  }

  /**
   * Covers indices 51 through 100, using the same compare-construct-or-throw pattern as the first
   * block. It is reached when (index - 1) / 50 evaluates to 1.
   */
  private final ViewDataBinding getDataBinderForLayouts51To100(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
      // Every value reaching this switch comes from the table and lies between 51 and 100.
      switch(localizedLayoutId) {
        // Trace: fragment_friends_list maps to 51, and (51 - 1) / 50 = 1 selects this method. The
        // tag "layout/fragment_friends_list_0" yields a LoadingBinding.
        case  51: {
          if ("layout/fragment_friends_list_0".equals(tag)) {
            return new LoadingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_friends_list is invalid. Received: " + tag);
        }
        case  52: {
          if ("layout/fragment_genre_list_0".equals(tag)) {
            return new LinearListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_genre_list is invalid. Received: " + tag);
        }
        // Trace: fragment_home maps to 53, 52 / 50 = 1, and the tag "layout/fragment_home_0"
        // produces a HomeBinding. Index 9 in the first block returns a different class for a
        // layout with a similar name.
        case  53: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new HomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        // Indices 54 through 57 all construct RootBinding, but each checks its own tag. A view
        // inflated from one of these layouts therefore cannot be bound under a sibling's id.
        case  54: {
          if ("layout/fragment_home_airtst_topic_item_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_airtst_topic_item is invalid. Received: " + tag);
        }
        case  55: {
          if ("layout/fragment_home_firstitem_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_firstitem is invalid. Received: " + tag);
        }
        case  56: {
          if ("layout/fragment_home_genres_topic_item_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_genres_topic_item is invalid. Received: " + tag);
        }
        case  57: {
          if ("layout/fragment_home_topic_item_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_topic_item is invalid. Received: " + tag);
        }
        case  58: {
          if ("layout/fragment_income_details_0".equals(tag)) {
            return new IncomeDetailsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_income_details is invalid. Received: " + tag);
        }
        case  59: {
          if ("layout/fragment_invite_friends_0".equals(tag)) {
            return new InviteBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_invite_friends is invalid. Received: " + tag);
        }
        case  60: {
          if ("layout/fragment_letters_0".equals(tag)) {
            return new LetterBoxBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_letters is invalid. Received: " + tag);
        }
        case  61: {
          if ("layout/fragment_letters_detail_0".equals(tag)) {
            return new GiftCardExchangeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_letters_detail is invalid. Received: " + tag);
        }
        case  62: {
          if ("layout/fragment_letters_web_0".equals(tag)) {
            return new WebBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_letters_web is invalid. Received: " + tag);
        }
        // Index 63 builds a RecyclerBinding and index 64 builds a SearchPlayBinding. The two
        // layouts are next to each other in the table but get unrelated classes.
        case  63: {
          if ("layout/fragment_lib_0".equals(tag)) {
            return new RecyclerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lib is invalid. Received: " + tag);
        }
        case  64: {
          if ("layout/fragment_lib_list_view_0".equals(tag)) {
            return new SearchPlayBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lib_list_view is invalid. Received: " + tag);
        }
        case  65: {
          if ("layout/fragment_library_playlist_favorite_0".equals(tag)) {
            return new FragmentLibraryPlaylistFavoriteBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_library_playlist_favorite is invalid. Received: " + tag);
        }
        case  66: {
          if ("layout/fragment_library_playlist_musicl_0".equals(tag)) {
            return new FragmentMusicListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_library_playlist_musicl is invalid. Received: " + tag);
        }
        case  67: {
          if ("layout/fragment_library_playlist_video_0".equals(tag)) {
            return new FragmentVideoListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_library_playlist_video is invalid. Received: " + tag);
        }
        case  68: {
          if ("layout/fragment_mv_category_0".equals(tag)) {
            return new ArtistListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mv_category is invalid. Received: " + tag);
        }
        case  69: {
          if ("layout/fragment_mv_category_item_0".equals(tag)) {
            return new TopicItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mv_category_item is invalid. Received: " + tag);
        }
        case  70: {
          if ("layout/fragment_new_user_0".equals(tag)) {
            return new UserLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_user is invalid. Received: " + tag);
        }
        case  71: {
          if ("layout/fragment_playlist_0".equals(tag)) {
            return new GridLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_playlist is invalid. Received: " + tag);
        }
        case  72: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new SettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  73: {
          if ("layout/fragment_songs_0".equals(tag)) {
            return new SongsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_songs is invalid. Received: " + tag);
        }
        case  74: {
          if ("layout/fragment_tabs_content_0".equals(tag)) {
            return new FragmentTabsContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tabs_content is invalid. Received: " + tag);
        }
        // Index 75 returns RootBinding, while its neighbours 74 and 76 construct dedicated
        // classes. Only the case number selects the class.
        case  75: {
          if ("layout/fragment_topic_list_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_topic_list is invalid. Received: " + tag);
        }
        case  76: {
          if ("layout/fragment_video_list_0".equals(tag)) {
            return new CollapsingListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_list is invalid. Received: " + tag);
        }
        case  77: {
          if ("layout/fragment_wakeup_list_0".equals(tag)) {
            return new InviteBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wakeup_list is invalid. Received: " + tag);
        }
        case  78: {
          if ("layout/genre_list_item_0".equals(tag)) {
            return new GenreItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for genre_list_item is invalid. Received: " + tag);
        }
        case  79: {
          if ("layout/home_category_hot_style_item_0".equals(tag)) {
            return new GroupSectionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_category_hot_style_item is invalid. Received: " + tag);
        }
        case  80: {
          if ("layout/home_genres_item_0".equals(tag)) {
            return new ImageTextItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_genres_item is invalid. Received: " + tag);
        }
        // Index 81 gives RootBinding, but index 82 and most of the following home_style_detail
        // indices construct their own classes; 84 is another exception.
        case  81: {
          if ("layout/home_style_detail_item_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_style_detail_item is invalid. Received: " + tag);
        }
        case  82: {
          if ("layout/home_style_detail_item1_0".equals(tag)) {
            return new MusicCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_style_detail_item1 is invalid. Received: " + tag);
        }
        case  83: {
          if ("layout/home_style_detail_item2_0".equals(tag)) {
            return new RoundMusicCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_style_detail_item2 is invalid. Received: " + tag);
        }
        // Index 84's tag ends in "item3_0", while index 85 expects "item3_v2_0". equals requires
        // the whole string to match, so a view tagged for 85 fails here even though the two names
        // start the same way.
        case  84: {
          if ("layout/home_style_detail_item3_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_style_detail_item3 is invalid. Received: " + tag);
        }
        case  85: {
          if ("layout/home_style_detail_item3_v2_0".equals(tag)) {
            return new HomeStyleDetailItem3V2Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_style_detail_item3_v2 is invalid. Received: " + tag);
        }
        case  86: {
          if ("layout/home_style_detail_item4_0".equals(tag)) {
            return new HomeStyleDetailItem4Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_style_detail_item4 is invalid. Received: " + tag);
        }
        case  87: {
          if ("layout/home_style_detail_item5_0".equals(tag)) {
            return new HomeStyleDetailItem5Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_style_detail_item5 is invalid. Received: " + tag);
        }
        case  88: {
          if ("layout/home_style_detail_item6_0".equals(tag)) {
            return new HomeStyleDetailItem6Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_style_detail_item6 is invalid. Received: " + tag);
        }
        case  89: {
          if ("layout/home_style_detail_item7_0".equals(tag)) {
            return new HomeStyleDetailItem7Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_style_detail_item7 is invalid. Received: " + tag);
        }
        case  90: {
          if ("layout/home_style_item_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_style_item is invalid. Received: " + tag);
        }
        case  91: {
          if ("layout/item_album_song_title_0".equals(tag)) {
            return new GenreItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_album_song_title is invalid. Received: " + tag);
        }
        // Trace: item_album_songs maps to 92 and 91 / 50 = 1, so the call lands here. The tag
        // "layout/item_album_songs_0" produces a PlaylistItemBinding.
        case  92: {
          if ("layout/item_album_songs_0".equals(tag)) {
            return new PlaylistItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_album_songs is invalid. Received: " + tag);
        }
        case  93: {
          if ("layout/item_amazon_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_amazon is invalid. Received: " + tag);
        }
        case  94: {
          if ("layout/item_city_phone_0".equals(tag)) {
            return new CityPhoneItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_city_phone is invalid. Received: " + tag);
        }
        case  95: {
          if ("layout/item_city_phone_title_0".equals(tag)) {
            return new ItemTitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_city_phone_title is invalid. Received: " + tag);
        }
        case  96: {
          if ("layout/item_footer_view_0".equals(tag)) {
            return new FootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_footer_view is invalid. Received: " + tag);
        }
        case  97: {
          if ("layout/item_friends_0".equals(tag)) {
            return new UserCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_friends is invalid. Received: " + tag);
        }
        case  98: {
          if ("layout/item_history_content_0".equals(tag)) {
            return new ItemCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_history_content is invalid. Received: " + tag);
        }
        case  99: {
          if ("layout/item_history_title_0".equals(tag)) {
            return new ItemImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_history_title is invalid. Received: " + tag);
        }
        // Index 100 is the last case in this block: 99 / 50 is still 1, while 100 / 50 for index
        // 101 gives 2.
        case  100: {
          if ("layout/item_income_hislist_0".equals(tag)) {
            return new VideoItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_income_hislist is invalid. Received: " + tag);
        }
      }
      // Like the first helper, this method falls through to null only when given an index outside
      // its block, which getDataBinder's dispatch never does.
      return null;
  }

  /**
   * Covers indices 101 through 150, reached when (index - 1) / 50 evaluates to 2. It uses the same
   * pattern: an exact tag match constructs the paired class, and anything else throws
   * IllegalArgumentException.
   */
  private final ViewDataBinding getDataBinderForLayouts101To150(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
      // Values reaching this switch lie between 101 and 150.
      switch(localizedLayoutId) {
        // Trace: item_letters maps to 101, (101 - 1) / 50 = 2 selects this method, and the tag
        // "layout/item_letters_0" yields a LetterItemBinding.
        case  101: {
          if ("layout/item_letters_0".equals(tag)) {
            return new LetterItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_letters is invalid. Received: " + tag);
        }
        case  102: {
          if ("layout/item_login_task_0".equals(tag)) {
            return new LoginRechargeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_login_task is invalid. Received: " + tag);
        }
        // Index 103 and several later indices construct classes whose names end in Impl. The
        // calling code treats them only as ViewDataBinding.
        case  103: {
          if ("layout/item_search_list_0".equals(tag)) {
            return new SearchSongsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_list is invalid. Received: " + tag);
        }
        case  104: {
          if ("layout/item_search_more_type_layout_0".equals(tag)) {
            return new RelativeViewModelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_more_type_layout is invalid. Received: " + tag);
        }
        case  105: {
          if ("layout/item_search_pop_history_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_pop_history is invalid. Received: " + tag);
        }
        case  106: {
          if ("layout/item_search_trend_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_trend is invalid. Received: " + tag);
        }
        case  107: {
          if ("layout/item_search_type_layout_0".equals(tag)) {
            return new BannerItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_type_layout is invalid. Received: " + tag);
        }
        // Indices 108 through 111 each construct a different class, and each accepts only its own
        // tag. A view tagged "layout/item_store_2_0" matches case 111, not case 110, because the
        // strings must be equal in full.
        case  108: {
          if ("layout/item_soundcloud_playlist_list_0".equals(tag)) {
            return new TrackItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_soundcloud_playlist_list is invalid. Received: " + tag);
        }
        case  109: {
          if ("layout/item_soundcloud_search_list_0".equals(tag)) {
            return new TrackCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_soundcloud_search_list is invalid. Received: " + tag);
        }
        case  110: {
          if ("layout/item_store_0".equals(tag)) {
            return new StoreCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_store is invalid. Received: " + tag);
        }
        case  111: {
          if ("layout/item_store_2_0".equals(tag)) {
            return new StoreItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_store_2 is invalid. Received: " + tag);
        }
        case  112: {
          if ("layout/item_task_0".equals(tag)) {
            return new MoneyItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_task is invalid. Received: " + tag);
        }
        case  113: {
          if ("layout/item_user_banner_0".equals(tag)) {
            return new ImageBgBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_user_banner is invalid. Received: " + tag);
        }
        case  114: {
          if ("layout/item_user_task_0".equals(tag)) {
            return new TaskPointsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_user_task is invalid. Received: " + tag);
        }
        case  115: {
          if ("layout/item_user_top_0".equals(tag)) {
            return new MineFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_user_top is invalid. Received: " + tag);
        }
        case  116: {
          if ("layout/item_video_ad_0".equals(tag)) {
            return new CategoryAdBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_video_ad is invalid. Received: " + tag);
        }
        case  117: {
          if ("layout/item_video_foot_0".equals(tag)) {
            return new VideoListFootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_video_foot is invalid. Received: " + tag);
        }
        case  118: {
          if ("layout/item_video_list_0".equals(tag)) {
            return new MediaItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_video_list is invalid. Received: " + tag);
        }
        case  119: {
          if ("layout/item_wakeup_list_0".equals(tag)) {
            return new ItemWakeupListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_wakeup_list is invalid. Received: " + tag);
        }
        case  120: {
          if ("layout/item_youtube_search_list_0".equals(tag)) {
            return new MoreItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_youtube_search_list is invalid. Received: " + tag);
        }
        // Indices 121, 122 and 123 all return RootBinding. Each still checks a different tag, so
        // passing the wrong id for a view throws instead of silently wrapping the view.
        case  121: {
          if ("layout/layout_dynamic_dialog_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_dynamic_dialog is invalid. Received: " + tag);
        }
        case  122: {
          if ("layout/layout_dyvideo_dialog_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_dyvideo_dialog is invalid. Received: " + tag);
        }
        case  123: {
          if ("layout/layout_home_page_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_page is invalid. Received: " + tag);
        }
        // Trace: layout_music_play_queue maps to 124, 123 / 50 = 2, and the tag
        // "layout/layout_music_play_queue_0" produces a PlayQueueItemBinding.
        case  124: {
          if ("layout/layout_music_play_queue_0".equals(tag)) {
            return new PlayQueueItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_music_play_queue is invalid. Received: " + tag);
        }
        case  125: {
          if ("layout/layout_player_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_player is invalid. Received: " + tag);
        }
        case  126: {
          if ("layout/layout_search_0".equals(tag)) {
            return new LayoutSearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_search is invalid. Received: " + tag);
        }
        case  127: {
          if ("layout/layout_sliding_up_panel_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_sliding_up_panel is invalid. Received: " + tag);
        }
        case  128: {
          if ("layout/layout_video_full_screen_0".equals(tag)) {
            return new LayoutVideoFullScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_video_full_screen is invalid. Received: " + tag);
        }
        case  129: {
          if ("layout/layout_video_play_queue_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_video_play_queue is invalid. Received: " + tag);
        }
        // Indices 130 through 138 form a run of cases that all construct RootBinding. Changing any
        // of them to a dedicated class affects only the layout with that index.
        case  130: {
          if ("layout/lib_all_list_item_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lib_all_list_item is invalid. Received: " + tag);
        }
        case  131: {
          if ("layout/lib_dlg_mv_bottom_view_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lib_dlg_mv_bottom_view is invalid. Received: " + tag);
        }
        case  132: {
          if ("layout/lib_lv2_music_item_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lib_lv2_music_item is invalid. Received: " + tag);
        }
        case  133: {
          if ("layout/lib_lv2_mv_item_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lib_lv2_mv_item is invalid. Received: " + tag);
        }
        case  134: {
          if ("layout/lib_lv2_pl_item_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lib_lv2_pl_item is invalid. Received: " + tag);
        }
        case  135: {
          if ("layout/lib_music_pl_item_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lib_music_pl_item is invalid. Received: " + tag);
        }
        case  136: {
          if ("layout/lib_mv_pl_item_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lib_mv_pl_item is invalid. Received: " + tag);
        }
        case  137: {
          if ("layout/lib_title_item_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lib_title_item is invalid. Received: " + tag);
        }
        case  138: {
          if ("layout/lib_top_item_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lib_top_item is invalid. Received: " + tag);
        }
        // Indices 139, 140 and 141 each construct their own empty-state binding class, and each
        // requires its own tag.
        case  139: {
          if ("layout/play_list_empty_0".equals(tag)) {
            return new PlayListEmptyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for play_list_empty is invalid. Received: " + tag);
        }
        case  140: {
          if ("layout/play_list_favorite_empty_0".equals(tag)) {
            return new PlayListFavoriteEmptyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for play_list_favorite_empty is invalid. Received: " + tag);
        }
        case  141: {
          if ("layout/play_queue_empty_0".equals(tag)) {
            return new PlayQueueEmptyBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for play_queue_empty is invalid. Received: " + tag);
        }
        case  142: {
          if ("layout/play_queue_title_view_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for play_queue_title_view is invalid. Received: " + tag);
        }
        // Indices 143 through 150 pair each playlist content layout and title layout with a class
        // of its own. A title layout's view presented under a content layout's id throws here.
        case  143: {
          if ("layout/playlist_content_item_0".equals(tag)) {
            return new PlaylistContentItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for playlist_content_item is invalid. Received: " + tag);
        }
        case  144: {
          if ("layout/playlist_favorite_content_item_0".equals(tag)) {
            return new PlaylistFavoriteContentItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for playlist_favorite_content_item is invalid. Received: " + tag);
        }
        case  145: {
          if ("layout/playlist_favorite_title_item_0".equals(tag)) {
            return new PlaylistFavoriteTitleItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for playlist_favorite_title_item is invalid. Received: " + tag);
        }
        case  146: {
          if ("layout/playlist_music_content_item_0".equals(tag)) {
            return new PlaylistMusicContentItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for playlist_music_content_item is invalid. Received: " + tag);
        }
        case  147: {
          if ("layout/playlist_music_title_item_0".equals(tag)) {
            return new PlaylistMusicTitleItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for playlist_music_title_item is invalid. Received: " + tag);
        }
        case  148: {
          if ("layout/playlist_title_item_0".equals(tag)) {
            return new PlaylistTitleItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for playlist_title_item is invalid. Received: " + tag);
        }
        case  149: {
          if ("layout/playlist_video_content_item_0".equals(tag)) {
            return new PlaylistVideoContentItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for playlist_video_content_item is invalid. Received: " + tag);
        }
        // Index 150 is the last case in this block: 149 / 50 = 2, whereas index 151 gives 3.
        case  150: {
          if ("layout/playlist_video_title_item_0".equals(tag)) {
            return new PlaylistVideoTitleItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for playlist_video_title_item is invalid. Received: " + tag);
        }
      }
      // Falls through to null only for an index outside 101..150, which the dispatch in
      // getDataBinder never supplies.
      return null;
  }

  /**
   * Covers indices 151 through 176, reached when (index - 1) / 50 evaluates to 3. The block is
   * shorter than the others because the table ends at 176, not because the pattern differs.
   */
  private final ViewDataBinding getDataBinderForLayouts151To176(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
      // Values reaching this switch lie between 151 and 176.
      switch(localizedLayoutId) {
        // Trace: search_divider_line_layout maps to 151, (151 - 1) / 50 = 3, and the tag
        // "layout/search_divider_line_layout_0" yields a DividerBinding.
        case  151: {
          if ("layout/search_divider_line_layout_0".equals(tag)) {
            return new DividerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search_divider_line_layout is invalid. Received: " + tag);
        }
        case  152: {
          if ("layout/search_layout_0".equals(tag)) {
            return new SearchLayoutBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search_layout is invalid. Received: " + tag);
        }
        case  153: {
          if ("layout/sliding_invite_tab_item_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sliding_invite_tab_item is invalid. Received: " + tag);
        }
        case  154: {
          if ("layout/sliding_tab_item_0".equals(tag)) {
            return new SlidingTabItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sliding_tab_item is invalid. Received: " + tag);
        }
        case  155: {
          if ("layout/snack_rec_layout_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for snack_rec_layout is invalid. Received: " + tag);
        }
        case  156: {
          if ("layout/song_edit_popupwindow_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for song_edit_popupwindow is invalid. Received: " + tag);
        }
        // Index 157 constructs PlayerBinding and index 158 constructs VideoPlaybackBinding. Each
        // layout still requires its own tag.
        case  157: {
          if ("layout/video_content_mini_temp_view_0".equals(tag)) {
            return new PlayerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_content_mini_temp_view is invalid. Received: " + tag);
        }
        case  158: {
          if ("layout/video_content_view_0".equals(tag)) {
            return new VideoPlaybackBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_content_view is invalid. Received: " + tag);
        }
        case  159: {
          if ("layout/video_loading_layout_0".equals(tag)) {
            return new NetworkErrorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_loading_layout is invalid. Received: " + tag);
        }
        case  160: {
          if ("layout/video_queue_empty_0".equals(tag)) {
            return new CloudMediaIconBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_queue_empty is invalid. Received: " + tag);
        }
        case  161: {
          if ("layout/video_queue_title_view_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_queue_title_view is invalid. Received: " + tag);
        }
        case  162: {
          if ("layout/video_view_recycle_head_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_view_recycle_head is invalid. Received: " + tag);
        }
        case  163: {
          if ("layout/view_center_wallet_frameanim_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_center_wallet_frameanim is invalid. Received: " + tag);
        }
        case  164: {
          if ("layout/view_coin_frameanim_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_coin_frameanim is invalid. Received: " + tag);
        }
        case  165: {
          if ("layout/view_country_item_0".equals(tag)) {
            return new CountryItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_country_item is invalid. Received: " + tag);
        }
        case  166: {
          if ("layout/view_language_item_0".equals(tag)) {
            return new LanguageItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_language_item is invalid. Received: " + tag);
        }
        case  167: {
          if ("layout/view_navigate_bar_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_navigate_bar is invalid. Received: " + tag);
        }
        // Index 168 constructs PlayerBinding2, a different class from the PlayerBinding built for
        // index 157. Callers cast according to the index they reached.
        case  168: {
          if ("layout/view_player_0".equals(tag)) {
            return new PlayerBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_player is invalid. Received: " + tag);
        }
        case  169: {
          if ("layout/view_select_all_item_0".equals(tag)) {
            return new SelectAllItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_select_all_item is invalid. Received: " + tag);
        }
        case  170: {
          if ("layout/view_select_item_0".equals(tag)) {
            return new SelectItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_select_item is invalid. Received: " + tag);
        }
        case  171: {
          if ("layout/view_shuffle_item_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_shuffle_item is invalid. Received: " + tag);
        }
        case  172: {
          if ("layout/view_songs_item_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_songs_item is invalid. Received: " + tag);
        }
        case  173: {
          if ("layout/view_timer_item_0".equals(tag)) {
            return new TimerItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_timer_item is invalid. Received: " + tag);
        }
        case  174: {
          if ("layout/viewpage_home_banner_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for viewpage_home_banner is invalid. Received: " + tag);
        }
        // Trace: window_interval_gold maps to 175, (175 - 1) / 50 = 3, and the tag
        // "layout/window_interval_gold_0" yields a WindowIntervalGoldBinding.
        case  175: {
          if ("layout/window_interval_gold_0".equals(tag)) {
            return new WindowIntervalGoldBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for window_interval_gold is invalid. Received: " + tag);
        }
        // Index 176 is the final entry in the table and the last case handled by any helper.
        case  176: {
          if ("layout/window_video_player_layout_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for window_video_player_layout is invalid. Received: " + tag);
        }
      }
      // Reached only for an index outside 151..176, which no entry in the table produces.
      return null;
  }

  /**
   * Entry point for a layout with a single root view. It resolves layoutId through the table,
   * demands a tag on the view, and forwards the index and tag to the helper for the index's block
   * of fifty. The helper's binding, or its exception, is passed straight back to the caller.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An id absent from the table yields 0, the SparseIntArray default, and no layout was given
    // that index.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    // Only known layouts go any further. Unknown ids skip to the final return null, so the caller
    // gets null rather than an exception, and the view's tag is never read.
    if(localizedLayoutId > 0) {
      // The tag is read once here and handed to the helper, because every case compares against
      // it.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose view has no tag fails with RuntimeException. A tag that is present
        // but wrong fails later with IllegalArgumentException inside a helper. Both propagate to
        // the caller.
        throw new RuntimeException("view must have a tag");
      }
      // Layout indices are handled in blocks of 50, one method per block.
      switch((localizedLayoutId - 1) / 50) {
        // Block 0 holds indices 1 to 50; for example, index 1 gives (1 - 1) / 50 = 0.
        case 0:
          return getDataBinderForLayouts1To50(bindingComponent, view, localizedLayoutId, tag);
        // Block 1 holds indices 51 to 100, since both 50 / 50 and 99 / 50 equal 1.
        case 1:
          return getDataBinderForLayouts51To100(bindingComponent, view, localizedLayoutId, tag);
        // Block 2 holds indices 101 to 150, since both 100 / 50 and 149 / 50 equal 2.
        case 2:
          return getDataBinderForLayouts101To150(bindingComponent, view, localizedLayoutId, tag);
        // Block 3 holds indices 151 to 176: 150 / 50 and 175 / 50 both equal 3.
        case 3:
          return getDataBinderForLayouts151To176(bindingComponent, view, localizedLayoutId, tag);
      }
    }
    // Reached for unknown layoutIds. It would also be reached for a block number outside 0..3, but
    // none of the table's 176 indices produces one.
    return null;
  }

  /**
   * Variant for a layout given as an array of root views. Every path ends in null, so this method
   * never constructs a binding. Its only other effect is the RuntimeException thrown when the
   * layout is known and the first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Tested first so that views[0] below exists. A null or empty array returns null without
    // consulting the table.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method, where 0 means the layout is not in the table.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked for null. The remaining elements of views are never
      // read, and the tag is never compared with any string.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for unknown layouts and for known ones whose first view has a tag.
    return null;
  }

  /**
   * Layouts from other modules are not in layoutIdToIndex, so each of those modules is covered by
   * its own mapper listed here. No other module of the app binds layouts, so the list is empty.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 2 only reserves space. The list is returned with size 0, so callers
    // iterating it visit nothing.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // A new list is created on every call; this class keeps no reference to it.
    return result;
  }
}
