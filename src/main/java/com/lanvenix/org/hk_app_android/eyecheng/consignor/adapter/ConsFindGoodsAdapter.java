/*
 * Feeds a list view with shared-ride goods entries. getCount, getItem and getItemId expose the
 * caller's list by position, and getView fills one row per item from a ShareCarGoodsBean. Rows are
 * recycled through the Mandatory holder stored as the row's tag, so the child lookups and the
 * join-button listener are set up only when a row is first inflated. Each bind writes the current
 * position onto the join button, and the listener reads it back to open the share-car detail
 * screen for that item.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.ConsShareCarDetail_;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.ShareCarGoodsBean;

import java.util.ArrayList;
import java.util.List;

/**消费者拼车货源适配器*/
public class ConsFindGoodsAdapter extends BaseAdapter{

	LayoutInflater layoutInflater = null;// 用来加载布局    

	/**
	 * The constructor overwrites this with the caller's list reference, so getCount and getView
	 * see whatever that list holds at call time.
	 */
	List<ShareCarGoodsBean> list = new ArrayList<>();

	Activity activity;
	public   ConsFindGoodsAdapter( Activity activity,List<ShareCarGoodsBean>  list) {
		layoutInflater = LayoutInflater.from(activity);
		this.list = list;
		this.activity = activity;

	}
    @Override
    public int getCount() {
        return list.size();
    }
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

    	Mandatory mandatory = null;

    	// A null convertView means no recycled row is available: inflate, look up each child once
    	// and keep them in a holder on the row's tag; otherwise reuse the holder already attached.
    	if (convertView == null) {

    		convertView = layoutInflater.inflate(R.layout.adapter_item_find_share_car_goods, null);

    		mandatory = new Mandatory();
    		mandatory.tv_juli = (TextView) convertView.findViewById(R.id.tv_juli);
    		mandatory.tv_goodsName = (TextView) convertView.findViewById(R.id.tv_goodsName);
    		mandatory.tv_goodsUnit = (TextView) convertView.findViewById(R.id.tv_goodsUnit);
    		mandatory.tv_carType = (TextView) convertView.findViewById(R.id.tv_carType);
    		mandatory.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
    		mandatory.iv_goodImage = (ImageView) convertView.findViewById(R.id.iv_goodImage);
    		mandatory.btn_join = (Button) convertView.findViewById(R.id.btn_join);
    		// Registered once per inflated row rather than once per bind, so it cannot capture the
    		// position; it reads the index from the button's tag instead.
    		mandatory.btn_join.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// 复用的列表项需使用当前绑定的位置
					int index = (Integer) view.getTag(R.id.tag_index);
					ShareCarGoodsBean goodsBean = list.get(index);

					//拼车id
					String shareCarId = goodsBean.getJoint_id();
					// A blank joint id only shows a toast and does not navigate; otherwise the
					// detail screen gets the id, the whole bean, the join flag "1" and the vehicle
					// type name as extras.
					if(!StringUtils.isBlank(shareCarId)){
						//跳转拼车详情界面
						ConsShareCarDetail_.intent(activity)
								.extra("goodsId",shareCarId)
								.extra("goodsBean",goodsBean)
								.extra("isJoinBtn","1")
								.extra("carType",goodsBean.getVehicle_type_name())
								.start();
					}else{
						GetToastUtil.getToads(activity, "未知错误请重试");
					}

				}
			});

    		mandatory.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
    		mandatory.tv_pay_way = (TextView) convertView.findViewById(R.id.tv_pay_way);

			mandatory.tv_send_address = (TextView) convertView.findViewById(R.id.tv_send_address);
			mandatory.tv_receipt_address = (TextView) convertView.findViewById(R.id.tv_receipt_address);
			mandatory.ll_address = (LinearLayout) convertView.findViewById(R.id.ll_address);

    		convertView.setTag(mandatory);

		} else {

    		mandatory = (Mandatory) convertView.getTag();
		}

		// Runs on both the inflate and the reuse path so the tag always matches the item now
		// shown; without it on reuse, the button would act on the item the row was first built
		// for.
		mandatory.btn_join.setTag(R.id.tag_index, position);

		//商品信息
		ShareCarGoodsBean goodsBean = list.get(position);

		//发货点
		mandatory.tv_send_address.setText(goodsBean.getSender_address());
		//收货点
		mandatory.tv_receipt_address.setText(goodsBean.getReceipt_address());
    	//距离
		String juli = "";
    	// A null or blank distance is shown as five spaces instead of an empty string.
    	if(goodsBean.getDistance()!=null&&!StringUtils.isBlank(goodsBean.getDistance())){
    		juli = goodsBean.getDistance();
		}else{
			juli = "     ";
		}
    	mandatory.tv_juli.setText(juli);
    	//运费价格
    	mandatory.tv_price.setText(goodsBean.getTotal_fee()+"元");
    	//货物名称
    	mandatory.tv_goodsName.setText(goodsBean.getGoods_name());
    	//货物单位
    	mandatory.tv_goodsUnit.setText(goodsBean.getGoods_weight()+goodsBean.getJ_cargo_unit());
    	//车型
    	mandatory.tv_carType.setText(goodsBean.getVehicle_type_name());
    	//时效
    	mandatory.tv_time.setText(goodsBean.getJ_expire_time());
    	//商品图片
    	Glide.with(activity).load(goodsBean.getGood_type_image()).into(mandatory.iv_goodImage);

    	String payWay = "";
    	// Null, empty or "1" all count as pay way "1" and show the pay_model_bargaining string;
    	// any other value, for example "2", becomes "0" and shows pay_model_valuation.
    	if(goodsBean.getPay_way() == null ||
				goodsBean.getPay_way().equals("")||
				goodsBean.getPay_way().equals("1")){
			payWay = "1";
		}else{
			payWay = "0";
		}

    	//支付方式
    	mandatory.tv_pay_way.setText(payWay.equals("1")?
				activity.getString(R.string.pay_model_bargaining):
				activity.getString(R.string.pay_model_valuation));
		return convertView;
	}

    
    /**
     * Holder kept in each row's tag so recycled rows skip findViewById; its fields are filled in
     * the inflate branch of getView.
     */
    public final class Mandatory {
    	
    	TextView tv_address, tv_send_address,tv_receipt_address;//<商品起始地>/<商品配送地>
    	TextView tv_juli;//距离
    	TextView tv_goodsName;//货物名称
    	TextView tv_goodsUnit;//商品数量0000件
    	TextView tv_carType;//车型
    	ImageView iv_goodImage;//商品图片
    	TextView tv_time;//时效
    	Button btn_join;//加入按钮
    	TextView tv_price;//运费
    	TextView tv_pay_way;//支付方式

    	LinearLayout ll_address;//收发货地址
    }
	
}
