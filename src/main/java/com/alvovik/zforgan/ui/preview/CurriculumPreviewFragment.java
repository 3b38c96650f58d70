/*
 * Lists curricula in pages under a header that shows the total count and highlights phase icons.
 * loadCurriculum sends a paged request, and handleMessage routes the reply by what code: 1
 * replaces the list and 2 appends to it. Both go through showResult, which fills the adapter and
 * then updates the header from the same response. The header view is inflated in initView and
 * added to the list in initData before the adapter is set. The two listener classes call into the
 * adapter and loadCurriculum through package access.
 */
package com.alvovik.zforgan.ui.preview;

import android.graphics.Color;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.adapter.CurriculumAdapter;
import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.business.api.CurriculumPreviewRequest;
import com.alvovik.zforgan.business.response.CurriculumPreviewResp;
import com.alvovik.zforgan.model.CurriculumObj;
import com.alvovik.zforgan.ui.BaseFragment;
import com.alvovik.zforgan.util.ToastUtil;
import com.alvovik.zforgan.widget.refreshview.XListView;

import java.util.List;

public class CurriculumPreviewFragment extends BaseFragment implements View.OnClickListener{
	private XListView listView;
	private ImageView phase1Icon;
	private ImageView phase2Icon;
	private ImageView phase3Icon;
	private ImageView phase4Icon;
	private ImageView phase5Icon;
	private TextView phase1Text;
	private TextView phase2Text;
	private TextView phase3Text;
	private TextView phase4Text;
	private TextView phase5Text;
	private RelativeLayout phase1Layout;
	private RelativeLayout phase2Layout;
	private RelativeLayout phase3Layout;
	private RelativeLayout phase4Layout;
	private RelativeLayout phase5Layout;
	private TextView countTitleView;
	private LinearLayout phaseSection;
	private View headerView;
	CurriculumPreviewResp previewResp;
	/**
	 * Holds the loaded rows. Its data list also supplies the paging offset and the row lookup for
	 * item clicks.
	 */
	CurriculumAdapter adapter;
	
	@Override
	public int getContentView() {
		return R.layout.fragment_curriculum_preview;
	}

	@Override
	public void initView(View containerView) {
		listView = (XListView)containerView.findViewById(R.id.shop_list_xlv);
		initHeaderView();
	}

	@Override
	public void initData() {
		adapter = new CurriculumAdapter(this.getParentFragment().getActivity(), handler);
		// The header is added before setAdapter, the order that older list views require for
		// header views.
		listView.addHeaderView(headerView); 
		
		listView.setAdapter(adapter);
		// Load-more stays off until appendList receives a full page.
		listView.setPullLoadEnable(false);
		
		// The first load replaces the list and shows progress.
		this.loadCurriculum(true, true, 1);
	}

	void loadCurriculum(boolean isRefresh, boolean isProgress, int what){	
		// A refresh starts at offset 0. Load-more starts after the rows already held, so with 20
		// rows loaded the next request asks for offset 20.
		int offset = isRefresh? 0 : adapter.getDataList().size();
		String pagePreviewUrl = UrlConfig.previewGoodsListUrl + "?count=" + UrlConfig.pageSize + "&offset=" + offset;
		// The reply returns to handleMessage with the given what code, and isProgress decides
		// whether progress is shown.
		CurriculumPreviewRequest request = new CurriculumPreviewRequest(this.getParentFragment().getActivity(), handler, pagePreviewUrl, what, isProgress);
	}
	
	private void showResult(CurriculumPreviewResp resp, boolean isRefresh ){
		if(resp != null){
			List<CurriculumObj> list = resp.getResult();
			appendList(list, isRefresh);
			// The header is updated from the same response as the rows, using its phase list and
			// total count.
			highlightPhases(resp.getPhase(), resp.getCount());
		}else{
			ToastUtil.toastshort(this.getParentFragment().getActivity(), R.string.str_transfer_data_error);
		}
	}
	
	private void appendList (List<CurriculumObj> dataList, boolean isRefresh){
		if(isRefresh){
			// The list is cleared before the empty check, so a refresh that returns nothing leaves
			// the list empty.
			adapter.getDataList().clear();	
		}	
		if(dataList !=null && dataList.size() > 0){
			adapter.getDataList().addAll(dataList);
			// A page shorter than pageSize is treated as the last one. With a page size of 10, a
			// page of 7 turns load-more off and a page of 10 keeps it on.
			if(dataList.size()<UrlConfig.pageSize){
				listView.setPullLoadEnable(false);
			}else{
				listView.setPullLoadEnable(true);
			}
		}else{
			// An empty reply shows a different toast for refresh and for load-more. Load-more
			// keeps the enabled state it already had.
			ToastUtil.toastshort(this.getParentFragment().getActivity(), isRefresh? getString(R.string.str_no_data) : getString(R.string.str_refresh_no_data));
		}
		adapter.notifyDataSetChanged();
		// Ends the refresh or load-more animation whether or not any rows arrived.
		listView.aotuRefreshComplete();
	}
	
	@Override
	public void failureOperation(Object errorInfo) {
		super.failureOperation(errorInfo);
		// On failure the list's refresh state is ended as well, so the list does not stay in its
		// loading state.
		listView.aotuRefreshComplete();
		this.closeProgressDialog();
	}

	private void highlightPhases(int[] phases, int count){
		// For a count of 8, the title reads "课程（共8个）".
		countTitleView.setText("课程"+"（共" + count + "个）");
		// Each value from 1 to 5 in phases selects that phase's layout and icon and tints its
		// text; other values are ignored. Nothing here clears a phase selected by an earlier
		// reply.
		for(int i =0;i<phases.length;i++){
			switch (phases[i]) {
			case 1:
				phase1Layout.setSelected(true);
				phase1Text.setTextColor(Color.parseColor("#79D493"));
				phase1Icon.setSelected(true);
				break;
			case 2:
				phase2Layout.setSelected(true);
				phase2Text.setTextColor(Color.parseColor("#79D493"));
				phase2Icon.setSelected(true);
				break;
			case 3:
				phase3Layout.setSelected(true);
				phase3Text.setTextColor(Color.parseColor("#79D493"));
				phase3Icon.setSelected(true);
				break;
			case 4:
				phase4Layout.setSelected(true);
				phase4Text.setTextColor(Color.parseColor("#79D493"));
				phase4Icon.setSelected(true);
				break;
			case 5:
				phase5Layout.setSelected(true);
				phase5Text.setTextColor(Color.parseColor("#79D493"));
				phase5Icon.setSelected(true);
				break;
			default:
				break;
			}
		}
		// The phase section becomes visible only after the first reply that is not null.
		phaseSection.setVisibility(View.VISIBLE);
	}
	
	private void initHeaderView(){
		getParentFragment().getActivity().getLayoutInflater();
		// The header is inflated with no parent, so the list supplies its layout params when it is
		// added as a header.
		headerView = LayoutInflater.from(getParentFragment().getActivity()).inflate(R.layout.activity_search_phase, null);
		
		//课程表示栏
		countTitleView = (TextView)headerView.findViewById(R.id.search_phase_header);
		phaseSection = (LinearLayout)headerView.findViewById(R.id.search_phase_section);
		
		phase1Layout = (RelativeLayout)headerView.findViewById(R.id.search_phase_one);
		phase1Text = (TextView)headerView.findViewById(R.id.search_phase_one_text);
		phase1Icon = (ImageView)headerView.findViewById(R.id.search_phase_one_icon);
		
		phase2Layout = (RelativeLayout)headerView.findViewById(R.id.search_phase_two);
		phase2Text = (TextView)headerView.findViewById(R.id.search_phase_two_text);
		phase2Icon = (ImageView)headerView.findViewById(R.id.search_phase_two_icon);
		
		phase3Layout = (RelativeLayout)headerView.findViewById(R.id.search_phase_three);
		phase3Text = (TextView)headerView.findViewById(R.id.search_phase_three_text);
		phase3Icon = (ImageView)headerView.findViewById(R.id.search_phase_three_icon);
		
		phase4Layout = (RelativeLayout)headerView.findViewById(R.id.search_phase_four);
		phase4Text = (TextView)headerView.findViewById(R.id.search_phase_four_text);
		phase4Icon = (ImageView)headerView.findViewById(R.id.search_phase_four_icon);
		
		phase5Layout = (RelativeLayout)headerView.findViewById(R.id.search_phase_five);
		phase5Text = (TextView)headerView.findViewById(R.id.search_phase_five_text);
		phase5Icon = (ImageView)headerView.findViewById(R.id.search_phase_five_icon);
	}
	
	@Override
	public void initEvent() {
		listView.setXListViewListener(new CurriculumListListener(this));
		// Both listeners hold this fragment and use its adapter and loadCurriculum directly.
		listView.setOnItemClickListener(new CurriculumItemClickListener(this));
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			previewResp = (CurriculumPreviewResp)msg.obj;
			// Case 1 is a refresh, so showResult clears the list first; case 2 appends.
			this.showResult(previewResp, true);
			break;
		case 2:
			previewResp = (CurriculumPreviewResp)msg.obj;
			this.showResult(previewResp, false);
			break;
		default:
			break;
		}
		this.closeProgressDialog();
	}

	@Override
	public void onClick(View v) {
		
	}
}
