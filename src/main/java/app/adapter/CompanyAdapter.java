/*
 * Shows WelfareCommonDTO entries by name (getClcmNm) in a filterable BaseAdapter, and highlights
 * the part of each name that matches the search text. sourceItems holds the full list and items
 * holds the list on screen. CompanyFilter builds a new matching list from sourceItems and stores
 * the lowercased constraint in query. publishResults then swaps in items and redraws. getView
 * reads query to place the highlight, so the highlight follows the last constraint the filter
 * processed.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.samsung.hwmobile.R;

import java.util.ArrayList;
import java.util.List;

import app.model.WelfareCommonDTO;

public final class CompanyAdapter extends BaseAdapter implements Filterable {

    public final LayoutInflater inflater;
    /**
     * The full unfiltered list, which the filter reads from but does not modify.
     */
    public ArrayList<WelfareCommonDTO> sourceItems = new ArrayList<>();
    /**
     * The list on screen. It starts as the same list object as sourceItems and is replaced by each
     * filter result.
     */
    public ArrayList<WelfareCommonDTO> items = new ArrayList<>();
    public final CompanyFilter filter;
    /**
     * The last lowercased filter constraint, empty until the first filter pass; getView highlights
     * occurrences of it.
     */
    public String query;

    public CompanyAdapter(Context context, ArrayList<WelfareCommonDTO> items) {
        this.query = "";
        this.filter = new CompanyFilter();
        this.items = items;
        this.sourceItems = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the current filtered list, so one entry gets a different id once
        // the filter changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String text;
        int index;
        ViewHolder viewHolder = new ViewHolder();
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_company, (ViewGroup) null);
            viewHolder = new ViewHolder();
            viewHolder.productName = (TextView) convertView.findViewById(R.id.product_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        try {
            // Names are lowercased before display, so the shown text and the match are both
            // lowercase; a null or empty name is shown as empty.
            if (this.items.get(position).getClcmNm() == null || "".equals(this.items.get(position).getClcmNm())) {
                text = "";
            } else {
                text = this.items.get(position).getClcmNm().toLowerCase();
            }
            String query = this.query;
            if (query == null || "".equals(query)) {
                // indexOf of the empty string yields 0, and the query length check below still
                // keeps a zero-width span from being applied.
                index = text.indexOf("");
            } else {
                index = text.indexOf(this.query.toLowerCase());
            }
            if (index <= -1 || this.query.length() < 1) {
                viewHolder.productName.setText(text);
            } else {
                // highlight the part of the name that matches the current query
                SpannableStringBuilder ssb = new SpannableStringBuilder(text);
                // The span starts at the match and covers the query's length. For example, name
                // "Alpha Corp" with query "corp" gives text "alpha corp", index 6, and a span from
                // 6 to 10.
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#f37320")), index, this.query.length() + index, 33);
                viewHolder.productName.setText(ssb);
            }
        } catch (Exception e) {
            // Any exception above falls back to the name without lowercasing, and the string
            // concatenation shows a null name as "null".
            viewHolder.productName.setText("" + this.items.get(position).getClcmNm());
        }
        return convertView;
    }

    public static final class ViewHolder {
        public TextView productName;
    }

    @Override
    public Filter getFilter() {
        return this.filter;
    }

    public final class CompanyFilter extends Filter {

        @Override
        public FilterResults performFiltering(CharSequence cs) {
            // Runs on the Filter's worker thread. An empty constraint matches every entry because
            // contains("") is true.
            String str = cs.toString().toLowerCase();
            FilterResults filterResults = new FilterResults();
            List<WelfareCommonDTO> sourceItems = CompanyAdapter.this.sourceItems;
            int size = sourceItems.size();
            ArrayList<WelfareCommonDTO> arrayList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                // Prefixing an empty string turns a null name into "null", so such entries are
                // matched against that text instead of throwing.
                if (("" + sourceItems.get(i).getClcmNm()).toLowerCase().contains(str)) {
                    // Each match is a new WelfareCommonDTO built from the source entry's fields
                    // with an empty first argument, so shown items are distinct objects from those
                    // in sourceItems.
                    arrayList.add(new WelfareCommonDTO("", sourceItems.get(i).getClcmId(),
                            sourceItems.get(i).getClcmNm(),
                            sourceItems.get(i).getClcmEnm(),
                            sourceItems.get(i).getClcmJTpc(),
                            sourceItems.get(i).getClcmSvExecYn(),
                            sourceItems.get(i).getClcmSvTempStpYn(),
                            sourceItems.get(i).getSvStpStrtDtm(),
                            sourceItems.get(i).getSvStpEndDtm()));
                }
            }
            filterResults.values = arrayList;
            filterResults.count = arrayList.size();
            // query is written here on the worker thread and is read by getView on the UI thread
            // after publishResults.
            String str2 = CompanyAdapter.this.query;
            if (!str2.equals(str)) {
                CompanyAdapter.this.query = str;
            }
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces only the shown list. sourceItems is left as is, so a later, broader
            // constraint can bring entries back.
            CompanyAdapter.this.items = (ArrayList) results.values;
            CompanyAdapter.this.notifyDataSetChanged();
        }
    }
}
