/*
 * A horizontal RecyclerView with its own one-line adapter that shows each drama's title; setList
 * replaces the items. An item click is packed with its adapter, view and position into a join
 * point and a closure for the click aspect. handleClick, reached from that closure, opens the
 * drama page at the saved episode.
 */
package com.brivalio.v.show.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalio.v.show.ui.fragment.newdrama.DPDramaDetailFragment3;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrilix.common.bean.drama.DramaBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

import unnamed.ClickAspect;

/** The watch history in a row; a tap goes on with the drama where it was left. */
public class DramaHistoryRecycerView3 extends RecyclerView implements OnItemClickListener {
    private static final JoinPoint.StaticPart clickStaticPart;
    private final BaseQuickAdapter<DramaBean, BaseViewHolder> adapter =
            new BaseQuickAdapter<DramaBean, BaseViewHolder>(android.R.layout.simple_list_item_1) {
                @Override
                protected void convert(@NonNull BaseViewHolder holder, DramaBean bean) {
                    holder.setText(android.R.id.text1, bean.title);
                }
            };

    static {
        Factory factory = new Factory("DramaHistoryRecycerView3.java", DramaHistoryRecycerView3.class);
        // The signature describes onItemClick with its three parameters, matching the argument
        // array passed to makeJP below.
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick",
                "com.brivalio.v.show.ui.view.DramaHistoryRecycerView3",
                "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "", "void"), 1);
    }

    public DramaHistoryRecycerView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        // The view is its own item listener, so every click goes through onItemClick and the
        // aspect.
        adapter.setOnItemClickListener(this);
        setAdapter(adapter);
    }

    public void setList(List<DramaBean> list) {
        adapter.setList(list);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, new Object[]{adapter, view, position});
        // The state is laid out in handleClick's parameter order: this view, the adapter, the
        // clicked view, the position and the join point.
        Object[] state = new Object[]{this, adapter, view, position, joinPoint};
        ClickAspect.aspectOf().aroundClick(new DramaHistoryClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    static void handleClick(DramaHistoryRecycerView3 view, BaseQuickAdapter adapter, View v, int position, JoinPoint joinPoint) {
        DramaBean bean = (DramaBean) adapter.getItem(position);
        // The context must be an Activity, or the cast throws. A null current opens episode 0, and
        // current 5 reopens the sixth episode.
        DPDramaDetailFragment3.start((Activity) view.getContext(), bean.id, bean.current == null ? 0 : bean.current);
    }
}
