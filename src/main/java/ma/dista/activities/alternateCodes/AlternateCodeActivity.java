package ma.dista.activities.alternateCodes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.databinding.AlternateCodeFragmentBinding;
import app.helpers.AndroidHelpers;

import base.activities.PermissionBaseActivity;

import dataRepository.backend.assetAPI.models.AssetInfo;
import dataRepository.backend.assetAPI.models.EntityEAV;
import dataRepository.beans.AlternateCode;
import dataRepository.preferences.SharedPref;

import intentFactory.IntentFactory;

import ma.dista.R;

/**
 * Lists the user's alternate codes (lead source, channel code, DSA code). They are the values of
 * the leadSource, channelCode and dsaCode fields in the stored asset's entity attributes, one code
 * per repeated section.
 */
public class AlternateCodeActivity extends PermissionBaseActivity {

    public static Intent createIntent(Context context) {
        return IntentFactory.INSTANCE.getIntent(context, AlternateCodeActivity.class, null);
    }

    @Override
    protected String getScreenName() {
        return "ALTERNATE_CODES_SCREEN";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getLocalizedString("alternateCodes"));
        RecyclerView list = (RecyclerView) LayoutInflater.from(this).inflate(R.layout.activity_alternate_codes, null);
        setContentView(list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new AlternateCodeAdapter(readAlternateCodes(SharedPref.getInstance(this).getAssetInfo())));
    }

    @Override
    protected void onPermissionGranted(int requestCode) {
    }

    private static List<AlternateCode> readAlternateCodes(AssetInfo assetInfo) {
        List<AlternateCode> codes = new ArrayList<>();
        if (assetInfo == null || AndroidHelpers.isNullOrEmptyList(assetInfo.getEntityEAVList())) return codes;

        // Attributes of one repeated section share its relative position; a missing position
        // counts as the first section.
        Map<Long, AlternateCode> bySection = new TreeMap<>();
        for (EntityEAV eav : assetInfo.getEntityEAVList()) {
            String fieldName = eav.getFieldName();
            if (!"leadSource".equals(fieldName) && !"channelCode".equals(fieldName) && !"dsaCode".equals(fieldName))
                continue;
            Long section = eav.getRelativeSectionPosition() == null ? 0L : eav.getRelativeSectionPosition();
            AlternateCode code = bySection.get(section);
            if (code == null) {
                code = new AlternateCode();
                bySection.put(section, code);
            }
            if ("leadSource".equals(fieldName)) code.setLeadSource(eav.getValue());
            else if ("channelCode".equals(fieldName)) code.setChannelCode(eav.getValue());
            else code.setDsaCode(eav.getValue());
        }
        codes.addAll(bySection.values());
        return codes;
    }

    private static class AlternateCodeAdapter extends RecyclerView.Adapter<AlternateCodeAdapter.Holder> {

        private final List<AlternateCode> codes;

        AlternateCodeAdapter(List<AlternateCode> codes) {
            this.codes = codes;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            AlternateCodeFragmentBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()), R.layout.item_alternate_code, parent, false);
            return new Holder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            holder.binding.setPosition(position);
            holder.binding.setAlternateCode(codes.get(position));
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return codes.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final AlternateCodeFragmentBinding binding;

            Holder(AlternateCodeFragmentBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
