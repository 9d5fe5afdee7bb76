/*
 * Wraps one YunliBean payload under the BeanBase type, reached through a plain getter and setter
 * pair.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.autoPublishYunli;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

//自动发单，运力
public class AutoYunliBean extends BeanBase {
   private YunliBean data;

   public YunliBean getData() {
      return data;
   }

   public void setData(YunliBean data) {
      this.data = data;
   }
}
