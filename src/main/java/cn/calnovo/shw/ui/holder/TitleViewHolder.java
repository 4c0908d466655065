/*
 * Holds the title TextView of one group header row and writes the group's valueone text into it on
 * each bind.
 */
package cn.calnovo.shw.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.calnovo.shw.R;
import cn.calnovo.shw.ui.bean.SelfCustomBean;

/**
 * A group title row of SelfCustomActivity's list (item_self_custom_title).
 */
public class TitleViewHolder extends RecyclerView.ViewHolder {

    private TextView tvTitle;

    public TitleViewHolder(View itemView) {
        super(itemView);
        // The view is looked up once per holder and reused on every rebind.
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
    }

    public void update(SelfCustomBean.DataBean dataBean) {
        // A null valueone shows as empty text.
        tvTitle.setText(dataBean.getValueone());
    }
}
