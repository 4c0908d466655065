/*
 * Backs a ViewPager with the given list. It inflates a card page when the pager asks for a
 * position and removes that page when the pager discards it.
 */
package cn.calnovo.shw.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import cn.calnovo.shw.R;
import cn.calnovo.shw.util.MapUtil;

/**
 * One page per discount card of TqkShopActivity, in the order of the list, so page i shows
 * cards.get(i): its name and its discount ("value" 0.8 is shown as "8.0折").
 */
public class TqkPagerAdapter extends PagerAdapter {

    private List<Map<String, Object>> mDatas;

    public TqkPagerAdapter(List<Map<String, Object>> datas) {
        // The list is held by reference, so getCount reflects whatever size the caller's list has
        // when the pager asks.
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough
        // to match a view to its page.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Map<String, Object> card = mDatas.get(position);
        // attachToRoot is false because the view is added exactly once, by the addView call below.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_tqk_pager, container, false);
        ((TextView) view.findViewById(R.id.tv_tqk_card_name)).setText(MapUtil.getString(card.get("name")));
        ((TextView) view.findViewById(R.id.tv_tqk_card_value)).setText(MapUtil.getDouble(card.get("value")) * 10 + "折");
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned for this position.
        container.removeView((View) object);
    }
}
