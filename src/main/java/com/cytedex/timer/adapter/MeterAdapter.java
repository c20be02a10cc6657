/*
 * Feeds a list of MeterBean records to a ListView-style widget, one row per record showing a
 * descending count label, the time text and the interval text. The caller supplies data through
 * updataChanged, which swaps in the list and refreshes the widget; until then the adapter reports
 * zero rows. Rows are recycled through a ViewHolder stored as the view tag.
 */
package com.cytedex.timer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cytedex.timer.R;
import com.cytedex.timer.model.MeterBean;

import java.util.List;

public class MeterAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<MeterBean> mDataList;

    public MeterAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void updataChanged(List<MeterBean> list) {
        // A null list is ignored, so the previously shown data stays in place.
        if (list == null) return;
        mDataList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mDataList == null) return 0;
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        if (mDataList == null) return null;
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The list is known to be non-null here because getCount returns 0 until a list is set, so
        // no rows are requested.
        MeterBean meterBean = mDataList.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // The first call for a row slot inflates the layout and caches its three TextViews in
            // a holder; later calls reuse the view and fetch the holder from its tag.
            convertView = mInflater.inflate(R.layout.item_meter_layout, null, false);
            holder.num = convertView.findViewById(R.id.item_num);
            holder.time = convertView.findViewById(R.id.item_time);
            holder.timeInterval = convertView.findViewById(R.id.item_time_interval);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The label counts down from the list size: with 5 items, position 0 shows count 5 and
        // position 4 shows count 1.
        holder.num.setText(mContext.getString(R.string.count) + (mDataList.size() - position));
        holder.time.setText(meterBean.timeStr);
        holder.timeInterval.setText(meterBean.intervalStr);
        return convertView;
    }

    private class ViewHolder {
        public TextView num;
        public TextView time;
        public TextView timeInterval;
    }
}
