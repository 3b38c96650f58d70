/*
 * Shows the organization's profile: banner ads, name, rating, tags, about text, address, discounts
 * and completeness, plus map and phone actions. A shared preference flag controls reloading.
 * initData sets it to true, onResume sends a profile request only while it is true, and
 * showOrganization sets it back to false after handling a reply. Replies arrive in handleMessage:
 * what code 2 carries the profile and code 1 carries the banner's page index. The banner adapter
 * is created when the first reply is shown, and it is paused and resumed along with the fragment.
 */
package com.alvovik.zforgan.ui.preview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.adapter.AdBannerAdapter;
import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.business.api.OrganizationRequest;
import com.alvovik.zforgan.business.response.OrganizationResp;
import com.alvovik.zforgan.logic.CreateFavourableLayout;
import com.alvovik.zforgan.logic.TagViewCreator;
import com.alvovik.zforgan.ui.BaseActivity;
import com.alvovik.zforgan.ui.BaseFragment;
import com.alvovik.zforgan.ui.dialog.OrganizationPhoneDialog;
import com.alvovik.zforgan.util.MapCoordUtil;
import com.alvovik.zforgan.util.PreferenceUtil;
import com.alvovik.zforgan.util.ToastUtil;
import com.alvovik.zforgan.widget.RatingBar;

import java.net.URISyntaxException;

public class OrganizationPreviewFragment extends BaseFragment implements View.OnClickListener {
	
	private LinearLayout contentLayout;
	private ViewPager adPager;
	private LinearLayout bannerContainer;
	private TextView companyNameView;
	private RatingBar ratingBar;
	private LinearLayout tagsContainer;
	private RelativeLayout addressSection;
	private TextView addressView;
	private RelativeLayout mapButton;
	private WebView aboutWeb;
	private LinearLayout favourableContainer;
	private TextView completeView;
	private LinearLayout aboutSection;
	private LinearLayout phoneButton;
	private RelativeLayout adContainer;
	/**
	 * Copy of the preference flag that onResume reads.
	 */
	private boolean needRefresh;
	/**
	 * The last profile reply; onClick and openMap read the company data from it.
	 */
	private OrganizationResp orgResp;
	/**
	 * Passed to the request in the position where the list fragment passes isProgress, and it
	 * stays true only until the first reply is handled.
	 */
	private boolean firstLoad = true;
	OrganizationPhoneDialog phoneDialog;
	AdBannerAdapter bannerAdapter;
	private TagViewCreator tagHelper = new TagViewCreator();
	/**
	 * HTML placed before the about text, loaded from resources in initData.
	 */
	private String aboutPrefix;
	
	
	
	@Override
	public int getContentView() {
		return R.layout.fragment_organization_preview;
	}

	@Override
	public void initView(View containerView) {
		contentLayout = (LinearLayout)containerView.findViewById(R.id.content_layout);
		adPager = (ViewPager)containerView.findViewById(R.id.ad_pager);
		bannerContainer = (LinearLayout)containerView.findViewById(R.id.ad_indicator_layout);
		// Each new view gets its own banner; the old one stops scrolling.
		if (bannerAdapter != null) bannerAdapter.onPause();
		// showOrganization then builds a new adapter against this view's pager and indicator
		// layout.
		bannerAdapter = null;
		companyNameView = (TextView)containerView.findViewById(R.id.interest_title);
		ratingBar = (RatingBar)containerView.findViewById(R.id.org_rating_bar);
		tagsContainer = (LinearLayout)containerView.findViewById(R.id.shop_label_list);
		mapButton = (RelativeLayout)containerView.findViewById(R.id.org_map_rl);
		aboutWeb = (WebView)containerView.findViewById(R.id.org_remarks_desc_webview);
		adContainer = (RelativeLayout)containerView.findViewById(R.id.ad_container);
		completeView = (TextView)containerView.findViewById(R.id.complete_value);
		addressView = (TextView)containerView.findViewById(R.id.interest_school_address);
		phoneButton = (LinearLayout)containerView.findViewById(R.id.phone_icon);
		favourableContainer = (LinearLayout)containerView.findViewById(R.id.favourable_info_list);
		((BaseActivity)getParentFragment().getActivity()).calcuAdersWidth(adContainer, 0.5f);
		
		aboutSection = (LinearLayout)containerView.findViewById(R.id.org_remark_section);
		addressSection = (RelativeLayout)containerView.findViewById(R.id.org_address_section);
		
	}

	@Override
	public void initData() {
		// Setting the flag to true here makes the next onResume fetch the profile.
		PreferenceUtil.getInstance(this.getParentFragment().getActivity()).save("ORGANIZATION_REFRESH_ARG", true);
		aboutPrefix = getString(R.string.html_about_pre);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		needRefresh = PreferenceUtil.getInstance(this.getParentFragment().getActivity()).getBoolean("ORGANIZATION_REFRESH_ARG");
		if(needRefresh){
			// The reply goes to case 2 of handleMessage.
			OrganizationRequest request = new OrganizationRequest(this.getParentFragment().getActivity(), handler, UrlConfig.previewShopUrl, 2, firstLoad);
		}
		// Resumes the banner's paging if a banner exists; it stays null until the first reply is
		// shown.
		if (bannerAdapter != null) bannerAdapter.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (bannerAdapter != null) bannerAdapter.onPause();
	}
	
	private void showOrganization(OrganizationResp orgResp){
		// A new discount builder is made for each reply.
		CreateFavourableLayout helper = new CreateFavourableLayout(this.getParentFragment().getActivity());
		if(orgResp != null ){

			// Created once per view. Later replies only restart it with the new ad list, and its
			// what code 1 carries page changes back to handleMessage.
			if(bannerAdapter == null){
				bannerAdapter = new AdBannerAdapter(this.getParentFragment().getActivity(), bannerContainer, adPager, handler, 1, true);
			}
			bannerAdapter.start(orgResp.getAd());
			companyNameView.setText(orgResp.getCompany().getName());
			ratingBar.setStar(orgResp.getCompany().getLevel());
			//标签
			if(orgResp.getCompany().getLabel_name()!= null && orgResp.getCompany().getLabel_name().length > 0 ){
				tagsContainer.setVisibility(View.VISIBLE);	
				tagHelper.consultCreateTag(this.getParentFragment().getActivity(), orgResp.getCompany().getLabel_name(), tagsContainer);
			}else{
				tagsContainer.setVisibility(View.GONE);
			}
			if(TextUtils.isEmpty(orgResp.getCompany().getAbout())){
				aboutSection.setVisibility(View.GONE);
			}else{
				aboutSection.setVisibility(View.VISIBLE);
				// The about HTML is the resource prefix followed by the company's text.
				String webContent = aboutPrefix + orgResp.getCompany().getAbout();
				aboutWeb.loadDataWithBaseURL(null, webContent, "text/html", "utf-8", null);
			}
			
			if(TextUtils.isEmpty(orgResp.getCompany().getAddress())){
				addressSection.setVisibility(View.GONE);
			}else{
				addressSection.setVisibility(View.VISIBLE);
				addressView.setText(orgResp.getCompany().getAddress());
			}
			
			//优惠
			if(orgResp.getCompany().getFavourable() != null && orgResp.getCompany().getFavourable().size()>0){
				helper.curriculumCreateFav(orgResp.getCompany().getFavourable(), favourableContainer);
				favourableContainer.setVisibility(View.VISIBLE);
			}else{
				favourableContainer.setVisibility(View.GONE);
			}
			
			// Both counts are needed. When either is missing, the label is hidden with INVISIBLE,
			// which keeps its space; otherwise 3 completed out of 5 shows as "完整度:3/5".
			if(TextUtils.isEmpty(orgResp.getCompany().getCompleted()) || TextUtils.isEmpty(orgResp.getCompany().getComplete())){
				completeView.setVisibility(View.INVISIBLE);
			}else{
				completeView.setText("完整度:" + orgResp.getCompany().getCompleted() + "/" + orgResp.getCompany().getComplete());
				completeView.setVisibility(View.VISIBLE);
			}
			this.initWebSettings();
			contentLayout.setVisibility(View.VISIBLE);
		}else{
			ToastUtil.toastshort(this.getParentFragment().getActivity(), R.string.str_transfer_data_error);
			contentLayout.setVisibility(View.INVISIBLE);
		}
		// These last lines also run for a null reply, so a failed load clears the flag too, and
		// later onResume calls send no request.
		firstLoad = false;
		PreferenceUtil.getInstance(this.getParentFragment().getActivity()).save("ORGANIZATION_REFRESH_ARG", false);
	}
	
	
	/**
	 * Turns on JavaScript and sets a default font size of 14 on the about WebView each time a
	 * reply is shown.
	 */
	private void initWebSettings(){
		WebSettings webSetting = aboutWeb.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDefaultFontSize(14);
	}
	
	@Override
	public void initEvent() {
		mapButton.setOnClickListener(this);
        phoneButton.setOnClickListener(this);
	}
	

	private void showPhoneDialog(String msg){
		// One dialog is reused, and its message is replaced before each show.
		if(phoneDialog == null){
			phoneDialog = new OrganizationPhoneDialog();
		}
		phoneDialog.setMsg(msg);
		
		phoneDialog.show(getChildFragmentManager(), "OrganizationPreviewFragment");
	}
	
	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			int index = msg.arg1;
			// Code 1 comes from the banner adapter with the target page in arg1; the pager scrolls
			// to it with animation.
			adPager.setCurrentItem(index, true);
			break;
			
		case 2:
			orgResp = (OrganizationResp)msg.obj;
			this.showOrganization(orgResp);
			break;
		default:
			break;
		}
		// The dialog is closed after every message, including banner page changes.
		this.closeProgressDialog();
	}
	
	@Override
	public void onClick(View v) {
		 switch (v.getId()) {
	        case R.id.org_map_rl:
	            this.openMap();
	            break;
		     case R.id.phone_icon:
		    	 // Uses the phone number from the last reply shown. An empty number shows a toast
		    	 // instead of the dialog.
		    	 String telStr = orgResp.getCompany().getTel();
		    	 if(TextUtils.isEmpty(telStr)){
		    		ToastUtil.toastshort(this.getParentFragment().getActivity(), "您还没有设置联系电话！"); 
		    	 }
		         else{
		        	 showPhoneDialog(telStr);
		         }
	         break;
	        default:
	            break;
		 }
	}
	
	private void openMap() {
        try {
        	// The first attempt converts the stored latitude and longitude with bd_decrypt. It
        	// then opens a map app, chosen by its package, through a custom URI.
        	double[] des = MapCoordUtil.bd_decrypt(Double.valueOf(orgResp.getCompany().getLatitude()), Double.valueOf(orgResp.getCompany().getLongitude()));
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://viewReGeo?sourceApplication=示例应用&lat="+des[0]+"&lon="+des[1]+"&dev=0"));
            intent.setPackage("com.autonavi.minimap");
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                Intent intent = Intent.parseUri("intent://map/marker?location=" + orgResp.getCompany().getLatitude() + "," + orgResp.getCompany().getLongitude() + "&title=" + Uri.encode(orgResp.getCompany().getName()) + "&content=" + Uri.encode(orgResp.getCompany().getAddress()) + "&src=示例公司|示例应用#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end", 0);
                startActivity(intent); 
            } catch (URISyntaxException ex) {
                ToastUtil.toastLong(this.getParentFragment().getActivity(), "定位失败");
            } catch (ActivityNotFoundException ex) {
                ToastUtil.toastLong(this.getParentFragment().getActivity(), "请安装高德或百度地图");
            }
        }
    }
}
