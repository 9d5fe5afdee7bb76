/*
 * Shared base of the carrier-side tests, adding only the carrier's logged-in main screen.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics;

import com.lanvenix.org.hk_app_android.AppTest;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_main_activity_;

/**
 * Base of the carrier's and the other carrier-side roles' tests (the platform's accounts, the server's test
 * data and the moves the screens need are AppTest's).
 */
public abstract class CarrierTest extends AppTest {

    /** The platform's carrier on the carrier's main screen (home tab), on a device that knows its position. */
    protected Logi_main_activity_ carrierMain() {
        // The position comes first, so it is there when the main screen starts.
        located();
        return logInAs(CARRIER, "carrier300", Logi_main_activity_.class);
    }
}
