package com.brivalio.v.show.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.dialog.ExitAppDialogFragment;
import com.brivalio.v.show.ui.dialog.ExitRedDialogFragment;
import com.brivalio.v.show.ui.dialog.SignRemindDialogFragment;
import com.garrilix.common.app.AppManager;
import com.garrilix.common.event.RemindEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ExitAppListener;
import unnamed.RemindUtils;
import unnamed.SpHelper;

/** The launcher: a fragment container with the tab bar under it, and the exit flow on back. */
public class MainActivity extends AppCompatActivity {
    static final int REMIND_HOUR = 17;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemindEvent(RemindEvent event) {
        SpHelper.putBoolean(RemindUtils.KEY_REMIND, event.remind);
    }

    /** Sign-in reminder until it is turned off, then the red packet until the reminder is set, then exit. */
    @Override
    public void onBackPressed() {
        FragmentManager manager = getSupportFragmentManager();
        if (!SpHelper.getBoolean("KEY_NO_SHOW_REMIND_DIALOG", false)) {
            SignRemindDialogFragment.newInstance().show(manager, "SignRemindDialogFragment");
        } else if (!RemindUtils.check(REMIND_HOUR)) {
            new ExitRedDialogFragment().show(manager, "ExitRedDialogFragment");
        } else {
            ExitAppDialogFragment dialog = ExitAppDialogFragment.newInstance();
            dialog.setListener(new ExitAppListener() {
                @Override
                public void onConfirm() {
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
