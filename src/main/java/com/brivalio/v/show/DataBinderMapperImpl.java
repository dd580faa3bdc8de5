/*
 * Resolves Android data-binding requests for this module's 68 layouts by turning a layout resource
 * id into the matching binding object. getDataBinder looks the resource id up in
 * INTERNAL_LAYOUT_ID_LOOKUP to get a dense internal id from 1 to 68. It requires a tag on the root
 * view, then sends ids 1 to 50 to createFirstGroupBinder and 51 to 68 to createSecondGroupBinder,
 * where the tag string is checked before the binding is constructed. getLayoutId runs the other
 * way, from a tag string back to a resource id, and convertBrIdToString turns a numeric binding
 * variable id into its name. All tables are static and filled once in static initializers, so
 * instances carry no state of their own.
 */
package com.brivalio.v.show;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.databinding.ActivityLoginBindingImpl;
import com.brivalio.v.show.databinding.AddMoneyAnimBindingImpl;
import com.brivalio.v.show.databinding.DialogBottomRuleBindingImpl;
import com.brivalio.v.show.databinding.DialogDramaCircleRedBindingImpl;
import com.brivalio.v.show.databinding.DialogMakePaymentBindingImpl;
import com.brivalio.v.show.databinding.DialogNewDramaUnlock2BindingImpl;
import com.brivalio.v.show.databinding.DialogNewDramaUnlockBindingImpl;
import com.brivalio.v.show.databinding.DialogNewNewerSignInBindingImpl;
import com.brivalio.v.show.databinding.DialogNewUserGuideBindingImpl;
import com.brivalio.v.show.databinding.DialogNineLotteryResultBindingImpl;
import com.brivalio.v.show.databinding.DialogPartWithdrawBindingImpl;
import com.brivalio.v.show.databinding.DialogRedCouponResultBindingImpl;
import com.brivalio.v.show.databinding.DialogTargetWithdrawBindingImpl;
import com.brivalio.v.show.databinding.DialogUnlockSuccessBindingImpl;
import com.brivalio.v.show.databinding.DialogUnsubscribeBindingImpl;
import com.brivalio.v.show.databinding.DialogUserSignInBalanceBindingImpl;
import com.brivalio.v.show.databinding.DialogVipPayCancelBindingImpl;
import com.brivalio.v.show.databinding.DialogWithdrawSuccessBindingImpl;
import com.brivalio.v.show.databinding.DramaDetailBottom3BindingImpl;
import com.brivalio.v.show.databinding.FragmentAboutUsBindingImpl;
import com.brivalio.v.show.databinding.FragmentClockInBindingImpl;
import com.brivalio.v.show.databinding.FragmentDpClassifyDramaListBindingImpl;
import com.brivalio.v.show.databinding.FragmentDpddramaGoodRecommendBindingImpl;
import com.brivalio.v.show.databinding.FragmentDpdramaHistoryBindingImpl;
import com.brivalio.v.show.databinding.FragmentDpdramaIntroductionBindingImpl;
import com.brivalio.v.show.databinding.FragmentDpdramaKsBindingImpl;
import com.brivalio.v.show.databinding.FragmentDpdramaSearchBindingImpl;
import com.brivalio.v.show.databinding.FragmentDpdramaSquareBindingImpl;
import com.brivalio.v.show.databinding.FragmentDpdramaVideo3BindingImpl;
import com.brivalio.v.show.databinding.FragmentDpdramaVideoBindingImpl;
import com.brivalio.v.show.databinding.FragmentDramaDetail3BindingImpl;
import com.brivalio.v.show.databinding.FragmentDramaIntroductionPagerBindingImpl;
import com.brivalio.v.show.databinding.FragmentDramaRecommendBindingImpl;
import com.brivalio.v.show.databinding.FragmentDramaSearchContentBindingImpl;
import com.brivalio.v.show.databinding.FragmentDramaSearchEmptyBindingImpl;
import com.brivalio.v.show.databinding.FragmentDramaVideoClassifyGridBindingImpl;
import com.brivalio.v.show.databinding.FragmentDrawVideoBindingImpl;
import com.brivalio.v.show.databinding.FragmentGoldCoinBindingImpl;
import com.brivalio.v.show.databinding.FragmentHonourDramaBindingImpl;
import com.brivalio.v.show.databinding.FragmentMineBindingImpl;
import com.brivalio.v.show.databinding.FragmentNewsTypeListBindingImpl;
import com.brivalio.v.show.databinding.FragmentNineLotteryBindingImpl;
import com.brivalio.v.show.databinding.FragmentOneworldBindingImpl;
import com.brivalio.v.show.databinding.FragmentPermissionSettingBindingImpl;
import com.brivalio.v.show.databinding.FragmentRedPaperBindingImpl;
import com.brivalio.v.show.databinding.FragmentRedPaperDialogBindingImpl;
import com.brivalio.v.show.databinding.FragmentSettingBindingImpl;
import com.brivalio.v.show.databinding.FragmentSmsVerificationBindingImpl;
import com.brivalio.v.show.databinding.FragmentTestBindingImpl;
import com.brivalio.v.show.databinding.FragmentTestViprechargeBindingImpl;
import com.brivalio.v.show.databinding.FragmentToolDrawVideoBindingImpl;
import com.brivalio.v.show.databinding.FragmentToolMainBindingImpl;
import com.brivalio.v.show.databinding.FragmentToolSettingBindingImpl;
import com.brivalio.v.show.databinding.FragmentToolUserBindingImpl;
import com.brivalio.v.show.databinding.FragmentUsercenterBindingImpl;
import com.brivalio.v.show.databinding.FragmentUsersettingBindingImpl;
import com.brivalio.v.show.databinding.FragmentWithdrawDepositBindingImpl;
import com.brivalio.v.show.databinding.FragmentWithdrawalRecordBindingImpl;
import com.brivalio.v.show.databinding.ItemClassifyDpdramaBindingImpl;
import com.brivalio.v.show.databinding.ItemMineBindingImpl;
import com.brivalio.v.show.databinding.ItemNewerSignInBindingImpl;
import com.brivalio.v.show.databinding.ItemNineLotteryGridBindingImpl;
import com.brivalio.v.show.databinding.LayoutDramaToastCenterBindingImpl;
import com.brivalio.v.show.databinding.LayoutMkggToastCenterBindingImpl;
import com.brivalio.v.show.databinding.MediaLayoutQuizBindingImpl;
import com.brivalio.v.show.databinding.ToastCenterMessageBindingImpl;
import com.brivalio.v.show.databinding.ToolFragmentQuizBindingImpl;
import com.brivalio.v.show.databinding.TopGoldYbBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All methods read only static tables or build new objects, so any number of instances behave
 * identically and none needs setup before use.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 68 without gaps, in the same order as the put calls below. 0 is
   * never assigned because SparseIntArray.get returns 0 for a missing key, which getDataBinder
   * treats as a layout it does not know. Renumbering changes which factory method a layout lands
   * in, since the group is (id - 1) / 50.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 1;

  private static final int LAYOUT_ADDMONEYANIM = 2;

  private static final int LAYOUT_DIALOGBOTTOMRULE = 3;

  private static final int LAYOUT_DIALOGDRAMACIRCLERED = 4;

  private static final int LAYOUT_DIALOGMAKEPAYMENT = 5;

  private static final int LAYOUT_DIALOGNEWDRAMAUNLOCK = 6;

  private static final int LAYOUT_DIALOGNEWDRAMAUNLOCK2 = 7;

  private static final int LAYOUT_DIALOGNEWNEWERSIGNIN = 8;

  private static final int LAYOUT_DIALOGNEWUSERGUIDE = 9;

  private static final int LAYOUT_DIALOGNINELOTTERYRESULT = 10;

  private static final int LAYOUT_DIALOGPARTWITHDRAW = 11;

  private static final int LAYOUT_DIALOGREDCOUPONRESULT = 12;

  private static final int LAYOUT_DIALOGTARGETWITHDRAW = 13;

  private static final int LAYOUT_DIALOGUNLOCKSUCCESS = 14;

  private static final int LAYOUT_DIALOGUNSUBSCRIBE = 15;

  private static final int LAYOUT_DIALOGUSERSIGNINBALANCE = 16;

  private static final int LAYOUT_DIALOGVIPPAYCANCEL = 17;

  private static final int LAYOUT_DIALOGWITHDRAWSUCCESS = 18;

  private static final int LAYOUT_DRAMADETAILBOTTOM3 = 19;

  private static final int LAYOUT_FRAGMENTABOUTUS = 20;

  private static final int LAYOUT_FRAGMENTCLOCKIN = 21;

  private static final int LAYOUT_FRAGMENTDPCLASSIFYDRAMALIST = 22;

  private static final int LAYOUT_FRAGMENTDPDDRAMAGOODRECOMMEND = 23;

  private static final int LAYOUT_FRAGMENTDPDRAMAHISTORY = 24;

  private static final int LAYOUT_FRAGMENTDPDRAMAINTRODUCTION = 25;

  private static final int LAYOUT_FRAGMENTDPDRAMAKS = 26;

  private static final int LAYOUT_FRAGMENTDPDRAMASEARCH = 27;

  private static final int LAYOUT_FRAGMENTDPDRAMASQUARE = 28;

  private static final int LAYOUT_FRAGMENTDPDRAMAVIDEO = 29;

  private static final int LAYOUT_FRAGMENTDPDRAMAVIDEO3 = 30;

  private static final int LAYOUT_FRAGMENTDRAMADETAIL3 = 31;

  private static final int LAYOUT_FRAGMENTDRAMAINTRODUCTIONPAGER = 32;

  private static final int LAYOUT_FRAGMENTDRAMARECOMMEND = 33;

  private static final int LAYOUT_FRAGMENTDRAMASEARCHCONTENT = 34;

  private static final int LAYOUT_FRAGMENTDRAMASEARCHEMPTY = 35;

  private static final int LAYOUT_FRAGMENTDRAMAVIDEOCLASSIFYGRID = 36;

  private static final int LAYOUT_FRAGMENTDRAWVIDEO = 37;

  private static final int LAYOUT_FRAGMENTGOLDCOIN = 38;

  private static final int LAYOUT_FRAGMENTHONOURDRAMA = 39;

  private static final int LAYOUT_FRAGMENTMINE = 40;

  private static final int LAYOUT_FRAGMENTNEWSTYPELIST = 41;

  private static final int LAYOUT_FRAGMENTNINELOTTERY = 42;

  private static final int LAYOUT_FRAGMENTONEWORLD = 43;

  private static final int LAYOUT_FRAGMENTPERMISSIONSETTING = 44;

  private static final int LAYOUT_FRAGMENTREDPAPER = 45;

  private static final int LAYOUT_FRAGMENTREDPAPERDIALOG = 46;

  private static final int LAYOUT_FRAGMENTSETTING = 47;

  private static final int LAYOUT_FRAGMENTSMSVERIFICATION = 48;

  private static final int LAYOUT_FRAGMENTTEST = 49;

  /**
   * 50 is the last id in the first group: (50 - 1) / 50 = 0, so fragment_test_viprecharge is built
   * by createFirstGroupBinder.
   */
  private static final int LAYOUT_FRAGMENTTESTVIPRECHARGE = 50;

  /**
   * 51 starts the second group: (51 - 1) / 50 = 1, so this and every later id needs its case in
   * createSecondGroupBinder, not the first.
   */
  private static final int LAYOUT_FRAGMENTTOOLDRAWVIDEO = 51;

  private static final int LAYOUT_FRAGMENTTOOLMAIN = 52;

  private static final int LAYOUT_FRAGMENTTOOLSETTING = 53;

  private static final int LAYOUT_FRAGMENTTOOLUSER = 54;

  private static final int LAYOUT_FRAGMENTUSERCENTER = 55;

  private static final int LAYOUT_FRAGMENTUSERSETTING = 56;

  private static final int LAYOUT_FRAGMENTWITHDRAWDEPOSIT = 57;

  private static final int LAYOUT_FRAGMENTWITHDRAWALRECORD = 58;

  private static final int LAYOUT_ITEMCLASSIFYDPDRAMA = 59;

  private static final int LAYOUT_ITEMMINE = 60;

  private static final int LAYOUT_ITEMNEWERSIGNIN = 61;

  private static final int LAYOUT_ITEMNINELOTTERYGRID = 62;

  private static final int LAYOUT_LAYOUTDRAMATOASTCENTER = 63;

  private static final int LAYOUT_LAYOUTMKGGTOASTCENTER = 64;

  private static final int LAYOUT_MEDIALAYOUTQUIZ = 65;

  private static final int LAYOUT_TOASTCENTERMESSAGE = 66;

  private static final int LAYOUT_TOOLFRAGMENTQUIZ = 67;

  /**
   * 68 is the highest id and matches the capacities given to INTERNAL_LAYOUT_ID_LOOKUP and
   * InnerLayoutIdLookup. An id of 101 or more would compute group 2, which getDataBinder's switch
   * has no case for, so it would fall through to the final return null.
   */
  private static final int LAYOUT_TOPGOLDYB = 68;

  /**
   * Maps layout resource ids to the internal ids above. SparseIntArray keeps int keys without
   * boxing, and its get returns 0 for an absent key, the value getDataBinder reads as a layout
   * this class does not handle. 68 is only the initial capacity.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(68);

  static {
    // Each put pairs one R.layout id with its internal id; the 68 calls cover ids 1 to 68 once
    // each. The block runs during class initialization, before any method can read the table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_money_anim, LAYOUT_ADDMONEYANIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_rule, LAYOUT_DIALOGBOTTOMRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_drama_circle_red, LAYOUT_DIALOGDRAMACIRCLERED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_make_payment, LAYOUT_DIALOGMAKEPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_drama_unlock, LAYOUT_DIALOGNEWDRAMAUNLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_drama_unlock2, LAYOUT_DIALOGNEWDRAMAUNLOCK2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_newer_sign_in, LAYOUT_DIALOGNEWNEWERSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_user_guide, LAYOUT_DIALOGNEWUSERGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_nine_lottery_result, LAYOUT_DIALOGNINELOTTERYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_part_withdraw, LAYOUT_DIALOGPARTWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_red_coupon_result, LAYOUT_DIALOGREDCOUPONRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_target_withdraw, LAYOUT_DIALOGTARGETWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_unlock_success, LAYOUT_DIALOGUNLOCKSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_unsubscribe, LAYOUT_DIALOGUNSUBSCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_user_sign_in_balance, LAYOUT_DIALOGUSERSIGNINBALANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_pay_cancel, LAYOUT_DIALOGVIPPAYCANCEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_withdraw_success, LAYOUT_DIALOGWITHDRAWSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drama_detail_bottom3, LAYOUT_DRAMADETAILBOTTOM3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_us, LAYOUT_FRAGMENTABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clock_in, LAYOUT_FRAGMENTCLOCKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dp_classify_drama_list, LAYOUT_FRAGMENTDPCLASSIFYDRAMALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dpddrama_good_recommend, LAYOUT_FRAGMENTDPDDRAMAGOODRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dpdrama_history, LAYOUT_FRAGMENTDPDRAMAHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dpdrama_introduction, LAYOUT_FRAGMENTDPDRAMAINTRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dpdrama_ks, LAYOUT_FRAGMENTDPDRAMAKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dpdrama_search, LAYOUT_FRAGMENTDPDRAMASEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dpdrama_square, LAYOUT_FRAGMENTDPDRAMASQUARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dpdrama_video, LAYOUT_FRAGMENTDPDRAMAVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dpdrama_video3, LAYOUT_FRAGMENTDPDRAMAVIDEO3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_drama_detail3, LAYOUT_FRAGMENTDRAMADETAIL3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_drama_introduction_pager, LAYOUT_FRAGMENTDRAMAINTRODUCTIONPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_drama_recommend, LAYOUT_FRAGMENTDRAMARECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_drama_search_content, LAYOUT_FRAGMENTDRAMASEARCHCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_drama_search_empty, LAYOUT_FRAGMENTDRAMASEARCHEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_drama_video_classify_grid, LAYOUT_FRAGMENTDRAMAVIDEOCLASSIFYGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_draw_video, LAYOUT_FRAGMENTDRAWVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gold_coin, LAYOUT_FRAGMENTGOLDCOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_honour_drama, LAYOUT_FRAGMENTHONOURDRAMA);
    // Worked example: fragment_mine maps to 40, and getDataBinder then computes (40 - 1) / 50 = 0
    // and calls createFirstGroupBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news_type_list, LAYOUT_FRAGMENTNEWSTYPELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nine_lottery, LAYOUT_FRAGMENTNINELOTTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_oneworld, LAYOUT_FRAGMENTONEWORLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_permission_setting, LAYOUT_FRAGMENTPERMISSIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_red_paper, LAYOUT_FRAGMENTREDPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_red_paper_dialog, LAYOUT_FRAGMENTREDPAPERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sms_verification, LAYOUT_FRAGMENTSMSVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test, LAYOUT_FRAGMENTTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_viprecharge, LAYOUT_FRAGMENTTESTVIPRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_draw_video, LAYOUT_FRAGMENTTOOLDRAWVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_main, LAYOUT_FRAGMENTTOOLMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_setting, LAYOUT_FRAGMENTTOOLSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_user, LAYOUT_FRAGMENTTOOLUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_usercenter, LAYOUT_FRAGMENTUSERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_usersetting, LAYOUT_FRAGMENTUSERSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_withdraw_deposit, LAYOUT_FRAGMENTWITHDRAWDEPOSIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_withdrawal_record, LAYOUT_FRAGMENTWITHDRAWALRECORD);
    // item_classify_dpdrama takes id 59, inside the second group, as do the other item layouts
    // that follow it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_classify_dpdrama, LAYOUT_ITEMCLASSIFYDPDRAMA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine, LAYOUT_ITEMMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_newer_sign_in, LAYOUT_ITEMNEWERSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nine_lottery_grid, LAYOUT_ITEMNINELOTTERYGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_drama_toast_center, LAYOUT_LAYOUTDRAMATOASTCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mkgg_toast_center, LAYOUT_LAYOUTMKGGTOASTCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.media_layout_quiz, LAYOUT_MEDIALAYOUTQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toast_center_message, LAYOUT_TOASTCENTERMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_quiz, LAYOUT_TOOLFRAGMENTQUIZ);
    // Last entry. A layout added here also needs a constant, a case in the factory method for its
    // group, and an InnerLayoutIdLookup entry with the same tag string, or one lookup direction
    // will fail for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_gold_yb, LAYOUT_TOPGOLDYB);
  }

  /**
   * Builds the binding for a single-root layout: map layoutId to an internal id, require a tag on
   * view, then pick the factory by group. An unknown layoutId gives null without touching view; a
   * known one with a null tag throws RuntimeException, and a wrong tag throws
   * IllegalArgumentException from the factory.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Absent keys read as 0, so a layout from another module, or any stray id, yields 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive ids belong to this mapper. The tag is read after this test, so layouts this
    // class does not know never require a tagged view.
    if(localizedLayoutId > 0) {
      // The root's tag carries the string the factory compares against. view must be non-null,
      // since getTag is called on it directly.
      final Object tag = view.getTag();
      // A null tag cannot match any of the strings the factories accept. Rejecting it here does so
      // once, with a RuntimeException, instead of in every case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // internal ids are handled in groups of 50 per factory method
      switch((localizedLayoutId-1)/50) {
        // Ids 1 to 50; for example internal id 20 gives (20 - 1) / 50 = 0.
        case 0: {
          return createFirstGroupBinder(component, view, localizedLayoutId, tag);
        }
        // Ids 51 to 68; for example id 68 gives (68 - 1) / 50 = 1.
        case 1: {
          return createSecondGroupBinder(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown layouts and for any internal id whose group has no case, so callers get
    // null rather than an exception.
    return null;
  }

  /**
   * Multi-root variant. It returns null for a null or empty array, and for a known layout it still
   * checks that the first view has a tag and throws if not. No case in this mapper builds a
   * binding from several roots, so every path that does not throw ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard comes first so that views[0] below is never indexed on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view variant; an unknown layoutId returns null without reading any
    // view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root is checked; the other views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string such as "layout/fragment_mine_0" to its R.layout id. It
   * returns 0 for a null tag or one not in the table, so 0 means unknown here, as it does in the
   * internal table.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early on null also skips touching InnerLayoutIdLookup, so that class is not
    // initialized for a call that cannot match.
    if (tag == null) {
      return 0;
    }
    // The first use of InnerLayoutIdLookup.sKeys loads that nested class and runs its static
    // block, so the 68-entry map is built only when a tag lookup is first needed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map yields a boxed Integer or null. The conditional turns null into 0 before unboxing,
    // which would otherwise throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a variable id into its name; for example 9 gives "item" and 18 gives "vm". Ids outside 0
   * to 18 give null, since SparseArray.get returns null for a missing key, and that null is
   * returned as is.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with InnerLayoutIdLookup, InnerBrLookup is initialized on this first access.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call holding the mappers of eight other modules in a fixed order,
   * beginning with the androidx base adapters mapper. Each is a fresh instance, and none is cached
   * here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 8 equals the number of mappers added below, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    // This class answers only for the 68 layouts in INTERNAL_LAYOUT_ID_LOOKUP and returns null or
    // 0 for others. The entries here are the other mappers this one hands back.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new com.garrilix.player.DataBinderMapperImpl());
    result.add(new com.garrilix.setting.DataBinderMapperImpl());
    result.add(new com.brivalio.pay.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Factory for internal ids 1 to 50, with one case per id. Each case compares the tag with the
   * exact string for its layout. A match constructs the binding class with component and view, and
   * anything else throws IllegalArgumentException naming the layout and the received tag.
   */
  private ViewDataBinding createFirstGroupBinder(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Switches on the internal id, not the resource id. The case labels are the constants 1 to 50,
    // so the cases must stay in step with INTERNAL_LAYOUT_ID_LOOKUP.
    switch(internalId) {
      case  LAYOUT_ACTIVITYLOGIN: {
        // The literal is the receiver of equals, so a non-String tag simply fails the match and is
        // printed through string concatenation in the message. Example: activity_login gives
        // internal id 1, and only the exact tag "layout/activity_login_0" yields an
        // ActivityLoginBindingImpl.
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        // A tag that belongs to a different layout also lands here. A view handed in with a
        // mismatched layoutId therefore raises an exception instead of being bound to the wrong
        // class.
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDMONEYANIM: {
        if ("layout/add_money_anim_0".equals(tag)) {
          return new AddMoneyAnimBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_money_anim is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBOTTOMRULE: {
        if ("layout/dialog_bottom_rule_0".equals(tag)) {
          return new DialogBottomRuleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bottom_rule is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDRAMACIRCLERED: {
        if ("layout/dialog_drama_circle_red_0".equals(tag)) {
          return new DialogDramaCircleRedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_drama_circle_red is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMAKEPAYMENT: {
        if ("layout/dialog_make_payment_0".equals(tag)) {
          return new DialogMakePaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_make_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNEWDRAMAUNLOCK: {
        if ("layout/dialog_new_drama_unlock_0".equals(tag)) {
          return new DialogNewDramaUnlockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_new_drama_unlock is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNEWDRAMAUNLOCK2: {
        if ("layout/dialog_new_drama_unlock2_0".equals(tag)) {
          return new DialogNewDramaUnlock2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_new_drama_unlock2 is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNEWNEWERSIGNIN: {
        if ("layout/dialog_new_newer_sign_in_0".equals(tag)) {
          return new DialogNewNewerSignInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_new_newer_sign_in is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNEWUSERGUIDE: {
        if ("layout/dialog_new_user_guide_0".equals(tag)) {
          return new DialogNewUserGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_new_user_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNINELOTTERYRESULT: {
        if ("layout/dialog_nine_lottery_result_0".equals(tag)) {
          return new DialogNineLotteryResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_nine_lottery_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPARTWITHDRAW: {
        if ("layout/dialog_part_withdraw_0".equals(tag)) {
          return new DialogPartWithdrawBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_part_withdraw is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREDCOUPONRESULT: {
        if ("layout/dialog_red_coupon_result_0".equals(tag)) {
          return new DialogRedCouponResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_red_coupon_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTARGETWITHDRAW: {
        if ("layout/dialog_target_withdraw_0".equals(tag)) {
          return new DialogTargetWithdrawBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_target_withdraw is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNLOCKSUCCESS: {
        if ("layout/dialog_unlock_success_0".equals(tag)) {
          return new DialogUnlockSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unlock_success is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNSUBSCRIBE: {
        if ("layout/dialog_unsubscribe_0".equals(tag)) {
          return new DialogUnsubscribeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unsubscribe is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUSERSIGNINBALANCE: {
        if ("layout/dialog_user_sign_in_balance_0".equals(tag)) {
          return new DialogUserSignInBalanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_user_sign_in_balance is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIPPAYCANCEL: {
        if ("layout/dialog_vip_pay_cancel_0".equals(tag)) {
          return new DialogVipPayCancelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_pay_cancel is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWITHDRAWSUCCESS: {
        if ("layout/dialog_withdraw_success_0".equals(tag)) {
          return new DialogWithdrawSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_withdraw_success is invalid. Received: " + tag);
      }
      // drama_detail_bottom3 is id 19, inside the first group, so its case lives in this method.
      case  LAYOUT_DRAMADETAILBOTTOM3: {
        if ("layout/drama_detail_bottom3_0".equals(tag)) {
          return new DramaDetailBottom3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for drama_detail_bottom3 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTABOUTUS: {
        if ("layout/fragment_about_us_0".equals(tag)) {
          return new FragmentAboutUsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_about_us is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLOCKIN: {
        if ("layout/fragment_clock_in_0".equals(tag)) {
          return new FragmentClockInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_clock_in is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDPCLASSIFYDRAMALIST: {
        if ("layout/fragment_dp_classify_drama_list_0".equals(tag)) {
          return new FragmentDpClassifyDramaListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dp_classify_drama_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDPDDRAMAGOODRECOMMEND: {
        if ("layout/fragment_dpddrama_good_recommend_0".equals(tag)) {
          return new FragmentDpddramaGoodRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dpddrama_good_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDPDRAMAHISTORY: {
        if ("layout/fragment_dpdrama_history_0".equals(tag)) {
          return new FragmentDpdramaHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dpdrama_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDPDRAMAINTRODUCTION: {
        if ("layout/fragment_dpdrama_introduction_0".equals(tag)) {
          return new FragmentDpdramaIntroductionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dpdrama_introduction is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDPDRAMAKS: {
        if ("layout/fragment_dpdrama_ks_0".equals(tag)) {
          return new FragmentDpdramaKsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dpdrama_ks is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDPDRAMASEARCH: {
        if ("layout/fragment_dpdrama_search_0".equals(tag)) {
          return new FragmentDpdramaSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dpdrama_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDPDRAMASQUARE: {
        if ("layout/fragment_dpdrama_square_0".equals(tag)) {
          return new FragmentDpdramaSquareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dpdrama_square is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDPDRAMAVIDEO: {
        if ("layout/fragment_dpdrama_video_0".equals(tag)) {
          return new FragmentDpdramaVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dpdrama_video is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDPDRAMAVIDEO3: {
        if ("layout/fragment_dpdrama_video3_0".equals(tag)) {
          return new FragmentDpdramaVideo3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dpdrama_video3 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDRAMADETAIL3: {
        if ("layout/fragment_drama_detail3_0".equals(tag)) {
          return new FragmentDramaDetail3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_drama_detail3 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDRAMAINTRODUCTIONPAGER: {
        if ("layout/fragment_drama_introduction_pager_0".equals(tag)) {
          return new FragmentDramaIntroductionPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_drama_introduction_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDRAMARECOMMEND: {
        if ("layout/fragment_drama_recommend_0".equals(tag)) {
          return new FragmentDramaRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_drama_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDRAMASEARCHCONTENT: {
        if ("layout/fragment_drama_search_content_0".equals(tag)) {
          return new FragmentDramaSearchContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_drama_search_content is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDRAMASEARCHEMPTY: {
        if ("layout/fragment_drama_search_empty_0".equals(tag)) {
          return new FragmentDramaSearchEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_drama_search_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDRAMAVIDEOCLASSIFYGRID: {
        if ("layout/fragment_drama_video_classify_grid_0".equals(tag)) {
          return new FragmentDramaVideoClassifyGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_drama_video_classify_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDRAWVIDEO: {
        if ("layout/fragment_draw_video_0".equals(tag)) {
          return new FragmentDrawVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_draw_video is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGOLDCOIN: {
        if ("layout/fragment_gold_coin_0".equals(tag)) {
          return new FragmentGoldCoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gold_coin is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHONOURDRAMA: {
        if ("layout/fragment_honour_drama_0".equals(tag)) {
          return new FragmentHonourDramaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_honour_drama is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          // fragment_mine, id 40: the binding is built from component and view alone, and nothing
          // from the tag beyond the match is passed on.
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWSTYPELIST: {
        if ("layout/fragment_news_type_list_0".equals(tag)) {
          return new FragmentNewsTypeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news_type_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNINELOTTERY: {
        if ("layout/fragment_nine_lottery_0".equals(tag)) {
          return new FragmentNineLotteryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_nine_lottery is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONEWORLD: {
        if ("layout/fragment_oneworld_0".equals(tag)) {
          return new FragmentOneworldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_oneworld is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERMISSIONSETTING: {
        if ("layout/fragment_permission_setting_0".equals(tag)) {
          return new FragmentPermissionSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_permission_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREDPAPER: {
        if ("layout/fragment_red_paper_0".equals(tag)) {
          return new FragmentRedPaperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_red_paper is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREDPAPERDIALOG: {
        if ("layout/fragment_red_paper_dialog_0".equals(tag)) {
          return new FragmentRedPaperDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_red_paper_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTING: {
        if ("layout/fragment_setting_0".equals(tag)) {
          return new FragmentSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSMSVERIFICATION: {
        if ("layout/fragment_sms_verification_0".equals(tag)) {
          return new FragmentSmsVerificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sms_verification is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEST: {
        if ("layout/fragment_test_0".equals(tag)) {
          return new FragmentTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test is invalid. Received: " + tag);
      }
      // Last case of the group, id 50; the next id, 51, is handled in createSecondGroupBinder.
      case  LAYOUT_FRAGMENTTESTVIPRECHARGE: {
        if ("layout/fragment_test_viprecharge_0".equals(tag)) {
          return new FragmentTestViprechargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test_viprecharge is invalid. Received: " + tag);
      }
    }
    // getDataBinder passes only ids 1 to 50 here, and each has a case above, so this null is
    // reached only on a direct call with another id.
    return null;
  }

  /**
   * Factory for internal ids 51 to 68, the ids for which (id - 1) / 50 is 1. It follows the same
   * pattern as createFirstGroupBinder: an exact tag match builds the binding, and any other tag
   * throws IllegalArgumentException.
   */
  private ViewDataBinding createSecondGroupBinder(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Cases 51 through 68 are all present, 18 in all, one per constant.
    switch(internalId) {
      // First case of this group, id 51: (51 - 1) / 50 = 1 routes fragment_tool_draw_video here.
      case  LAYOUT_FRAGMENTTOOLDRAWVIDEO: {
        if ("layout/fragment_tool_draw_video_0".equals(tag)) {
          return new FragmentToolDrawVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tool_draw_video is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOOLMAIN: {
        if ("layout/fragment_tool_main_0".equals(tag)) {
          return new FragmentToolMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tool_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOOLSETTING: {
        if ("layout/fragment_tool_setting_0".equals(tag)) {
          return new FragmentToolSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tool_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOOLUSER: {
        if ("layout/fragment_tool_user_0".equals(tag)) {
          return new FragmentToolUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tool_user is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERCENTER: {
        if ("layout/fragment_usercenter_0".equals(tag)) {
          return new FragmentUsercenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_usercenter is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERSETTING: {
        if ("layout/fragment_usersetting_0".equals(tag)) {
          return new FragmentUsersettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_usersetting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWITHDRAWDEPOSIT: {
        if ("layout/fragment_withdraw_deposit_0".equals(tag)) {
          return new FragmentWithdrawDepositBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_withdraw_deposit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWITHDRAWALRECORD: {
        if ("layout/fragment_withdrawal_record_0".equals(tag)) {
          return new FragmentWithdrawalRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_withdrawal_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCLASSIFYDPDRAMA: {
        if ("layout/item_classify_dpdrama_0".equals(tag)) {
          return new ItemClassifyDpdramaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_classify_dpdrama is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMINE: {
        if ("layout/item_mine_0".equals(tag)) {
          return new ItemMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNEWERSIGNIN: {
        if ("layout/item_newer_sign_in_0".equals(tag)) {
          return new ItemNewerSignInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_newer_sign_in is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNINELOTTERYGRID: {
        if ("layout/item_nine_lottery_grid_0".equals(tag)) {
          return new ItemNineLotteryGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_nine_lottery_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDRAMATOASTCENTER: {
        if ("layout/layout_drama_toast_center_0".equals(tag)) {
          return new LayoutDramaToastCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_drama_toast_center is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMKGGTOASTCENTER: {
        if ("layout/layout_mkgg_toast_center_0".equals(tag)) {
          return new LayoutMkggToastCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mkgg_toast_center is invalid. Received: " + tag);
      }
      case  LAYOUT_MEDIALAYOUTQUIZ: {
        if ("layout/media_layout_quiz_0".equals(tag)) {
          return new MediaLayoutQuizBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for media_layout_quiz is invalid. Received: " + tag);
      }
      case  LAYOUT_TOASTCENTERMESSAGE: {
        if ("layout/toast_center_message_0".equals(tag)) {
          return new ToastCenterMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toast_center_message is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLFRAGMENTQUIZ: {
        if ("layout/tool_fragment_quiz_0".equals(tag)) {
          return new ToolFragmentQuizBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tool_fragment_quiz is invalid. Received: " + tag);
      }
      // Highest id, 68. A layout appended after it would also be handled in this method while its
      // id stays below 101.
      case  LAYOUT_TOPGOLDYB: {
        if ("layout/top_gold_yb_0".equals(tag)) {
          return new TopGoldYbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for top_gold_yb is invalid. Received: " + tag);
      }
    }
    // Reached only if internalId is not 51 to 68; getDataBinder never passes such a value here.
    return null;
  }

  /**
   * Table from numeric binding variable ids to their names, read by convertBrIdToString. Keys run
   * from 0 to 18 with no gaps, 19 entries, sorted by name. As a nested class it is loaded only on
   * the first access to sKeys.
   */
  private static class InnerBrLookup {
    /**
     * 19 is the initial capacity and equals the number of puts below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(19);

    static {
      // Id 0 is "_all", so convertBrIdToString(0) returns that string rather than null.
      sKeys.put(0, "_all");
      sKeys.put(1, "callback");
      sKeys.put(2, "click");
      sKeys.put(3, "controller");
      sKeys.put(4, "ctrl");
      sKeys.put(5, "errorDes");
      sKeys.put(6, "errorDescription");
      sKeys.put(7, "headUrl");
      sKeys.put(8, "isTransparent");
      sKeys.put(9, "item");
      sKeys.put(10, "mBtnType");
      sKeys.put(11, "mController");
      sKeys.put(12, "mIsTransparent");
      sKeys.put(13, "mSeeVideo");
      sKeys.put(14, "mWatchVideo");
      sKeys.put(15, "resource");
      sKeys.put(16, "seeVideo");
      sKeys.put(17, "sm");
      // Highest key, 18. convertBrIdToString(19), or any larger or negative id, returns null.
      sKeys.put(18, "vm");
    }
  }

  /**
   * Maps a tag string to its R.layout id, the inverse of the tag checks in the two factory
   * methods. Every key here is one of the strings those cases accept, and its value is the layout
   * id that INTERNAL_LAYOUT_ID_LOOKUP maps to that case's internal id. getLayoutId is its only
   * reader here.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are whole tag strings, so a lookup succeeds only on an exact, case-sensitive match.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(68);

    static {
      // Every key here and every factory case ends in "_0", so
      // getLayoutId("layout/activity_login") without that suffix returns 0.
      sKeys.put("layout/activity_login_0", com.brivalio.v.show.R.layout.activity_login);
      sKeys.put("layout/add_money_anim_0", com.brivalio.v.show.R.layout.add_money_anim);
      sKeys.put("layout/dialog_bottom_rule_0", com.brivalio.v.show.R.layout.dialog_bottom_rule);
      sKeys.put("layout/dialog_drama_circle_red_0", com.brivalio.v.show.R.layout.dialog_drama_circle_red);
      sKeys.put("layout/dialog_make_payment_0", com.brivalio.v.show.R.layout.dialog_make_payment);
      sKeys.put("layout/dialog_new_drama_unlock_0", com.brivalio.v.show.R.layout.dialog_new_drama_unlock);
      sKeys.put("layout/dialog_new_drama_unlock2_0", com.brivalio.v.show.R.layout.dialog_new_drama_unlock2);
      sKeys.put("layout/dialog_new_newer_sign_in_0", com.brivalio.v.show.R.layout.dialog_new_newer_sign_in);
      sKeys.put("layout/dialog_new_user_guide_0", com.brivalio.v.show.R.layout.dialog_new_user_guide);
      sKeys.put("layout/dialog_nine_lottery_result_0", com.brivalio.v.show.R.layout.dialog_nine_lottery_result);
      sKeys.put("layout/dialog_part_withdraw_0", com.brivalio.v.show.R.layout.dialog_part_withdraw);
      sKeys.put("layout/dialog_red_coupon_result_0", com.brivalio.v.show.R.layout.dialog_red_coupon_result);
      sKeys.put("layout/dialog_target_withdraw_0", com.brivalio.v.show.R.layout.dialog_target_withdraw);
      sKeys.put("layout/dialog_unlock_success_0", com.brivalio.v.show.R.layout.dialog_unlock_success);
      sKeys.put("layout/dialog_unsubscribe_0", com.brivalio.v.show.R.layout.dialog_unsubscribe);
      sKeys.put("layout/dialog_user_sign_in_balance_0", com.brivalio.v.show.R.layout.dialog_user_sign_in_balance);
      sKeys.put("layout/dialog_vip_pay_cancel_0", com.brivalio.v.show.R.layout.dialog_vip_pay_cancel);
      sKeys.put("layout/dialog_withdraw_success_0", com.brivalio.v.show.R.layout.dialog_withdraw_success);
      sKeys.put("layout/drama_detail_bottom3_0", com.brivalio.v.show.R.layout.drama_detail_bottom3);
      sKeys.put("layout/fragment_about_us_0", com.brivalio.v.show.R.layout.fragment_about_us);
      sKeys.put("layout/fragment_clock_in_0", com.brivalio.v.show.R.layout.fragment_clock_in);
      sKeys.put("layout/fragment_dp_classify_drama_list_0", com.brivalio.v.show.R.layout.fragment_dp_classify_drama_list);
      sKeys.put("layout/fragment_dpddrama_good_recommend_0", com.brivalio.v.show.R.layout.fragment_dpddrama_good_recommend);
      sKeys.put("layout/fragment_dpdrama_history_0", com.brivalio.v.show.R.layout.fragment_dpdrama_history);
      sKeys.put("layout/fragment_dpdrama_introduction_0", com.brivalio.v.show.R.layout.fragment_dpdrama_introduction);
      sKeys.put("layout/fragment_dpdrama_ks_0", com.brivalio.v.show.R.layout.fragment_dpdrama_ks);
      sKeys.put("layout/fragment_dpdrama_search_0", com.brivalio.v.show.R.layout.fragment_dpdrama_search);
      sKeys.put("layout/fragment_dpdrama_square_0", com.brivalio.v.show.R.layout.fragment_dpdrama_square);
      sKeys.put("layout/fragment_dpdrama_video_0", com.brivalio.v.show.R.layout.fragment_dpdrama_video);
      sKeys.put("layout/fragment_dpdrama_video3_0", com.brivalio.v.show.R.layout.fragment_dpdrama_video3);
      sKeys.put("layout/fragment_drama_detail3_0", com.brivalio.v.show.R.layout.fragment_drama_detail3);
      sKeys.put("layout/fragment_drama_introduction_pager_0", com.brivalio.v.show.R.layout.fragment_drama_introduction_pager);
      sKeys.put("layout/fragment_drama_recommend_0", com.brivalio.v.show.R.layout.fragment_drama_recommend);
      sKeys.put("layout/fragment_drama_search_content_0", com.brivalio.v.show.R.layout.fragment_drama_search_content);
      sKeys.put("layout/fragment_drama_search_empty_0", com.brivalio.v.show.R.layout.fragment_drama_search_empty);
      sKeys.put("layout/fragment_drama_video_classify_grid_0", com.brivalio.v.show.R.layout.fragment_drama_video_classify_grid);
      sKeys.put("layout/fragment_draw_video_0", com.brivalio.v.show.R.layout.fragment_draw_video);
      sKeys.put("layout/fragment_gold_coin_0", com.brivalio.v.show.R.layout.fragment_gold_coin);
      sKeys.put("layout/fragment_honour_drama_0", com.brivalio.v.show.R.layout.fragment_honour_drama);
      sKeys.put("layout/fragment_mine_0", com.brivalio.v.show.R.layout.fragment_mine);
      sKeys.put("layout/fragment_news_type_list_0", com.brivalio.v.show.R.layout.fragment_news_type_list);
      sKeys.put("layout/fragment_nine_lottery_0", com.brivalio.v.show.R.layout.fragment_nine_lottery);
      sKeys.put("layout/fragment_oneworld_0", com.brivalio.v.show.R.layout.fragment_oneworld);
      sKeys.put("layout/fragment_permission_setting_0", com.brivalio.v.show.R.layout.fragment_permission_setting);
      sKeys.put("layout/fragment_red_paper_0", com.brivalio.v.show.R.layout.fragment_red_paper);
      sKeys.put("layout/fragment_red_paper_dialog_0", com.brivalio.v.show.R.layout.fragment_red_paper_dialog);
      sKeys.put("layout/fragment_setting_0", com.brivalio.v.show.R.layout.fragment_setting);
      sKeys.put("layout/fragment_sms_verification_0", com.brivalio.v.show.R.layout.fragment_sms_verification);
      sKeys.put("layout/fragment_test_0", com.brivalio.v.show.R.layout.fragment_test);
      sKeys.put("layout/fragment_test_viprecharge_0", com.brivalio.v.show.R.layout.fragment_test_viprecharge);
      sKeys.put("layout/fragment_tool_draw_video_0", com.brivalio.v.show.R.layout.fragment_tool_draw_video);
      sKeys.put("layout/fragment_tool_main_0", com.brivalio.v.show.R.layout.fragment_tool_main);
      sKeys.put("layout/fragment_tool_setting_0", com.brivalio.v.show.R.layout.fragment_tool_setting);
      sKeys.put("layout/fragment_tool_user_0", com.brivalio.v.show.R.layout.fragment_tool_user);
      sKeys.put("layout/fragment_usercenter_0", com.brivalio.v.show.R.layout.fragment_usercenter);
      sKeys.put("layout/fragment_usersetting_0", com.brivalio.v.show.R.layout.fragment_usersetting);
      sKeys.put("layout/fragment_withdraw_deposit_0", com.brivalio.v.show.R.layout.fragment_withdraw_deposit);
      sKeys.put("layout/fragment_withdrawal_record_0", com.brivalio.v.show.R.layout.fragment_withdrawal_record);
      sKeys.put("layout/item_classify_dpdrama_0", com.brivalio.v.show.R.layout.item_classify_dpdrama);
      sKeys.put("layout/item_mine_0", com.brivalio.v.show.R.layout.item_mine);
      sKeys.put("layout/item_newer_sign_in_0", com.brivalio.v.show.R.layout.item_newer_sign_in);
      sKeys.put("layout/item_nine_lottery_grid_0", com.brivalio.v.show.R.layout.item_nine_lottery_grid);
      sKeys.put("layout/layout_drama_toast_center_0", com.brivalio.v.show.R.layout.layout_drama_toast_center);
      sKeys.put("layout/layout_mkgg_toast_center_0", com.brivalio.v.show.R.layout.layout_mkgg_toast_center);
      sKeys.put("layout/media_layout_quiz_0", com.brivalio.v.show.R.layout.media_layout_quiz);
      sKeys.put("layout/toast_center_message_0", com.brivalio.v.show.R.layout.toast_center_message);
      sKeys.put("layout/tool_fragment_quiz_0", com.brivalio.v.show.R.layout.tool_fragment_quiz);
      // Last of 68 entries, matching the last case of createSecondGroupBinder; the two must change
      // together.
      sKeys.put("layout/top_gold_yb_0", com.brivalio.v.show.R.layout.top_gold_yb);
    }
  }
}
