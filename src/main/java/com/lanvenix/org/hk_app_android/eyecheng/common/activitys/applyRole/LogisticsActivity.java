/*
 * Chooses which application form to show, personal or company, from the "type" extra of the
 * launching intent. A new applicant gets both forms in a tabbed pager. An identified or refused
 * applicant gets one form in a frame container, picked by a code in a serialized bean that the
 * public getters return. A result of 200 from a started activity closes this screen with result
 * 30.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.applyRole;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseFragment;
import com.lanvenix.org.hk_app_android.eyecheng.common.adapter.CarOwnerJoinAdapter;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.applyRole.LogisticsBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.identification.IdentificationBean;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

public class LogisticsActivity extends BaseFragment {





    /**
     * These are the exact strings that init switches on for the "type" extra. Any other value
     * leaves the screen without a form.
     */
    public static final String IDENTIFICATION = "20";

    public static final String NO_IDENTIFICATION = "10";

    public static final String REFUSE = "30";



    /**
     * Created lazily by showPersonal and showCompany, or eagerly by showPersonalAndCom. A non-null
     * field tells the show methods that the fragment was already created.
     */
    private PersonalFragment personalFragment;

    private CompanyFragment companyFragment;


    private IdentificationBean identificationBean;

    private LogisticsBean logisticsBean;


    @ViewById
    LinearLayout ll_apply_page;
    @ViewById
    TabLayout tabLayout;
    @ViewById
    ViewPager viewPager;


    @AfterViews
    void init() {

        // A missing "type" extra makes the string switch throw NullPointerException.
        String type =   getIntent().getStringExtra("type");
        switch (type){
            case NO_IDENTIFICATION:
                    showPersonalAndCom();
                break;
            case IDENTIFICATION:
               identificationBean = (IdentificationBean)getIntent().getSerializableExtra("identification");
               // utype "1" selects the personal form and "2" the company form; any other value
               // shows nothing.
               if(identificationBean.getUtype().equals("1")){
                     showPersonal();
               }else if(identificationBean.getUtype().equals("2")){
                    showCompany();
               }
                break;
            case REFUSE:
                logisticsBean = (LogisticsBean)getIntent().getSerializableExtra("logistics");

                // Here the codes map the other way round: type "2" shows the personal form and "1"
                // the company form.
                if(logisticsBean.getType().equals("2")){
                    showPersonal();
                } else  if(logisticsBean.getType().equals("1")){
                    showCompany();
                }
                break;
        }

    }


    /**
     * 展示个人申请
     */
    private void showPersonal(){
        ll_apply_page.setVisibility(View.GONE);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The first call adds the fragment to fl_logi_content, and later calls only show it, so
        // one instance is reused.
        if(personalFragment ==null){
            personalFragment = new PersonalFragment_();
            ft.add(R.id.fl_logi_content,personalFragment);
        }else{
            ft.show(personalFragment);
        }
        ft.commit();
    }


    /**
     * 展示公司申请
     */
    private void showCompany(){
        ll_apply_page.setVisibility(View.GONE);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if(companyFragment ==null){
            companyFragment = new CompanyFragment_();
            ft.add(R.id.fl_logi_content,companyFragment);
        }else{
            ft.show(companyFragment);
        }
        ft.commit();
    }


    public IdentificationBean getIdentificationBean() {
        return identificationBean;
    }

    public LogisticsBean getLogisticsBean(){
        return logisticsBean;
    }



    public void showPersonalAndCom(){
        List<Fragment> fragmentList = new ArrayList<>();
        personalFragment = new PersonalFragment_();
        companyFragment = new CompanyFragment_();
        // List order fixes the tab order, so page 0 is personal and page 1 is company.
        fragmentList.add(personalFragment);
        fragmentList.add(companyFragment);
        CarOwnerJoinAdapter adapter = new CarOwnerJoinAdapter(getSupportFragmentManager(),fragmentList);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of 200 is passed on to this screen's caller as result 30 before finishing.
        if (resultCode == 200) {
            setResult(30);
            finish();
        }
    }


}
