/*
 * Runs the first step of creating or editing a course: a form for title, learning phases, target
 * groups, prices, periods, address, schedule, enrolment limit and refund choice. The CurOneResp
 * passed in the intent decides the mode: isModify 0 shows an empty form, and 1 loads the saved
 * course by id so that handleMessage case 3 can fill the form and keep its JSON in modifyContent.
 * Submit validates through buildRequest and sends a create or update request. handleMessage case 2
 * then forwards the returned course, with the edit flag and saved content, to the second step.
 * Selections are held as comma-separated 1-based ids that index the resource name arrays. A
 * refresh result from a later step closes this screen too.
 */
package com.alvovik.zforgan.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alvovik.zforgan.R;
import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.business.api.CreateCurriculumGetRequest;
import com.alvovik.zforgan.business.api.UpdateCurriculumRequest;
import com.alvovik.zforgan.business.api.CreateCurriculumRequest;
import com.alvovik.zforgan.business.request.CreateCurReq;
import com.alvovik.zforgan.business.response.CurOneResp;
import com.alvovik.zforgan.logic.PriceTextWatcher;
import com.alvovik.zforgan.logic.ShortPriceInputFilter;
import com.alvovik.zforgan.model.OrgTimeObj;
import com.alvovik.zforgan.ui.BaseActivity;
import com.alvovik.zforgan.ui.activity.DataPickerActivity;
import com.alvovik.zforgan.ui.dialog.CurCrowdDialog;
import com.alvovik.zforgan.ui.dialog.CurExitMoneyDialog;
import com.alvovik.zforgan.ui.dialog.CurPhaseDialog;
import com.alvovik.zforgan.util.DateUtil;
import com.alvovik.zforgan.util.LogUtil;
import com.alvovik.zforgan.util.ToastUtil;

/**
 * 表单新建修改课程
 */
public class PublicCurOneActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Only phaseText, crowdText, allowRefundText and the selection fields below are
     * package-private. PhaseMultiSelectListener, CrowdSelectListener and SingleChoiceListener are
     * each built with this activity.
     */
    private TextView backButton, rightText;
    private ScrollView   formScroll;
    private EditText     titleEdit;

    private RelativeLayout phaseLayout;
    TextView phaseText;
    private RelativeLayout crowdLayout;
    TextView crowdText;

    private EditText origPriceEdit, priceEdit, periodsEdit;

    private EditText addressEdit;

    private EditText         schoolTimeEdit;
    private RelativeLayout startTimeLayout;
    private TextView       startTimeText;
    private RelativeLayout endTimeLayout;
    private TextView       endTimeText;

    private TextView noLimitText, limitText;
    private EditText numEdit;

    private RelativeLayout exitMoneyLayout;
    TextView allowRefundText;

    private TextView submitButton;

    /**
     * Name arrays loaded from resources in initData; an id of 1, 2 or 3 maps to index 0, 1 or 2.
     */
    String[] learnPhaseNames;
    String[] targetNames;
    String[] refundNames;
    /**
     * Comma-separated selected ids such as "1,3"; empty or null means nothing is chosen, which
     * buildRequest rejects.
     */
    String learnPhaseIds;
    String targetIds;
    /**
     * Refund choice as a 1-based id into refundNames; stays 0 until a value is loaded or chosen,
     * and buildRequest refuses 0 or less.
     */
    int    allowRefund;

    private PriceTextWatcher priceWatcher;

    /**
     * Carries the course id and isModify flag from the caller. Submit and handleMessage cases 2
     * and 3 read it directly, so they require the intent extra to be present.
     */
    private CurOneResp curOne;

    /**
     * Each dialog is created on first use and reused for later openings, so its listener is
     * attached only once.
     */
    private CurPhaseDialog    phaseDialog;
    private CurCrowdDialog    crowdDialog;
    private CurExitMoneyDialog exitMoneyDialog;

    @Override
    public int getContentView() {
        return R.layout.activity_cur_public_one;
    }

    @Override
    public void initView() {
        backButton = (TextView) findViewById(R.id.tv_btn_back);
        rightText = (TextView) findViewById(R.id.tv_btn_right);

        formScroll = (ScrollView) findViewById(R.id.sv_content);
        titleEdit = (EditText) findViewById(R.id.et_pub_cur_title);
        phaseLayout = (RelativeLayout) findViewById(R.id.rl_learn_phase);
        phaseText = (TextView) findViewById(R.id.tv_learn_phase_info);
        crowdLayout = (RelativeLayout) findViewById(R.id.rl_target_crowd);
        crowdText = (TextView) findViewById(R.id.tv_target_crowd_info);
        origPriceEdit = (EditText) findViewById(R.id.et_orig_price);
        priceEdit = (EditText) findViewById(R.id.et_price_info);
        periodsEdit = (EditText) findViewById(R.id.et_periods_info);
        addressEdit = (EditText) findViewById(R.id.et_address);
        schoolTimeEdit = (EditText) findViewById(R.id.et_school_time);
        startTimeLayout = (RelativeLayout) findViewById(R.id.rl_start_time);
        startTimeText = (TextView) findViewById(R.id.tv_start_time);
        endTimeLayout = (RelativeLayout) findViewById(R.id.rl_end_time);
        endTimeText = (TextView) findViewById(R.id.tv_end_time);
        noLimitText = (TextView) findViewById(R.id.tv_cur_nolimit);
        limitText = (TextView) findViewById(R.id.tv_cur_limit);
        numEdit = (EditText) findViewById(R.id.et_person_num);
        exitMoneyLayout = (RelativeLayout) findViewById(R.id.rl_exit_money);
        allowRefundText = (TextView) findViewById(R.id.tv_can_exit_money);
        submitButton = (TextView) findViewById(R.id.tv_btn_submit);

        limitText.setSelected(true);
    }

    @Override
    public void initData() {
        curOne = (CurOneResp) getIntent().getSerializableExtra("INTENT_CUR_ONE_ID");

        learnPhaseNames = getResources()
                .getStringArray(R.array.class_phases);
        targetNames = getResources().getStringArray(
                R.array.crowdss);
        refundNames = getResources().getStringArray(
                R.array.exitMoneys);

        // 数字限制
        priceWatcher = new PriceTextWatcher();
        // Both price fields share one filter array; the watcher also listens to the periods field,
        // which gets no filter.
        InputFilter[] filters = {new ShortPriceInputFilter()};
        origPriceEdit.setFilters(filters);
        priceEdit.setFilters(filters);
        origPriceEdit.addTextChangedListener(priceWatcher);
        priceEdit.addTextChangedListener(priceWatcher);
        periodsEdit.addTextChangedListener(priceWatcher);

        // 初始无人数限制
        noLimitText.setSelected(true);
        // Mirrors updateTypeSelection(0) except that numEdit visibility is left as the layout
        // defines it.
        noLimitText.setTextColor(getResources().getColor(R.color.limit_text_selected));
        limitText.setSelected(false);
        limitText.setTextColor(getResources().getColor(R.color.limit_text_normal));

        if (curOne != null) {
            // For a new course the form is shown at once; in edit mode it stays as the layout
            // leaves it until fillForm makes it visible after the course loads from goodsUrl plus
            // its id.
            if (curOne.getIsModify() == 0) {
                formScroll.setVisibility(View.VISIBLE);
            } else if (curOne.getIsModify() == 1) {
                new CreateCurriculumGetRequest(this, handler, UrlConfig.goodsUrl + curOne.getId(), 3);
            }
        }

    }

    @Override
    public void initEvent() {
        backButton.setOnClickListener(this);
        rightText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        phaseLayout.setOnClickListener(this);
        crowdLayout.setOnClickListener(this);
        noLimitText.setOnClickListener(this);
        limitText.setOnClickListener(this);
        exitMoneyLayout.setOnClickListener(this);
        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                ToastUtil.toastLong(this, R.string.pubcur_one_submit_success_desc);
                closeProgressDialog();
                finish();
                break;
            case 2:
                CurOneResp one = (CurOneResp) msg.obj;
                // Only in edit mode does the returned course inherit the flag and saved JSON, so
                // the next step still sees an edit; a new course passes on whatever the response
                // carries.
                if (curOne.getIsModify() == 1) {
                    one.setIsModify(curOne.getIsModify());//未完成下步
                    one.setModifyContent(curOne.getModifyContent());//未完成下步内容
                }
                Intent intent = new Intent(this, PublicCurTwoActivity.class);
                intent.putExtra("INTENT_CUR_ONE_ID", one);
                closeProgressDialog();
                // Request code 2; a RESULT_REFRESH coming back from that step is handled in
                // onActivityResult.
                startActivityForResult(intent, 2);
                break;
            case 3:
                CreateCurReq createCurReq = (CreateCurReq) msg.obj;
                // Keeps the loaded request as JSON in modifyContent; the third step in this
                // document parses exactly such JSON back into a CreateCurReq to prefill its
                // images.
                curOne.setIsModify(1);//恢复未完成 便于下次判断是编辑还是新建
                String createCurReqStr = new Gson().toJson(createCurReq);
                LogUtil.D("createCurReq:" + createCurReqStr);
                curOne.setModifyContent(createCurReqStr);//恢复内容
                fillForm(createCurReq);
                closeProgressDialog();
                break;

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.tv_btn_back:
                // Back reports RESULT_REFRESH to the calling screen before closing.
                setResult(CurriculumManagerActivity.RESULT_REFRESH);
                finish();
                break;
            case R.id.rl_learn_phase:
                showPhaseDialog();
                break;
            case R.id.rl_target_crowd:
                showCrowdDialog();
                break;
            case R.id.rl_start_time:
                Intent startIntent = new Intent(this,
                        DataPickerActivity.class);
                // Both pickers use request code 1; onActivityResult tells start from end by result
                // code 1 or 2.
                startIntent.putExtra("INTENT_DATA_CHOOER", new OrgTimeObj(1, null));
                startActivityForResult(startIntent, 1);
                break;
            case R.id.rl_end_time:
                // The end picker is given the chosen start text, so it cannot be opened before a
                // start date is shown.
                if (TextUtils.isEmpty(startTimeText.getText().toString().trim())) {
                    ToastUtil.toastLong(this, R.string.pubcur_one_end_time_desc);
                    return;
                }
                Intent endIntent = new Intent(this, DataPickerActivity.class);
                endIntent.putExtra("INTENT_DATA_CHOOER", new OrgTimeObj(2, startTimeText.getText().toString().trim()));
                startActivityForResult(endIntent, 1);
                break;
            case R.id.tv_cur_nolimit:
                updateTypeSelection(0);
                break;
            case R.id.tv_cur_limit:
                updateTypeSelection(1);
                break;
            case R.id.rl_exit_money:
                showExitMoneyDialog();
                break;
            case R.id.tv_btn_submit: {
                CreateCurReq createCurReq = buildRequest();
                if (createCurReq != null) {
                    // isModify 0 creates a new course; any other value updates the existing one
                    // under curOne's id.
                    if (curOne.getIsModify() == 0) {
                        new CreateCurriculumRequest(this, handler, createCurReq, 2, 1);
                    } else {
                        createCurReq.setId(curOne.getId());
                        new UpdateCurriculumRequest(this, handler, createCurReq, 2, 1);
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * 0 selects no limit and hides the count field, 1 selects a limit and shows it, and other
     * values change nothing. INVISIBLE keeps the field's space in the layout.
     */
    private void updateTypeSelection(int i) {
        switch (i) {
            case 0:
                noLimitText.setSelected(true);
                noLimitText.setTextColor(getResources().getColor(R.color.limit_text_selected));
                limitText.setSelected(false);
                limitText.setTextColor(getResources().getColor(R.color.limit_text_normal));
                numEdit.setVisibility(View.INVISIBLE);
                break;
            case 1:
                noLimitText.setSelected(false);
                noLimitText.setTextColor(getResources().getColor(R.color.limit_text_normal));
                limitText.setSelected(true);
                limitText.setTextColor(getResources().getColor(R.color.limit_text_selected));
                numEdit.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }


    }

    /**
     * Passes the current id string as an argument on every opening, so a reused dialog gets the
     * latest selection.
     */
    private void showPhaseDialog() {
        if (phaseDialog == null) {
            phaseDialog = new CurPhaseDialog();
            phaseDialog
                    .setOnSureListener(new PhaseMultiSelectListener(this));
        }
        Bundle args = new Bundle();
        args.putString("INTENT_CUR_DIALOG_ID_LIST", learnPhaseIds);
        phaseDialog.setArguments(args);
        phaseDialog.show(getSupportFragmentManager(), "curPhaseDialog");
    }

    /**
     * Drops the last character whenever the string contains any comma, removing the separator
     * showSelectedNames appends after each name: "A,B," becomes "A,B" and "A," becomes "A". Null
     * or empty input returns "".
     */
    String trimTrailingComma(String str) {
        String result = str;
        if (!TextUtils.isEmpty(str) && str.contains(",")) {
            result = str.substring(0, str.length() - 1);
        }

        if (result == null) {
            result = "";
        }
        return result;
    }

    private void showCrowdDialog() {
        if (crowdDialog == null) {
            crowdDialog = new CurCrowdDialog();
            crowdDialog
                    .setOnSureListener(new CrowdSelectListener(this));
        }
        Bundle args = new Bundle();
        args.putString("INTENT_CUR_DIALOG_ID_LIST", targetIds);
        crowdDialog.setArguments(args);
        crowdDialog.show(getSupportFragmentManager(), "curCrowdDialog");
    }

    /**
     * The refund dialog receives the current refund id as text, for example "0" before any choice.
     */
    private void showExitMoneyDialog() {
        if (exitMoneyDialog == null) {
            exitMoneyDialog = new CurExitMoneyDialog();
            exitMoneyDialog
                    .setOnSureListener(new SingleChoiceListener(this));
        }
        Bundle args = new Bundle();
        args.putString("INTENT_CUR_DIALOG_ID_LIST",
                String.valueOf(allowRefund));
        exitMoneyDialog.setArguments(args);
        exitMoneyDialog.show(getSupportFragmentManager(), "curCrowdDialog");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.D("PublicCurOneActivity:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // A refresh from a later step closes this screen as well and passes the same result
        // further up.
        if (resultCode == CurriculumManagerActivity.RESULT_REFRESH) {
            setResult(CurriculumManagerActivity.RESULT_REFRESH);
            finish();
        }
        if (data != null) {
            // Date picker results: result code 1 carries the start date text, 2 the end date text.
            switch (resultCode) {
                case 1:
                    String startTime = data.getStringExtra("INTENT_DATA_STRING");
                    startTimeText.setText(startTime);
                    break;
                case 2:
                    String endTime = data.getStringExtra("INTENT_DATA_STRING");
                    endTimeText.setText(endTime);
                    break;
            }
        }
    }

    /**
     * Enrolment limit sent with the request, where -1 means no limit. As a field it keeps the last
     * built value between submits.
     */
    private int num = -1;

    /**
     * Checks fields in a fixed order and shows a toast for the first one missing, returning null;
     * only a fully valid form yields a request. Original price, school time and both dates are
     * optional and are sent as trimmed text.
     */
    private CreateCurReq buildRequest() {
        CreateCurReq req = null;

        String name = titleEdit.getText().toString();
        String price = priceEdit.getText().toString();
        String periods = periodsEdit.getText().toString();
        String address = addressEdit.getText().toString();

        if (TextUtils.isEmpty(name)) {
            ToastUtil.toastLong(this, R.string.pubcur_one_name_desc);
        } else if (TextUtils.isEmpty(learnPhaseIds)) {
            ToastUtil.toastLong(this, R.string.pubcur_one_phase_desc);
        } else if (TextUtils.isEmpty(targetIds)) {
            ToastUtil.toastLong(this, R.string.pubcur_one_crowd_desc);
        } else if (TextUtils.isEmpty(price)) {
            ToastUtil.toastLong(this, R.string.pubcur_one_price_desc);
        } else if (TextUtils.isEmpty(periods)) {
            ToastUtil.toastLong(this, R.string.pubcur_one_periods_desc);
        } else if (TextUtils.isEmpty(address)) {
            ToastUtil.toastLong(this, R.string.pubcur_one_address_desc);
        } else {
            // With the limit option chosen, the count must not be empty and is parsed from the
            // typed digits, so "30" gives num 30.
            if (noLimitText.isSelected()) {
                num = -1;
            } else if (limitText.isSelected()) {
                String numStr = numEdit.getText().toString().trim();
                if (TextUtils
                        .isEmpty(numStr)) {
                    ToastUtil.toastLong(
                            this, R.string.pubcur_one_maxregister_desc);
                    return null;
                }

                num = Integer.valueOf(numStr);

            }

            // allowRefund starts at 0, so a refund value must have been chosen or loaded.
            if (allowRefund <= 0) {
                ToastUtil.toastLong(this,
                        R.string.pubcur_one_isexit_desc);
                return null;
            }

            req = new CreateCurReq();
            req.setTitle(name);
            req.setLearn_phase(learnPhaseIds);
            req.setTarget_people(targetIds);
            req.setOrig_price(origPriceEdit.getText().toString().trim());//原价可为空
            req.setPrice(price);
            req.setAddress(address);
            req.setSchool_time(schoolTimeEdit.getText().toString().trim());
            req.setStart_time(startTimeText.getText().toString().trim());
            req.setEnd_time(endTimeText.getText().toString().trim());
            req.setNum(String.valueOf(num));
            req.setAllow_refund(String.valueOf(allowRefund));
            req.setPeriods(periods);
            // Marks this as the first of the staged submissions; the third step sends "3".
            req.setStep("1");
        }

        return req;
    }

    /**
     * Copies a loaded request into the form and the selection fields, then shows the form. Phase,
     * target and refund ids must be 1-based indexes that fit the resource arrays.
     */
    private void fillForm(CreateCurReq createCurReq) {
        titleEdit.setText(createCurReq.getTitle());

        learnPhaseIds = createCurReq.getLearn_phase();
        showSelectedNames(strIdToArray(createCurReq.getLearn_phase()), 1);

        targetIds = createCurReq.getTarget_people();
        showSelectedNames(strIdToArray(createCurReq.getTarget_people()), 2);

        origPriceEdit.setText(createCurReq.getOrig_price());
        priceEdit.setText(createCurReq.getPrice());
        periodsEdit.setText(createCurReq.getPeriods());
        addressEdit.setText(createCurReq.getAddress());
        schoolTimeEdit.setText(createCurReq.getSchool_time());

        // Times arrive as epoch seconds; empty or "0" leaves the label blank, otherwise seconds
        // are multiplied by 1000 for DateUtil and shown as yyyy-MM-dd, so "86400" is passed as
        // 86400000 ms.
        if (!TextUtils.isEmpty(createCurReq.getStart_time()) && !createCurReq.getStart_time().equals("0")) {
            startTimeText.setText(DateUtil.getStringTime(Long.valueOf(createCurReq.getStart_time()) * 1000, "yyyy-MM-dd"));
        }
        if (!TextUtils.isEmpty(createCurReq.getEnd_time()) && !createCurReq.getEnd_time().equals("0")) {
            endTimeText.setText(DateUtil.getStringTime(Long.valueOf(createCurReq.getEnd_time()) * 1000, "yyyy-MM-dd"));
        }

        // -1 restores the no-limit option; any other count selects the limit and shows the number.
        if (Integer.valueOf(createCurReq.getNum()) == -1) {
            updateTypeSelection(0);
        } else {
            updateTypeSelection(1);
            numEdit.setText(createCurReq.getNum());
        }
        allowRefund = Integer.valueOf(createCurReq.getAllow_refund());
        // Refund id 1 shows refundNames[0], 2 shows refundNames[1].
        allowRefundText.setText(refundNames[allowRefund - 1]);

        formScroll.setVisibility(View.VISIBLE);
    }

    /**
     * Turns ids into names: flag 1 writes learnPhaseNames entries to phaseText, flag 2 writes
     * targetNames entries to crowdText. Ids "1,3" give names[0] and names[2] joined by commas. The
     * label is rewritten after each id, so it ends with the full list; a null array leaves it
     * unchanged.
     */
    private void showSelectedNames(String[] idArray, int flag) {
        if (idArray != null) {
            StringBuilder phaseSb = new StringBuilder();
            StringBuilder crowdSb = new StringBuilder();

            for (int i = 0; i < idArray.length; i++) {
                switch (flag) {
                    case 1:
                        phaseSb.append(learnPhaseNames[Integer.valueOf(idArray[i]) - 1]
                                + ",");
                        break;
                    case 2:
                        crowdSb.append(targetNames[Integer.valueOf(idArray[i]) - 1]
                                + ",");
                        break;
                }
                switch (flag) {
                    case 1:
                        phaseText.setText(trimTrailingComma(phaseSb
                                .toString()));
                        break;
                    case 2:
                        crowdText.setText(trimTrailingComma(crowdSb
                                .toString()));
                        break;
                }
            }
        }
    }

    /**
     * Splits a comma-separated id string; a single id becomes a one-element array, and empty or
     * null gives null, which showSelectedNames ignores.
     */
    public String[] strIdToArray(String str) {
        String[] strs = null;
        if (!TextUtils.isEmpty(str)) {
            if (str.contains(",")) {
                strs = str.split(",");
            } else {
                strs = new String[]{str};
            }
        }
        return strs;
    }
}
