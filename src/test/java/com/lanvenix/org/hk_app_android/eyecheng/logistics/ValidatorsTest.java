/*
 * Calls the car form and capacity form validators directly, with views and beans built in the
 * test, one failing case at a time. Each false result is paired with the toast it raised. Because
 * each case leaves out just one field, the sequence of messages also fixes the order in which the
 * checks run.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.lanvenix.org.hk_app_android.AppTest;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.ImageBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.MapsAddressBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.address.AddressNameBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.validate.CapacityReleaseValid;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.validate.LogiAddCarVal;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The car form's and the capacity form's checks, in their order, with the code's messages. */
public class ValidatorsTest extends AppTest {

    /**
     * Builds an EditText on the application context holding the given text, as the validator reads
     * it.
     */
    private EditText field(String text) {
        EditText field = new EditText(app());
        field.setText(text);
        return field;
    }

    @Test
    public void carFormWantsPlateDriverPhoneAndALicencePhoto() {
        List<ImageBean> none = new ArrayList<>();
        LogiAddCarVal check = new LogiAddCarVal();
        // A plate of a single space counts as missing.
        assertFalse(check.get(app(), field(" "), none, field("赵师傅"), field("13600000001"), "3"));
        assertEquals("请填写车牌号码", toast());
        assertFalse(check.get(app(), field("琼A66666"), none, field(""), field("13600000001"), "3"));
        assertEquals("请填写司机姓名", toast());
        assertFalse(check.get(app(), field("琼A66666"), none, field("赵师傅"), field(""), "3"));
        assertEquals("请填写司机手机号", toast());
        // With everything filled and no image, type "3" asks for the licence image, while "306"
        // asks for both sides or a body photo; the message depends on the last argument.
        assertFalse(check.get(app(), field("琼A66666"), none, field("赵师傅"), field("13600000001"), "3"));
        assertEquals("请上传行驶证图片", toast());
        assertFalse(check.get(app(), field("琼A66666"), none, field("赵师傅"), field("13600000001"), "306"));
        assertEquals("请上传行驶证正反面图片或车身图片", toast());
        List<ImageBean> photo = new ArrayList<>();
        photo.add(new ImageBean());
        // One ImageBean, even an empty one, is enough to pass.
        assertTrue(check.get(app(), field("琼A66666"), photo, field("赵师傅"), field("13600000001"), "306"));
    }

    /**
     * Builds an address with only its city code set, the value these cases vary.
     */
    private MapsAddressBean place(String cityCode) {
        MapsAddressBean place = new MapsAddressBean();
        AddressNameBean names = new AddressNameBean();
        names.setCityCode(cityCode);
        place.setAddressNameBean(names);
        return place;
    }

    @Test
    public void capacityWantsAnOriginAndADestinationWithTheirCity() {
        CapacityReleaseValid check = new CapacityReleaseValid();
        // The origin is checked first: an empty origin city fails even with a valid destination.
        assertFalse(check.get(place(""), place("460100"), app()));
        assertEquals("请选择有效出发地", toast());
        // A null destination and a destination whose city code is a single space both fail with
        // the same message.
        assertFalse(check.get(place("460100"), null, app()));
        assertEquals("请选择有效目的地", toast());
        assertFalse(check.get(place("460100"), place(" "), app()));
        assertEquals("请选择有效目的地", toast());
        assertTrue(check.get(place("460100"), place("460100"), app()));
    }
}
