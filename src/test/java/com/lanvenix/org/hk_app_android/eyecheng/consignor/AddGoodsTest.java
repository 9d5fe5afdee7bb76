/*
 * Walks a shipper through adding goods to the box from the home tab, then changing and deleting
 * them, and checks each form's refusals. Tests seed contacts or box goods before shipperMain logs
 * in, so the form and the list find them when they load. A save is judged by what was stored, read
 * back through data.goodsOf(shipper), as well as by what the screens show. AddGoodsVal and the
 * services screen are also driven directly with a GoodsBean, to check their rules on their own.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.addressManager.AddContactActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.addressManager.ContactListActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_addGoods_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_homePage_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_select_goods_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_select_service_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Consignor_main_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.GoodsBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.validate.AddGoodsVal;

import org.junit.Test;

import java.util.List;

/** Goods into the box (共配箱) from the home tab: the form, its choices, modify and delete; the form's refusals. */
public class AddGoodsTest extends ShipperTest {

    @Test
    public void shipperAddsModifiesAndDeletesGoods() {
        contact("张三", "13811112222", "国贸", SENDER[0], SENDER[1], "1");
        contact("李四", "13833334444", "海秀路", 20.0400, 110.3500, "2");
        mediaAllowed();
        Consignor_main_activity_ main = shipperMain();
        View home = fragment(main, Cons_homePage_fragment.class).getView();
        clickIn(home, R.id.iv_add_goods_imag);
        Cons_addGoods_activity_ add = next(Cons_addGoods_activity_.class);
        // The form opens with the two seeded contacts as sender and receiver.
        until(() -> text(add, R.id.tv_name).equals("张三") && text(add, R.id.tv_send_name).equals("李四"));
        // The goods default to the first type with a count of 1.
        assertEquals("日用百货(日用百货)      1件", text(add, R.id.tv_goods));

        click(add, R.id.ll_goods);
        Cons_select_goods_activity_ goods = next(Cons_select_goods_activity_.class);
        GridView types = goods.findViewById(R.id.gv_goodstype);
        // Picks the type at position 1, which is stored below as type id 2.
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
        type(goods, R.id.et_number, "3");
        click(goods, R.id.btn_queding);
        back(goods, add);
        assertEquals("家电家具(家电家具)      3件", text(add, R.id.tv_goods));

        click(add, R.id.ll_service);
        Cons_select_service_activity_ services = next(Cons_select_service_activity_.class);
        // Unloading and collection on delivery are selected, with 200 to collect.
        click(services, R.id.iv_unLoad);
        click(services, R.id.iv_huokuan);
        type(services, R.id.et_collpay_money, "200");
        click(services, R.id.btn_queding);
        back(services, add);
        assertEquals("卸货", text(add, R.id.tv_carry));
        assertEquals("200元", text(add, R.id.tv_collpay_value));

        click(add, R.id.btn_save);
        back(add, main);
        List<JsonObject> saved = data.goodsOf(shipper);
        assertEquals(1, saved.size());
        JsonObject record = saved.get(0);
        // The stored record holds the type id, the count in goods_weight, the unload flag, the
        // amount to collect, and release 0.
        assertEquals("2", record.get("goods_type_id").getAsString());
        assertEquals("3", record.get("goods_weight").getAsString());
        assertEquals("1", record.get("is_unload").getAsString());
        assertEquals("200", record.get("collection_price").getAsString());
        assertEquals("0", record.get("release").getAsString());
        ListView list = list(home, R.id.pullRefreshView);
        // The home list reloads asynchronously after the save.
        until(() -> rows(list) == 1);
        assertEquals("3 件", text(row(list, 0), R.id.tv_num));

        // modify: the row opens the saved goods
        clickIn(row(list, 0), R.id.ll_item);
        Cons_addGoods_activity_ modify = next(Cons_addGoods_activity_.class);
        // The form reloads the saved goods, and the label shows the type and the count 3.
        until(() -> text(modify, R.id.tv_goods).equals("家电家具(家电家具)      3件"));
        click(modify, R.id.ll_goods);
        Cons_select_goods_activity_ goods2 = next(Cons_select_goods_activity_.class);
        type(goods2, R.id.et_number, "5");
        click(goods2, R.id.btn_queding);
        back(goods2, modify);
        click(modify, R.id.btn_save);
        back(modify, main);
        // Changing the goods updates the same record, still the first one, rather than adding a
        // second.
        assertEquals("5", data.goodsOf(shipper).get(0).get("goods_weight").getAsString());
        until(() -> "5 件".equals(text(row(list, 0), R.id.tv_num)));

        // delete (swipe menu)
        clickIn(row(list, 0), R.id.btn_del);
        until(() -> data.goodsOf(shipper).isEmpty());
        until(() -> rows(list) == 0);
        // With the box empty, the home tab shows the add image again.
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_add_goods_imag).getVisibility());
    }

    @Test
    public void deletedGoodsStayGoneWhenTheSelectionIsCleared() {
        // Two goods for the same receiver, so the list starts with two rows.
        boxGoods("冰箱", "2", "1", "4", "李四", 20.0800, 110.3600);
        boxGoods("沙发", "2", "1", "4", "李四", 20.0800, 110.3600);
        Consignor_main_activity_ main = shipperMain();
        ListView list = list(fragment(main, Cons_homePage_fragment.class).getView(), R.id.pullRefreshView);
        until(() -> rows(list) == 2);
        settled();
        clickIn(row(list, 0), R.id.btn_del);
        until(() -> rows(list) == 1);
        // Selecting and then clearing the selection must not bring the deleted row back; the count
        // stays at 1.
        clickIn(row(list, 0), R.id.iv_selectid);
        clickIn(row(list, 0), R.id.iv_selectid);
        assertEquals(1, rows(list));
    }

    @Test
    public void goodsFormTakesContactsAndRefusesWhatIsMissing() {
        contact("王五", "13877778888", "万绿园", 20.0450, 110.3200, "0");
        mediaAllowed();
        Consignor_main_activity_ main = shipperMain();
        // Opened directly with type 1, so nothing is filled in and save refuses first on the
        // missing sender.
        Cons_addGoods_activity_ add = start(Cons_addGoods_activity_.class,
                new Intent(app(), Cons_addGoods_activity_.class).putExtra("type", 1));
        click(add, R.id.btn_save);
        assertEquals("请选择发货地址", toast());
        // the sender from the contact list
        click(add, R.id.ll_choice_sender);
        ContactListActivity_ contacts = next(ContactListActivity_.class);
        ListView list = list(contacts, R.id.pr_contact_list);
        until(() -> rows(list) == 1);
        // Picking a row fills the sender and returns to the form.
        clickRow(list, 0);
        back(contacts, add);
        assertEquals("王五", text(add, R.id.tv_name));
        click(add, R.id.btn_save);
        assertEquals("请选择收货地址", toast());
        // the receiver typed in, through the map picker
        click(add, R.id.ll_shou);
        AddContactActivity_ receiver = next(AddContactActivity_.class);
        type(receiver, R.id.et_name, "赵六");
        type(receiver, R.id.et_phone, "13899990000");
        click(receiver, R.id.ll_address);
        // The map picker fills in the place at the given point.
        pickAddress(receiver, "海口湾", 20.0500, 110.3400);
        click(receiver, R.id.btn_confirm);
        back(receiver, add);
        assertEquals("赵六", text(add, R.id.tv_send_name));
        // more than the unit's limit (500 件)
        click(add, R.id.ll_goods);
        Cons_select_goods_activity_ goods = next(Cons_select_goods_activity_.class);
        // Zero, an empty field and more than 500 are each refused with their own message, and the
        // screen stays open.
        type(goods, R.id.et_number, "0");
        click(goods, R.id.btn_queding);
        assertEquals("货物数量输入错误,请重新输入", toast());
        type(goods, R.id.et_number, "");
        click(goods, R.id.btn_queding);
        assertEquals("请填写数量", toast());
        type(goods, R.id.et_number, "600");
        click(goods, R.id.btn_queding);
        assertEquals("所选数量不能大于500", toast());
        assertFalse(goods.isFinishing());
        // Nothing refused was stored.
        assertTrue(data.goodsOf(shipper).isEmpty());
    }

    @Test
    public void addGoodsValRefusesGoodsWithoutKindOrCount() {
        GoodsBean bean = new GoodsBean();
        bean.setSender_name("张三");
        bean.setReceipt_name("李四");
        // With both names set, the validator shows a toast for the first thing missing, the goods
        // type, and then the count.
        assertFalse(new AddGoodsVal().get(bean, app()));
        assertEquals("请选择货物种类", toast());
        bean.setGoods_type_name("日用百货");
        assertFalse(new AddGoodsVal().get(bean, app()));
        assertEquals("请选择数量", toast());
        bean.setGoods_weight("1");
        // With the type and the count set, it passes.
        assertTrue(new AddGoodsVal().get(bean, app()));
    }

    @Test
    public void servicesKeepTheirRulesAndOfferBranchPointsNearTheReceiver() {
        shipperMain();
        GoodsBean bean = new GoodsBean();
        bean.setReceipt_name("李四");
        bean.setReceipt_province_name("海南省");
        bean.setReceipt_region("460106");
        bean.setReceipt_latitude("20.0400");
        bean.setReceipt_longitude("110.3500");
        Cons_select_service_activity_ services = start(Cons_select_service_activity_.class,
                new Intent(app(), Cons_select_service_activity_.class).putExtra("goodsAddBean", bean));
        // iv_dianhuo chosen on its own is refused until a bill has been uploaded.
        click(services, R.id.iv_dianhuo);
        click(services, R.id.btn_queding);
        assertEquals("请上传货单", toast());
        click(services, R.id.iv_dianhuo);
        click(services, R.id.iv_huokuan);
        // With collection on, the branch point option cannot be added alongside it.
        click(services, R.id.iv_wangdian);
        assertEquals("抱歉，网点代收与此服务不能同时选择！", toast());
        // 1 and 6000 are both refused, one on each side of the allowed amount to collect.
        type(services, R.id.et_collpay_money, "1");
        click(services, R.id.btn_queding);
        assertEquals("代收货款不能小于1.00元", toast());
        type(services, R.id.et_collpay_money, "6000");
        click(services, R.id.btn_queding);
        assertEquals("代收货款不能大于5000.00元", toast());
        // Collection is turned off so that the branch point can be chosen.
        click(services, R.id.iv_huokuan);
        // the branch points near the receiver: the nearest is preselected
        click(services, R.id.iv_wangdian);
        // The branch points near the receiver are looked up, and the nearest one is preselected
        // once the reply arrives.
        until(() -> text(services, R.id.tv_wangdianName).equals("龙华网点"));
        click(services, R.id.iv_dianhuo);
        assertEquals("抱歉，网点代收与此服务不能同时选择！", toast());
        click(services, R.id.btn_queding);
        // Confirm returns result code 10 with the bean: screentone id 401 is the preselected
        // point, and collection is off.
        assertEquals(10, shadowOf(services).getResultCode());
        GoodsBean chosen = (GoodsBean) shadowOf(services).getResultIntent().getSerializableExtra("goodsAddBean");
        assertEquals("401", chosen.getScreentone_id());
        assertEquals("0", chosen.getIs_collection());

        // a receiver far from every branch point
        GoodsBean far = new GoodsBean();
        far.setReceipt_name("赵六");
        far.setReceipt_province_name("海南省");
        far.setReceipt_region("460106");
        far.setReceipt_latitude("18.2500");
        far.setReceipt_longitude("109.5000");
        Cons_select_service_activity_ farServices = start(Cons_select_service_activity_.class,
                new Intent(app(), Cons_select_service_activity_.class).putExtra("goodsAddBean", far));
        click(farServices, R.id.iv_wangdian);
        // No branch point lies near this receiver, so the lookup reports that none was found.
        toast("未找到网点");
    }
}
