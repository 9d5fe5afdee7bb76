/*
 * Lists every IM conversation with its peer and last text message, and opens ChatActivity for a
 * tapped row. onCreate only sets up the views and listeners. onResume rebuilds both the
 * conversations field and the list adapter each time, so the row positions used by the click
 * listener match the list last shown.
 */
package com.lanvenix.org.hk_app_android.chat.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会话列表: IM中的所有会话(对方和最后一条消息), 点击进入聊天页面
 */
public class ConversationActivity extends BaseActivity {
    private ListView lv_conversation;
    /**
     * Replaced in every onResume; the click handler indexes it by row position, which holds
     * because the adapter is built from this same list in the same order.
     */
    private List<TIMConversation> conversations = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_conversation);
        lv_conversation = findViewById(R.id.lv_conversation);
        // The empty view shows whenever the list has no adapter or no rows, including before the
        // first onResume.
        lv_conversation.setEmptyView(findViewById(R.id.tv_conversation_empty));
        lv_conversation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TIMConversation conversation = conversations.get(position);
                ChatActivity.navToChat(ConversationActivity.this, conversation.getPeer(), conversation.getType());
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //从聊天页面返回时刷新最后一条消息
    @Override
    protected void onResume() {
        super.onResume();
        conversations = TIMManager.getInstance().getConversationList();
        List<Map<String, Object>> data = new ArrayList<>();
        for (TIMConversation conversation : conversations) {
            Map<String, Object> map = new HashMap<>();
            map.put("peer", conversation.getPeer());
            TIMMessage last = conversation.getLastMsg();
            // A null last message or a non-text first element gives an empty second line.
            map.put("last", last != null && last.getElement(0) instanceof TIMTextElem ? ((TIMTextElem) last.getElement(0)).getText() : "");
            data.add(map);
        }
        // The keys peer and last map to text1 and text2 of the two-line platform row.
        lv_conversation.setAdapter(new SimpleAdapter(this, data, android.R.layout.simple_list_item_2,
                new String[]{"peer", "last"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }
}
