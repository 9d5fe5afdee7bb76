/*
 * Drives the image picker grid as the car form opens it for a licence. The grid keeps an add cell
 * after the chosen photos. Tapping the add cell asks the picker for as many photos as are still
 * allowed out of 3; tapping a photo opens a preview, and its delete icon removes it. Confirming
 * passes the count back to the car form.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.image;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.SharedTest;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.SelectImageActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.photo_preview.PhotoViewActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_addCar_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_main_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.VehicleManagementActivity_;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;

import java.io.File;

/** The image picker grid (at most 3, preview, delete, confirm) as the car form opens it for a licence. */
public class ImagePickTest extends SharedTest {

    @Test
    public void carrierPicksLicencePhotosPreviewsAndDeletesOne() {
        Logi_main_activity_ main = logInAs(CARRIER, "carrier300", Logi_main_activity_.class);
        click(main, R.id.buttom_wode);
        click(main, R.id.ll_menu_vehicle);
        VehicleManagementActivity_ cars = next(VehicleManagementActivity_.class);
        click(cars, R.id.btn_addCar);
        Logi_addCar_activity_ car = next(Logi_addCar_activity_.class);
        click(car, R.id.ll_up_xingshi);

        SelectImageActivity_ select = next(SelectImageActivity_.class);
        assertEquals("请录入行驶证", text(select, R.id.title));
        GridView grid = select.findViewById(R.id.gv_select_image);
        // With the grid empty, position 0 is the add cell, and the picker is asked for up to 3.
        clickRow(grid, 0);
        File front = photo("front.png");
        assertEquals(3, pick(select, front, photo("back.png")).getIntExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, 0));
        // Two photos plus the add cell make 3 cells.
        assertEquals(3, grid.getAdapter().getCount());
        clickRow(grid, 2);
        // Position 2 is now the add cell, and only 3 − 2 = 1 more photo may be picked.
        assertEquals(1, pick(select, photo("side.png")).getIntExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, 0));
        clickRow(grid, 3);
        // With three photos, the cell at position 3 gives the limit toast instead of opening the
        // picker.
        assertEquals("最多只能上传3张图片", toast());

        clickRow(grid, 0);
        PhotoViewActivity_ preview = next(PhotoViewActivity_.class);
        // The preview receives the photo's absolute file path under "uri".
        assertEquals(front.getAbsolutePath(), preview.getIntent().getStringExtra("uri"));

        clickIn(row(grid, 1), R.id.iv_delete);
        // Deleting one of three photos leaves two photos and the add cell back in place, so the
        // count stays 3.
        assertEquals(3, grid.getAdapter().getCount());
        click(select, R.id.btn_confirm);
        back(select, car);
        // The car form shows how many photos were confirmed: 2.
        assertEquals("已选择2图片", text(car, R.id.tv_xingshiImage));
    }
}
