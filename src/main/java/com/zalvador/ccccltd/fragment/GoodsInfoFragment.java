/*
 * Shows one product on a detail screen and runs the shopper and reviewer actions for it. The host
 * GoodsInfoAct supplies the product, related items, the collect and agency flags and the id, and
 * initDatas copies them into fields. initDatas then fills the title, price, stock, tags, image
 * carousel and recommended-item pager. Below a slide-up panel, two tabs swap child fragments.
 * Buttons send GET requests through OkHttpUtils and update hascollect and hasagent from the
 * replies, so a later tap on the same button takes the other branch. The login flow returns
 * through onActivityResult, which asks the activity to reload.
 */
package com.zalvador.ccccltd.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quabemex.fragment.BaseFragment;
import com.quabemex.utils.GsonUtils;
import com.quabemex.utils.ToastUtils;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.activity.GoodsInfoAct;
import com.zalvador.ccccltd.activity.LoginAct;
import com.zalvador.ccccltd.activity.PhotoViewAct;
import com.zalvador.ccccltd.activity.ToOrderAct;
import com.zalvador.ccccltd.adapter.ItemRecommendAdapter;
import com.zalvador.ccccltd.adapter.NetworkImageHolderView;
import com.zalvador.ccccltd.bean.LoginBean;
import com.zalvador.ccccltd.bean.MessageWrap;
import com.zalvador.ccccltd.bean.ProductInfo;
import com.zalvador.ccccltd.constant.ConstantData;
import com.zalvador.ccccltd.constant.LData;
import com.zalvador.ccccltd.view.SlideDetailsLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 详情页——商品信息页
 * 
 */
public class GoodsInfoFragment extends BaseFragment implements View.OnClickListener,
		SlideDetailsLayout.OnSlideDetailsListener {

	private FloatingActionButton fab_up_slide;
	private SlideDetailsLayout sv_switch;
	/**
	 * Top carousel of product images; onResume starts its auto-paging and onPause stops it.
	 */
	public ConvenientBanner vp_item_goods_img;
	private LinearLayout ll_goods_detail;
	private LinearLayout ll_goods_config;
	public LinearLayout ll_pull_up;
	private LinearLayout bottomTools;
	private TextView tv_goods_detail;
	private TextView tv_goods_config;
	public TextView tv_goods_title;
	public TextView tv_new_price;
	public TextView tv_stocknumber;
	private ScrollView sv_goods_info;
	private View v_tab_cursor;
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;
	public FrameLayout fl_content;
	/**
	 * Both tab fragments are built in initDatas; only goodsInfoWebFragment is attached there, and
	 * the config fragment is added the first time its tab is chosen.
	 */
	public GoodsConfigFragment goodsConfigFragment;
	public GoodsDetailWebFragment goodsInfoWebFragment;
	/**
	 * Child fragment now on screen; switchFragment compares against it, so callers must update it
	 * after every switch.
	 */
	private Fragment nowFragment;
	// 动画移动开始位置
	private float fromX;
	/**
	 * Selected tab: 0 is the detail tab and 1 is the config tab, matching the order in
	 * tabTextList.
	 */
	private int nowIndex;
	/**
	 * Ordered like the tabs (detail, then config), so an index picks the tab label to highlight.
	 */
	private List<TextView> tabTextList = new ArrayList<TextView>();
	private List<Fragment> fragmentList = new ArrayList<Fragment>();
	public LinearLayout ll_current_goods;
	public LinearLayout ll_recommend;
	private LinearLayout tips;
	public TextView buy_now;
	public TextView add_shoppingcar;
	public TextView add_collect;
	public TextView audit_success;
	public TextView audit_back;
	public ConvenientBanner vp_recommend;
	/**
	 * Image URLs for the top carousel, also passed whole to the photo viewer.
	 */
	ArrayList<String> imgUrls = new ArrayList<String>();
	private GoodsInfoAct activity;
	private ProductInfo detailinfo;
	/**
	 * "1" means collected; addCollection rewrites it after a successful toggle.
	 */
	private String hascollect;
	private ArrayList<ProductInfo> relateList;
	private LinearLayout goodsInfo_tags;
	private String goodsId;
	/**
	 * "0" means not yet an agent and "2" means the application is pending; any other value lets
	 * the cart button add to the cart.
	 */
	private String hasagent;
	private LinearLayout examProduct;

	/**
	 * The host must be a GoodsInfoAct, or the cast throws ClassCastException; the fragment reads
	 * its product data and pager from it.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		activity = (GoodsInfoAct) context;
	}

	public void setDatas() {

	}

	/**
	 * Pages the carousel every 4000 ms while the fragment is visible.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// 开始自动翻页
		vp_item_goods_img.startTurning(4000);
	}

	/**
	 * Stops the paging started in onResume so it does not run in the background.
	 */
	@Override
	public void onPause() {
		super.onPause();
		// 停止自动翻页
		vp_item_goods_img.stopTurning();
	}

	@Override
	protected int initLayoutId() {
		return R.layout.fra_goods_info;
	}

	/**
	 * Needs the view fields bound by initView and the activity captured in onAttach, since it
	 * reads both.
	 */
	@Override
	protected void initDatas() {
		tabTextList.add(tv_goods_detail);
		tabTextList.add(tv_goods_config);
		detailinfo = activity.detailinfo;
		relateList = activity.relateList;
		hasagent = activity.hasagent;
		hascollect = activity.hascollect;
		// A collected product starts with the selected icon and label instead of the layout
		// default.
		if (!TextUtils.isEmpty(hascollect) && hascollect.equals("1")) {
			add_collect.setText("已收藏");
			Drawable drawable1 = getResources().getDrawable(
					R.drawable.icon_collection_sel);
			// setCompoundDrawables draws with the drawable's own bounds, so they must be set first
			// or the icon has no size.
			drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
					drawable1.getMinimumHeight());
			add_collect.setCompoundDrawables(drawable1, null, null, null);
		}

		goodsId = activity.goodsId;
		// The spec is added only when a name exists: name "Tea" and spec "500g" give "Tea-500g",
		// and an empty name leaves the title blank even if a spec exists.
		String name = "";
		if (!TextUtils.isEmpty(detailinfo.getName())) {
			name = detailinfo.getName();
			if (!TextUtils.isEmpty(detailinfo.getSpec())) {
				name += "-" + detailinfo.getSpec();
			}
		}
		// 名称
		tv_goods_title.setText(name);

		// 判断是否登入
		if (LData.userInfo == null) {
			tv_new_price.setText("请登录查看");
		} else {
			// User type "0" gets the buy/cart/collect bar; other types get the tips view, and type
			// "2" also gets the approve/return panel.
			if (LData.userInfo.getType().equals("0")) {
				bottomTools.setVisibility(View.VISIBLE);
			} else {
				bottomTools.setVisibility(View.GONE);
				tips.setVisibility(View.VISIBLE);
				if (LData.userInfo.getType().equals("2")) {
					examProduct.setVisibility(View.VISIBLE);
				}
			}
			tv_new_price.setText(detailinfo.getPrice());
		}

		tv_stocknumber.setText(detailinfo.getStocknumber()); 
		
		// Only "0" and "2" relabel the cart button; other values keep the label from the layout.
		if (!TextUtils.isEmpty(hasagent) && hasagent.equals("0")) 
			add_shoppingcar.setText("申请代理"); 
		else if (!TextUtils.isEmpty(hasagent) && hasagent.equals("2")) 
			add_shoppingcar.setText("代理审核中"); 
		
		

		setLoopView();
		// The pager is filled only when related items exist; otherwise the whole section is
		// hidden.
		if (relateList != null && relateList.size() != 0) {
			setRecommendGoods();
		} else {
			ll_recommend.setVisibility(View.GONE);
		}

		goodsConfigFragment = new GoodsConfigFragment();
		goodsInfoWebFragment = new GoodsDetailWebFragment();
		fragmentList.add(goodsConfigFragment);
		fragmentList.add(goodsInfoWebFragment);
		// 当前默认显示商品详情
		nowFragment = goodsInfoWebFragment;
		fragmentManager = getChildFragmentManager();
		// Shows the detail tab first, matching nowIndex's default of 0.
		fragmentManager.beginTransaction()
				.replace(R.id.fl_content, nowFragment).commitAllowingStateLoss();

		// The slide panel starts closed, so the back-to-top button stays hidden until
		// onStatucChanged reports OPEN.
		fab_up_slide.hide();

		// 商品轮播图，三方设置分页控件位置
		vp_item_goods_img
				.setPageIndicator(new int[] { R.mipmap.index_white,
						R.mipmap.index_red });
		// 设置指示器的方向
		vp_item_goods_img
				.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

		vp_recommend
				.setPageIndicator(new int[] { R.drawable.shape_item_index_white,
						R.drawable.shape_item_index_red });
		// 设置指示器的方向
		vp_recommend
				.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

		// Shows at most the first four comma-separated tags: "a,b,c,d,e" shows a to d. Margins are
		// in pixels, and removeAllViews keeps a rerun from stacking duplicate tags.
		String tags = detailinfo.getTags();
		goodsInfo_tags.removeAllViews();
		if (!TextUtils.isEmpty(tags)) {
			String[] split = tags.split(",");
			if (split != null && split.length > 0) {
				for (int i = 0; i < split.length; i++) {
					if (i < 4) {
						TextView tView = new TextView(mContext);
						tView.setBackgroundResource(R.drawable.shape_home_product_tag);
						tView.setText(split[i]);
						tView.setTextSize(10);
						LinearLayout.LayoutParams lLayoutParams = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						lLayoutParams.leftMargin = 12;
						lLayoutParams.rightMargin = 12;
						lLayoutParams.topMargin = 8;
						lLayoutParams.bottomMargin = 8;
						tView.setLayoutParams(lLayoutParams);
						goodsInfo_tags.addView(tView);
					}
				}
			}
		}

	}

	/**
	 * Every button and both tabs go to onClick, which branches on the view id.
	 */
	@Override
	protected void initEvents() {
		fab_up_slide.setOnClickListener(this);
		ll_current_goods.setOnClickListener(this);
		ll_pull_up.setOnClickListener(this);
		ll_goods_detail.setOnClickListener(this);
		ll_goods_config.setOnClickListener(this);
		sv_switch.setOnSlideDetailsListener(this);

		add_shoppingcar.setOnClickListener(this);
		buy_now.setOnClickListener(this);
		add_collect.setOnClickListener(this);

		audit_success.setOnClickListener(this);
		audit_back.setOnClickListener(this);
	}

	/**
	 * Binds every view field from mView; these must be set before initDatas or initEvents use
	 * them.
	 */
	@Override
	public void initView() {
		super.initView();
		fab_up_slide = mView.findViewById(R.id.fab_up_slide);
		sv_switch = mView.findViewById(R.id.sv_switch);
		sv_goods_info = mView.findViewById(R.id.sv_goods_info);
		v_tab_cursor = mView.findViewById(R.id.v_tab_cursor);
		vp_item_goods_img = mView.findViewById(R.id.vp_item_goods_img);
		vp_recommend = mView.findViewById(R.id.vp_recommend);
		fl_content = mView.findViewById(R.id.fl_content);
		ll_current_goods = mView.findViewById(R.id.ll_current_goods);
		ll_recommend = mView.findViewById(R.id.ll_recommend);
		ll_pull_up = mView.findViewById(R.id.ll_pull_up);
		ll_goods_detail = mView.findViewById(R.id.ll_goods_detail);
		ll_goods_config = mView.findViewById(R.id.ll_goods_config);
		goodsInfo_tags = mView.findViewById(R.id.goodsInfo_tags);
		tips = mView.findViewById(R.id.tips);

		tv_goods_detail = mView.findViewById(R.id.tv_goods_detail);
		tv_goods_config = mView.findViewById(R.id.tv_goods_config);
		tv_goods_title = mView.findViewById(R.id.tv_goods_title);
		tv_new_price = mView.findViewById(R.id.tv_new_price);
		tv_stocknumber = mView.findViewById(R.id.tv_stocknumber);
		audit_success = mView.findViewById(R.id.audit_success);
		audit_back = mView.findViewById(R.id.audit_back);
		buy_now = mView.findViewById(R.id.buy_now);
		add_shoppingcar = mView.findViewById(R.id.add_shoppingcar);
		add_collect = mView.findViewById(R.id.add_collect);
		bottomTools = mView.findViewById(R.id.bottomTools);
		examProduct = mView.findViewById(R.id.examProduct);
	};

	/**
	 * 推荐商品，轮播
	 */
	public void setRecommendGoods() {
		List<List<ProductInfo>> relateDatas = handleRecommendGoods(relateList);
		if (relateDatas.size() == 1) {
			vp_recommend.setManualPageable(false);
			vp_recommend.setCanLoop(false);
		} else {
			vp_recommend.setManualPageable(true);
			vp_recommend.setCanLoop(true);
		}
		vp_recommend.setPages(new CBViewHolderCreator() {
			@Override
			public Object createHolder() {
				return new ItemRecommendAdapter();
			}
		}, relateDatas);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fab_up_slide:
			// Scrolls the upper part back to the top before closing the panel, so the product is
			// seen from its start.
			sv_goods_info.smoothScrollTo(0, 0);
			sv_switch.smoothClose(true);
			break;
		case R.id.ll_pull_up:
			sv_switch.smoothOpen(true);
			break;
		case R.id.ll_goods_detail:
			nowIndex = 0;
			scrollCursor();
			switchFragment(nowFragment, goodsInfoWebFragment);
			nowFragment = goodsInfoWebFragment;
			break;
		case R.id.ll_goods_config:
			nowIndex = 1;
			scrollCursor();
			switchFragment(nowFragment, goodsConfigFragment);
			nowFragment = goodsConfigFragment;
			break;
		// Guests are sent to login first. A logged-in user toggles: "0" removes a collected item,
		// and "1" collects it otherwise.
		case R.id.add_collect:
			if (LData.userInfo == null) {
				Intent intent = new Intent(mContext, LoginAct.class);
				startActivityForResult(intent, ConstantData.LONGIN);
			} else {
				if (!TextUtils.isEmpty(hascollect) && hascollect.equals("1")) {
					addCollection("0");
				} else {
					addCollection("1");
				}
			}
			break;
		// This button has three roles set by hasagent: "0" asks to apply as agent, "2" reports a
		// pending application, and anything else adds to the cart with type "1".
		case R.id.add_shoppingcar:
			if (LData.userInfo == null) {
				Intent intent = new Intent(mContext, LoginAct.class);
				startActivityForResult(intent, ConstantData.LONGIN);
			} else {
				if (hasagent.equals("0")) {
					showAlertDialog();
				} else if (hasagent.equals("2")) {
					ToastUtils.showShortToast(mContext, "您的代理申请已发送，请等待管理员审批");
				} else {
					addShoppingCar("1");
				}
			}
			break;
		// Status "4" approves the product with an empty reason.
		case R.id.audit_success:
			auditProduct("4", "");
			break;
		case R.id.audit_back:
			auditBack();
			break;
		// Non-agents ("0") are blocked with a toast. Everyone else goes through the cart request
		// with type "2".
		case R.id.buy_now:
			if (LData.userInfo == null) {
				Intent intent = new Intent(mContext, LoginAct.class);
				startActivityForResult(intent, ConstantData.LONGIN);
			} else {
				if (hasagent.equals("0")) {
					ToastUtils.showShortToast(mContext, "请先申请成为此商品代理商");
				} else {
					buyNow();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Asks for a return reason in an EditText. Only a non-empty reason is sent, as status "5".
	 */
	protected void auditBack() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage("您确定退回此商品?");
		final EditText inputServer = new EditText(mContext);
		builder.setTitle("提示").setCancelable(false)
				.setView(inputServer).setCancelable(false);

		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.setPositiveButton("确认",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String inputStr = inputServer.getText().toString();
						if (TextUtils.isEmpty(inputStr)) {
							ToastUtils.showShortToast(mContext, "请输入退回原因");
						} else {
							auditProduct("5", inputStr);
							dialog.dismiss();
						}
					}
				});
		builder.show();

	}

	// 4同意，5不同意
	private void auditProduct(String status, String reason) {
		mContext.showProgressBar("正在请求数据，请稍候...");
		OkHttpUtils.get()
				.url("http://www.mall.example/app/web/product/saveauditjson")
				.addParams("status", status)
				.addParams("pid", detailinfo.getId())
				.addParams("auditDesc", reason)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						mContext.closeProgress();
						ToastUtils.showShortToast(mContext, "获取数据失败，请稍候重试");
					}

					@Override
					public void onResponse(String response, int id) {
						mContext.closeProgress();
						LoginBean result = GsonUtils.parser(response,
								LoginBean.class);
						if (result != null
								&& result.getStatus().equals("1")) {
							ToastUtils.showShortToast(mContext, "审核成功");
							mContext.finish();
						}
					}
				});
	}

	// 收藏
	private void addCollection(final String type) {
		mContext.showProgressBar("正在请求数据，请稍候...");
		OkHttpUtils.get()
				.url("http://www.mall.example/app/web/collection/saveCollecion")
				.addParams("userid", LData.userInfo.getUserid())
				.addParams("pid", detailinfo.getId())
				.addParams("type", type)
				.build().execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						mContext.closeProgress();
						ToastUtils.showShortToast(mContext, "获取数据失败，请稍候重试");
					}

					@Override
					public void onResponse(String response, int id) {
						mContext.closeProgress();
						LoginBean result = GsonUtils.parser(response,
								LoginBean.class);
						if (result != null
								&& result.getStatus().equals("1")) {
							// Writing hascollect here makes the next tap on the button send the
							// opposite type.
							if (type.equals("1")) {
								ToastUtils.showShortToast(mContext, "加入收藏成功！");
								add_collect.setText("已收藏");
								hascollect = "1";
								Drawable drawable1 = mContext.getResources().getDrawable(
										R.drawable.icon_collection_sel);
								drawable1.setBounds(0, 0,
										drawable1.getMinimumWidth(),
										drawable1.getMinimumHeight());
								add_collect.setCompoundDrawables(drawable1,
										null, null, null);
							} else {
								ToastUtils.showShortToast(mContext, "取消收藏成功！");
								add_collect.setText("收藏");
								hascollect = "0";
								Drawable drawable1 = mContext.getResources().getDrawable(
										R.drawable.icon_collection_nor);
								drawable1.setBounds(0, 0,
										drawable1.getMinimumWidth(),
										drawable1.getMinimumHeight());
								add_collect.setCompoundDrawables(drawable1,
										null, null, null);
							}
						}
					}
				});
	}

	/**
	 * Buy-now uses the cart request with type "2", whose success path opens the order screen
	 * instead of showing a toast.
	 */
	private void buyNow() {// 立即购买逻辑走加入购物车
		addShoppingCar("2");
	}

	/**
	 * Only the confirm button starts applyProductAgency; cancel just closes the dialog.
	 */
	private void showAlertDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage("您确定要申请成为此商品的代理商吗？");
		builder.setCancelable(false);

		builder.setPositiveButton("确认",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						applyProductAgency();
					}
				});

		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.show();

	}

	/**
	 * Adds the cover image and then content images 1 to 4, skipping empty ones, so the carousel
	 * has zero to five pages in that order. A tap opens PhotoViewAct with the full list and the
	 * tapped index.
	 */
	public void setLoopView() {
		if (!TextUtils.isEmpty(detailinfo.getCoverimage())) {
			imgUrls.add(detailinfo.getCoverimage());
		}
		if (!TextUtils.isEmpty(detailinfo.getContentimage1())) {
			imgUrls.add(detailinfo.getContentimage1());

		}
		if (!TextUtils.isEmpty(detailinfo.getContentimage2())) {
			imgUrls.add(detailinfo.getContentimage2());

		}
		if (!TextUtils.isEmpty(detailinfo.getContentimage3())) {
			imgUrls.add(detailinfo.getContentimage3());
		}
		if (!TextUtils.isEmpty(detailinfo.getContentimage4())) {
			imgUrls.add(detailinfo.getContentimage4());
		}
		// 商品轮播实现
		vp_item_goods_img.setPages(new CBViewHolderCreator() {
			@Override
			public Object createHolder() {
				return new NetworkImageHolderView();
			}
		}, imgUrls);
		vp_item_goods_img.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				Intent intent = new Intent(mContext, PhotoViewAct.class);
				intent.putStringArrayListExtra("imgList", imgUrls);
				intent.putExtra("position", position);
				startActivity(intent);
			}
		});
	}

	/**
	 * An open panel shows the back-to-top button and stops the host's pager from swiping, so
	 * vertical drags are not taken as page swipes; closing reverses both.
	 */
	@Override
	public void onStatucChanged(SlideDetailsLayout.Status status) {
		if (status == SlideDetailsLayout.Status.OPEN) {
			fab_up_slide.show();
			// 当侧边栏已打开时，其他view制止滑动
			activity.vpContent.setNoScroll(true);
		} else {
			fab_up_slide.hide();
			// 当侧边栏已关闭时，其他view可滑动
			activity.vpContent.setNoScroll(false);
		}
	}

	/**
	 * Slides the cursor from the last end point to nowIndex times its width. With a 200 px cursor,
	 * moving to tab 1 animates from 0 to 200 and stores 200 as the next start. fillAfter keeps the
	 * cursor at the end.
	 */
	private void scrollCursor() {
		// 动画内容，表示移动到指定的位置
		TranslateAnimation animation = new TranslateAnimation(fromX, nowIndex
				* v_tab_cursor.getWidth(), 0, 0);
		// 表示动画完毕后停留在结束位置
		animation.setFillAfter(true);
		// 移动动画时间
		animation.setDuration(50);
		// 开始移动时的坐标
		fromX = nowIndex * v_tab_cursor.getWidth();
		// 启动动画
		v_tab_cursor.startAnimation(animation);

		// 通过之前存储的textView设置颜色
		for (int i = 0; i < tabTextList.size(); i++) {
			// Red marks the selected tab and the normal text color marks the other.
			TextView textView = tabTextList.get(i);
			if (i == nowIndex) {
				textView.setTextColor(getResources().getColor(R.color.color_red));
			} else {
				textView.setTextColor(getResources().getColor(R.color.color_h1));
			}
		}
	}

	/**
	 * Checks against nowFragment rather than from, so picking the tab already shown does nothing.
	 * A fragment is added only once; later switches hide and show it.
	 */
	private void switchFragment(Fragment from, Fragment to) {
		// 当前切换的页面和即将显示的页面不同时，才进行切换
		if (nowFragment != to) {
			fragmentTransaction = fragmentManager.beginTransaction();
			// 判断是否已经添加,没添加则显示
			if (!to.isAdded()) {
				// add()只能add一次，切记
				// 隐藏当前的fragment，add下一个到Activity中
				fragmentTransaction.hide(from).add(R.id.fl_content, to)
						.commitAllowingStateLoss();
			} else {
				// 隐藏当前的fragment，显示下一个
				fragmentTransaction.hide(from).show(to)
						.commitAllowingStateLoss();
			}
		}
	}

	/**
	 * @Description 处理推荐商品的集合，按照每个viewpage两个item处理
	 */
	public static List<List<ProductInfo>> handleRecommendGoods(
			List<ProductInfo> data) {
		// Splits items into pages of two and rounds up: five items give three pages. In the inner
		// loop, once i*2+j reaches the list size the bound drops to 1, so the last page keeps only
		// one item. For size 5 and i=2: j=0 adds item 4, then 5==5 ends the loop.
		int size = data.size() / 2;
		if (data.size() % 2 != 0) {
			size = data.size() / 2 + 1;
		}
		List<List<ProductInfo>> newData = new ArrayList<List<ProductInfo>>();
		for (int i = 0; i < size; i++) {
			List<ProductInfo> tempProduceInfo = new ArrayList<ProductInfo>();
			for (int j = 0; j < (i * 2 + j == data.size() ? 1 : 2); j++) {
				tempProduceInfo.add(data.get(i * 2 + j));
			}
			newData.add(tempProduceInfo);
		}
		return newData;
	}

	/**
	 * Sub-accounts (mainUser "0") are stopped before any request. type "1" adds to the cart and
	 * type "2" buys now.
	 */
	private void addShoppingCar(final String type) {
		if (LData.userInfo.getMainUser().equals("0")) {
			ToastUtils.showShortToast(mContext, "子账号没有购买权限");
			return;
		}

		mContext.showProgressBar("正在请求数据，请稍候...");
		OkHttpUtils.get()
				.url("http://www.mall.example/app/web/shoppcart/savecart")
				.addParams("userid", LData.userInfo.getUserid())
				.addParams("productid", goodsId)
				.addParams("type", type)
				.addParams("mainUser", LData.userInfo.getMainUser())// 1主，0子
				.build().execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						mContext.closeProgress();
						ToastUtils.showShortToast(mContext, e.getMessage());
					}

					@Override
					public void onResponse(String response, int id) {
						mContext.closeProgress();
						LoginBean result = GsonUtils.parser(response,
								LoginBean.class);
						if (result != null) {
							// A buy-now success sends this product alone to the order screen, with
							// the cart id from the reply, checked, and quantity "1". A failed
							// buy-now falls to the else branch and shows the server message.
							if (type.equals("2") && result.getStatus().equals("1")) {
								// 立即购买
								ArrayList<ProductInfo> carList = new ArrayList<ProductInfo>();
								detailinfo.setCid(result.getCid());
								detailinfo.setChecked(true);
								detailinfo.setNumber("1");
								carList.add(detailinfo);

								Intent intent = new Intent(mContext,
										ToOrderAct.class);
								Bundle bundle = new Bundle();
								bundle.putSerializable("productList", carList);
								intent.putExtras(bundle);
								startActivity(intent);
							} else {
								if (result.getStatus().equals("1")) {
									ToastUtils.showShortToast(mContext,
											"加入购物车成功");
									// Other screens listening on the EventBus learn that the cart
									// changed.
									EventBus.getDefault()
											.post(MessageWrap
													.getInstance("add_shoppingcar"));
								} else {
									ToastUtils.showShortToast(mContext,
											result.getMsg());
								}
							}
						} else {
							ToastUtils.showShortToast(mContext, "加入购物车失败");
						}
					}
				});
	}

	/**
	 * 申请代理商
	 */
	private void applyProductAgency() {
		// On status "1", setting hasagent to "2" and relabeling the button makes the next tap show
		// the pending message instead of another application.
		mContext.showProgressBar("正在请求数据，请稍候...");
		OkHttpUtils
				.get()
				.url("http://www.mall.example/app/web/saveagentinfo")
				.addParams("userid", LData.userInfo.getUserid())
				.addParams("productid", goodsId)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						mContext.closeProgress();
						ToastUtils.showShortToast(mContext, "申请代理商失败");
					}

					@Override
					public void onResponse(String response, int id) {
						mContext.closeProgress();
						LoginBean result = GsonUtils.parser(response,
								LoginBean.class);
						if (result != null) {
							if (result.getStatus().equals("1")) {
								ToastUtils.showShortToast(mContext,
										"提交申请成功，稍候会已短信形式告知结果");
								hasagent = "2";
								add_shoppingcar.setText("代理审核中");
							} else {
								ToastUtils.showShortToast(mContext, result.getMsg());
							}
						} else {
							ToastUtils.showShortToast(mContext, "申请代理商失败");
						}

					}
				});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Login was started from this fragment with ConstantData.LONGIN. A successful return makes
		// the host reload through initData so the user-specific fields refresh.
		if (resultCode == Activity.RESULT_OK && requestCode == ConstantData.LONGIN) {
			((GoodsInfoAct) getActivity()).initData();
		}
	}
}
