/*
 * Drives the fourth step of publishing a course, where the user picks one of three pricing modes
 * (free, paid, or discounted with a zhe, tuan or hui sub-option) and, for a paid course, a cover
 * image, a price and special types. initView binds the views, and initData wires input filters and
 * watchers and, when the incoming CurOneResp has isModify 1, rebuilds the form from its JSON
 * content. Radio callbacks all funnel into switchFavourType, which keeps favourType and favourId
 * in step with the visible sections. On submit, buildRequest validates the form into the shared
 * createReq; a paid cover is uploaded first, and handleMessage sends the create or update request
 * once the upload returns its location.
 */
package com.alvovik.zforgan.ui.home;

import android.content.Intent;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alvovik.zforgan.R;
import com.alvovik.zforgan.business.api.UpdateCurriculumRequest;
import com.alvovik.zforgan.business.api.CreateCurriculumRequest;
import com.alvovik.zforgan.business.api.FileUploadTask;
import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.business.qlhttp.bean.UpFileObj;
import com.alvovik.zforgan.business.request.CreateCurReq;
import com.alvovik.zforgan.business.response.CurOneResp;
import com.alvovik.zforgan.logic.AuthPhotoManager;
import com.alvovik.zforgan.logic.PriceTextWatcher;
import com.alvovik.zforgan.logic.ShortPriceInputFilter;
import com.alvovik.zforgan.model.AuthObj;
import com.alvovik.zforgan.model.HuiObj;
import com.alvovik.zforgan.model.TuanObj;
import com.alvovik.zforgan.model.ZheObj;
import com.alvovik.zforgan.ui.BaseActivity;
import com.alvovik.zforgan.ui.dialog.CurClassifyDialog;
import com.alvovik.zforgan.util.LogUtil;
import com.alvovik.zforgan.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 发布的课程 Step4
 */
public class PublicCurFourActivity extends BaseActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{
	private ScrollView scrollView;
	private RadioButton radioOptionOne,radioOptionTwo,radioOptionThree;
	private LinearLayout layoutOptionOne,layoutOptionTwo,layoutOptionThree,layoutPriceSection,layoutDiscountSection;
	private CurOneResp editCurOne;
	private ImageView coverImageView,coverAddImageView;
	private EditText etPrice;
	TextView tvClassify;
	private RelativeLayout layoutClassify;
	private RadioButton radioZhe,radioTuan,radioHui;
	private EditText etZheDiscount,etTuanMoney,etTuanOrigMoney,etHuiOrigMoney,etHuiFavourMoney;
	private TextView btnBack,btnCancel,btnSubmit;
	
	/**
	 * Top-level pricing mode: 1 free, 2 paid, 3 discounted. It is written only by switchFavourType
	 * and read by buildRequest and submit.
	 */
	private int favourType = 1;
    /**
     * Discount sub-type sent as favour_id when favourType is 3: 1 zhe, 2 tuan, 3 hui. It starts at
     * 1, so zhe is assumed until another sub-radio is checked.
     */
    private int favourId =1;
	/**
	 * Holds the cover image as slot 0, which every get(0) in this class reads.
	 */
	private AuthPhotoManager imageManager;
	private PriceTextWatcher textWatcher;
	private CurClassifyDialog classifyDialog;
	/**
	 * Display names for special type ids, indexed by id minus one.
	 */
	String[] specialTypeNames;
	/**
	 * Comma-separated special type ids; buildRequest rejects a paid course while this is empty.
	 */
	String specialType;
	/**
	 * Built by submit and kept in a field so handleMessage can add the uploaded cover location
	 * before sending it.
	 */
	private CreateCurReq createReq;
	@Override
	public int getContentView() {
		return R.layout.activity_cur_public_four;
	}
	@Override
	public void initView() {
		btnBack = (TextView) findViewById(R.id.top_left_btn);
		
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		
		radioOptionOne = (RadioButton) findViewById(R.id.radioOptionOne);
		radioOptionTwo = (RadioButton) findViewById(R.id.radioOptionTwo);
		radioOptionThree = (RadioButton) findViewById(R.id.radioOptionThree);
		
		btnCancel = (TextView) findViewById(R.id.btnCancel);
		btnSubmit = (TextView) findViewById(R.id.btnSubmit);
		//第二项
		coverImageView = (ImageView) findViewById(R.id.coverImageView);
		coverAddImageView = (ImageView) findViewById(R.id.coverAddImageView);
		etPrice = (EditText) findViewById(R.id.etPrice);
		layoutClassify = (RelativeLayout) findViewById(R.id.layoutClassify);
		tvClassify = (TextView) findViewById(R.id.tvClassify);
		//第三项
		layoutPriceSection = (LinearLayout) findViewById(R.id.layoutPriceSection);
		
		radioZhe = (RadioButton) findViewById(R.id.radioZhe);
		etZheDiscount = (EditText) findViewById(R.id.etZheDiscount);
		
		radioTuan = (RadioButton) findViewById(R.id.radioTuan);
		etTuanMoney = (EditText) findViewById(R.id.etTuanMoney);
		etTuanOrigMoney = (EditText) findViewById(R.id.etTuanOrigMoney);
		
		radioHui = (RadioButton) findViewById(R.id.radioHui);
		etHuiOrigMoney = (EditText) findViewById(R.id.etHuiOrigMoney);
		etHuiFavourMoney = (EditText) findViewById(R.id.etHuiFavourMoney);
		
		layoutDiscountSection = (LinearLayout) findViewById(R.id.layoutDiscountSection);
		//option
		layoutOptionOne = (LinearLayout) findViewById(R.id.layoutOptionOne);
		layoutOptionTwo = (LinearLayout) findViewById(R.id.layoutOptionTwo);
		layoutOptionThree = (LinearLayout) findViewById(R.id.layoutOptionThree);
		
		// Created here, with the activity and its handler, so it exists before initData registers
		// the cover slot.
		imageManager = new AuthPhotoManager(this,handler);
	}
	@Override
	public void initData() {
		textWatcher = new PriceTextWatcher();
		// One filter array is applied to both the price and the zhe discount fields, and one
		// watcher instance serves all six amount fields.
		InputFilter[] filters = new InputFilter[]{new ShortPriceInputFilter()};
		etPrice.setFilters(filters);
		etZheDiscount.setFilters(filters);
		
		etPrice.addTextChangedListener(textWatcher);
		etTuanMoney.addTextChangedListener(textWatcher);
		etTuanOrigMoney.addTextChangedListener(textWatcher);
		etHuiOrigMoney.addTextChangedListener(textWatcher);
		etHuiFavourMoney.addTextChangedListener(textWatcher);
		etZheDiscount.addTextChangedListener(textWatcher);
		// May be null; the branches below run only when a course is passed in.
		editCurOne = (CurOneResp)getIntent().getSerializableExtra("INTENT_CUR_ONE_ID");
		specialTypeNames = getResources().getStringArray(R.array.special_type_names);
		// Registers the cover as slot 0; every get(0) in this class depends on this being the
		// first add.
		imageManager.add(new AuthObj(coverImageView,coverAddImageView, 0,null,null));
		if(editCurOne!=null){
			 
			// isModify 0 shows an empty form, and 1 restores the form from modifyContent, which is
			// JSON in the same CreateCurReq shape that buildRequest produces. Any other value
			// leaves the form untouched.
			if(editCurOne.getIsModify()==0){
				imageManager.initData();
				scrollView.setVisibility(View.VISIBLE);
			}else if(editCurOne.getIsModify()==1){
			    Gson gson = new Gson();
			     CreateCurReq createCurReq = gson.fromJson(editCurOne.getModifyContent(), CreateCurReq.class);
				fillFromRequest(createCurReq); 
			}
		}
	}
	
	/**
	 * Restores the form from a saved request. favour_type, and favour_id in mode 3, must be
	 * numeric strings, since Integer.valueOf throws NumberFormatException otherwise. An unmatched
	 * value checks no radio but still reveals the scroll view.
	 */
	private void fillFromRequest(CreateCurReq req) {
		// Registered before the radios are set, so onCheckedChanged sets favourType/favourId and the sections.
		initEvent();
		AuthObj authObj =imageManager.get(0);
		switch (Integer.valueOf(req.getFavour_type())) {
		// 免费
		case 1:
			radioOptionOne.setChecked(true);
			// A free course carries no cover, so the slot is reset before imageManager redraws it.
			authObj.setHaveImg(0);
			imageManager.initData();
			break;
		// 付费
		case 2:
			radioOptionTwo.setChecked(true);
			// An empty cover_ad_id leaves the slot empty; otherwise the saved network path is
			// kept, so buildRequest can accept it without a new upload.
			if(TextUtils.isEmpty(req.getCover_ad_id())){
				authObj.setHaveImg(0);
			}else{
				authObj.setHaveImg(1);
				authObj.setNetImgPath(req.getCover_ad_id());
			}
			etPrice.setText(req.getPrice());
			specialType=req.getSpecial_type();
	        // Example: special_type "2,5" displays the names at indexes 1 and 4 of
	        // specialTypeNames.
	        showSpecialTypes(strIdToArray(req.getSpecial_type()));
			imageManager.initData();
			break;

		case 3:
			authObj.setHaveImg(0);
			imageManager.initData();
			radioOptionThree.setChecked(true);
			LogUtil.D("createCurReq.getFavour_id()"+req.getFavour_id());
			// Checking a sub-radio triggers switchFavourType with 4, 6 or 5, which sets favourId
			// to 1, 2 or 3, matching the restored favour_id.
			switch (Integer.valueOf(req.getFavour_id())) {
			// 折扣
			case 1:
				radioZhe.setChecked(true);
				etZheDiscount.setText(req.getZhe().getDiscount());
				this.scrollView.setVisibility(View.VISIBLE);

				break;
			// 团购
			case 2:
				radioTuan.setChecked(true);
				etTuanMoney.setText(req.getTuan().getMoney());
				etTuanOrigMoney.setText(req.getTuan().getOrig_money());
				this.scrollView.setVisibility(View.VISIBLE);

				break;
			case 3:
				radioHui.setChecked(true);
				etHuiOrigMoney.setText(req.getHui().getOrig_money());
				etHuiFavourMoney.setText(req.getHui().getFavour_money());
				this.scrollView.setVisibility(View.VISIBLE);

				break;
			}
			break;

		}
		this.scrollView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Builds "name,name," from 1-based ids and trims the final comma. The label is rewritten on
	 * each pass, so the last write holds every name: ids {"1","3"} give names[0] and names[2]. An
	 * id of 0 or above the array length throws ArrayIndexOutOfBoundsException, and null input
	 * leaves the label unchanged.
	 */
	private void showSpecialTypes(String[] specialTypes){
	        if(specialTypes != null){
	            StringBuilder builder = new StringBuilder();
	            for(int i=0;i<specialTypes.length;i++){
	                builder.append(this.specialTypeNames[Integer.valueOf(specialTypes[i])-1]+",");
	                tvClassify.setText(trimTrailingComma(builder.toString()));
	            }
	        }
	    }
	/**
	 * Returns null for a null or empty string, a one-element array when there is no comma, and the
	 * split parts otherwise; for example, "1,3" gives {"1","3"}.
	 */
	public String[] strIdToArray(String str) {
		String[] ids = null;
		if (!TextUtils.isEmpty(str)) {
			if (str.contains(",")) {
				ids = str.split(",");
			} else {
				ids = new String[] { str };
			}
		}
		return ids;
	}

	@Override
	public void initEvent() {
		btnBack.setOnClickListener(this);
		
		btnCancel.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);
		
		layoutOptionOne.setOnClickListener(this);
		layoutOptionTwo.setOnClickListener(this);
		layoutOptionThree.setOnClickListener(this);
		
		radioOptionOne.setOnCheckedChangeListener(this);
		radioOptionTwo.setOnCheckedChangeListener(this);
		radioOptionThree.setOnCheckedChangeListener(this);
		
		radioZhe.setOnCheckedChangeListener(this);
		radioHui.setOnCheckedChangeListener(this);
		radioTuan.setOnCheckedChangeListener(this);
		layoutClassify.setOnClickListener(this);
	}
	@Override
	protected void handleMessage(Message msg) {
		 switch (msg.what) {
		case 2:
			ToastUtil.toastLong(this, R.string.pub_cur_success);
		     // Uses the same result code as the back button, so both of these exits report a
		     // refresh.
		     setResult(CurriculumManagerActivity.RESULT_REFRESH);
			finish();
			break;
		case 3:
			String[] netLocArr3=(String[]) msg.obj;
			// msg.obj holds the uploaded locations, and the first is the cover. A null array sends
			// nothing and leaves the user on the form.
			if(netLocArr3!=null){
				
				createReq.setCover_ad_id(netLocArr3[0]);
				// Relies on createReq from the submit that started this upload.
				new UpdateCurriculumRequest(this, handler, createReq,2, 4);
			}
			break;
		case 1:
			String[] netLocArr1=(String[]) msg.obj;
			// Same handling as tag 3, but a new course is created instead of updated.
			if(netLocArr1!=null){
				
				createReq.setCover_ad_id(netLocArr1[0]);
				new CreateCurriculumRequest(this, handler, createReq, 2, 4);
			}
			break;
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Cancel finishes without setting a result, unlike the back button.
		case R.id.btnCancel:
			finish();
			break;
		case R.id.btnSubmit:
				submit();
			break;
		case R.id.top_left_btn:
			setResult(CurriculumManagerActivity.RESULT_REFRESH);
			finish();
			break;
		case R.id.layoutOptionOne:
			// Acts only when the option is not yet checked. setChecked already fires
			// onCheckedChanged and thus switchFavourType, so the explicit call repeats the same
			// idempotent update.
			if(!radioOptionOne.isChecked()){
				radioOptionOne.setChecked(!radioOptionOne.isChecked());
				switchFavourType(1);
			}
			break;
		case R.id.layoutOptionTwo:
			if(!radioOptionTwo.isChecked()){
				radioOptionTwo.setChecked(!radioOptionTwo.isChecked());
				switchFavourType(2);
			}
			break;
		case R.id.layoutOptionThree:
			if(!radioOptionThree.isChecked()){
				radioOptionThree.setChecked(!radioOptionThree.isChecked());
				switchFavourType(3);
			}
			break;
		case R.id.layoutClassify:
			showClassifyDialog();
		default:
			break;
		}
	}
	
	/**
	 * Returns early when buildRequest gives null, which has already shown a toast. Otherwise it
	 * either sends the request directly or uploads the cover first and lets handleMessage send it.
	 * It requires editCurOne to be set.
	 */
	private void submit(){
		 createReq = buildRequest();
		 if (createReq == null) {
			 return;
		 }
		 AuthObj coverImgObj;
		 ArrayList<UpFileObj> files;
         String coverPath = null;
		 // isModify 1 updates an existing course; every other value creates a new one.
		 switch (editCurOne.getIsModify()) {
		default:
			// For a new paid course, buildRequest has already guaranteed a local cover path, so
			// the cover is uploaded with tag 1.
			if(favourType==2){
	        	coverImgObj = imageManager.get(0);
	            coverPath = coverImgObj.getLocImgPath();
	            files= new ArrayList<UpFileObj>();
	            UpFileObj upFileObj = new UpFileObj(UrlConfig.uploadFileKey, new File(coverPath));
	    		files.add(upFileObj);
				LogUtil.D("file0:"+coverPath);
				new FileUploadTask(this, handler, files, true,1);
	    	}else{
	    		new CreateCurriculumRequest(this, handler, createReq, 2, 4);
	    	}
			break;
		case 1:
			if(favourType==2){
				 AuthObj coverObj =imageManager.get(0);
				 // With no new local image, buildRequest has already copied the existing network
				 // cover into cover_ad_id, so the update goes out at once. Otherwise the new file
				 // is uploaded with tag 3.
				 if (TextUtils.isEmpty(coverObj.getLocImgPath())) {
					 new UpdateCurriculumRequest(this, handler, createReq,2, 4);
				 }else{
					 files = new ArrayList<UpFileObj>();
					 files.add(new UpFileObj(UrlConfig.uploadFileKey, new File(coverObj.getLocImgPath())));
					 LogUtil.D("file0:"+coverObj.getLocImgPath());
					 new FileUploadTask(PublicCurFourActivity.this, handler, files,true, 3);
				 }
	        }else{
			new UpdateCurriculumRequest(this, handler, createReq,2, 4);
			}
			break;
		}
	}
	
	/**
	 * Codes 1 to 3 set the mode, uncheck the other two options and show the matching section:
	 * price for 2, discount for 3, neither for 1. Codes 4 to 6 pick a discount sub-type and map to
	 * favourId out of order: 4 to 1 (zhe), 5 to 3 (hui), 6 to 2 (tuan).
	 */
	private void switchFavourType(int type){
		switch (type) {
		case 1:
			this.favourType = type;
			radioOptionTwo.setChecked(false);
			radioOptionThree.setChecked(false);
			
			layoutPriceSection.setVisibility(View.GONE);
			layoutDiscountSection.setVisibility(View.GONE);
			break;
		case 2:
			this.favourType = type;
			radioOptionOne.setChecked(false);
			radioOptionThree.setChecked(false);
			
			layoutPriceSection.setVisibility(View.VISIBLE);
			layoutDiscountSection.setVisibility(View.GONE);
			break;
		case 3:
			this.favourType = type;
			radioOptionOne.setChecked(false);
			radioOptionTwo.setChecked(false);
			
			layoutPriceSection.setVisibility(View.GONE);
			layoutDiscountSection.setVisibility(View.VISIBLE);
			break;
		case 4://zhe
			favourId =1;
			radioHui.setChecked(false);
			radioTuan.setChecked(false);
			break;
		case 5://hui
			favourId =3;
			radioZhe.setChecked(false);
			radioTuan.setChecked(false);
			break;
		case 6://tuan
			favourId =2;
			radioHui.setChecked(false);
			radioZhe.setChecked(false);
			break;
		}
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only checks are acted on. The setChecked(false) calls made by switchFavourType come back
		// here and are dropped, which stops them from looping.
		if(isChecked){
			switch (buttonView.getId()) {
			case R.id.radioOptionOne:
				switchFavourType(1);
				break;
			case R.id.radioOptionTwo:
				switchFavourType(2);
				break;
			case R.id.radioOptionThree:
				switchFavourType(3);
				break;
			case R.id.radioHui:
				switchFavourType(5);
				break;
			case R.id.radioTuan:
				switchFavourType(6);
				break;
			case R.id.radioZhe:
				switchFavourType(4);
				break;
			}
		}
	}
	
	/**
	 * Builds a step-4 request from the current mode, showing a toast and returning null at the
	 * first missing input. Free sends favour_id "0", paid sends "4" with the price and special
	 * types, and discounted sends favourId with the matching zhe, tuan or hui object. An unknown
	 * mode or sub-type returns null without a toast.
	 */
	private CreateCurReq buildRequest(){
		CreateCurReq request = new CreateCurReq();
		request.setId(editCurOne.getId());
		request.setStep("4");
		request.setFavour_type(String.valueOf(favourType));
		switch (favourType) {
		case 1:
			request.setFavour_id("0");
			break;
		case 2:
			//判断图片
			AuthObj authObj = imageManager.get(0);
			// When editing, an existing network cover is enough and is copied into cover_ad_id. If
			// a new local image was picked, cover_ad_id is left for handleMessage to fill after
			// the upload. A new course must have a local image.
			if (editCurOne.getIsModify() == 1) {
					if(TextUtils.isEmpty(authObj.getLocImgPath())){
						if(TextUtils.isEmpty(authObj.getNetImgPath())){
							ToastUtil.toastLong(this, R.string.pub_cur_three_err_image);
							return null;
						}else{
							request.setCover_ad_id(authObj.getNetImgPath());
						}
					}
			} else {
				if (TextUtils.isEmpty(authObj.getLocImgPath())) {
					ToastUtil.toastLong(this, R.string.pub_cur_three_err_image);
					return null;
				}
			}
		   // Amounts are sent as trimmed strings, and only emptiness is checked here.
		   String s_price= etPrice.getText().toString().trim();
		   if(TextUtils.isEmpty(s_price)){
				ToastUtil.toastLong(this, R.string.pub_cur_three_err_price);
				return null;
			}
		   if(TextUtils.isEmpty(specialType)){
	        	ToastUtil.toastLong(this, R.string.cur_four_err_class);
	        	return null;
	        }
		   request.setPrice(s_price);
		   request.setSpecial_type(specialType);
		   request.setFavour_id("4");
			break;
		case 3:
			request.setFavour_id(String.valueOf(favourId));
			switch (favourId) {
			case 1:
				String s_discount= etZheDiscount.getText().toString().trim();
				if(TextUtils.isEmpty(s_discount)){
					ToastUtil.toastLong(this, R.string.pub_cur_four_err_zhe);
					return null;
				}
				request.setZhe(new ZheObj(s_discount));
				break;
			case 2:
				 String s_money= etTuanMoney.getText().toString().trim();
				 String s_orig_money =  etTuanOrigMoney.getText().toString().trim();
				 if(TextUtils.isEmpty(s_money) || TextUtils.isEmpty(s_orig_money)){
						ToastUtil.toastLong(this, R.string.pub_cur_four_err_tuan);
						return null;
					}
				request.setTuan(new TuanObj(s_money, s_orig_money));
				break;
			case 3:
				String s_orig_money1= etHuiOrigMoney.getText().toString().trim();
				String s_favour_money =  etHuiFavourMoney.getText().toString().trim();
				if(TextUtils.isEmpty(s_orig_money1) || TextUtils.isEmpty(s_favour_money)){
						ToastUtil.toastLong(this, R.string.pub_cur_four_err_hui);
						return null;
					}
				request.setHui(new HuiObj(s_orig_money1, s_favour_money));
				break;
			default:
				return null;
			}
			break;
		default:
			return null;
		}
		return request;
	}
	
	private void showClassifyDialog() {
		// The dialog is created once and reused, so its listener stays the same across openings.
		if(classifyDialog==null){
		    classifyDialog = new CurClassifyDialog();
		    classifyDialog.setOnSureListener(new SpecialTypeMultiSelectListener(this));
		}
		classifyDialog.show(getSupportFragmentManager(), "curClassifyDialog");
	}
	
	/**
	 * Drops the last character whenever the string contains any comma, so callers pass text ending
	 * in a comma, as showSpecialTypes does: "A,B," becomes "A,B". Null returns an empty string.
	 */
	String trimTrailingComma(String str){
        if(!TextUtils.isEmpty(str) && str.contains(",")){
            str = str.substring(0, str.length() - 1);
        }
        if(str == null){
            return "";
        }
        return str;
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards every activity result to imageManager after the base handling.
		imageManager.onActivityResult(requestCode, resultCode, data);
	}

}
