/*
 * Switches between three lists, release, not-paid and paid, shown one at a time in the
 * fl_order_cancel container. click maps a tab view id to one of the show methods. Each show method
 * colours its tab text, marks its indicator view selected and hides every fragment already
 * created. It then shows its own fragment, or creates and adds it on first use, all in one
 * transaction. A fragment is kept once it exists, so each tab keeps its loaded list while it is
 * hidden. init opens the release tab, and ll_pay is visible only for user type "100".
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.orderCancel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseFragment;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;

public class OrderCancelActivity extends BaseFragment {

    LinearLayout ll_pay;

    TextView tv_release,tv_not_paid,tv_paid;

    View view_release,view_not_paid,view_paid;

    FrameLayout fl_order_cancel;

    /**
     * Ids other than the three tabs are ignored.
     */
    void click(View view){
        int id=view.getId();
        if(id==R.id.tv_not_paid){
            showNotPaidFragment();
        }else if(id==R.id.tv_paid){
            showPaidFragment();
        }else if(id==R.id.tv_release){
            showReleaseFragment();
        }
    }

    /**
     * Each fragment field stays null until its tab is first shown, and hideFragments depends on
     * that.
     */
    private ReleaseFragment releaseFragment;

    private PaidFragment paidFragment;

    private NotPaidFragment notPaidFragment;

    /**
     * 当前用户类型
     */
    private String type="100";

    void init(){
        // performClick runs the release tab's registered click listener, so the release list is
        // the first one opened.
        tv_release.performClick();
        type=MyApplication.userBean.getSelectMenuId();
        // Only type "100" sees ll_pay, and any other menu id hides it. equals is called on the
        // returned id, so it must not be null.
        if(type.equals("100")){
            ll_pay.setVisibility(View.VISIBLE);
        }else{
            ll_pay.setVisibility(View.GONE);
        }
    }

    /**
     * 显示release的item
     */
    private void showReleaseFragment(){
        // The selected tab's text uses bg_tab and the other two use ziti. The same pattern repeats
        // in each show method.
        tv_release.setTextColor(ContextCompat.getColor(this,R.color.bg_tab));
        tv_paid.setTextColor(ContextCompat.getColor(this,R.color.ziti));
        tv_not_paid.setTextColor(ContextCompat.getColor(this,R.color.ziti));
        view_release.setSelected(true);
        view_not_paid.setSelected(false);
        view_paid.setSelected(false);
        FragmentManager fManager=getSupportFragmentManager();
        FragmentTransaction fTransaction=fManager.beginTransaction();
        // All three fragments share fl_order_cancel, so hiding every existing one first leaves
        // only the chosen fragment visible.
        hideFragments(fTransaction);
        if(releaseFragment!=null){
            fTransaction.show(releaseFragment);
        }else{
            // The fragment is created and added only on the first visit, and later visits just
            // show it.
            releaseFragment=new ReleaseFragment_();
            fTransaction.add(R.id.fl_order_cancel,releaseFragment);
        }
        fTransaction.commit();
    }

    /**
     * 显示notpaid的item
     */
    private void showNotPaidFragment(){
        tv_release.setTextColor(ContextCompat.getColor(this,R.color.ziti));
        tv_paid.setTextColor(ContextCompat.getColor(this,R.color.ziti));
        tv_not_paid.setTextColor(ContextCompat.getColor(this,R.color.bg_tab));
        view_release.setSelected(false);
        view_not_paid.setSelected(true);
        view_paid.setSelected(false);
        FragmentManager fManager=getSupportFragmentManager();
        FragmentTransaction fTransaction=fManager.beginTransaction();
        hideFragments(fTransaction);
        if(notPaidFragment!=null){
            fTransaction.show(notPaidFragment);
        }else{
            // The fragment is created once and added to the shared container, and switching tabs
            // afterwards only hides or shows it.
            notPaidFragment=new NotPaidFragment_();
            fTransaction.add(R.id.fl_order_cancel,notPaidFragment);
        }
        fTransaction.commit();
    }

    /**
     * 显示paid的item
     */
    private void showPaidFragment(){
        tv_release.setTextColor(ContextCompat.getColor(this,R.color.ziti));
        tv_not_paid.setTextColor(ContextCompat.getColor(this,R.color.ziti));
        tv_paid.setTextColor(ContextCompat.getColor(this,R.color.bg_tab));
        view_release.setSelected(false);
        view_not_paid.setSelected(false);
        view_paid.setSelected(true);
        FragmentManager fManager=getSupportFragmentManager();
        FragmentTransaction fTransaction=fManager.beginTransaction();
        hideFragments(fTransaction);
        if(paidFragment!=null){
            fTransaction.show(paidFragment);
        }else{
            // PaidFragment_ inflates act_comm_paid, finds pr_paid and calls init, which starts the
            // first load.
            paidFragment=new PaidFragment_();
            fTransaction.add(R.id.fl_order_cancel,paidFragment);
        }
        fTransaction.commit();
    }

    /**
     * A fragment that is still null has never been added, so there is nothing to hide for it.
     */
    private void hideFragments(FragmentTransaction fTransaction){
        if(notPaidFragment!=null){
            fTransaction.hide(notPaidFragment);
        }
        if(releaseFragment!=null){
            fTransaction.hide(releaseFragment);
        }
        if(paidFragment!=null){
            fTransaction.hide(paidFragment);
        }

    }
}
