package listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.belrelor.com.belrelor.welfare.view.SelectCompanyActivity;

import app.adapter.CompanyAdapter;

/** Company search field: each change narrows the company list to the names containing the text. */
public final class CompanyFilterWatcher implements TextWatcher {
    public final CompanyAdapter adapter;
    public final SelectCompanyActivity activity;

    public CompanyFilterWatcher(CompanyAdapter adapter, SelectCompanyActivity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        adapter.getFilter().filter(s == null ? "" : s.toString());
    }
}
