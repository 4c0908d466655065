/*
 * Shows a description read from the app config's "pointMsg" entry and goes back when the back
 * control is tapped. View binding wires both the text view and the back click.
 */
package cn.calnovo.shw.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calnovo.shw.R;
import cn.calnovo.shw.support.BaseActivity;
import cn.calnovo.shw.util.ConfigUtil;
import cn.calnovo.shw.util.MapUtil;

public class PointDescActivity extends BaseActivity {

    @BindView(R.id.tv_des)
    TextView mTvDes;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_desc);
        // Shows the "pointMsg" config entry. mTvDes must be bound by now, so this stays after
        // setContentView.
        mTvDes.setText(MapUtil.getString(ConfigUtil.getConfigMap().get("pointMsg")));
    }

    @OnClick(R.id.tv_back)
    public void clickBack() {
        // Sends the back control through the same path as the system back key.
        onBackPressed();
    }

}
