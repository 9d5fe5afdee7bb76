/*
 * Drives the shipper's contact screens from end to end through helpers inherited from ShipperTest,
 * checking both the visible rows and the stored records in data. One test walks a single contact
 * through create, edit, set default and delete, reusing the same contact list screen and ListView
 * throughout. The other checks the order in which the add form refuses incomplete input.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.addressManager.AddContactActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.addressManager.ContactListActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Consignor_main_activity_;

import org.junit.Test;

import java.util.List;

/** Contacts (常用联系人): from settings, add through the map picker, edit, set default, delete. */
public class ContactsTest extends ShipperTest {

    @Test
    public void shipperManagesContacts() {
        Consignor_main_activity_ main = shipperMain();
        click(settings(main), R.id.rl_contact_list);
        // The list screen is captured before the add form, because back(add, contacts) returns to
        // it and the same ListView is read for the rest of the test.
        ContactListActivity_ contacts = next(ContactListActivity_.class);
        // no contact yet: the add form opens by itself
        AddContactActivity_ add = next(AddContactActivity_.class);
        type(add, R.id.et_name, "张三");
        type(add, R.id.et_phone, "13811112222");
        click(add, R.id.ll_address);
        // The map pick fills tv_address with the bare place name, while the list row later adds
        // the region prefix and the detail typed into et_detailed.
        pickAddress(add, "国贸大厦", 20.0250, 110.3300);
        assertEquals("国贸大厦", text(add, R.id.tv_address));
        type(add, R.id.et_detailed, "8楼");
        click(add, R.id.btn_confirm);
        toast("添加成功");
        back(add, contacts);
        ListView list = list(contacts, R.id.pr_contact_list);
        until(() -> rows(list) == 1);
        // The row text is the region, two spaces, the place name, then the detail with no
        // separator. Changing either part or the spacing breaks this check.
        assertEquals("海南省海口市龙华区  国贸大厦8楼", text(row(list, 0), R.id.tv_address));

        clickIn(row(list, 0), R.id.iv_update);
        AddContactActivity_ edit = next(AddContactActivity_.class);
        assertEquals("张三", text(edit, R.id.et_name));
        type(edit, R.id.et_name, "张三丰");
        click(edit, R.id.btn_confirm);
        toast("修改成功");
        back(edit, contacts);
        // The condition is a lambda, so row(list, 0) is looked up afresh on each evaluation rather
        // than held from before the edit.
        until(() -> "张三丰".equals(text(row(list, 0), R.id.tv_name)));

        clickIn(row(list, 0), R.id.rb_send);
        toast("设置成功");
        // The stored record is read directly: once set as default, it carries default_type "1" and
        // keeps region "460106".
        List<JsonObject> saved = data.contactsOf(shipper);
        assertEquals("1", saved.get(0).get("default_type").getAsString());
        assertEquals("460106", saved.get(0).get("region").getAsString());
        until(() -> ((android.widget.RadioButton) row(list, 0).findViewById(R.id.rb_send)).isChecked());

        clickIn(row(list, 0), R.id.iv_del);
        // Deletion needs the confirm button of the dialog; the stored list is empty only after it.
        clickDialog(R.id.btn_queding);
        toast("删除成功");
        assertTrue(data.contactsOf(shipper).isEmpty());
    }

    @Test
    public void contactFormRefusesMissingFields() {
        shipperMain();
        // A contact is seeded first so the list is not empty and the add form does not open by
        // itself; the list is then started directly with type "setting".
        contact("李四", "13833334444", "海秀路", 20.03, 110.32, "0");
        ContactListActivity_ contacts = start(ContactListActivity_.class,
                new android.content.Intent(app(), ContactListActivity_.class).putExtra("type", "setting"));
        ListView list = list(contacts, R.id.pr_contact_list);
        until(() -> rows(list) == 1);
        click(contacts, R.id.btn_add);
        AddContactActivity_ add = next(AddContactActivity_.class);
        // Each confirm reports the first problem in a fixed order: name, phone, address, and only
        // then the phone format. So the short number is refused last, after an address is picked.
        click(add, R.id.btn_confirm);
        assertEquals("请填写联系人姓名", toast());
        type(add, R.id.et_name, "王五");
        click(add, R.id.btn_confirm);
        assertEquals("请填写手机号", toast());
        type(add, R.id.et_phone, "1380000");
        click(add, R.id.btn_confirm);
        assertEquals("请填写地址", toast());
        click(add, R.id.ll_address);
        pickAddress(add, "万绿园", 20.04, 110.33);
        click(add, R.id.btn_confirm);
        assertEquals("手机格式不正确", toast());
        // None of the refused confirms saved anything, so only the seeded contact is stored.
        assertEquals(1, data.contactsOf(shipper).size());
    }
}
