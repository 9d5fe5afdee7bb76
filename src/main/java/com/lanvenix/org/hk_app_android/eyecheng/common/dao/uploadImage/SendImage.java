/*
 * Callback handing image details onward as a map of string keys to string values.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.dao.uploadImage;

import java.util.Map;

public interface SendImage {
    void upImage(Map<String, String> image);
}
