/*
 * Checks the news list opened from the map and the message list opened from the profile, including
 * the empty view for a user with no messages.
 */
package cn.calnovo.shw.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import cn.calnovo.shw.AppTest;
import cn.calnovo.shw.R;

import static org.junit.Assert.assertEquals;

public class NewsTest extends AppTest {

    @Test
    public void mapNewsButtonListsTheNews() {
        MainActivity main = home();
        click(main, R.id.iv_news);
        NewsActivity news = follow(main);
        RecyclerView list = news.findViewById(R.id.recyclerView);
        // The adapter fills first; the short idle then lets the RecyclerView lay out the rows read
        // below.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        idle(10);
        assertEquals(2, list.getChildCount());
        assertEquals("新增还车点", text(list.getChildAt(0), R.id.tv_title));
        assertEquals("海岸城站已开放，欢迎使用。", text(list.getChildAt(0), R.id.tv_content));
        assertEquals("2024-05-01 09:00:00", text(list.getChildAt(0), R.id.tv_date));
        assertEquals(View.GONE, shown(news, R.id.ll_empty));
    }

    /**
     * Signs in with the given number and opens that user's messages from the profile screen.
     */
    private static MessageActivity messages(String tel) throws Exception {
        signIn(tel);
        UserInfoActivity info = profile();
        click(info, R.id.iv_user_message);
        return follow(info);
    }

    @Test
    public void profileMessageButtonListsTheUsersMessages() throws Exception {
        MessageActivity messages = messages("13800000001");
        assertEquals("我的消息", text(messages, R.id.tv_title));
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        idle(10);
        assertEquals(1, list.getChildCount());
        assertEquals("欢迎使用", text(list.getChildAt(0), R.id.tv_title));
        assertEquals("新用户骑行券已放入您的账户", text(list.getChildAt(0), R.id.tv_content));
    }

    @Test
    public void noMessagesShowsTheEmptyView() throws Exception {
        MessageActivity messages = messages("13900000000");
        // The empty view shows only after the list has loaded empty.
        waitUntil(() -> shown(messages, R.id.ll_empty) == View.VISIBLE);
        assertEquals(0, messages.<RecyclerView>findViewById(R.id.recyclerView).getAdapter().getItemCount());
    }
}
