package com.samsung.hwmobile.acty.setting.noti;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.samsung.hwmobile.R;
import com.samsung.hwmobile.acty.BaseActivity;
import com.samsung.hwmobile.common.HppApplication;

/**
 * 알림센터 액티비티.<br>
 * 알림센터 액티비티 클래스로 <code>BaseActivity</code>를 <i>extends</i> 받는다.<br>
 * UI 구현을 위한 Fragment는 <code>NotiListFragment</code>와 <code>NotiDetailFragment</code>를 담는다.
 *
 */
public class NotiActivity extends BaseActivity
implements View.OnClickListener {
	public static final int TYPE_LIST = 0;    			// 리스트 프래그먼트 타입
	public static final int TYPE_DETAIL = 1;   			// 디테일 프래그먼트 타입
	public static final String KEY_PMS_MSG= "INTENT_KEY_PMS_MSG"; 	// 푸시 메시지 데이터 key
	public static final String KEY_PMS_MSG_ID= "INTENT_KEY_PMS_MSG_ID"; 	// 푸시 메시지 ID key

	public static final String KEY_IS_INIT_MAIN = "INTENT_KEY_IS_INIT_MAIN";
	public static final String KEY_WITHOUT_NOTILIST = "INTENT_KEY_WITHOUT_NOTILISTFRAGMENT";

	/** 통합 메시지 >> 알림 센터 화면 전환 체크 플래그  */
	private boolean withoutListFragment = false;

	/** FragmentManager */
	private FragmentManager fragmentManager;
	/** 현재 프래그먼트 */
	private NotiFragment fragment;
	/** 현재 프래그먼트 태그 */
	private String fragmentTag;

	/** 상단메뉴 백 버튼 */
	private View topLeftButton;
	/** 상단 타이틀 */
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		fragmentManager = getFragmentManager();

		// contentview 설정
		setContentView(R.layout.activity_noti);	// base view

		// 백버튼 리스너 지정
		topLeftButton = findViewById(R.id.iv_top_left_button);
		topLeftButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tv_top_title);
		titleView.setText(HppApplication.getInstance().getResources().getString(R.string.push_message_box));




		Bundle fragmentArgs = new Bundle();
		Intent intent = getIntent();
		if(intent !=null){
			// The ID and IS_PUSH flag are forwarded only when an ID extra is present, so the
			// fragment gets an empty bundle otherwise.
			if(intent.getStringExtra(KEY_PMS_MSG_ID)!=null){
				fragmentArgs.putString(KEY_PMS_MSG_ID, intent.getStringExtra(KEY_PMS_MSG_ID));
				fragmentArgs.putBoolean("IS_PUSH", intent.getBooleanExtra("IS_PUSH",  false));
			}
			withoutListFragment = intent.getBooleanExtra(KEY_WITHOUT_NOTILIST, false);
		}
		// With the flag set, no list fragment is ever added, which is why back handling also
		// checks this flag.
		if(withoutListFragment)
			showFragment(TYPE_DETAIL, fragmentArgs);
		else {
			showFragment(TYPE_LIST, fragmentArgs);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	/**
	 * 프래그먼트를 변수에 저장하고, 프래그먼트 매니저에 추가한다.
	 * @param fragmentType - 프래그먼트 타입 (TYPE_LIST or TYPE_DETAIL)
	 * @param args - 셋팅할 번들
	 */
	public void showFragment(int fragmentType, Bundle args) {
		// Any type other than TYPE_LIST or TYPE_DETAIL leaves the previous fragment in place and
		// re-adds it with new arguments.
		switch (fragmentType) {
		case TYPE_LIST:
			fragment = new NotiListFragment();
			fragmentTag = "NotiListFragment";
			break;
		case TYPE_DETAIL:
			fragment = new NotiDetailFragment();
			fragmentTag = "NotiDetailFragment";
			break;
		}


		fragment.setArguments(args);
		// Each fragment is added on top rather than replaced and pushed to the back stack, so the
		// list stays underneath a detail view.
		fragmentManager.beginTransaction().add(R.id.ll_container, fragment, fragmentTag)
		.addToBackStack(null)
		.commitAllowingStateLoss();
	}
		


	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 100 with result data closes this screen and passes the data straight up to
		// the caller.
		if(requestCode==100 && data!=null){
			this.setResult(RESULT_OK, data);
			this.finish();
		}
	}

	@Override
	public void onBackPressed() {
		// One or fewer back stack entries means only the first fragment is showing, so leaving
		// closes the activity.
		if(withoutListFragment || getFragmentManager().getBackStackEntryCount()<=1){
			finish();
		} else {
			// This relies on the list fragment being present whenever a detail is stacked above
			// it; otherwise the lookup returns null.
			final NotiListFragment listFrag = (NotiListFragment) fragmentManager.findFragmentByTag("NotiListFragment");
			listFrag.onBackToList();
			getFragmentManager().popBackStack();
		}
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.iv_top_left_button){
			onBackPressed();
		}
	}

}
