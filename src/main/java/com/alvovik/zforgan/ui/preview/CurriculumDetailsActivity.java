/*
 * Shows one curriculum's details for preview. initData reads the curriculum id from the launching
 * Intent and sends a details request. The reply comes back to handleMessage with what code 1, and
 * bindCurriculum writes it into the views. initView must run before any reply arrives, because
 * bindCurriculum writes to every view it looked up. A successful login runs initData again, so the
 * request is sent a second time.
 */
package com.alvovik.zforgan.ui.preview;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.business.api.CurriculumDetailsRequest;
import com.alvovik.zforgan.business.response.CurriculumDetailsResp;
import com.alvovik.zforgan.logic.CreateFavourableLayout;
import com.alvovik.zforgan.ui.BaseActivity;
import com.alvovik.zforgan.util.DateUtil;
import com.alvovik.zforgan.util.TextStyleUtil;
import com.alvovik.zforgan.util.ToastUtil;

public class CurriculumDetailsActivity extends BaseActivity implements View.OnClickListener{
	
		
	/**
	 * Builds the discount rows. It is recreated on each initData call, and bindCurriculum uses it
	 * to fill favourableList.
	 */
	public CreateFavourableLayout favourableHelper;
	//详情
	private ScrollView scrollView;
	private ImageView backButton;
	private RelativeLayout topBar;
	
	//课程信息
	private ImageView coverImage;
	private TextView titleView;
	private TextView completeView;
	private TextView priceView;
	private TextView originalPriceView;
	private TextView periodsView;
	
	//报名简章
	private TextView nameView;
	private TextView targetPeopleView;
	private TextView timeView;
	private TextView schoolTimeView;
	private TextView addressView;
	
	//优惠信息
	private LinearLayout favourableSection;
	private LinearLayout favourableList;
	
	//兴趣课程介绍
	private WebView contentWeb;
	@Override
	public int getContentView() {
		return R.layout.activity_curriculum_details;
	}

	@Override
	public void initView() {
		//详情
		periodsView = (TextView)findViewById(R.id.curriculum_period);
		topBar= (RelativeLayout)findViewById(R.id.curriculum_top_bar);
		favourableList = (LinearLayout)findViewById(R.id.favourable_info_list);
		backButton = (ImageView)findViewById(R.id.back_button);
		coverImage = (ImageView)findViewById(R.id.interest_image);
		// Sizes the cover image with the base class helper and a 0.5 factor, before any image is
		// loaded into it.
		calcuAdersWidth(coverImage, 0.5f);
		
		titleView = (TextView)findViewById(R.id.interest_title);
		priceView = (TextView)findViewById(R.id.interest_price);
		originalPriceView = (TextView)findViewById(R.id.interest_price_orignal);
		
		scrollView = (ScrollView)findViewById(R.id.interest_info_content);
		
		//报名简章
		nameView = (TextView)findViewById(R.id.curriculum_name);
		targetPeopleView = (TextView)findViewById(R.id.curriculum_target_people);
		timeView = (TextView)findViewById(R.id.interest_time);
		schoolTimeView = (TextView)findViewById(R.id.interest_school_time);
		addressView = (TextView)findViewById(R.id.interest_school_address);
		
		//优惠信息
		favourableSection = (LinearLayout)findViewById(R.id.favourable_info_section);
		//兴趣课程介绍
		contentWeb = (WebView)findViewById(R.id.interest_info_web);
		
		completeView = (TextView)findViewById(R.id.interest_complete);
		
	}

	@Override
	public void initData() {
		favourableHelper = new CreateFavourableLayout(this);
		// The id comes from the extra that CurriculumItemClickListener puts on the Intent. A
		// missing or empty id shows an error toast, and no request is made.
		String curriculumId = getIntent().getStringExtra("INTENT_PREVIEW_CURRICULUM");
		if(!TextUtils.isEmpty(curriculumId)){
			// What code 1 sends the reply to case 1 of handleMessage. The trailing true sits where
			// the list fragment passes its isProgress flag.
			CurriculumDetailsRequest request = new CurriculumDetailsRequest(this, handler, UrlConfig.previewGoodsUrl + curriculumId,1, true);
		}else{
			ToastUtil.toastshort(this, R.string.str_transfer_data_error);
		}
	}
	
	private void bindCurriculum(CurriculumDetailsResp resp){
		resp.setIsRecommend(resp.getSpecial_offer()==4);//4推荐兴趣
		display(coverImage, UrlConfig.uploadsUrl + resp.getCover_id(), R.mipmap.placeholder_cover);
		titleView.setText(resp.getTitle());
		// If periods is null, empty or exactly "0", the label is left blank; a value of "12"
		// becomes "12课时".
		if(resp.getPeriods() != null && !resp.getPeriods().equals("") && !resp.getPeriods().equals("0") ){
			periodsView.setText(resp.getPeriods() + "课时");
		}else{
			periodsView.setText("");
		}
		
		// The price is parsed as a float, so "0" and "0.00" both show the no-price text, while
		// "99" shows as "￥99".
		String priceField = Float.valueOf(resp.getPrice()) == 0 ? "暂无价格" : ("￥"+ resp.getPrice() );
		priceView.setText(priceField);
		
		String origin_price= "￥" + resp.getOrig_price();
		// Only an empty value or the exact string "0" hides the original price, and INVISIBLE
		// keeps its space in the layout. Otherwise the whole "原价￥..." string is struck through,
		// from index 0 to its length.
		if (TextUtils.isEmpty(resp.getOrig_price()) || resp.getOrig_price().equals("0")){
			originalPriceView.setVisibility(View.INVISIBLE);
		}else{
			String price = "原价" + origin_price;
			originalPriceView.setText(TextStyleUtil.setTextStrikethrough(price, 0, price.length()));
			originalPriceView.setVisibility(View.VISIBLE);
		}
		
		nameView.setText(resp.getName());
		targetPeopleView.setText(resp.getTarget_people());
		
		// Times are in seconds and are multiplied by 1000 for the millisecond formatter. If either
		// end is 0, the whole range is left blank rather than showing only one side.
		if(resp.getEnd_time() == 0  || resp.getStart_time() == 0){
			timeView.setText("");
		}else{
			timeView.setText(DateUtil.getStringTime(resp.getStart_time()*1000l, "yyyy-MM-dd") + "至" + DateUtil.getStringTime(resp.getEnd_time()*1000l, "yyyy-MM-dd"));
		}
		
		schoolTimeView.setText(resp.getSchool_time());
		addressView.setText(resp.getAddress());
		
		contentWeb.getSettings().setJavaScriptEnabled(true);
		// The content string is rendered as HTML with a null base URL. JavaScript is enabled on
		// the line above, before loading, so scripts in the content run.
		contentWeb.loadDataWithBaseURL(null, resp.getContent(), "text/html", "UTF-8", null);
        
		if(resp.getFavourable() != null && resp.getFavourable().size()>0){
        	favourableSection.setVisibility(View.VISIBLE);
        	favourableHelper.curriculumCreateFavs(resp.getFavourable(),favourableList);
        }else{
        	favourableSection.setVisibility(View.GONE);
        }
		
		// Both counts must be non-empty to show "完整度：completed/complete". The branch that shows it
		// only sets the text, so the view keeps whatever visibility the layout gives it.
		if(TextUtils.isEmpty(resp.getComplete()) || TextUtils.isEmpty(resp.getCompleted())){
			completeView.setVisibility(View.GONE);
		}else{
			completeView.setText("完整度：" + resp.getCompleted() + "/" + resp.getComplete());
		}
		// Revealed last, so the content appears only after every field has been filled.
		scrollView.setVisibility(View.VISIBLE);
	}

	@Override
	public void loginSuccess() {
		super.loginSuccess();
		// Repeating initData after login sends the request again and also replaces
		// favourableHelper with a new instance.
		this.initData();
	}
	
	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			//Curriculum info start
			CurriculumDetailsResp curriculumResp = (CurriculumDetailsResp)msg.obj;
			// Case 1 carries the CurriculumDetailsResp from the request started in initData.
			this.bindCurriculum(curriculumResp);
			break;
		default:
			break;
		}
		// The progress dialog is closed for every message, including unknown codes.
		this.closeProgressDialog();
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		default:
			break;
		}
	}

		
}
