/*
 * Shows a draggable floating red packet in the activity's window, with a ring that fills once per
 * lap of a countdown; after the configured number of laps it shows a full-ring icon, loops an end
 * animation and allows a reward claim. Callers load lap data with initData and then drive the
 * widget through setDpStatus: 0 pauses, 1 starts, 2 ends a lap, 3 adds a lap, 4 resets and -1
 * reinitialises. Each lap that ends below the total calls RewardListener.onCircleIncreased; once
 * circle equals circleAll, a tap or, unless switched off, a 5-second timer calls onRewardClaim.
 * Taps pass through an AspectJ around advice via DpRewardClickClosure before handleClick runs.
 * Timer and animation callbacks check isDestroyed against the current activity first, and
 * onDestroy stops them and removes the window.
 */
package com.brivalio.v.show.ui.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.garrilix.common.bean.HomePageBean;
import com.garrilix.common.widget.CustomCircleProgressBar;
import com.brivalio.v.show.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AppLogger;
import unnamed.ClickAspect;
import unnamed.FastClickChecker;
import unnamed.ScreenUtils;
import unnamed.ToastUtils;
import unnamed.MainThreadHelper;

/**
 * 转圈奖励悬浮窗
 */
public class DpRewardCircleView implements View.OnClickListener {
    /** 回调接口: the last lap's reward is claimed, or a lap before it finished. */
    public interface RewardListener {
        void onRewardClaim();

        void onCircleIncreased();
    }

    /**
     * Shared loop for snapToEdge; it is built on the first snap and reused, and each drag release
     * runs it on a new Thread.
     */
    private Runnable runnable = null;
    /**
     * Host activity; updateActivity replaces it, and isDestroyed checks it before any timer or
     * animation callback touches the views.
     */
    private Activity activity;
    private RewardListener rewardListener;//回调接口
    private View rootView;//整个根布局
    private WindowManager mWindowManager;
    /**
     * Window position and flags; the touch listener and the snap loop both write x and y here
     * before calling updateViewLayout.
     */
    private WindowManager.LayoutParams mLayoutParams;
    /**
     * Set in showWindow; used for the default x, for choosing the left or right snap, and as the
     * right snap bound.
     */
    private int screenWidth;
    private View contentView;//根布局里的整个内容
    /**
     * Lap timer; it is started from remainingTime, so a paused lap resumes where it stopped.
     */
    private CountDownTimer countDownTimer;
    private CountDownTimer autoClaimTimer;
    private OrientationEventListener orientationListener;

    private ImageView redPacketImg;//红包
    private TextView progressNumTv;//进度数字
    private TextView tipsTextTv;//完成多少圈后可以领取提示
    private CustomCircleProgressBar progressbar;
    private ImageView animationView;//动画
    private ImageView endProgressIv;//满圈图标

    /**
     * Milliseconds left in the current lap; resetView sets a full lap and each tick overwrites it,
     * so pausing keeps the value.
     */
    private long remainingTime;//剩余时间
    private int circleTimeAll;//一圈的总时间(秒)
    private int circleAll;//总圈数
    private int circle;//已完成多少圈
    /**
     * Only 0 turns auto-claim off; startAutoClaim runs for every other value.
     */
    private int autoClaimSwitch;//0代表关闭自动领取
    private boolean isRunning = false;//定时器是否正在运行
    private boolean isAutoClaimRunning = false;//自动领取定时器是否正在运行
    /**
     * Last code accepted by setDpStatus. Once it is 2, the codes 0 and 1 are refused.
     */
    private int dpStatus;

    /**
     * Press point of the current touch, used for the 20 px drag threshold.
     */
    private float downX, downY;
    private LottieDrawable lottieDrawable;
    /**
     * Animation last started by playAnimation: 0 for the one-shot gold animation, 1 for the
     * looping end animation; the Lottie listener reads it.
     */
    private int type;
    private ObjectAnimator animator;
    private String addGoldText;
    private TextView addGoldXTv;
    /**
     * Slides addGoldXTv 80 px down in 600 ms; its listener shows the text while it runs.
     */
    private ObjectAnimator objectAnimator;

    /**
     * The views are built and the window is added right away, so the widget is on screen before
     * initData supplies lap data.
     */
    public DpRewardCircleView(Activity activity, RewardListener rewardListener) {
        this.activity = activity;
        this.rewardListener = rewardListener;
        initView();
    }

    /**
     * 创建一个新的View
     */
    private void initView() {
        Activity context = activity;
        // With no activity nothing is inflated and no window is added.
        if (context == null)
            return;
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.view_dp_reward_circle, null);
        contentView = rootView.findViewById(R.id.contentLay);

        redPacketImg = rootView.findViewById(R.id.red_packet_img);
        animationView = rootView.findViewById(R.id.animation_view);
        progressbar = rootView.findViewById(R.id.progressbar);
        progressNumTv = rootView.findViewById(R.id.progressNumTv);
        tipsTextTv = rootView.findViewById(R.id.tipsTextTv);
        endProgressIv = rootView.findViewById(R.id.endProgressIv);
        addGoldXTv = rootView.findViewById(R.id.addGoldAnimXTv);

        //提示文字用html设置颜色
        tipsTextTv.setText(Html.fromHtml(activity.getString(R.string.home_reward_tips), Html.FROM_HTML_MODE_COMPACT));
        // Because setDpStatus ignores repeated codes, a later setDpStatus(-1) does nothing until
        // the status has changed.
        dpStatus = -1;
        initGoldTextAnimator();
        showWindow();
    }

    /**
     * 初始化加金币文字动画
     */
    private void initGoldTextAnimator() {
        // The animator is created only once and then reused for every gold text shown.
        if (objectAnimator == null) {
            objectAnimator = ObjectAnimator.ofFloat(addGoldXTv, "translationY", 0, 80);
            objectAnimator.setDuration(600);
            objectAnimator.setInterpolator(new LinearInterpolator());
        }

        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isDestroyed())
                    return;
                if (addGoldXTv != null) {
                    addGoldXTv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (isDestroyed())
                    return;

                if (addGoldXTv != null)
                    addGoldXTv.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    /**
     * 转圈的倒计时
     */
    private void countDown() {
        // A second start while a lap runs is ignored, so the lap is not restarted from its
        // remaining time.
        if (isRunning)
            return;
        stopCountDown();
        isRunning = true;
        // Counts down only the time that is left, with a tick every 100 ms.
        countDownTimer = new CountDownTimer(remainingTime, 100) {//剩余时间 间隔
            @Override
            public void onTick(long millisUntilFinished) {
                if (isDestroyed())
                    return;
                remainingTime = millisUntilFinished;
                //已走时间占一圈总时间的百分比
                float timeLeft = millisUntilFinished;//剩余时间
                float lapTime = circleTimeAll * 1000F;
                // Share of the lap already used. With a 10-second lap (lapTime 10000) and 7500 ms
                // left: (10000 - 7500) / 10000 * 100 = 25. A resumed lap therefore continues from
                // the share it had reached.
                float percent = (lapTime - timeLeft) / lapTime * 100;
                setProgress((int) percent);
            }

            @Override
            public void onFinish() {
                if (isDestroyed())
                    return;
                remainingTime = 0;
                stopCountDown();
                // Forcing -1 first lets setDpStatus(2) pass both its repeat check and its lock on
                // 2, so every lap that ends is counted, even when the previous lap also ended in
                // state 2.
                dpStatus = -1;
                setDpStatus(2);
            }
        };
        countDownTimer.start();
    }


    /**
     * Describes the onClick signature for ClickAspect; built once in the static initializer.
     */
    private static JoinPoint.StaticPart clickStaticPart;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("DpRewardCircleView.java", DpRewardCircleView.class);
        // The signature names onClick with its single View parameter and void return, matching the
        // method below.
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.brivalio.v.show.ui.view.DpRewardCircleView", "android.view.View", "v", "", "void"), 669);
    }

    @Override
    public void onClick(View view) {
        // The click is not handled here. this, view and joinPoint are packed in the order
        // DpRewardClickClosure reads them, and the aspect then runs handleClick.
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
        Object[] state = new Object[]{this, view, joinPoint};
        ClickAspect.aspectOf().aroundClick(new DpRewardClickClosure(state).linkClosureAndJoinPoint(69648));
    }


    /**
     * Taps rejected by FastClickChecker are dropped. A claim needs both state 2 and every lap
     * done: after lap 1 of 3 the state is 2 but circle is 1, so only the toast shows.
     */
    static final void handleClick(DpRewardCircleView circleView, View view, JoinPoint joinPoint) {
        if (!FastClickChecker.checkClick())
            return;
        //转满了  领取
        if (circleView.dpStatus == 2 && circleView.circle == circleView.circleAll) {
            // Without a listener no claim is sent and the auto-claim timer keeps running.
            if (circleView.rewardListener != null) {
                //一旦领取就停止自动领取定时器
                circleView.cancelAutoClaim();
                circleView.rewardListener.onRewardClaim();
            }
        } else {
            // 未转满  提示
            ToastUtils.showToast("转满3圈即可领取高额奖励哦～");
        }
    }

    /**
     * 销毁悬浮窗
     */
    public void onDestroy() {
        // No lap or auto-claim may end after the window is gone.
        stopCountDown();
        cancelAutoClaim();
        // Stops the looping end animation, which would otherwise keep running.
        if (lottieDrawable != null) lottieDrawable.cancelAnimation();

        // 停止方向监听
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }

        if (animator != null) {
            animator.cancel();
            animator = null;
        }

        // removeView also clears rootView, so showWindow can never add this view again; hideView,
        // by contrast, keeps it.
        try {
            removeView();
            AppLogger.log("DpRewardView", "onDestroy removeView mRootLay ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getDpStatus() {
        return dpStatus;
    }

    /**
     * 初始化数据
     */
    public void initData(HomePageBean data) {
        AppLogger.log("DpRewardView", "---initData---");
        // circleTimeAll is seconds per lap. resetView then sets up the first lap: its full time
        // and the n/N text.
        circleTimeAll = data.getZqj_time();
        circleAll = data.getZqj_num();
        // circle comes from the data, so the widget can resume part-way through its laps;
        // resetView then shows a count such as 1/3.
        circle = data.getCircles_num();
        autoClaimSwitch = data.getZj_kai_guan();
        resetView();
    }

    /**
     * 隐藏悬浮窗
     */
    public void hideView() {
        // The window is detached but rootView is kept, so updateActivity can add the same view
        // again. Clearing isMoving ends a running snap loop.
        try {
            Log.e("DpRewardView", "hideView  mWindowManager = " + mWindowManager + " mRootView = " + rootView);
            isMoving = false;
            if (rootView != null && mWindowManager != null) {
                mWindowManager.removeViewImmediate(rootView);
                mWindowManager = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DpRewardView", "hideView Exception = " + e.getMessage());
        }
    }

    public void setDpStatus(int dpStatus) {
        // Repeated codes are ignored; for example, a second setDpStatus(1) while a lap runs does
        // nothing.
        if (this.dpStatus == dpStatus)
            return;
        if (this.dpStatus == 2 && (dpStatus == 0 || dpStatus == 1))
            return;//任务完成后不能在开始转圈和暂停转圈
        AppLogger.log("DpRewardView", "---setDpStatus---status==" + "" + dpStatus);
        this.dpStatus = dpStatus;
        // Codes 2 and 3 both add one lap. Code -1 zeroes circle before resetting, while code 4
        // resets the lap but keeps the count.
        switch (dpStatus) {
            case -1://初始化
                circle = 0;
                resetView();
                break;
            case 0://暂停转圈
                pauseCountDown();
                break;
            case 1://开始转圈
                startCountDown();
                break;
            case 2://完成一圈
                increaseCircle();
                break;
            case 3://增加圈数
                increaseCircle();
                break;
            case 4://重置
                resetView();
                break;
        }
    }

    /**
     * 重置界面
     */
    private void resetView() {
        AppLogger.log("DpRewardView", "---resetView---");
        //初始化进度条
        setProgress(0);
        //时间初始化
        remainingTime = circleTimeAll * 1000;
        if (progressNumTv != null) {
            progressNumTv.setVisibility(View.VISIBLE);
            progressNumTv.setText(circle + "/" + circleAll);
        }
        if (redPacketImg != null)
            redPacketImg.setVisibility(View.VISIBLE);

        if (lottieDrawable != null) {
            lottieDrawable.clearComposition();
        }

        if (animationView != null) {
            animationView.setVisibility(View.GONE);
        }

        if (endProgressIv != null) {
            endProgressIv.setVisibility(View.INVISIBLE);
        }

        if (tipsTextTv != null) {
            tipsTextTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * showWindow adds the window only when mWindowManager is null, as after hideView. While the
     * window is still shown, this call only swaps the activity that isDestroyed checks.
     */
    public void updateActivity(FragmentActivity activity) {
        try {
            this.activity = activity;
            showWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 开始转圈
     */
    private void startCountDown() {
        AppLogger.log("DpRewardView", "---startCircleProgress---");
        //剩余时间用完 && 当前圈数等于最大圈数
        if (remainingTime <= 0 && circle == circleAll) {
            setDpStatus(2);
        } else {
            countDown();
        }
    }

    /**
     * 暂停转圈
     */
    private void pauseCountDown() {
        AppLogger.log("DpRewardView", "---pauseCircleProgress---");
        //停止定时器
        stopCountDown();
        //取消自动领取定时器
        cancelAutoClaim();
    }

    /**
     * countDown and onFinish both call this before going on, so no more than one lap timer is
     * held.
     */
    private void stopCountDown() {
        isRunning = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 增加圈数
     */
    private void increaseCircle() {
        //叠加圈数
        circle++;
        // Caps the count. With circleAll 3, a call at 3 still leaves 3, so code 3 cannot push the
        // count past the total.
        circle = Math.min(circle, circleAll);//数与当前最大圈数对比谁小取谁
        if (progressNumTv != null) {
            progressNumTv.setText(circle + "/" + circleAll);
        }
        // 如果已完成所有圈,则不再开始下一圈转圈
        if (circle == circleAll) {
            //最后一圈进度条满圈展示
            setProgress(100);
            if (progressNumTv != null) {
                progressNumTv.setVisibility(View.GONE);
            }
            if (endProgressIv != null) {
                endProgressIv.setVisibility(View.VISIBLE);
            }

            if (tipsTextTv != null) {
                tipsTextTv.setVisibility(View.VISIBLE);
                // The tip hides itself after 3 seconds, once the activity check passes.
                MainThreadHelper.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed())
                            return;
                        if (tipsTextTv != null)
                            tipsTextTv.setVisibility(View.INVISIBLE);
                    }
                }, 3000);
            }

            //设置动画
            playAnimation(1);
            // With autoClaimSwitch 0 this does nothing, and the user has to tap to claim.
            startAutoClaim();
        } else {//还没转满
            //否则 在转一圈
            if (rewardListener != null) {
                rewardListener.onCircleIncreased();
            }
        }

    }

    /**
     * 设置进度条
     */
    private void setProgress(int pro) {
        if (progressbar != null) {
            // The value is a percentage: countDown sends 0 to 100, and the last lap forces 100.
            progressbar.setProgressNormal(pro);
        }
    }

    /**
     * 显示悬浮窗
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showWindow() {
        // Runs only while no window manager is held, so repeated calls do not add the view twice.
        if (mWindowManager == null && rootView != null) {
            screenWidth = ScreenUtils.getScreenWidth(activity);
            mLayoutParams = new WindowManager.LayoutParams();
            // 判断 activity 是不是 Activity
            if (activity instanceof Activity) {
                mWindowManager = activity.getWindowManager();
                mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            } else {
                mWindowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                } else {
                    mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                }
            }
            mLayoutParams.format = PixelFormat.RGBA_8888;
            // The window is not focusable, so key input stays with the activity;
            // FLAG_LAYOUT_IN_SCREEN places x and y in screen coordinates.
            mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            mLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            // The position from the last snap is reused; otherwise x is 1/30 of the width (36 on a
            // 1080-wide screen) and y is half the screen height. A snap to the left edge stores 0,
            // which counts as unset.
            mLayoutParams.x = savedX > 0 ? savedX : screenWidth / 30;
            mLayoutParams.y = posY > 0 ? posY : ScreenUtils.getScreenHeight(activity) / 2;
            // 设置显示的模式
            mLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The view is measured up front because the touch listener centres it on the finger
            // using the measured size.
            rootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            try {
                Log.e("DpRewardView", "initView addView mRootLay mContext = " + activity);
                mWindowManager.addView(rootView, mLayoutParams);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("DpRewardView", "initView addView Exception  e = " + e.getMessage());
            }
            contentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    float rawX = motionEvent.getRawX();
                    float rawY = motionEvent.getRawY();
                    // x and y are set on every event to centre the view under the finger, 25 px
                    // higher, but they are applied only once a move goes past 20 px.
                    mLayoutParams.x = (int) motionEvent.getRawX() -
                            rootView.getMeasuredWidth() / 2;
                    mLayoutParams.y = (int) motionEvent.getRawY() -
                            rootView.getMeasuredHeight() / 2 - 25;
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // 记录按下的位置
                            lastRawX = rawX;
                            lastRawY = rawY;
                            downX = rawX;
                            downY = rawY;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // 相对于屏幕，而不是相对于父布局
                            //最大滑动距离小于20的不算范围
                            lastRawX = rawX;
                            lastRawY = rawY;
                            if (Math.abs(lastRawX - downX) > 20.0F ||
                                    Math.abs(lastRawY - downY) > 20.0F) {
                                if (rootView != null) {
                                    if (!isAttached())
                                        mWindowManager.addView(rootView, mLayoutParams);
                                    mWindowManager.updateViewLayout(rootView, mLayoutParams);//刷新显示
                                }
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            if (Math.abs(lastRawX - downX) < 20.0F &&
                                    Math.abs(lastRawY - downY) < 20.0F) {

                                //未滑动
                            } else {
                                // Releasing a drag snaps the view to the nearer edge; a tap that
                                // moved less than 20 px leaves it in place.
                                snapToEdge((int) rawX);
                            }
                            break;
                    }
                    // Returning false leaves the event unconsumed, so the click listener still
                    // receives taps.
                    return false;
                }
            });
            contentView.setOnClickListener(this);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private boolean isAttached() {
        if (rootView != null) {
            return rootView.isAttachedToWindow();
        }
        return false;
    }

    private float lastRawX = 0F;
    private float lastRawY = 0F;
    /**
     * Loop flag of the snap thread; it is cleared at an edge, by hideView and by removeView.
     */
    private boolean isMoving = false;
    private int moveStep;
    /**
     * Position at each snap step, reused by showWindow when the window is added again.
     */
    private int savedX;
    private int posY;

    /**
     * A release in the left half snaps left and one in the right half snaps right, moving 80 px
     * every 10 ms. From x 300 it reaches 0 in 4 steps: 220, 140, 60, then -20 clamped to 0.
     */
    private void snapToEdge(int rawX) {
        if (rawX < screenWidth / 2) {
            moveStep = -80;
        } else {
            moveStep = 80;
        }
        isMoving = true;
        if (runnable == null) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    while (isMoving) {
                        mLayoutParams.x += moveStep;
                        if (mLayoutParams.x <= 0) {
                            mLayoutParams.x = 0;
                            isMoving = false;
                        } else if (mLayoutParams.x >= screenWidth) {
                            mLayoutParams.x = screenWidth;
                            isMoving = false;
                        }
                        if (rootView != null) {
                            if (mWindowManager != null) {
                                if (!isAttached())
                                    mWindowManager.addView(rootView, mLayoutParams);
                                // Layout updates are posted to the view's thread instead of being
                                // made from this background thread; hideView or removeView may
                                // have run by then.
                                rootView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mWindowManager != null && rootView != null)
                                            mWindowManager.updateViewLayout(rootView, mLayoutParams);
                                    }
                                });
                            } else {
                                break;
                            }
                        } else {
                            break;
                        }
                        // Saved on every step, so a loop that stops part-way still records where
                        // the window was.
                        savedX = mLayoutParams.x;
                        posY = mLayoutParams.y;
                        try {
                            Thread.sleep(10);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
        }
        // Each release starts a new thread that runs the shared runnable.
        new Thread(runnable).start();
    }


    /**
     * 移除悬浮窗
     */
    private void removeView() {
        isMoving = false;
        if (mWindowManager != null && rootView != null) {
            mWindowManager.removeViewImmediate(rootView);
            mWindowManager = null;
            // Once rootView is null, showWindow and the snap loop no longer use this view.
            rootView = null;
        }
    }

    /**
     * 播放动画
     */
    private void playAnimation(int type) {
        this.type = type;
        if (animationView != null && activity != null) {
            animationView.setVisibility(View.VISIBLE);
            if (lottieDrawable == null) {
                lottieDrawable = new LottieDrawable();
            }
            if (lottieDrawable.isAnimating()) {
                lottieDrawable.cancelAnimation();
            }
            // Old listeners are removed before attachAnimListener adds one, so each play has
            // exactly one listener.
            lottieDrawable.removeAllAnimatorListeners();

            if (type == 0) {
                // The composition loads asynchronously: the drawable is put on the view now and
                // starts once the listener applies the composition.
                LottieCompositionFactory.fromAsset(activity, "dp_reward.json").addListener(composition -> applyComposition(composition));
            } else if (type == 1) {
                LottieCompositionFactory.fromAsset(activity, "dp_reward_end.json").addListener(composition -> applyEndComposition(composition));
            }

            animationView.setImageDrawable(lottieDrawable);
            //添加监听
            attachAnimListener();
        }
    }

    /**
     * 设置动画
     */
    private void applyEndComposition(LottieComposition composition) {
        lottieDrawable.setComposition(composition);
        lottieDrawable.setRepeatCount(LottieDrawable.INFINITE);
        lottieDrawable.playAnimation();
    }

    /**
     * 设置动画
     */
    private void applyComposition(LottieComposition composition) {
        lottieDrawable.setComposition(composition);
        // Type 0 plays once so that its end callback can restore the red packet; type 1 loops, and
        // only type 0 runs that path.
        lottieDrawable.setRepeatCount(0);
        lottieDrawable.playAnimation();
    }

    /**
     * 给动画添加监听
     */
    private void attachAnimListener() {
        if (lottieDrawable == null) {
            return;
        }
        lottieDrawable.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (isDestroyed())
                    return;
                if (redPacketImg != null) {
                    // The red packet is hidden while an animation takes its place.
                    redPacketImg.setVisibility(View.GONE);
                }
                if (type == 0) {
                    showAddGoldAnim();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isDestroyed())
                    return;
                //动画播放完成后的处理
                if (type == 0) {
                    // Only the one-shot gold animation clears itself and shows the red packet
                    // again.
                    if (animationView != null && lottieDrawable != null) {
                        lottieDrawable.clearComposition();
                        animationView.setVisibility(View.GONE);
                    }
                    if (redPacketImg != null) {
                        redPacketImg.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 5s 后自动领取
     */
    private void startAutoClaim() {
        if (isAutoClaimRunning)
            return;
        if (autoClaimSwitch == 0)
            return;
        cancelAutoClaim();
        isAutoClaimRunning = true;
        //5s是展示进度100的时间 然后开始自动
        autoClaimTimer = new CountDownTimer(5 * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (isDestroyed())
                    return;
                // The running flag is cleared before the callback, so a later final lap can start
                // a new timer.
                cancelAutoClaim();
                if (rewardListener != null) {
                    rewardListener.onRewardClaim();
                }
            }
        };
        autoClaimTimer.start();
    }

    /**
     * 取消5秒自动领取
     */
    private void cancelAutoClaim() {
        isAutoClaimRunning = false;
        if (autoClaimTimer != null) {
            autoClaimTimer.cancel();
            autoClaimTimer = null;
        }
    }

    /**
     * Activity 是否已销毁
     */
    private boolean isDestroyed() {
        if (activity == null) {
            return true;
        }
        return activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Stores the amount and plays the one-shot animation, whose start callback slides the text in,
     * for example "+50".
     */
    public void setAddGoldText(String value) {
        this.addGoldText = value;
        playAnimation(0);
    }

    private void showAddGoldAnim() {
        // With no text set, the animation still plays but no gold text is shown.
        if (addGoldXTv == null || TextUtils.isEmpty(addGoldText) || objectAnimator == null)
            return;
        addGoldXTv.setText("+" + addGoldText);
        objectAnimator.start();
    }

}
