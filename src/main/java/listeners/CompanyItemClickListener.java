package listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belrelor.com.belrelor.welfare.application.HppApplication;
import com.belrelor.com.belrelor.welfare.view.SCIDLoginActivity;
import com.belrelor.com.belrelor.welfare.view.SelectCompanyActivity;

import app.adapter.CompanyAdapter;
import app.model.WelfareCommonDTO;
import config.AppConfig;

/**
 * A company chosen in the list: it becomes the member company (code, names, type) and the ID
 * login screen opens in place of the company selection.
 */
public final class CompanyItemClickListener implements AdapterView.OnItemClickListener {
    public final CompanyAdapter adapter;
    public final SelectCompanyActivity activity;

    public CompanyItemClickListener(CompanyAdapter adapter, SelectCompanyActivity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        WelfareCommonDTO company = (WelfareCommonDTO) adapter.getItem(position);
        AppConfig config = HppApplication.Globals.getConfigValue();
        config.setCompanyCode(company.getClcmId());
        config.setCompanyName(company.getClcmNm());
        config.setCompanyEnglishName(company.getClcmEnm() == null ? "" : company.getClcmEnm());
        config.setCompanyType(company.getClcmJTpc());
        activity.startActivity(new Intent(activity, SCIDLoginActivity.class));
        activity.finish();
    }
}
