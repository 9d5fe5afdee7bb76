/*
 * Shows one IM conversation as plain text rows and sends typed text into it. navToChat packs the
 * peer identifier and conversation type into an Intent. onCreate unpacks them, opens the
 * conversation through TIMManager, wires the list and buttons, and then loads existing messages.
 * Loading and sending both end in callbacks that edit msgList, the list behind the ArrayAdapter,
 * and then notify the adapter; getMsgText turns each message into one row.
 */
package com.lanvenix.org.hk_app_android.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天页面: 与一个会话对象(identify)的消息列表, 输入框和发送按钮, 消息经IM收发
 */
public class ChatActivity extends BaseActivity {
    /**
     * Extra keys shared by navToChat and onCreate; changing one side alone breaks the lookup.
     */
    private static final String IDENTIFY = "identify";
    private static final String TYPE = "type";

    private TIMConversation conversation;
    /**
     * The adapter reads this list directly, so rows change by editing it and calling
     * notifyDataSetChanged.
     */
    private final List<String> msgList = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private EditText et_chat_input;

    /**
     * 打开与identify的会话
     */
    public static void navToChat(Context context, String identify, TIMConversationType type) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(IDENTIFY, identify);
        // The type travels as a Serializable extra, matching the getSerializableExtra cast in
        // onCreate.
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_chat);
        String identify = getIntent().getStringExtra(IDENTIFY);
        // Missing extras come back as null and are passed unchanged to getConversation.
        TIMConversationType type = (TIMConversationType) getIntent().getSerializableExtra(TYPE);
        conversation = TIMManager.getInstance().getConversation(type, identify);

        ((TextView) findViewById(R.id.tv_chat_title)).setText(identify);
        et_chat_input = findViewById(R.id.et_chat_input);
        ListView lv_chat_msg = findViewById(R.id.lv_chat_msg);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, msgList);
        lv_chat_msg.setAdapter(adapter);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        // Called last so that adapter exists before the load callback touches it.
        loadMessages();
    }

    //读取会话中已有的消息
    private void loadMessages() {
        conversation.getMessage(100, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                GetToastUtil.getToads(getApplicationContext(), desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                // Clearing first makes a reload replace the rows instead of appending duplicates.
                msgList.clear();
                for (TIMMessage message : messages) {
                    msgList.add(getMsgText(message));
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void send() {
        // Because of the trim, input made only of whitespace counts as empty and is turned away
        // with a hint toast.
        String text = et_chat_input.getText().toString().trim();
        if (text.isEmpty()) {
            GetToastUtil.getToads(getApplicationContext(), getString(R.string.chat_hint_input));
            return;
        }
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        // The input is cleared and the row added only on success, so a failed send keeps the typed
        // text and shows the error code in a toast.
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                GetToastUtil.getToads(getApplicationContext(), "发送失败" + code);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                et_chat_input.setText("");
                msgList.add(getMsgText(msg));
                adapter.notifyDataSetChanged();
            }
        });
    }

    //列表中的一行: 发送人: 内容
    private String getMsgText(TIMMessage message) {
        // Example: a peer message from user1 reading hi becomes "user1: hi"; for the user's own
        // messages the chat_me string stands in for the sender.
        String sender = message.isSelf() ? getString(R.string.chat_me) : message.getSender();
        TIMElem elem = message.getElement(0);
        // Only the first element is read; any non-text first element leaves the text after the
        // colon empty.
        String text = elem instanceof TIMTextElem ? ((TIMTextElem) elem).getText() : "";
        return sender + ": " + text;
    }
}
