/*
 * Runs the launcher screen, where a bottom bar of five equal tabs swaps pages in one container;
 * the last tab opens the lottery as a dialog instead. Start-up fetches the app config, then
 * selects the first tab unless the user picked one meanwhile, and also checks for an update. Event
 * bus subscribers save the reminder switch and show the new user's red packet, which reports back
 * through the app view model's reward live data. Back never closes the screen directly; it moves
 * through a sign-in reminder, a one-time exit red packet, then an exit confirmation.
 */
package com.brivalio.v.show.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.dialog.ExitAppDialogFragment;
import com.brivalio.v.show.ui.dialog.ExitRedDialogFragment;
import com.brivalio.v.show.ui.dialog.NineLotteryFragment;
import com.brivalio.v.show.ui.dialog.SignRemindDialogFragment;
import com.brivalio.v.show.ui.dialog.SingleRedPaperDialog;
import com.brivalio.v.show.ui.dialog.Update1DialogFragment;
import com.brivalio.v.show.ui.fragment.GoldCoinFragment;
import com.brivalio.v.show.ui.fragment.RedPaperFragment;
import com.brivalio.v.show.ui.fragment.newdrama.DPDramaDetailFragment3;
import com.brivalio.v.show.ui.fragment.newdrama.DramaUnlockManager;
import com.garrilix.common.app.AppManager;
import com.garrilix.common.app.AppViewModelKt;
import com.garrilix.common.bean.UpdateInfoBean;
import com.garrilix.common.bean.drama.DramaFindBean;
import com.garrilix.common.event.RemindEvent;
import com.garrilix.player.core.adapter.DramaDiscoverPagerAdapter.OnDramaClickListener;
import com.garrilix.player.core.fragment.DramaDiscoverPagerFragment;
import com.brivalio.v.show.ui.fragment.newdrama.DPDramaSquareFragment;
import com.garrilix.common.event.RedPacketEvent;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.garrilix.common.network.mvvm.RequestManager;
import com.garrilix.common.network.mvvm.RequestManagerFailKT;

import org.greenrobot.eventbus.ThreadMode;

import kotlin.Unit;
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData;
import unnamed.AppConfigHolder;
import unnamed.AppLogger;
import unnamed.DramaDiscoverParams;
import unnamed.ExitAppListener;
import unnamed.RemindUtils;
import unnamed.SpHelper;
import unnamed.UpdateCallback;

/** The launcher: a fragment container with the tab bar under it, and the exit flow on back. */
public class MainActivity extends AppCompatActivity {
    /**
     * Passed to RemindUtils.check when back is pressed.
     */
    static final int REMIND_HOUR = 17;
    private LinearLayout tabBar;
    /**
     * Kept per activity instance, so a recreated activity starts again with false.
     */
    private boolean exitRedShown;

    /** A tab in the bar: tapping it marks it selected and runs its action. */
    private void addTab(String title, Runnable onSelect) {
        TextView tab = new TextView(this);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setOnClickListener(v -> {
            // Only the tapped tab stays selected, and showFirstTab reads this to tell whether the
            // user already chose a tab.
            for (int i = 0; i < tabBar.getChildCount(); i++) tabBar.getChildAt(i).setSelected(tabBar.getChildAt(i) == v);
            onSelect.run();
        });
        tab.setTextColor(getResources().getColorStateList(R.color.tab_text, getTheme()));
        // Width 0 with weight 1 gives every tab an equal share, a fifth each with the five tabs
        // added in onCreate.
        tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
    }

    /** Shows the page in the container above the tab bar. */
    private void showPage(Fragment page) {
        // The page is replaced without a back stack entry, and every tap builds a new fragment, so
        // tapping a tab again reloads its page.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, page).commit();
    }

    /** The discover feed: a tap on a drama opens its page; continue-watch at a clip's end opens it at the next episode. */
    private Fragment discoverPage() {
        DramaDiscoverPagerFragment page = new DramaDiscoverPagerFragment();
        OnDramaClickListener listener = new OnDramaClickListener() {
            @Override
            public void onDramaClick(DramaFindBean data) {
                // The third argument is 0 here and 1 in onCoverClick; both open the same
                // compilation id.
                DPDramaDetailFragment3.start(MainActivity.this, data.getCompilationsId(), 0);
            }

            @Override
            public void onCoverClick(DramaFindBean data) {
                DPDramaDetailFragment3.start(MainActivity.this, data.getCompilationsId(), 1);
            }
        };
        page.setParams(new DramaDiscoverParams(new DramaUnlockManager(page, "", playing -> Unit.INSTANCE), listener, 0));
        return page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // tabBar must be set before addTab adds children to it and before loadConfig's callback
        // clicks its first child.
        tabBar = findViewById(R.id.main_tab_bar);
        // the tabs join here, each with its page; the first one is shown once the config is in
        addTab("首页", () -> showPage(new DPDramaSquareFragment()));
        addTab("发现", () -> showPage(discoverPage()));
        addTab("红包", () -> showPage(new RedPaperFragment()));
        addTab("元宝", () -> showPage(new GoldCoinFragment()));
        // The lottery opens over the current page, so the container keeps its page; the result is
        // only logged.
        addTab("抽奖", () -> new NineLotteryFragment(result -> {
            AppLogger.log("MainActivity", "lottery result " + result);
            return Unit.INSTANCE;
        }).show(getSupportFragmentManager(), "NineLotteryFragment"));
        // Registered here and unregistered in onDestroy, so subscribers run only while this
        // activity exists.
        EventBus.getDefault().register(this);
        // the user's phone bound by SMS (the withdraw's way when the one-click login fails) passes the phone check
        AppViewModelKt.getAppViewModel().getRefreshUserInfo().observeInActivity(this, refreshed -> AppViewModelKt.getAppViewModel().phoneChecked(true));
        // a red-packet reward video's reward (SJTX: gold, WITHDRAW: an option), applied by the backend: its data again
        AppViewModelKt.getAppViewModel().getGoldFlag().observe(this, this::reloadRedPaper);
        // Both flags lead to the same reload, and the flag's value is not read.
        AppViewModelKt.getAppViewModel().getSjtxFlag().observe(this, this::reloadRedPaper);
        // Started after the tabs exist, because either outcome of the request selects the first
        // tab.
        loadConfig();
        checkUpdate();
    }

    private void reloadRedPaper(Boolean flag) {
        new RequestManager().getRedPaper(new RequestManagerFailKT<>(result -> {
            // A null answer keeps the last red paper result, and a failure is only logged.
            if (result != null) AppViewModelKt.getAppViewModel().getRedPaperResult().setValue(result);
            return Unit.INSTANCE;
        }, error -> {
            AppLogger.log("MainActivity", "red paper: " + error.getErrorMsg());
            return Unit.INSTANCE;
        }));
    }

    /**
     * The server's config into AppConfigHolder; the defaults stay when it can't be had. Then the first
     * tab shows: the home tab's start-up steps read the config.
     */
    private void loadConfig() {
        new RequestManager().getAppConfig(new RequestManagerFailKT<>(config -> {
            // Only a non-null answer replaces the config; a null answer or a failure keeps what
            // AppConfigHolder already held.
            if (config != null) AppConfigHolder.config = config;
            showFirstTab();
            return Unit.INSTANCE;
        }, error -> {
            AppLogger.log("MainActivity", "config: " + error.getErrorMsg());
            // The first tab is shown on failure too, so the screen does not stay empty when the
            // config request fails.
            showFirstTab();
            return Unit.INSTANCE;
        }));
    }

    private void showFirstTab() {
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            if (tabBar.getChildAt(i).isSelected()) return; // a tab was picked meanwhile
        }
        // The answer can arrive after the activity is gone, in which case nothing is clicked.
        // performClick runs the tab's listener, so the tab is marked selected and its page is
        // shown just as if it were tapped.
        if (!isDestroyed()) tabBar.getChildAt(0).performClick();
    }

    /** The server answers the latest version only when it is newer than this one. */
    private void checkUpdate() {
        int versionCode;
        try {
            // If the package cannot be found, no update check is made.
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        new RequestManager().getUpdateInfo(versionCode, new RequestManagerFailKT<>(info -> {
            // Nothing is shown for a null answer or once the activity is finishing.
            if (info != null && !isFinishing()) showUpdate(info);
            return Unit.INSTANCE;
        }, error -> {
            AppLogger.log("MainActivity", "update: " + error.getErrorMsg());
            return Unit.INSTANCE;
        }));
    }

    private void showUpdate(UpdateInfoBean info) {
        Update1DialogFragment dialog = Update1DialogFragment.newInstance();
        dialog.setCallback(new UpdateCallback() {
            @Override
            public void onConfirm() {
                // Opens the update URL with ACTION_VIEW, leaving it to whichever app handles the
                // link; this does not close the dialog.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUrl())));
            }

            @Override
            public void onClose() {
                dialog.dismissDialog();
            }
        });
        dialog.showWithInfo(getSupportFragmentManager(), "Update1DialogFragment", info);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemindEvent(RemindEvent event) {
        // The event's remind flag is stored as sent, whether true or false.
        SpHelper.putBoolean(RemindUtils.KEY_REMIND, event.remind);
    }

    /**
     * The new user's red packet (the home tab's start-up step), with the backend's amount: opening it
     * reports 1 (the home tab plays its video), closing it 3; 3 too when it is taken or can't be had.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedPacketEvent(RedPacketEvent event) {
        EventLiveData<Integer> reward = AppViewModelKt.getAppViewModel().getRewardLiveData();
        // When KEY_NEW_USER_RED is true, or show is false, 3 is reported without any request.
        if (!event.show || SpHelper.getBoolean("KEY_NEW_USER_RED")) {
            tabBar.post(() -> reward.setValue(3)); // once the home tab's observer has joined
            return;
        }
        new RequestManager().getNewUserRed(new RequestManagerFailKT<>(amount -> {
            // If the activity is gone when the amount arrives, no popup is shown and nothing is
            // reported.
            if (isDestroyed()) return Unit.INSTANCE;
            // A one-element array lets the click listener change a value that the dismiss callback
            // reads, because lambdas capture only effectively final locals.
            boolean[] opened = {false};
            SingleRedPaperDialog popup = new SingleRedPaperDialog(this);
            new XPopup.Builder(this).setPopupCallback(new SimpleCallback() {
                @Override
                public void onDismiss(BasePopupView popupView) {
                    // Runs on every dismissal. A tap on the red paper sets opened first, which
                    // gives 1; any other close gives 3.
                    reward.setValue(opened[0] ? 1 : 3);
                }
            }).asCustom(popup).show();
            // The amount is shown as sent, followed by 元; 0.5 reads 0.5元.
            popup.getTvYuan().setText(amount + "元");
            popup.getIvRedPaper().setOnClickListener(v -> {
                opened[0] = true;
                popup.dismiss();
            });
            return Unit.INSTANCE;
        }, error -> {
            // A failed request reports 3 straight away, without post.
            reward.setValue(3);
            return Unit.INSTANCE;
        }));
    }

    /** Sign-in reminder until it is turned off, then the red packet once a launch while the reminder is not set, then exit. */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so each back press only ever shows one of these
        // dialogs.
        FragmentManager manager = getSupportFragmentManager();
        // Until KEY_NO_SHOW_REMIND_DIALOG is true, every back press shows the sign-in reminder and
        // nothing else.
        if (!SpHelper.getBoolean("KEY_NO_SHOW_REMIND_DIALOG", false)) {
            SignRemindDialogFragment.newInstance().show(manager, "SignRemindDialogFragment");
        } else if (!exitRedShown && !RemindUtils.check(REMIND_HOUR)) {
            exitRedShown = true;
            new ExitRedDialogFragment().show(manager, "ExitRedDialogFragment");
        } else {
            ExitAppDialogFragment dialog = ExitAppDialogFragment.newInstance();
            dialog.setListener(new ExitAppListener() {
                @Override
                public void onConfirm() {
                    // The app exits only on confirm and goes through AppManager; onCancel leaves
                    // everything as it is.
                    AppManager.getInstance().exitApp();
                }

                @Override
                public void onCancel() {
                }
            });
            dialog.show(manager, "ExitAppDialogFragment");
        }
    }
}
