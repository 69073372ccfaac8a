/*
 * Shows each finish-reason string in the same row layout, both in the closed spinner and in its
 * drop-down list. Both view callbacks go through one helper that reuses or inflates a row and
 * fills its text.
 */
package ma.dista.jobs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

import ma.dista.R;

public class FinishReasonAdapter extends ArrayAdapter<String> {

    private LayoutInflater inflater;
    private List<String> reasons;

    FinishReasonAdapter(@NonNull Context context, @NonNull List<String> reasons) {
        super(context, R.layout.item_job_finish_reason, reasons);
        inflater = LayoutInflater.from(context);
        this.reasons = reasons;
    }

    /**
     * Inflates a new row only when no recycled view is passed in; otherwise it overwrites the
     * recycled row's text. The layout must contain tv_reason, and position must be a valid index
     * into reasons.
     */
    private View createReasonView(int position, View convertView, ViewGroup parent) {

        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_job_finish_reason, parent, false);
        }
        TextView reasonTv = convertView.findViewById(R.id.tv_reason);
        reasonTv.setText(reasons.get(position));

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createReasonView(position, convertView, parent);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return createReasonView(position, convertView, parent);
    }


}
