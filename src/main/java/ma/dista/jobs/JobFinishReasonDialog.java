package ma.dista.jobs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.databinding.IconSpinnerBinding;
import ma.dista.R;

/**
 * Asks why a job is skipped or finished early. The reasons come from the job_finish_reasons array,
 * whose first entry is a placeholder; choosing any other entry hands its position and text to the
 * listener and closes the dialog. The close icon hands on what the spinner shows (the placeholder,
 * position 0, when nothing was chosen: the callers then ask for a reason) and closes the dialog.
 * The listener may be set before or after show().
 */
public class JobFinishReasonDialog extends DialogFragment {

    /**
     * Called with the chosen position in the list (0 is the placeholder) and the reason text.
     */
    public interface OnReasonSelectedListener {
        void onReasonSelected(int position, String reason);
    }

    private OnReasonSelectedListener listener;
    private IconSpinnerBinding binding;

    public JobFinishReasonDialog() {
    }

    public void setOnReasonSelectedListener(OnReasonSelectedListener listener) {
        this.listener = listener;
    }

    public void setListener(OnReasonSelectedListener listener) {
        setOnReasonSelectedListener(listener);
    }

    public void setReasonListener(OnReasonSelectedListener listener) {
        setOnReasonSelectedListener(listener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_job_finish_reason, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final List<String> reasons = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.job_finish_reasons)));
        binding.dropdown.setAdapter(new FinishReasonAdapter(requireContext(), reasons));
        binding.dropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                // The spinner reports the placeholder once when it is first laid out; only a real
                // choice is passed on.
                if (position <= 0) {
                    return;
                }
                if (listener != null) {
                    listener.onReasonSelected(position, reasons.get(position));
                }
                dismiss();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        binding.icon.setOnClickListener(v -> {
            int position = binding.dropdown.getSelectedItemPosition();
            if (listener != null) {
                listener.onReasonSelected(position, reasons.get(position));
            }
            dismiss();
        });
    }
}
