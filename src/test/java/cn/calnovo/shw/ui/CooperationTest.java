/*
 * Checks the cooperation application form reached from the profile: when the submit button is
 * enabled, the phone number check before sending, and what the server records on success.
 */
package cn.calnovo.shw.ui;

import android.view.View;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import cn.calnovo.shw.AppTest;
import cn.calnovo.shw.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CooperationTest extends AppTest {

    @Test
    public void applyForCooperationFromTheProfile() throws Exception {
        signIn("13800000001");
        UserInfoActivity info = profile();
        click(info, R.id.ll_join);
        UserJoinActivity join = follow(info);
        View submit = join.findViewById(R.id.btn_submit);
        assertFalse(submit.isEnabled());
        type(join, R.id.et_name, "李四");
        type(join, R.id.et_phone, "12345");
        type(join, R.id.et_company, "某某科技");
        // Submit stays disabled until all four fields are filled, and a company made only of
        // spaces disables it again.
        assertFalse(submit.isEnabled());
        type(join, R.id.et_address, "深圳市南山区");
        assertTrue(submit.isEnabled());
        type(join, R.id.et_company, "   ");
        assertFalse(submit.isEnabled());
        type(join, R.id.et_company, "某某科技");
        click(join, R.id.btn_submit);
        // A malformed phone number is rejected in the app: the screen stays open and the server
        // has received no report.
        waitUntil(() -> "请输入正确的手机号码".equals(toast()));
        assertFalse(join.isFinishing());
        assertTrue(server.feedbacks().isEmpty());

        type(join, R.id.et_phone, "13700000000");
        click(join, R.id.btn_submit);
        // With a valid number the form finishes itself, and the server's last report carries all
        // four typed values.
        waitUntil(join::isFinishing);
        assertEquals("申请成功", toast());
        JSONObject r = lastReport();
        assertEquals("李四", r.getString("uname"));
        assertEquals("13700000000", r.getString("tel"));
        assertEquals("某某科技", r.getString("company"));
        assertEquals("深圳市南山区", r.getString("address"));
    }
}
