/*
 * Shows one month of daily check-ins as a seven-column grid, along with the user's points and
 * links to point and reward screens. onCreate sets mCalendar and mCurrentDate to now and builds an
 * adapter over mDates, where null entries are blank cells before day 1. initData fills mDates for
 * mCalendar's month and loads the signed days into mDays. The first successful load of today's
 * month calls sign(). The month buttons move mCalendar and reload, and mCalendarRequestId lets
 * only the latest load count.
 */
package cn.calnovo.shw.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calnovo.shw.R;
import cn.calnovo.shw.common.ApiService;
import cn.calnovo.shw.dialog.SignTipDialog;
import cn.calnovo.shw.support.BaseActivity;
import cn.calnovo.shw.util.DateUtil;
import cn.calnovo.shw.util.MapUtil;
import cn.calnovo.shw.util.UserUtil;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SignActivity extends BaseActivity  {

    private static final String TAG = "SignActivity";

    @BindView(R.id.tv_point)
    TextView mTvPoint;
    @BindView(R.id.tv_current_month)
    TextView mTvCurrentMonth;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private RewardVideoAD rewardVideoAD;
    private boolean videoCached;
    private boolean adLoaded;

    /**
     * mCalendar is the month on screen and moves with the month buttons. mCurrentDate stays the
     * moment the screen was created and marks where future days begin.
     */
    private Calendar mCalendar;
    private Date mCurrentDate;
    private String mCurrentDay;

    private CommonAdapter<Date> mAdapter;

    /**
     * mDates holds one entry per grid cell. mDays holds the shown month's signed day numbers as
     * text, such as "1" or "15".
     */
    private List<Date> mDates = new ArrayList<>();
    private List<String> mDays = new ArrayList<>();
    /**
     * Incremented by each initData call. A calendar reply is used only if its id still equals this
     * value.
     */
    private int mCalendarRequestId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sign);

        mCalendar = Calendar.getInstance(Locale.CHINA);
        mCurrentDate = new Date();
        mCalendar.setTime(mCurrentDate);
        // Today's day of month, compared as text with mDays. It must therefore match the unpadded
        // "d" form that convert uses for each cell.
        mCurrentDay = MapUtil.getString(mCalendar.get(Calendar.DATE));

        mAdapter = new CommonAdapter<Date>(this, R.layout.item_sign_day, mDates) {

            @Override
            protected void convert(ViewHolder holder, Date date, int position) {
                if (date != null) {
                    String day = DateUtil.dateToString(date, "d");
                    holder.setText(R.id.tv_day, day);
                    // Grid dates come from a clone of mCalendar that was set from mCurrentDate, so
                    // they keep its time of day. Today's cell therefore has exactly the same time
                    // and counts as not future, while later days get a plain white background.
                    if (date.getTime() <= mCurrentDate.getTime()) {
                        // mDays lists only days of the shown month, so the day number alone
                        // identifies the cell.
                        if (mDays.contains(day)) {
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
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 7));
        initData();

    }
    /**
     * Limits the automatic sign() to the first current-month calendar load of this activity
     * instance.
     */
    private boolean isFirst = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes points on every return to the screen. onSuccess stores the new value in
        // UserUtil, and onFinish shows what UserUtil holds.
        ApiService.userinfo(new ApiService.PostHttpCallback(false) {
            @Override
            public void onSuccess(Object data) {
                Map<String, Object> stringMap = (Map<String, Object>) data;
                UserUtil.setPoint(MapUtil.getString(stringMap.get("point")));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mTvPoint.setText(UserUtil.getPoint());
            }
        });
    }

    private void initData() {
        mDates.clear();
        // Calendar.MONTH is zero-based, so a stored 4 is displayed as 5.
        mTvCurrentMonth.setText(mCalendar.get(Calendar.YEAR) + "年" + (mCalendar.get(Calendar.MONTH) + 1) + "月");
        // 设置为这一个月的第一天
        int lastDayOfMonth = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar cal = (Calendar) mCalendar.clone();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so weekNumber - 1 blanks are added and
        // the grid's first column is Sunday. A month starting on a Wednesday (4) gets three blanks
        // before day 1.
        int weekNumber = cal.get(Calendar.DAY_OF_WEEK);
        for (int i = 1; i < weekNumber; i++) {
            mDates.add(null);
        }
        for (int j = 0; j < lastDayOfMonth; j++) {
            mDates.add(cal.getTime());
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        mDays.clear();
        // For example, two quick taps on next month give ids 2 and 3. The reply for 2 then sees
        // that 3 is current and is dropped, so mDays never mixes months.
        final int requestId = ++mCalendarRequestId;
        ApiService.calendar(MapUtil.getString(mCalendar.get(Calendar.YEAR)), MapUtil.getString(mCalendar.get(Calendar.MONTH) + 1),
                new ApiService.PostHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        if (requestId != mCalendarRequestId) {
                            return;
                        }
                        Map<String, Object> stringMap = (Map<String, Object>) data;
                        mDays.clear();
                        mDays.addAll(Arrays.asList(MapUtil.getString(stringMap.get("days")).split(",")));
                        // Only a load of the current month is used, so sign() checks today against
                        // the right list.
                        if (isFirst && isCurrentMonth()) {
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

    private boolean isCurrentMonth() {
        // Compares year and month only, as unpadded text, so the day left in mCalendar after month
        // moves has no effect.
        return DateUtil.dateToString(mCalendar.getTime(), "yyyyM").equals(DateUtil.dateToString(mCurrentDate, "yyyyM"));
    }

    private void sign() {
        // Sends nothing when the server already lists today. Otherwise the reply's "signdays",
        // "point" and "des" values fill the SignTipDialog.
        if (!mDays.contains(mCurrentDay)) {
            ApiService.sign(new ApiService.PostHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    final Map<String, Object> stringMap = (Map<String, Object>) data;
                    SignTipDialog.newInstance().setContent(
                            MapUtil.getString(stringMap.get("signdays")),
                            MapUtil.getString(stringMap.get("point")),
                            MapUtil.getString(stringMap.get("des")))
                            .show(getFragmentManager(),"SignTipDialog");
                    // Marks today locally, when today's month is shown, so the grid shows it
                    // signed without reloading.
                    if (isCurrentMonth()) {
                        mDays.add(mCurrentDay);
                    }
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
        intent.putExtra("webUrl", "http://api.shop.example/award");
        startActivity(intent);
    }

    @OnClick(R.id.layout_shop)
    public void shop() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("webUrl", "http://shop.example/mall/index.html");
        startActivity(intent);
    }

    @OnClick(R.id.tv_prev_month)
    public void prevMonty() {
        // Adding a month can clamp the day, e.g. the 31st becomes the 30th. This has no effect on
        // the grid, because initData starts from day 1 of a clone.
        mCalendar.add(Calendar.MONTH, -1);
        initData();
    }

    @OnClick(R.id.tv_next_month)
    public void nextMonty() {
        mCalendar.add(Calendar.MONTH, 1);
        initData();
    }

}
