/*
 * Shows a splash screen that, after a one-second animation on the logo, displays a launch image
 * from the config and starts a three-second countdown with a skip label. Startup also requests the
 * app config and, for logged-in users, reports device info. Three paths lead to MainActivity
 * through initData: the countdown finishing, tapping the skip label, or a WebActivity opened from
 * the image returning RESULT_OK. Each path that leaves early cancels mTimeCount first, so its
 * onFinish cannot start MainActivity a second time.
 */
package cn.calnovo.shw.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.calnovo.shw.R;
import cn.calnovo.shw.common.ApiService;
import cn.calnovo.shw.util.AppUtil;
import cn.calnovo.shw.util.ConfigUtil;
import cn.calnovo.shw.util.MapUtil;
import cn.calnovo.shw.util.SystemUtil;
import cn.calnovo.shw.util.UserUtil;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.Map;

public class StartActivity extends Activity
{

	@BindView(R.id.iv_logo)
	ImageView mIvLogo;
	@BindView(R.id.tv_close)
	TextView mTvClose;
	/**
	 * Created in onCreate but only started in setImg, so cancelling it before the animation ends
	 * does nothing harmful.
	 */
	private TimeCount mTimeCount;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		QMUIStatusBarHelper.translucent(this);// 沉浸式状态栏
		setContentView(R.layout.activity_start);
		ButterKnife.bind(this);

		// The request is asynchronous here; its result is only read later, when setImg and the
		// image click handler look up "launchImg" and "launchUrl".
		getConfig();
		addClient();
		mTimeCount = new TimeCount(3000, 1000);
		// Alpha goes from 1.0 to 1.0, so the logo stays fully opaque and the animation serves only
		// as a one-second wait before setImg.
		AlphaAnimation animation = new AlphaAnimation(1.0f, 1.0f);
		animation.setDuration(1000);
		mIvLogo.startAnimation(animation);
		animation.setAnimationListener(new Animation.AnimationListener()
		{

			@Override
			public void onAnimationStart(Animation animation)
			{

			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				setImg();
			}
		});
	}

	/**
	 * Finishing removes the splash from the back stack, so Back from MainActivity does not return
	 * here.
	 */
	private void initData()
	{
		startActivity(new Intent(StartActivity.this, MainActivity.class));
		finish();
	}

	private void setImg()
	{
		mTvClose.setVisibility(View.VISIBLE);
		mTimeCount.start();
		String launchImg = MapUtil.getString(ConfigUtil.getConfigMap().get("launchImg"));
		// A relative path is prefixed with a fixed base address, so "/a.png" becomes that base
		// followed by "/a.png"; a failed load and an empty value both fall back to the bundled
		// icon_start.
		if (!TextUtils.isEmpty(launchImg))
		{
			if (launchImg.startsWith("http"))
			{
				Glide.with(this).load(launchImg).error(R.mipmap.icon_start).into(mIvLogo);
			}
			else
			{
				String url = "https://api1.example" + launchImg;
				Glide.with(this).load(url).error(R.mipmap.icon_start).into(mIvLogo);
			}
		}
		else
		{
			mIvLogo.setImageResource(R.mipmap.icon_start);
		}
		mIvLogo.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String launchUrl = MapUtil.getString(ConfigUtil.getConfigMap().get("launchUrl"));
				if (!TextUtils.isEmpty(launchUrl))
				{
					if (!launchUrl.startsWith("http"))
					{
						launchUrl =  "https://api1.example" + launchUrl ;
					}
					// Stops the countdown so it cannot open MainActivity while the web page is
					// showing; moving on is then left to onActivityResult.
					if(mTimeCount != null)
					{
						mTimeCount.cancel();
					}
					Intent intent = new Intent(StartActivity.this, WebActivity.class);
					intent.putExtra("webUrl", launchUrl);
					startActivityForResult(intent,1);
				}
			}
		});
	}

	@OnClick(R.id.tv_close)
	public void clickColse()
	{

		if(mTimeCount != null){
			mTimeCount.cancel();
		}
		initData();
	}
	/**
	 * 定时器
	 */
	private class TimeCount extends CountDownTimer
	{
		/**
		 * @param millisInFuture
		 *            The number of millis in the future from the call to
		 *            {@link #start()} until the countdown is done and
		 *            {@link #onFinish()} is called.
		 * @param countDownInterval
		 *            The interval along the way to receive
		 *            {@link #onTick(long)} callbacks.
		 */
		public TimeCount(long millisInFuture, long countDownInterval)
		{
			super(millisInFuture, countDownInterval);
		}

		/*
		 * 计时过程
		 */
		@Override
		public void onTick(long millisUntilFinished)
		{
			// Integer division truncates, so 2400 ms left shows "跳过2s".
			mTvClose.setText("跳过" + (millisUntilFinished / 1000) + "s");
		}

		/*
		 * 计时完毕时触发
		 */
		@Override
		public void onFinish()
		{
			initData();
		}

	}

	private void getConfig()
	{
		ApiService.appconfig(new ApiService.GetHttpCallback(false)
		{
			@Override
			public void onSuccess(Object obj)
			{
				Map<String, String> configMap = (Map<String, String>) obj;
				ConfigUtil.save(configMap);
			}

			@Override
			public void onFinish()
			{
				super.onFinish();
			}
		});
	}

	private void addClient()
	{
		// Device info is sent only for logged-in users; any exception is caught and dropped so the
		// splash continues.
		if (!UserUtil.isLogin())
		{
			return;
		}
		try
		{
			ApiService.clientinfo(SystemUtil.getSystemModel(), "Android" + SystemUtil.getSystemVersion(),
					AppUtil.getVersionName(this), null);
		}
		catch (Exception e)
		{
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 matches the launch-URL WebActivity; any other result leaves the splash
		// open with its countdown already cancelled.
		if(resultCode == RESULT_OK && requestCode == 1){
			initData();
		}
	}

	@Override
	protected void onDestroy()
	{
		// Cancelling here keeps onFinish from starting MainActivity after this activity is
		// destroyed.
		if(mTimeCount != null)
		{
			mTimeCount.cancel();
		}
		super.onDestroy();
	}
}
