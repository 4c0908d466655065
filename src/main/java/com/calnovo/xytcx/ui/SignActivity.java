/*
 * Daily check-in screen that draws a month calendar grid and marks the days the server reports as
 * signed. It signs in for today the first time that data arrives. initData rebuilds mDates for the
 * month in mCalendar and asks ApiService.calendar for that month's signed days. Its first success
 * calls sign, which posts only when today is not in the list. The month buttons move mCalendar and
 * rerun initData, and the adapter reads the shared mDates and mDays lists.
 */
package com.calnovo.xytcx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.calnovo.xytcx.R;
import com.calnovo.xytcx.common.ApiService;
import com.calnovo.xytcx.dialog.SignTipDialog;
import com.calnovo.xytcx.support.BaseActivity;
import com.calnovo.xytcx.util.DateUtil;
import com.calnovo.xytcx.util.MapUtil;
import com.calnovo.xytcx.util.UserUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SignActivity extends BaseActivity {

    private static final String TAG = "SignActivity";
    private boolean adLoaded;
    private RewardVideoAD rewardVideoAD;
    private boolean videoCached;
    /**
     * Makes the automatic sign-in run once per activity instance, on the first calendar response,
     * and never after a month change.
     */
    private boolean isFirst = true;
    @BindView(R.id.tv_point)
    TextView mTvPoint;
    @BindView(R.id.tv_current_month)
    TextView mTvCurrentMonth;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    //当前日期时间
    private Date mCurrentDate;
    //日历
    private Calendar mCalendar;

    private CommonAdapter<Date> mAdapter;
    /**
     * Grid cells in display order. Null entries are blank cells placed before day 1.
     */
    private List<Date> mDates = new ArrayList<>();
    /**
     * Signed days of the shown month, held as day-of-month strings taken from the server's list.
     */
    private List<String> mDays = new ArrayList<>();
    /**
     * Today's day of month as text, compared against the strings in mDays.
     */
    private String mCurrentDay;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        mCalendar = Calendar.getInstance(Locale.CHINA);
        mCurrentDate = new Date();
        mCalendar.setTime(mCurrentDate);
        // mCalendar starts on today. Later month navigation moves it, but mCurrentDate and
        // mCurrentDay stay fixed to today.
        mCurrentDay = MapUtil.getString(mCalendar.get(Calendar.DAY_OF_MONTH));
        mAdapter = new CommonAdapter<Date>(this, R.layout.item_sign_day, mDates) {
            @Override
            protected void convert(ViewHolder holder, Date date, int position) {
                if (date != null) {
                    // The day-of-month text is both the label and the key looked up in mDays.
                    String dayText = DateUtil.dateToString(date, "d");
                    holder.setText(R.id.tv_day, dayText);
                    // Cells are cloned from mCalendar and keep today's time of day, so today's
                    // cell equals mCurrentDate and is treated as past. Past days get the signed or
                    // unsigned background, and future days get plain white.
                    if (date.getTime() <= mCurrentDate.getTime()) {
                        if (mDays.contains(dayText)) {
                            holder.setBackgroundRes(R.id.tv_day, R.drawable.view_sign_pre);
                        } else {
                            holder.setBackgroundRes(R.id.tv_day, R.drawable.view_sign_nor);
                        }
                    } else {
                        holder.setBackgroundRes(R.id.tv_day, R.color.white);
                    }
                } else {
                    holder.setText(R.id.tv_day, "");
                    holder.setBackgroundRes(R.id.tv_day, R.color.white);
                }
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        // Seven columns, one per weekday.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 7));
        initData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The points text is set in onFinish from UserUtil's stored value rather than read from
        // the response.
        ApiService.userinfo(new ApiService.PostHttpCallback(false) {
            @Override
            public void onSuccess(Object response) {
                Map<String, String> map = (Map<String, String>) response;
                UserUtil.setPoint(MapUtil.getString(map.get("point")));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mTvPoint.setText(UserUtil.getPoint());
            }
        });
    }

    /**
     * 初始化日历
     */
    private void initData() {
        mDates.clear();
        mDays.clear();
        // Calendar.MONTH is zero-based, so 1 is added. For example, a MONTH value of 0 is shown as
        // 1.
        mTvCurrentMonth.setText(mCalendar.get(Calendar.YEAR) + "年" + (mCalendar.get(Calendar.MONTH) + 1) + "月");
        int days = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Walks a clone so that stepping through the days does not move mCalendar.
        Calendar tmp = (Calendar) mCalendar.clone();
        tmp.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. A month whose first day is a
        // Wednesday (4) gets 3 leading nulls, which puts day 1 in the fourth column.
        int dayOfWeek = tmp.get(Calendar.DAY_OF_WEEK);
        for (int i = 1; i < dayOfWeek; i++) {
            mDates.add(null);
        }
        // Adds one Date per day, for example 30 for a 30-day month. tmp advances one day per loop.
        for (int i = 0; i < days; i++) {
            mDates.add(tmp.getTime());
            tmp.add(Calendar.DAY_OF_MONTH, 1);
        }
        // The request is asynchronous, and mDays was cleared above. Until the response arrives and
        // onFinish refreshes the grid, no day counts as signed.
        ApiService.calendar(MapUtil.getString(mCalendar.get(Calendar.YEAR)), MapUtil.getString((mCalendar.get(Calendar.MONTH) + 1)), new ApiService.PostHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                Map<String, String> map = (Map<String, String>) data;
                mDays.clear();
                // days is a comma-separated list. An empty value splits into a single empty
                // string, which matches no cell.
                mDays.addAll(Arrays.asList(MapUtil.getString(map.get("days")).split(",")));
                // The first response is always for today's month, so sign checks today against the
                // right list.
                if (isFirst) {
                    isFirst = false;
                    sign();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void sign() {
        // Skips the request when today is already among the signed days.
        if (!mDays.contains(mCurrentDay)) {
            ApiService.sign(new ApiService.PostHttpCallback() {
                @Override
                public void onSuccess(Object response) {
                    Map<String, String> map = (Map<String, String>) response;
                    SignTipDialog.newInstance().setContent(
                            MapUtil.getString(map.get("signdays")),
                            MapUtil.getString(map.get("point")),
                            MapUtil.getString(map.get("des"))).show(getFragmentManager(), "SignTipDialog");
                    // Marks today locally, when today's month is shown, so the grid updates without fetching again.
                    Calendar today = Calendar.getInstance(Locale.CHINA);
                    today.setTime(mCurrentDate);
                    if (today.get(Calendar.YEAR) == mCalendar.get(Calendar.YEAR)
                            && today.get(Calendar.MONTH) == mCalendar.get(Calendar.MONTH)) {
                        mDays.add(mCurrentDay);
                    }
                    // Refreshes the grid so today's new mark shows at once.
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }


    @OnClick(R.id.tv_back)
    public void clickBack() {
        onBackPressed();
    }

    @OnClick(R.id.tv_point_list)
    public void pointList() {
        startActivity(new Intent(this, MyPointActivity.class));
    }

    @OnClick(R.id.tv_point_desc)
    public void pointDesc() {
        startActivity(new Intent(this, PointDescActivity.class));
    }

    @OnClick(R.id.layout_award)
    public void award() {
        Intent intent = new Intent(this, AwardActivity.class);
        intent.putExtra("webUrl", "http://api.mall-host.example/award");
        startActivity(intent);
    }

    @OnClick(R.id.layout_shop)
    public void shop() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("webUrl", "http://mall-host.example/mall/index.html");
        startActivity(intent);
    }

    @OnClick(R.id.tv_prev_month)
    public void prevMonty() {
        // Calendar.add carries into the year, so January minus one month becomes December of the
        // previous year. initData then rebuilds the grid for that month.
        mCalendar.add(Calendar.MONTH, -1);
        initData();
    }

    @OnClick(R.id.tv_next_month)
    public void nextMonty() {
        // December plus one month becomes January of the next year.
        mCalendar.add(Calendar.MONTH, 1);
        initData();
    }
}
