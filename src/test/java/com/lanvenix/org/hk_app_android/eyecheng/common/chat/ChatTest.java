/*
 * Checks chat over IM between a shipper and the carrier of an order, and the conversation list.
 * The shipper reaches the chat from a goods row of an underway order and sends a message. The
 * message must appear as the last entry, and the input must be cleared. The shipper then finds the
 * conversation from the home tab by its peer id, checks its last text, and reopens it to see the
 * same history.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.chat;

import static org.junit.Assert.assertEquals;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.chat.ui.ChatActivity;
import com.lanvenix.org.hk_app_android.chat.ui.ConversationActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.SharedTest;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_underwayOrder_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Consignor_main_activity_;

import org.junit.Test;

import java.util.Map;

import localserver.Orders;
import localserver.Platform;

/** Chat with an order's carrier over IM, and the conversation list. */
public class ChatTest extends SharedTest {

    @Test
    public void shipperChatsWithTheCarrierOfAnOrderAndFindsTheConversation() {
        Platform.User shipper = shipper("13800000101");
        data.merged(shipper, user(CARRIER), "冰箱", "洗衣机", Orders.DELIVERING);
        // The IM peer id is the carrier's uid with the "eyecheng_" prefix; the chat title and the
        // conversation entries are both matched against it.
        String peer = "eyecheng_" + user(CARRIER).uid;

        Consignor_main_activity_ main = logInAs("13800000101", "secret123", Consignor_main_activity_.class);
        click(main, R.id.buttom_order);
        ListView orders = fragmentRows(main, Cons_underwayOrder_fragment.class, 1);
        // The merged order forms one row in the underway list, and its goods sit in a nested list,
        // lv_sub, whose first row carries the chat icon.
        ListView goods = row(orders, 0).findViewById(R.id.lv_sub);
        clickIn(row(goods, 0), R.id.iv_chat);
        ChatActivity chat = next(ChatActivity.class);
        assertEquals(peer, text(chat, R.id.tv_chat_title));
        type(chat, R.id.et_chat_input, "今天几点到?");
        click(chat, R.id.btn_chat_send);
        ListView messages = chat.findViewById(R.id.lv_chat_msg);
        // Sent messages are shown with the "我: " prefix, and the newest one is the adapter's last
        // item.
        assertEquals("我: 今天几点到?", messages.getAdapter().getItem(messages.getAdapter().getCount() - 1));
        assertEquals("", text(chat, R.id.et_chat_input));
        click(chat, R.id.back);

        click(main, R.id.buttom_shouye);
        click(main, R.id.iv_im_message);
        ConversationActivity list = next(ConversationActivity.class);
        ListAdapter conversations = ((ListView) list.findViewById(R.id.lv_conversation)).getAdapter();
        // Each conversation item is a Map with "peer" and "last" keys; found keeps -1 when no
        // entry's peer matches.
        int found = -1;
        for (int i = 0; i < conversations.getCount(); i++) {
            if (peer.equals(((Map<?, ?>) conversations.getItem(i)).get("peer"))) {
                found = i;
                assertEquals("今天几点到?", ((Map<?, ?>) conversations.getItem(i)).get("last"));
            }
        }
        clickRow(list.findViewById(R.id.lv_conversation), found);
        ChatActivity again = next(ChatActivity.class);
        ListView history = again.findViewById(R.id.lv_chat_msg);
        // Reopening from the list shows the sent message again, so the history is kept beyond the
        // first chat screen.
        assertEquals("我: 今天几点到?", history.getAdapter().getItem(history.getAdapter().getCount() - 1));
    }
}
