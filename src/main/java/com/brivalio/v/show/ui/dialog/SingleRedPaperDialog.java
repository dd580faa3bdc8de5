package com.brivalio.v.show.ui.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.brivalio.v.show.R;

/**
 * 单个红包弹窗
 */
public final class SingleRedPaperDialog extends CenterPopupView {

    private TextView tvYuan;

    private ImageView ivRedPaper;

    private ImageView ivRedPaperBg;

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_single_hongbao_jiaoli;
    }

    public final ImageView getIvRedPaper() {
        return this.ivRedPaper;
    }

    public final ImageView getIvRedPaperBg() {
        return this.ivRedPaperBg;
    }

    public final TextView getTvYuan() {
        return this.tvYuan;
    }

    public final void setIvRedPaper(ImageView imageView) {
        this.ivRedPaper = imageView;
    }

    public final void setIvRedPaperBg(ImageView imageView) {
        this.ivRedPaperBg = imageView;
    }

    public final void setTvYuan(TextView textView) {
        this.tvYuan = textView;
    }

    /**
     * Looks up the three views from contentView and stores them. The getters return null until this has run.
     */
    @Override
    protected void onCreate() {
        this.ivRedPaper = contentView.findViewById(R.id.ivRedPaper);
        this.ivRedPaperBg = contentView.findViewById(R.id.iv_red_paper_bg);
        this.tvYuan = contentView.findViewById(R.id.tvYuan);
    }

    /**
     * The context must be the activity the popup shows over.
     */
    public SingleRedPaperDialog(Context context) {
        super(context);
    }
}
